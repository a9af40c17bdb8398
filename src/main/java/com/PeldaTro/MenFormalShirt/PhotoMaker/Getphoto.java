/*
 * Sets up the app's home screen. In onCreate it asks for media and camera permissions, starts
 * consent and ad loading, groups the device's images by folder, applies a saved language, and
 * connects five tab pagers, a single-page image pager and a set of feature cards to click
 * listeners. Loaded ads and the folder index are kept in public fields, and the activity itself is
 * kept in a static field that other classes can read. Each nested adapter serves fragments from
 * lists filled in onCreate. Pressing back opens an exit dialog instead of leaving at once.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import consent.ConsentErrorListener;
import model.ImageItem;
import prefs.PrefsHolder;
import storage.AppDirs;
import app.ui.GetphotoCallback;
import app.ui.GetphotoPagerRunnable;
import app.ui.GetphotoResultListener;
import app.ui.ImageTabFragment;
import app.ui.OnSecondTabFragment;
import app.ui.PhotoListFragment;
import app.ui.RateDialog;
import app.ui.SharedState;
import app.ui.ViewPagerRunnable;
import app.ui.WallpaperTabFragment;
import app.ui.WallsFragment;

/**
 * The static fields are overwritten on each onCreate, so they refer to the most recently created
 * instance and its views.
 */
public class Getphoto extends AppCompatActivity {
	public static ImageView mainImage;
	/**
	 * Set in onCreate only after the consent request has been sent, so it is null before the first
	 * creation.
	 */
	public static Getphoto instance;

	public ConsentInformation consentInformation;
	public AppUpdateManager appUpdateManager;
	/**
	 * Guards initMobileAds so that MobileAds.initialize runs at most once for each Getphoto
	 * object.
	 */
	public final AtomicBoolean initStarted = new AtomicBoolean(false);

	/**
	 * Each ad field holds the last ad that loaded. It is null before the first load finishes and
	 * after a load fails, so any reader must check for null.
	 */
	public InterstitialAd interstitialAd;
	public RewardedAd rewardedAd;

	public RelativeLayout adContainer;
	public AdView bannerAd;

	public ViewPager pager;
	public CustomTabLayout tabLayout;
	public ViewPager pager1;
	public CustomTabLayout tabLayout1;
	public ViewPager onPager;
	public CustomTabLayout onTabLayout;
	public ViewPager onPager1;
	public CustomTabLayout onTabLayout1;
	public ViewPager suitPager;
	public CustomTabLayout suitTabLayout;
	public LinearLayout overflowMenu;

	public static CardView profileCard;
	public static CardView pixlabCard;
	public static CardView squareBgCard;
	public static CardView splashBgCard;
	public static CardView ssqCard;
	public static CardView frameCard;
	public static CardView bodyCard;
	public static CardView adjustCard;
	public static CardView filterCard;
	public static CardView overlayCard;
	public static CardView paintCard;
	public static CardView mosaicCard;
	public static CardView sketchBgCard;
	public static CardView splashSqCard;
	public static CardView splashPicCard;
	public static CardView mirrorCard;
	public static CardView blur1Card;

	public ViewPager pager3;
	public final long delayMillis = 700L;

	public final ArrayList<String> wallpaperTitles = new ArrayList<>();
	public final ArrayList<String> onSecondTitles = new ArrayList<>();
	public final ArrayList<String> onTitles = new ArrayList<>();
	public final ArrayList<String> suitTitles = new ArrayList<>();

	public CountDownTimer countDownTimer;
	/**
	 * Both stay null unless the storage check in onCreate passes. In that case bucketIds lists
	 * folder ids in the order they are first seen, and bucketImages maps each id to that folder's
	 * images.
	 */
	public ArrayList<String> bucketIds = null;
	public HashMap<String, ArrayList<ImageItem>> bucketImages = null;

	public final ArrayList<String> bottomTitles = new ArrayList<>();

