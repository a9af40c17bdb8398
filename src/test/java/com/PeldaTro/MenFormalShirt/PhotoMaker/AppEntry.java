package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.TestSupport;
import promo.PromoServer;

/**
 * Runs the app under Robolectric, its host: `mvn test -Dtest=AppEntry` (the name is outside
 * surefire's default includes, so `mvn test` skips it). It starts the promo stand-in, creates the
 * manifest's content providers, starts the manifest's launcher activity, lets the clock run so each
 * screen hands on to the next one it opens by itself, and writes a PNG of each screen to
 * target/screens/. It taps nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppEntry {

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        PromoServer promo = PromoServer.start(PromoServer.DEFAULT_FOLDER);
        System.setProperty("promo.url", promo.listUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            PackageManager pm = app.getPackageManager();
            for (ProviderInfo provider : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
            File screens = new File("target/screens");
            screens.mkdirs();
            Intent next = pm.getLaunchIntentForPackage(app.getPackageName());
            for (int n = 1; next != null; n++) {
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(screen, next).setup().get();
                File png = new File(screens, String.format("%02d-%s.png", n, screen.getSimpleName()));
                next = null;
                for (int ms = 0; ms < 5000 && next == null; ms += 500) {
                    write(activity, png);
                    TestSupport.pump(500);
                    next = nextScreen(activity);
                }
                System.out.println("AppEntry: " + png);
            }
        } finally {
            TestSupport.stopVolley();
            promo.stop();
            System.clearProperty("promo.url");
        }
    }

    /** The next screen of this app that the activity started, if any (system screens are skipped). */
    private static Intent nextScreen(Activity activity) {
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent() != null && activity.getPackageName().equals(i.getComponent().getPackageName())) {
                return i;
            }
        }
        return null;
    }

    private static void write(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
