package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The application. It keeps an app-open ad loaded: the splash shows it before the intro screens,
 * and it is shown again whenever the app comes back to the foreground.
 */
public class Veev1 extends Application implements Application.ActivityLifecycleCallbacks {

    public static int screenHeight;

    public AppOpenAdManager adManager;
    private int startedActivities = 0;
    private boolean leftApp = false;

    /** Called when the app-open ad is over, or at once when none could be shown. */
    public interface AdCompleteListener {
        void onAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        registerActivityLifecycleCallbacks(this);
        adManager = new AppOpenAdManager();
        adManager.loadAd(this);
    }

    /** Loads and shows the app-open ad. */
    public class AppOpenAdManager {
        public AppOpenAd appOpenAd = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;

        public void loadAd(Context context) {
            if (isLoadingAd || appOpenAd != null) {
                return;
            }
            isLoadingAd = true;
            AppOpenAd.load(context, context.getString(R.string.appopen_id), new AdRequest.Builder().build(),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isLoadingAd = false;
                        }
                    });
        }

        /** Shows the ad if one is loaded; the listener runs when it is dismissed or fails, or at once. */
        public void showAd(Activity activity, AdCompleteListener listener) {
            if (isShowingAd) {
                return;
            }
            if (appOpenAd == null) {
                listener.onAdComplete();
                loadAd(activity);
                return;
            }
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    isShowingAd = false;
                    listener.onAdComplete();
                    loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    appOpenAd = null;
                    isShowingAd = false;
                    listener.onAdComplete();
                    loadAd(activity);
                }
            });
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Back in the foreground after every screen was stopped (the splash shows the first ad).
        if (startedActivities++ == 0 && leftApp) {
            adManager.showAd(activity, new EmptyVeevCallback());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            leftApp = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