	/**
	 * Request code passed with the permission request in onCreate.
	 */
	public final int permissionRequestCode = 1003;

	@Override
	public final void onCreate(Bundle bundle) {
		boolean granted;
		int sdk = Build.VERSION.SDK_INT;
		super.onCreate(bundle);
		setContentView(R.layout.activity_getpic);

		// From API 33 storage access is split into per-media permissions, so the checked set
		// differs by version; granted is true only when every permission is granted.
		if (sdk >= Build.VERSION_CODES.TIRAMISU) {
			granted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
		} else {
			granted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
		}

		// The request is asynchronous and onCreate carries on at once. The rest of setup therefore
		// sees the permission state from before the user answers.
		if (!granted) {
			int code = permissionRequestCode;

			if (sdk >= Build.VERSION_CODES.TIRAMISU) {
				ArrayList<String> perms = new ArrayList<>();
				perms.add(Manifest.permission.READ_MEDIA_IMAGES);
				perms.add(Manifest.permission.READ_MEDIA_VIDEO);
				perms.add(Manifest.permission.READ_MEDIA_AUDIO);
				perms.add(Manifest.permission.CAMERA);

				ActivityCompat.requestPermissions(this, perms.toArray(new String[0]), code);

			} else {
				ArrayList<String> perms = new ArrayList<>();
				perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
				perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				perms.add(Manifest.permission.CAMERA);

				ActivityCompat.requestPermissions(this, perms.toArray(new String[0]), code);
			}
		}

		// Request a consent information update; ads are initialized once they can be requested
		ConsentRequestParameters consentParams = new ConsentRequestParameters.Builder().build();
		ConsentInformation consent = UserMessagingPlatform.getConsentInformation(this);
		this.consentInformation = consent;

		GetphotoCallback readyListener = new GetphotoCallback(this);
		ConsentErrorListener errorListener = new ConsentErrorListener();

		// The update runs asynchronously and reports to GetphotoCallback or ConsentErrorListener.
		// canRequestAds just below reads the consent state already stored on the device, so ads
		// can start immediately when consent was given earlier.
		consent.requestConsentInfoUpdate(this, consentParams, readyListener, errorListener);

		if (this.consentInformation.canRequestAds()) {
			initMobileAds();
		}

		instance = this;

		// --- AdMob Banner ---
		adContainer = findViewById(R.id.bads);
		// The banner is added to the container before its size is set. The size is worked out from
		// the width just below.
		bannerAd = new AdView(this);
		adContainer.addView(bannerAd);
		bannerAd.setAdUnitId(getString(R.string.banner_id));

		// Ad width in dp: the container's width, or the window's while it is not laid out yet.
		// Window metrics exist from API 30; below it the display's size stands for the window.
		DisplayMetrics screen = getResources().getDisplayMetrics();
		Rect bounds = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
				? getWindowManager().getCurrentWindowMetrics().getBounds()
				: new Rect(0, 0, screen.widthPixels, screen.heightPixels);
		// Example: before layout the container width is 0, so the window width is used. A 1080 px
		// window at density 2.625 gives (int)(1080 / 2.625) = 411 dp.
		float adWidthPixels = adContainer.getWidth();
		if (adWidthPixels == 0.0F) {
			adWidthPixels = bounds.width();
		}
		int adWidth = (int) (adWidthPixels / getResources().getDisplayMetrics().density);

		// Determine the ad size based on the width in dp.
		AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

		// Set the ad size and load the ad.
		bannerAd.setAdSize(adSize);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);

		// Shared Preferences initialization
		if (PrefsHolder.prefs == null) {
			// Created once and kept in the static holder, so later creations reuse the same
			// preferences object.
			PrefsHolder.prefs = getSharedPreferences("shared_file", MODE_PRIVATE);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			try {
				// The method is reached by reflection. A missing method or any other failure only
				// prints a stack trace, and setup continues.
				StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		PreferenceManager.getDefaultSharedPreferences(this);

		// Below API 23 this is always true; from API 23 on it depends on the storage permission
		// being granted.
		boolean hasStoragePerms = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);

		if (hasStoragePerms) {
			bucketIds = new ArrayList<String>();
			bucketImages = new HashMap<String, ArrayList<ImageItem>>();

			// Rows are sorted by file path in descending order, so each folder's list keeps that
			// order.
			String[] projection = new String[] {
					MediaStore.Images.Media.DATA,
					MediaStore.Images.Media._ID,
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
					MediaStore.Images.Media.BUCKET_ID,
					MediaStore.Images.Media.DATE_TAKEN,
					MediaStore.Images.Media.DATA
			};

			Cursor cursor = getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					projection,
					null,
					null,
					MediaStore.Images.Media.DATA + " DESC");

			// moveToFirst returns false for an empty result, which leaves both collections empty
			// but still created.
			if (cursor != null && cursor.moveToFirst()) {
				int bucketColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
				int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);

				String id = cursor.getString(bucketIdColumn);
				do {
					ImageItem info = new ImageItem();
					info.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

					// The match is case-sensitive, so ".GIF" files are kept. Inside a do-while
					// loop, continue jumps to the moveToNext condition, so a skipped row still
					// advances the cursor.
					if (info.path.endsWith(".gif"))
						continue;

					String name = cursor.getString(bucketColumn);
					id = cursor.getString(bucketIdColumn);

					// Example: rows from folders A, A and B give bucketIds [A, B] and bucketImages
					// A→2 items, B→1 item. contains scans the whole list, so each row costs time
					// linear in the number of folders.
					if (!bucketIds.contains(id)) {
						bucketIds.add(id);
					}

					ArrayList<ImageItem> imageItem = bucketImages.get(id);
					if (imageItem == null) {
						imageItem = new ArrayList<ImageItem>();
					}

					info.bucketName = name;
					imageItem.add(info);
					bucketImages.put(id, imageItem);

				} while (cursor.moveToNext());
			}
			// Closes the cursor whenever the query returned one, including the empty-result case.
			if (cursor != null) {
				cursor.close();
			}

			// The app's image directory is created here only, and only when the storage check
			// passed.
			File file = AppDirs.imageDir();
			if (!file.exists()) {
				file.mkdirs();
			}
		}

		// Both loads run asynchronously and fill their fields later; onCreate does not wait for
		// them.
		loadRewardedAd();
		loadInterstitialAd();

		appUpdateManager = AppUpdateManagerFactory.create(this);
		// The update info arrives asynchronously and is handed to GetphotoResultListener together
		// with this activity.
		appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new GetphotoResultListener(this));

		SharedPreferences langPrefs = getApplicationContext().getSharedPreferences("AppLangPref", MODE_PRIVATE);
		langPrefs.edit();
		// Reads the stored language code under the key "en". An empty or missing value falls back
		// to "en".
		String languageCode = langPrefs.getString("en", "");
		if (languageCode.equals("")) {
			languageCode = "en";
		}

		Log.d("Support", (languageCode + ""));
		Locale myLocale = new Locale(languageCode);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		// Only resources read after this point use the new locale. The layout inflated by
		// setContentView above keeps the text it already shows.
		res.updateConfiguration(conf, dm);
		overflowMenu = findViewById(R.id.overmenu);
		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int screenHeight = Veev1.screenHeight;
		// Replaces the VM policy with one built from an empty builder, which has no detections or
		// penalties.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

		try {
			// Any exception while clearing the cache is ignored. deleteRecursively also stops at
			// its first failed delete, so part of the cache can remain.
			deleteRecursively(getCacheDir());
		} catch (Exception ignored) {
		}

		// These calls only ask the VM to finalize and collect; it may ignore them.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();

		// A non-zero pending sticker id opens a new screen straight away. It goes to
		// PhotoEditorActivity when a background bitmap is already held, and to GalleryActivity
		// otherwise.
		if (SharedState.pendingStickerId != 0) {
			Intent intent = (SharedState.backgroundBitmap != null)
					? new Intent(getApplicationContext(), PhotoEditorActivity.class)
					: new Intent(this, GalleryActivity.class);
			startActivity(intent);
		}
		mainImage = findViewById(R.id.img);
		// The click listener receives the activity so it can act on mainImage and other state held
		// here.
		mainImage.setOnClickListener(new ChangePhotoClickListener(this));

		// Find views
		profileCard = findViewById(R.id.profile);
		pixlabCard = findViewById(R.id.pixlab);
		squareBgCard = findViewById(R.id.squarebg);
		splashBgCard = findViewById(R.id.splashbg);
		ssqCard = findViewById(R.id.ssq);
		frameCard = findViewById(R.id.fram);
		bodyCard = findViewById(R.id.body);
		adjustCard = findViewById(R.id.adjust);
		filterCard = findViewById(R.id.filter);
		overlayCard = findViewById(R.id.overlay);
		paintCard = findViewById(R.id.paint);
		mosaicCard = findViewById(R.id.mosaic);
		sketchBgCard = findViewById(R.id.sketchbg);
		splashSqCard = findViewById(R.id.splashsq);
		splashPicCard = findViewById(R.id.splashpic);
		mirrorCard = findViewById(R.id.mirr);
		blur1Card = findViewById(R.id.blur1);

		// Hide the locks of unlocked features
		for (Integer id : SharedState.unlockedIds) {
			// Each id in SharedState.unlockedIds that equals one of four values hides the matching
			// lock view. Any other id changes nothing, and a repeated id just hides the same view
			// again.
			if (id == 1)
				findViewById(R.id.proflock).setVisibility(View.GONE);
			if (id == 9)
				findViewById(R.id.filterlock).setVisibility(View.GONE);
			if (id == 14)
				findViewById(R.id.pixlock).setVisibility(View.GONE);
			if (id == 25)
				findViewById(R.id.sbglock).setVisibility(View.GONE);
		}

		tabLayout = findViewById(R.id.tabLayout);
		pager = findViewById(R.id.pager);
		tabLayout1 = findViewById(R.id.tabLayout1);
		pager1 = findViewById(R.id.pager1);
		suitTabLayout = findViewById(R.id.suittabLayout);
		suitPager = findViewById(R.id.suitpager);
		pager3 = findViewById(R.id.pager3);
		onTabLayout = findViewById(R.id.ontabLayout);
		onPager = findViewById(R.id.onpager);
		onTabLayout1 = findViewById(R.id.ontabLayout1);
		onPager1 = findViewById(R.id.onpager1);

		// Each fill loop below adds a page only at index 0, so each adapter ends with one page
		// that uses the first title. The list size, 2, still sets the offscreen page limit.
		suitTitles.add("                            ");
		suitTitles.add("                             ");

		wallpaperTitles.add("                          ");
		wallpaperTitles.add("                          ");

		bottomTitles.add("                      ");
		bottomTitles.add("                     ");

		onTitles.add("              ");
		onTitles.add("             ");

		onSecondTitles.add("       ");
		onSecondTitles.add("       ");

		SuitPagerAdapter suitAdapter = new SuitPagerAdapter(getSupportFragmentManager());

		// Ends with one page: a single SuitTabFragment with the first suit title.
		for (int i = 0; i < suitTitles.size(); i++) {

			if (i == 0) {
				SuitTabFragment tab = new SuitTabFragment();
				String title = suitTitles.get(i);
				suitAdapter.fragments.add(tab);
				suitAdapter.titles.add(title);
			}
		}
		// The limit is set again just below to the title count, so its final value is 2.
		suitPager.setOffscreenPageLimit(2);
		suitPager.setAdapter(suitAdapter);
		if (wallpaperTitles != null)
			suitPager.setOffscreenPageLimit(suitTitles.size());

		// Posted so that the tab strip binds to the pager after the current onCreate work has
		// finished.
		suitTabLayout.post(() -> suitTabLayout.setViewPager(suitPager));

		TopPagerAdapter topAdapter = new TopPagerAdapter(getSupportFragmentManager());

		for (int i = 0; i < wallpaperTitles.size(); i++) {

			if (i == 0) {
				WallpaperTabFragment tab = new WallpaperTabFragment();
				String title = wallpaperTitles.get(i);
				topAdapter.fragments.add(tab);
				topAdapter.titles.add(title);
			}
		}
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(topAdapter);
		if (wallpaperTitles != null)
			pager.setOffscreenPageLimit(wallpaperTitles.size());

		tabLayout.post(() -> tabLayout.setViewPager(pager));

		BottomPagerAdapter bottomAdapter = new BottomPagerAdapter(getSupportFragmentManager());

		for (int i = 0; i < bottomTitles.size(); i++) {

			if (i == 0) {
				ImageTabFragment tab = new ImageTabFragment();
				String title = bottomTitles.get(i);
				bottomAdapter.fragments.add(tab);
				bottomAdapter.titles.add(title);
			}
		}
		pager1.setOffscreenPageLimit(2);
		pager1.setAdapter(bottomAdapter);
		if (bottomTitles != null)
			pager1.setOffscreenPageLimit(bottomTitles.size());

		tabLayout1.post(() -> tabLayout1.setViewPager(pager1));

		ImagesPagerAdapter imagesAdapter = new ImagesPagerAdapter(getSupportFragmentManager());
		// This adapter has a fixed single page, so no list needs to be filled first.
		pager3.setAdapter(imagesAdapter);

		OnPagerAdapter onAdapter = new OnPagerAdapter(getSupportFragmentManager());

		for (int i = 0; i < onTitles.size(); i++) {

			if (i == 0) {
				WallsFragment tab = new WallsFragment();
				String title = onTitles.get(i);
				onAdapter.fragments.add(tab);
				onAdapter.titles.add(title);
			}
		}
		onPager.setOffscreenPageLimit(2);
		onPager.setAdapter(onAdapter);
		if (onTitles != null)
			onPager.setOffscreenPageLimit(onTitles.size());

		// ViewPagerRunnable and GetphotoPagerRunnable receive the activity and run later from the
		// message queue, like the posted lambdas above.
		onTabLayout.post(new ViewPagerRunnable(this));

		OnSecondPagerAdapter onSecondAdapter = new OnSecondPagerAdapter(getSupportFragmentManager());

		for (int i = 0; i < onSecondTitles.size(); i++) {

			if (i == 0) {
				OnSecondTabFragment tab = new OnSecondTabFragment();
				String title = onSecondTitles.get(i);
				onSecondAdapter.fragments.add(tab);
				onSecondAdapter.titles.add(title);
			}
		}
		onPager1.setOffscreenPageLimit(2);
		onPager1.setAdapter(onSecondAdapter);
		if (onSecondTitles != null)
			onPager1.setOffscreenPageLimit(onSecondTitles.size());

		onTabLayout1.post(new GetphotoPagerRunnable(this));
		overflowMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// create a popup menu which is like a context menu but associated with a view
				// (the overflow menu in our case)
				PopupMenu popupMenu = new PopupMenu(Getphoto.this, overflowMenu);
				popupMenu.getMenuInflater().inflate(R.menu.activity_main_drawer, popupMenu.getMenu());
				// "Rate us" opens the rating dialog
				popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						// Only the rate item is handled. Any other item returns false, so the
						// click passes on unhandled.
						if (item.getItemId() == R.id.rate) {
							new RateDialog(Getphoto.this).show();
							return true;
						}
						return false;
					}
				});
				popupMenu.show();
			}
		});

		findViewById(R.id.editphoto)
				.setOnClickListener(new EditPhotoClickListener(this));

		// Each card listener receives the activity, so it can reach the ad fields and shared state
		// held here.
		mirrorCard.setOnClickListener(new MirrorCardClickListener(this));
		bodyCard.setOnClickListener(new BodyCardClickListener(this));
		adjustCard.setOnClickListener(new AdjustCardClickListener(this));
		filterCard.setOnClickListener(new FilterLockClickListener(this));
		overlayCard.setOnClickListener(new OverlayCardClickListener(this));
		paintCard.setOnClickListener(new PaintCardClickListener(this));
		mosaicCard.setOnClickListener(new MosaicCardClickListener(this));
		sketchBgCard.setOnClickListener(new SketchBgCardClickListener(this));
		splashSqCard.setOnClickListener(new SplashSquareCardClickListener(this));
		blur1Card.setOnClickListener(new BlurCardClickListener(this));
		splashPicCard.setOnClickListener(new SplashCardClickListener(this));

		profileCard.setOnClickListener(new ProfileLockClickListener(this));
		pixlabCard.setOnClickListener(new PixLabLockClickListener(this));
		squareBgCard.setOnClickListener(new SquareBgCardClickListener(this));
		splashBgCard.setOnClickListener(new SplashBgLockClickListener(this));
		ssqCard.setOnClickListener(new SquareCardClickListener(this));
		frameCard.setOnClickListener(new FramesCardClickListener(this));

	}

	/**
	 * Starts an asynchronous load. interstitialAd keeps its previous value until the callback sets
	 * it to the new ad, or to null on failure.
	 */
	public final void loadInterstitialAd() {
		String interstitialAdId = getString(R.string.inter_id);
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(this, interstitialAdId, adRequest, new InterstitialAdLoadCallback() {
			@Override
			public final void onAdLoaded(InterstitialAd loadedAd) {
				interstitialAd = loadedAd;
			}

			@Override
			public final void onAdFailedToLoad(LoadAdError loadAdError) {
				interstitialAd = null;
			}
		});
	}

	/**
	 * Works like loadInterstitialAd, using the rewarded ad unit id and the rewardedAd field.
	 */
	public final void loadRewardedAd() {
		String rewardedVideoAdUnitId = getString(R.string.rewardin);
		AdRequest adRequest = new AdRequest.Builder().build();
		RewardedAd.load(this, rewardedVideoAdUnitId, adRequest, new RewardedAdLoadCallback() {
			@Override
			public final void onAdLoaded(RewardedAd loadedAd) {
				rewardedAd = loadedAd;
			}

			@Override
			public final void onAdFailedToLoad(LoadAdError loadAdError) {
				rewardedAd = null;
			}

		});
	}

	public final void initMobileAds() {
		// initialize only once
		if (initStarted.getAndSet(true)) {
			return;
		}

		MobileAds.initialize(this);
	}

	// Recursively deletes a directory or file
	public final boolean deleteRecursively(File dir) {
		// Null returns false. Example: for a directory holding a.txt and sub/b.txt, each child is
		// handled in the order list returns them, sub is emptied before it is deleted, and the
		// directory itself goes last. The first failed delete returns false at once and leaves the
		// remaining entries in place.
		if (dir == null)
			return false;

		if (dir.isDirectory()) {
			String[] children = dir.list();

			for (int i = 0; i < children.length; i++) {
				boolean success = deleteRecursively(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
			// Reached only after every child was deleted, because File.delete fails on a directory
			// that still has entries.
			return dir.delete();
		} else if (dir.isFile()) {
			return dir.delete();
		} else {
			// A path that is neither a file nor a directory, such as one that does not exist,
			// returns false.
			return false;
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Shows a toast only when request code 17326 comes back with RESULT_OK. Other results are
		// left to the superclass call above.
		if (requestCode == 17326 && resultCode == RESULT_OK) {
			Toast.makeText(this, "Update Success", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onBackPressed() {
		// The dialog replaces the default back action, so back alone never closes the activity.
		final Dialog viewDialog = new Dialog(this);
		viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		viewDialog.setContentView(R.layout.appclose);
		TextView title = viewDialog.findViewById(R.id.textView);
		title.setText("Do you want to exit this app?");
		title.setGravity(Gravity.CENTER);
		viewDialog.setCancelable(true);
		TextView rate = viewDialog.findViewById(R.id.button);
		TextView delete = viewDialog.findViewById(R.id.button1);
		rate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming finishes the activity, removes its task and then ends the process, so
				// no code after System.exit runs.
				finishAndRemoveTask();
				finish();
				viewDialog.cancel();
				moveTaskToBack(true);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);
				viewDialog.cancel();
			}
		});

		// The second button only dismisses the dialog, and the user stays on this screen.
		delete.setOnClickListener(new DialogDismissListener(viewDialog));
		viewDialog.show();
	}

	/**
	 * Always exactly one page; getItem builds a new PhotoListFragment each time it is asked.
	 */
	public final class ImagesPagerAdapter extends FragmentPagerAdapter {
		public final int pageCount;

		@SuppressLint("WrongConstant")
		public ImagesPagerAdapter(FragmentManager fm) {
			super(fm);
			pageCount = 1;
		}

		@Override
		public final Fragment getItem(int position) {
			return new PhotoListFragment();
		}

		@Override
		public final int getCount() {
			return pageCount;
		}

		/**
		 * Every position gets the same title.
		 */
		@Override
		public final CharSequence getPageTitle(int position) {
			return "Images";
		}
	}

	/**
	 * fragments and titles are parallel lists: page i uses fragments.get(i) and titles.get(i), so
	 * both must be filled together or getPageTitle throws IndexOutOfBoundsException.
	 */
	public static final class SuitPagerAdapter extends FragmentPagerAdapter {
		public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		public final ArrayList<String> titles = new ArrayList<String>();

		public SuitPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(int position) {
			// The pager asks only for positions below getCount, which is fragments.size().
			return fragments.get(position);
		}

		@Override
		public final int getCount() {
			return fragments.size();
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return titles.get(position);
		}
	}

	/**
	 * Same parallel-list layout as SuitPagerAdapter. onCreate gives it one WallpaperTabFragment
	 * for pager.
	 */
	public static final class TopPagerAdapter extends FragmentPagerAdapter {
		public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		public final ArrayList<String> titles = new ArrayList<String>();

		public TopPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public final int getCount() {
			return fragments.size();
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return titles.get(position);
		}
	}

	/**
	 * Same parallel-list layout as SuitPagerAdapter. onCreate gives it one ImageTabFragment for
	 * pager1.
	 */
	public static final class BottomPagerAdapter extends FragmentPagerAdapter {
		public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		public final ArrayList<String> titles = new ArrayList<String>();

		public BottomPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public final int getCount() {
			return fragments.size();
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return titles.get(position);
		}
	}

	/**
	 * Same parallel-list layout as SuitPagerAdapter. onCreate gives it one WallsFragment for
	 * onPager.
	 */
	public static final class OnPagerAdapter extends FragmentPagerAdapter {
		public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		public final ArrayList<String> titles = new ArrayList<String>();

		public OnPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public final int getCount() {
			return fragments.size();
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return titles.get(position);
		}
	}

	/**
	 * Same parallel-list layout as SuitPagerAdapter. onCreate gives it one OnSecondTabFragment for
	 * onPager1.
	 */
	public static final class OnSecondPagerAdapter extends FragmentPagerAdapter {
		public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		public final ArrayList<String> titles = new ArrayList<String>();

		public OnSecondPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public final int getCount() {
			return fragments.size();
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return titles.get(position);
		}
	}
}
