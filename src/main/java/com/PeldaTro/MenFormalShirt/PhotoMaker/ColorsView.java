/*
 * Editing screen that places a photo over a background picture or colour, adds bitmap and text
 * stickers on top, and can save the result, set it as wallpaper or return it to the caller. Most
 * state sits in static fields here and in SharedState, so the small listener classes and other
 * screens read and change the same views. SharedState.stickerBitmap gates most buttons; when it is
 * null they blink cameraPhotoLayout instead of acting. onCreate must run first, because it binds
 * the static views, loads SharedState.maskBitmap as the unblurred background and wires every
 * handler. Adding a sticker first takes both current stickers out of edit mode, so the new one is
 * the one being edited.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.Manifest;
import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

import app.crop.StickerView;
import app.crop.BubbleEditDialog;
import app.crop.FreeCropDialog;
import app.crop.EditableSticker;
import app.ui.ColorsViewBinding;
import app.ui.ColorsViewCancelClickListener;
import app.ui.ScanCompletedListener;
import app.ui.SharedState;
import app.ui.ViewTagPair;
import yuku.ambilwarna.AmbilWarnaDialog;
import holder.SharedBitmapHolder;
import storage.AppDirs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * The handlers that do the work are set on each view in onCreate; this class's own onTouch returns
 * false and its onClick does nothing.
 */
public class ColorsView extends AppCompatActivity implements View.OnTouchListener
        , View.OnClickListener {

    /**
     * Entry 0 is the getpic drawable and entries 1 to 50 are st01 to st50. stickersButton pairs
     * each index with its resource id in stickerList, so the picker's positions match these
     * indices.
     */
    public static final int[] stickerDrawables={R.drawable.getpic,R.drawable.st01, R.drawable.st02, R.drawable.st03, R.drawable.st04, R.drawable.st05,
            R.drawable.st06, R.drawable.st07, R.drawable.st08, R.drawable.st09, R.drawable.st10, R.drawable.st11,
            R.drawable.st12, R.drawable.st13, R.drawable.st14, R.drawable.st15, R.drawable.st16, R.drawable.st17,
            R.drawable.st18, R.drawable.st19, R.drawable.st20, R.drawable.st21, R.drawable.st22, R.drawable.st23,
            R.drawable.st24, R.drawable.st25, R.drawable.st26, R.drawable.st27, R.drawable.st28, R.drawable.st29,
            R.drawable.st30, R.drawable.st31,R.drawable.st32, R.drawable.st33, R.drawable.st34, R.drawable.st35,
            R.drawable.st36, R.drawable.st37, R.drawable.st38, R.drawable.st39, R.drawable.st40, R.drawable.st41,
            R.drawable.st42, R.drawable.st43, R.drawable.st44, R.drawable.st45, R.drawable.st46, R.drawable.st47,
            R.drawable.st48, R.drawable.st49, R.drawable.st50
    };

    /**
     * Display width and height in pixels, read in onCreate; focusX and focusY are derived from
     * them.
     */
    public static int mScreenWidth;
    public static int mScreenHeight;
    /**
     * Static so that LockToggleListener, CloseStickerPanelListener and the other listener classes
     * can reach the view. In this class it is only given bitmaps through setImageBitmap, and it
     * shows either the background picture or the transclr image over a chosen colour.
     */
    public static ImageView backgroundImage;
    /**
     * Shows SharedState.stickerBitmap. Its parent becomes stickerContainer, and its touch listener
     * is swapped by the photo lock.
     */
    public static ImageView photoImage;
    public WallpaperManager wallpaperManager;
    public Bitmap wallpaperBitmap;
    public Bitmap savedBitmap;
    public ScaleAnimation pulseAnimation;
    /**
     * Created in onCreate. fabOption8 hands each new text sticker to it and then shows it.
     */
    public BubbleEditDialog bubbleEditDialog;
    /**
     * The parent of photoImage. Every new sticker of either kind is added to it at full size.
     */
    public ViewGroup stickerContainer;
    public LinearLayout adjustButton;
    public RecyclerView stickerRecycler;
    public PickerGalleryAdapter stickerAdapter;
    public Dialog stickDialog;
    /**
     * Sticker opacity bar, with an inverted scale: progress 0 means opaque.
     */
    public SeekBar opacitySeekBar;
    /**
     * Stays -1 until the colour picker's OK sets it; the chosen colour then becomes
     * backgroundImage's background colour.
     */
    public int selectedColor = -1;
    public LinearLayout eraseButton;
    /**
     * Its progress is the blur radius, raised to 1 when it is 0.
     */
    public static SeekBar blurSeekBar;
    public static FreeCropDialog cropDialog;
    /**
     * The three slider rows that share seekBarPanel are stickerOpacityScroll, blurScroll and
     * photoOpacityScroll. Each handler that shows one of them hides the other two.
     */
    public static ScrollView stickerOpacityScroll;
    public static ScrollView blurScroll;
    /**
     * Becomes true once a colour replaces the background picture. bgBlurButton then hides the blur
     * panel instead of opening it. onCreate resets it to false.
     */
    public static boolean colorBackgroundSet;
    public static ScrollView photoOpacityScroll;
    public static LinearLayout photoOpacityButton;
    public static LinearLayout bgBlurButton;
    /**
     * Holds the three slider rows. The blur and opacity buttons show it; seekCloseButton and the
     * photo lock hide it.
     */
    public static LinearLayout seekBarPanel;
    public static ImageView photoLockIcon;
    /**
     * The text of these labels switches the mode of the lock and opacity buttons: "Stick Lock" and
     * "Stick Opacity" target the stickers, and any other text targets the photo.
     */
    public static TextView lockNameText;
    public static TextView opacityNameText;
    public static ImageView bgLockIcon;
    /**
     * Hidden while seekBarPanel is open, and shown again by CloseStickerPanelListener.
     */
    public static RelativeLayout seekBarLayout;
    public LinearLayout bgLockButton;
    public LinearLayout photoLockButton;
    /**
     * fabToggle shows or hides the other eight buttons, flipButton included.
     */
    public ImageView fabOption1, fabOption2, fabOption4, fabOption6, fabOption7, fabOption8, fabOption9,fabToggle;
    public static ImageView flipButton;
    public RelativeLayout fabMenu;
    /**
     * Built in onCreate as a scale by scale followed by a translation that centres the photo's
     * intrinsic size on (focusX, focusY).
     */
    public final Matrix imageMatrix = new Matrix();
    public LinearLayout saveButton;
    public LinearLayout saveToGalleryButton;
    /**
     * Used for both axes of imageMatrix. At 1.0 the matrix is a pure translation.
     */
    public final float scale = 1.0f;
    public static ImageView seekCloseButton;
    public ArrayList items;
    /**
     * Intrinsic height of photoImage's drawable, read in onCreate after the photo has been set.
     */
    public int drawableHeight;
    /**
     * The layout whose drawing cache is captured for saving, for the returned result and for the
     * wallpaper.
     */
    public LinearLayout captureLayout;
    public LinearLayout closeButton;
    public LinearLayout stickersButton;
    public LinearLayout backgroundsButton;
    public Dialog wallpaperDialog;
    /**
     * Maps the sticker opacity bar to an inverted alpha: progress 0 gives alpha 1, which is
     * opaque, and progress at max gives 0. With max 100 and progress 25, alpha = 1 - 25/100 =
     * 0.75.
     */
    public final SeekBar.OnSeekBarChangeListener stickerOpacityListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Progress is read from opacitySeekBar rather than from the seekBar argument. In
            // onCreate this listener is set only on opacitySeekBar, so both name the same bar.
            opacityProgress = opacitySeekBar.getProgress();
            int max = opacitySeekBar.getMax();
            // The cast to float avoids integer division, which would give 0 for any progress below
            // max.
            float alpha = 1f - (float) opacityProgress / max;
            System.out.println("alpha" + alpha);
            // Only the current bitmap sticker is affected. Text stickers (EditableSticker) have no
            // opacity control here, and before the first sticker there is nothing to change.
            if (currentBitmapSticker != null) currentBitmapSticker.setAlpha(alpha);
        }
    };

    /**
     * Index and resource-id pairs for the sticker picker. Once the list holds a full set it is
     * cleared before being refilled, so repeated opens keep one set.
     */
    public final ArrayList<ViewTagPair> stickerList = new ArrayList<>();
    /**
     * Written by both opacity listeners, so it holds the progress of whichever bar moved last.
     */
    public int opacityProgress;
    /**
     * The most recently activated bitmap sticker, null until the first one is added. It is static
     * so the listener classes can take it out of edit mode.
     */
    public static StickerView currentBitmapSticker;
    /**
     * The most recently added text sticker, null until the first one.
     */
    public static EditableSticker currentImageSticker;
    /**
     * All stickers added on this screen, of both kinds. The lock and opacity buttons only test
     * whether it is empty. It is static and is recreated in each onCreate.
     */
    public static ArrayList<View> stickerViews;
    // Blurs the background bitmap with the radius taken from the blur seek bar
    public final SeekBar.OnSeekBarChangeListener blurListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Every move starts from SharedState.maskBitmap, the unblurred background, so blur
            // never stacks on the previous result. Wrapping the bitmap in a BitmapDrawable and
            // reading it back yields that same bitmap.
            Bitmap source = new BitmapDrawable(SharedState.maskBitmap).getBitmap();
            int radius = blurSeekBar.getProgress();
            try {
                // The copy is a fresh ARGB_8888 bitmap. If copying throws, the original bitmap
                // is blurred directly; the blur returns a new bitmap either way, so the source
                // is never changed.
                source = copyBitmap(source);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The blur needs a radius of at least 1, so progress 0 is raised to 1
            // here.
            if (radius < 1) {
                radius = 1;
            }
            // SuitBlur's blur of the same radius: a new bitmap, the source stays as it was.
            Bitmap blurred = SuitBlur.blurBitmap(ColorsView.this, source, radius);
            // Only the view changes. maskBitmap keeps the unblurred picture for the next move and
            // for flip.
            ColorsView.backgroundImage.setImageBitmap(blurred);
        }
    };
    /**
     * Both are fixed at 1 and are read only in the log lines of photoLockButton.
     */
    public final int frameLock = 1;
    public final int bgLock = 1;

    /**
     * The prompt area, hidden once a photo arrives. Buttons gated on SharedState.stickerBitmap
     * play the blink animation on it when that value is null.
     */
    public static RelativeLayout cameraPhotoLayout;
    public SeekBar imageOpacitySeekBar;

    /**
     * The point the photo is centred on, set in onCreate and recomputed in onConfigurationChanged
     * for landscape.
     */
    public float focusX;
    public float focusY;

    public ColorsView() {
        new ArrayList<>(Arrays.asList(new String[]{"Turbon", "Sun Glasses", "Men Hair", "Beard", "Love", "Plants",
                "Smiley", "Flowers", "Birds", "Butterfly"}));
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 1888 && resultCode == RESULT_OK ||
                requestCode == 1 && resultCode == RESULT_OK) {

            Uri selectedImage = null;
            boolean isCamera = true;
            // The camera case is assumed by default. A result that carries a Uri is treated as a
            // gallery pick unless its action is ACTION_IMAGE_CAPTURE.
            if (data != null && data.getData() != null) {
                final String action = data.getAction();
                if (action == null) {
                    isCamera = false;
                } else {
                    isCamera = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
                }
            }

            if (isCamera) {
                // With no external cache dir available, selectedImage stays null.
                File cacheDir = getExternalCacheDir();
                if (cacheDir != null) {
                    // The camera writes to a fixed file in the external cache dir whose name
                    // begins with a space. The FileProvider authority has to match the provider
                    // declared in the manifest, otherwise getUriForFile throws.
                    File photoFile = new File(cacheDir.getPath(), " img.jpg");
                    selectedImage = FileProvider.getUriForFile(this, "com.PeldaTro.MenFormalShirt.PhotoMaker", photoFile);
                }
            } else {
                // data and its Uri are non-null here, because isCamera becomes false only inside
                // the check that both exist.
                selectedImage = data.getData();
            }
        }

    }

    /**
     * The exit dialog appears only when a photo is loaded. Otherwise Back leaves at once.
     */
    @Override
    public final void onBackPressed( ) {

        // SharedState.stickerBitmap is the sign that a photo is loaded.
        final Bitmap photo = SharedState.stickerBitmap;


        if (photo != null) {
            final Dialog exitDialog = new Dialog(this);

            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            exitDialog.setContentView(R.layout.exit1);

            TextView message = exitDialog
                    .findViewById(R.id.textView);
            message.setText("Do you want to exit this page?");
            message.setGravity(Gravity.CENTER);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.setCancelable(true);
            TextView yesButton = exitDialog
                    .findViewById(R.id.button);

            TextView noButton = exitDialog
                    .findViewById(R.id.button1);

            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing maskBitmap makes the next onCreate decode the default walls61
                    // background rather than reusing this one.
                    SharedState.maskBitmap = null;

                    exitDialog.cancel();

                    finish();


                }
            });

            noButton.setOnClickListener(new DialogCancelListener(exitDialog));

            exitDialog.show();

        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // The bundle is emptied after the superclass has filled it. A recreated activity therefore
        // restores no saved view state and rebuilds everything from static fields and SharedState.
        savedInstanceState.clear();
    }

    /**
     * Order matters in onCreate: listener classes and activateSticker use the static views bound
     * here. Handlers created before a view is bound, such as those reading seekBarPanel,
     * captureLayout or stickerContainer, only read that view when clicked, and by then it has been
     * bound.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors_view);
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

      try {
        // Empties the internal cache directory at start and, through deleteRecursive, removes the
        // directory itself. Any exception is swallowed so that the screen still opens.
        deleteRecursive(getCacheDir());
        } catch (Exception e) {

        }


        cameraPhotoLayout = findViewById(R.id.camphoto);


        // SharedBitmapHolder.bitmap carries the photo in from the previous screen. When it is
        // present it becomes SharedState.stickerBitmap, which unlocks the buttons, and the prompt
        // layout is hidden. When it is null, SharedState.stickerBitmap keeps its earlier value.
        final Bitmap bmp = SharedBitmapHolder.bitmap;

        if (bmp != null) {
            SharedState.stickerBitmap = bmp;
            cameraPhotoLayout.setVisibility(View.GONE);
        }

        // On API 23 and later, read and camera permissions are requested together under code 112
        // unless both are already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

            if ((readPermission == PackageManager.PERMISSION_GRANTED) && cameraPermission == PackageManager.PERMISSION_GRANTED) {
                Log.d("Permision granted", "permissioon granted");
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 112);
            }
        }

        boolean mWriteStorageGranted, mReadStorageGranted;

        // Read and write storage are then checked on every API level and requested together under
        // the same code 112 if either is missing.
        mReadStorageGranted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        mWriteStorageGranted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (!mReadStorageGranted || !mWriteStorageGranted) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
        }

        // The crop dialog is created early. Its callback, set below, uses stickerContainer and
        // stickerViews, which are assigned further down in onCreate.
        cropDialog = new FreeCropDialog(this);

        eraseButton = findViewById(R.id.erase);
        adjustButton = findViewById(R.id.adjust);


        // The status bar height is looked up by name in the android package; h stays 0 if that
        // resource does not exist.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int h=0;
        if (resourceId > 0) {
            h = getResources().getDimensionPixelSize(resourceId);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // widthPixels and heightPixels give the display size in pixels at the current orientation.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;

        Log.d("mLuminowidth" + mScreenWidth, "mLuminoheight" + mScreenHeight);


        items = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();

        getWindowManager().getDefaultDisplay();
        // The photo's centre is placed at half the width across and at the height divided by 2.4
        // down. On a 1080x2400 screen that is (540, 1000).
        focusX = mScreenWidth / (float) 2;
        focusY = mScreenHeight / (float) 2.4;

        Log.d("mFocusX:value: " + focusX, "mFocusX: mFocusY " + focusY);

        seekBarLayout =  findViewById(R.id.seekbarlayout);

        bgLockIcon =  findViewById(R.id.bglock);
        bgLockButton =  findViewById(R.id.block);
        photoLockButton =  findViewById(R.id.photolock);
        photoLockIcon =  findViewById(R.id.plock);
        lockNameText =  findViewById(R.id.lockname);
        opacityNameText =  findViewById(R.id.opacityname);
        bgBlurButton =  findViewById(R.id.bgblur);
        photoOpacityButton =  findViewById(R.id.photoop);

        // A gallery picture cut out in the crop dialog becomes a new sticker.
        cropDialog.callback = new FreeCropDialog.ColorsViewCallback() {
            @Override
            public void onFreeCropDone(Bitmap cropped) {
                // A null crop result adds nothing.
                if (cropped != null) {
                    StickerView sticker = new StickerView(ColorsView.this);
                    sticker.setBitmap(cropped);
                    sticker.setOperationListener(new ColorsStickerEditListener(ColorsView.this, sticker));
                    // MATCH_PARENT makes the sticker view span the whole container.
                    stickerContainer.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    stickerViews.add(sticker);
                    // activateSticker makes the new sticker current and in edit mode, and switches
                    // the shared labels and slider rows to sticker mode.
                    activateSticker(sticker);
                }
            }
        };


        seekCloseButton =  findViewById(R.id.seekclose);

        fabMenu =  findViewById(R.id.fabmenu);
        fabOption1 =  findViewById(R.id.b1);
        fabOption2 =  findViewById(R.id.b2);
        flipButton =  findViewById(R.id.b3);
        fabOption4 =  findViewById(R.id.b4);
        fabToggle =  findViewById(R.id.b5);
        fabOption6 =  findViewById(R.id.b6);
        fabOption7 =  findViewById(R.id.b7);
        fabOption8 =  findViewById(R.id.b8);
        fabOption9 =  findViewById(R.id.b9);

        flipButton.setEnabled(true);
        flipButton.setAlpha(1f);

        fabToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation enter = AnimationUtils.loadAnimation(ColorsView.this, R.anim.enter_from_bottom);
                Animation exit = AnimationUtils.loadAnimation(ColorsView.this, R.anim.exit_from_top);
                // fabOption1's visibility stands for the whole menu: GONE means the menu is
                // closed, so this click opens it with a 250 ms transition, rotates the toggle to
                // 180 and shows the minus icon. Closing uses 300 ms, a rotation of 90 and the plus
                // icon.
                if (fabOption1.getVisibility() == View.GONE){

                    Transition transition = new AutoTransition();
                    transition.setDuration(250);
                    // beginDelayedTransition has to come before the visibility changes, because it
                    // animates the layout changes that follow it in the same frame.
                    TransitionManager.beginDelayedTransition(fabMenu, transition);
                    fabOption1.startAnimation(enter);
                    fabOption2.startAnimation(enter);
                    flipButton.startAnimation(enter);
                    fabOption4.startAnimation(enter);
                    fabOption6.startAnimation(enter);
                    fabOption7.startAnimation(enter);
                    fabOption8.startAnimation(enter);
                    fabOption9.startAnimation(enter);
                    fabOption1.setVisibility(View.VISIBLE);
                    fabOption2.setVisibility(View.VISIBLE);
                    flipButton.setVisibility(View.VISIBLE);
                    fabOption4.setVisibility(View.VISIBLE);
                    fabOption6.setVisibility(View.VISIBLE);
                    fabOption7.setVisibility(View.VISIBLE);
                    fabOption8.setVisibility(View.VISIBLE);
                    fabOption9.setVisibility(View.VISIBLE);
                    fabToggle.animate().rotation(180).start();
                    fabToggle.setImageResource(R.drawable.minus);

                }else{

                    Transition transition = new AutoTransition();
                    transition.setDuration(300);
                    TransitionManager.beginDelayedTransition(fabMenu, transition);
                    fabOption1.startAnimation(exit);
                    fabOption2.startAnimation(exit);
                    flipButton.startAnimation(exit);
                    fabOption4.startAnimation(exit);
                    fabOption6.startAnimation(exit);
                    fabOption7.startAnimation(exit);
                    fabOption8.startAnimation(exit);
                    fabOption9.startAnimation(exit);
                    fabOption1.setVisibility(View.GONE);
                    fabOption2.setVisibility(View.GONE);
                    flipButton.setVisibility(View.GONE);
                    fabOption4.setVisibility(View.GONE);
                    fabOption6.setVisibility(View.GONE);
                    fabOption7.setVisibility(View.GONE);
                    fabOption8.setVisibility(View.GONE);
                    fabOption9.setVisibility(View.GONE);
                    fabToggle.animate().rotation(90).start();
                    fabToggle.setImageResource(R.drawable.plus);
                }
            }
        });


        stickerOpacityScroll =  findViewById(R.id.horizontalScrollView2);
        blurScroll =  findViewById(R.id.horizontalScrollView3);

        photoOpacityScroll =  findViewById(R.id.horizontalScrollView4);


        fabOption9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(SharedState.stickerBitmap!=null) {

                    // SharedState.stickerCount is set to 1 before GalleryActivity opens;
                    // eraseButton sets the same value before BGRemoverActivity.
                    SharedState.stickerCount=1;

                    if (currentBitmapSticker != null) {
                        currentBitmapSticker.setInEdit(false);
                    }

                    if (currentImageSticker != null) {
                        currentImageSticker.setInEdit(false);
                    }

                    Intent startIntent = new Intent(ColorsView.this, GalleryActivity.class);
                    startActivity(startIntent);
                }else{
                    Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                    cameraPhotoLayout.startAnimation(anim);
                }
            }
        });


        // Adds a text-bubble sticker. It goes into stickerViews and stickerContainer at full size
        // and becomes the only sticker in edit mode.
        fabOption8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               if(SharedState.stickerBitmap!=null) {

                   if (currentBitmapSticker != null) {
                       currentBitmapSticker.setInEdit(false);
                   }
                   if (currentImageSticker != null) {
                       currentImageSticker.setInEdit(false);
                   }

                   System.out.println("textview sticker");
                   final EditableSticker view = new EditableSticker(ColorsView.this);
                   view.setImageResource(R.drawable.tr);

                   view.setOperationListener(new ColorsViewBinding(ColorsView.this, view));

                   bubbleEditDialog.applyBubble(view);
                   bubbleEditDialog.show();
                   RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                           RelativeLayout.LayoutParams.MATCH_PARENT,
                           RelativeLayout.LayoutParams.MATCH_PARENT);

                   stickerViews.add(view);
                   stickerContainer.addView(view, params);
                   // Both current stickers are cleared again just before the new one takes over.
                   // currentImageSticker then points at the new text sticker, while
                   // currentBitmapSticker keeps its old value.
                   if (currentBitmapSticker != null) {
                       currentBitmapSticker.setInEdit(false);
                   }
                   if (currentImageSticker != null) {
                       currentImageSticker.setInEdit(false);
                   }
                   currentImageSticker = view;
                   view.setInEdit(true);
               }else{
                   Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                   cameraPhotoLayout.startAnimation(anim);
               }

            }
        });


        fabOption6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SharedState.stickerBitmap != null) {

                    wallpaperDialog = new Dialog(ColorsView.this);

                    wallpaperDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    wallpaperDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            Color.TRANSPARENT));
                    wallpaperDialog.setContentView(R.layout.setwall);

                    TextView message = wallpaperDialog
                            .findViewById(R.id.textView);
                    message.setText("Do You Want to set Wallpaper?");
                    message.setGravity(Gravity.CENTER);
                    wallpaperDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    wallpaperDialog.setCancelable(true);
                    TextView yesButton = wallpaperDialog
                            .findViewById(R.id.button);

                    TextView noButton = wallpaperDialog
                            .findViewById(R.id.button1);

                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (wallpaperBitmap != null) {
                                wallpaperBitmap = null;
                            }
                            // captureLayout's drawing cache is the bitmap that becomes the
                            // wallpaper.
                            captureLayout.setDrawingCacheEnabled(true);
                            wallpaperBitmap = captureLayout.getDrawingCache();
                            Drawable drawable = new BitmapDrawable(wallpaperBitmap);

                            if (wallpaperManager != null) {
                                wallpaperManager = null;
                            }
                            wallpaperManager = WallpaperManager.getInstance(ColorsView.this);
                            // Offset steps of 1 and the bitmap's own size are passed to the
                            // wallpaper manager before setBitmap.
                            wallpaperManager.setWallpaperOffsetSteps(1.0f, 1.0f);
                            wallpaperManager.suggestDesiredDimensions(wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight());

                            // The cache is disabled and the dialog closed only when setBitmap
                            // succeeds. On IOException nothing is reported and the dialog stays
                            // open.
                            try {
                                wallpaperManager.setBitmap(wallpaperBitmap);
                                captureLayout.setDrawingCacheEnabled(false);
                                Toast toast = Toast.makeText(ColorsView.this, "Setwall Done.", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                wallpaperDialog.cancel();

                            } catch (IOException e) {
                            }

                        }
                    });

                    noButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            wallpaperDialog.cancel();
                        }
                    });

                    wallpaperDialog.show();
                } else {
                    Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                    cameraPhotoLayout.startAnimation(anim);
                }
            }
        });


        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A background picture must be in maskBitmap; otherwise a toast asks for one.
                if (SharedState.maskBitmap != null) {

                Matrix flipHorizontalMatrix = new Matrix();
                flipHorizontalMatrix.postScale(-1f, 1f);
                // The picture on screen, which may be blurred, is what is mirrored for display. A
                // scale of -1 on x mirrors it left to right, and createBitmap with this matrix
                // returns a new bitmap of the same size.
                Bitmap original = ((BitmapDrawable) backgroundImage.getDrawable()).getBitmap();
                Bitmap flippedBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), flipHorizontalMatrix, true);

                // The unblurred maskBitmap is mirrored too, so later blurs start from the mirrored
                // picture and not from the blurred one on screen.
                SharedState.maskBitmap = Bitmap.createBitmap(SharedState.maskBitmap, 0, 0, SharedState.maskBitmap.getWidth(), SharedState.maskBitmap.getHeight(), flipHorizontalMatrix, true);

                backgroundImage.setImageBitmap(flippedBitmap);

            }else{
                Toast toast = Toast.makeText(ColorsView.this, "Add Background.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            }
        });


        fabOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(SharedState.stickerBitmap!=null) {

                    if (currentBitmapSticker != null) {
                        currentBitmapSticker.setInEdit(false);
                    }

                    if (currentImageSticker != null) {
                        currentImageSticker.setInEdit(false);
                    }

                    // Color.BLUE is the picker's starting colour, and false turns off its alpha
                    // slider.
                    AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(ColorsView.this, Color.BLUE, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {

                            selectedColor = color;

                            // The picture is replaced by the transclr drawable and the chosen
                            // colour is set as the view's background. maskBitmap is left
                            // unchanged.
                            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.transclr);

                            backgroundImage.setImageBitmap(icon);
                            backgroundImage.setBackgroundColor(selectedColor);

                            colorBackgroundSet = true;
                            // While a colour is the background, flip and blur are disabled and
                            // dimmed. onCreate enables flipButton again.
                            flipButton.setEnabled(false);
                            flipButton.setAlpha(0.2f);

                            bgBlurButton.setEnabled(false);
                            bgBlurButton.setAlpha(0.5f);

                        }

                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {

                        }


                    });
                    colorPickerDialog.getDialog().getWindow().setBackgroundDrawableResource(R.drawable.cambg);
                    colorPickerDialog.show();

                }else{
                    Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                    cameraPhotoLayout.startAnimation(anim);
                }
            }
        });

        fabOption7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SharedState.stickerBitmap != null) {

                    // SplashLayout hands its result back by zoomLevel, SuitBlur by offsetX.
                    SharedState.zoomLevel = 1;
                    startActivity(new Intent(ColorsView.this, SplashLayout.class));
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                }else{
                    Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                    cameraPhotoLayout.startAnimation(anim);
                }
            }
        });

        fabOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SharedState.stickerBitmap != null) {

                    SharedState.offsetX = 1;
                    startActivity(new Intent(ColorsView.this, SuitBlur.class));
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                }else{
                    Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                    cameraPhotoLayout.startAnimation(anim);
                }
            }
        });

        fabOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(SharedState.stickerBitmap!=null) {

                    if (currentBitmapSticker != null) {
                        currentBitmapSticker.setInEdit(false);
                    }
                    if (currentImageSticker != null) {
                        currentImageSticker.setInEdit(false);
                    }

                    // The sticker is built from SharedState.stickerBitmap, the same bitmap that
                    // photoImage shows.
                    Bitmap bitmap = SharedState.stickerBitmap;
                    if (bitmap != null) {
                        final StickerView sticker = new StickerView(ColorsView.this);

                        sticker.setBitmap(bitmap);
                        Log.d("mViews: " + stickerViews, "mViews: " + stickerViews);
                        sticker.setOperationListener(new ColorsPhotoStickerEditListener(ColorsView.this, sticker));
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        stickerContainer.addView(sticker, params);
                        stickerViews.add(sticker);


                        activateSticker(sticker);

                        // The opacity bar goes back to 0. If it was at another value, the change
                        // fires stickerOpacityListener, which sets alpha 1 on this sticker, now
                        // the current one.
                        opacitySeekBar.setProgress(0);
                        // The return skips the blink below, which runs only when there is no
                        // photo.
                        return;

                    }
                }
                Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                cameraPhotoLayout.startAnimation(anim);

            }
        });

        adjustButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(SharedState.stickerBitmap!=null) {
                    if (currentBitmapSticker != null) {
                        currentBitmapSticker.setInEdit(false);
                    }

                    if (currentImageSticker != null) {
                        currentImageSticker.setInEdit(false);
                    }

                    SharedState.scaleFactor =1;
                    Intent intent = new Intent(ColorsView.this, Adjust.class);
                    startActivity(intent);
                }else{
                    Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                    cameraPhotoLayout.startAnimation(anim);
                }

            }
        });


        eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedState.stickerBitmap != null) {
                    SharedState.stickerCount=1;
                    startActivity(new Intent(ColorsView.this, BGRemoverActivity.class));
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                }else{
                    Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                    cameraPhotoLayout.startAnimation(anim);
                }
            }
        });



        bgLockButton.setOnClickListener(new LockToggleListener());

        photoLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(SharedState.stickerBitmap!=null) {

                    ColorsView.seekBarPanel.setVisibility(View.GONE);
                    // The label text picks the target of the lock. activateSticker sets "Stick
                    // Lock", and PhotoLockClickListener sets "Photo Lock".
                    if (lockNameText.getText().equals("Stick Lock")) {

                        if (stickerViews.size() != 0) {

                            // SharedState.maxStickers holds the sticker lock state, with 0 for
                            // open and 1 for locked. activateSticker reads it to choose the icon.
                            if (SharedState.maxStickers == 0) {
                                Log.d("lockked: 0", "lockked: 0");
                                Log.d("framelock: " + frameLock, "bglockked: " + bgLock);
                                photoLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                                // StickerView.locked is static, so one toggle locks or unlocks
                                // every bitmap sticker at once.
                                StickerView.locked = true;
                                SharedState.maxStickers = 1;
                            } else {
                                SharedState.maxStickers = 0;
                                Log.d("lockked: 0", "lockked: 0");
                                Log.d("framelock:... " + frameLock, "bglockked:... " + bgLock);
                                photoLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                                StickerView.locked = false;


                            }


                        }else{
                            Toast toast = Toast.makeText(ColorsView.this, "Add Stickers First.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {

                        if (SharedState.stickerBitmap != null) {

                            // SharedState.minStickers holds the photo lock state. Locking removes
                            // photoImage's touch listener, and unlocking installs a new
                            // ColorsTouchListener.
                            if (SharedState.minStickers == 0) {
                                Log.d("lockked: 0", "lockked: 0");
                                Log.d("framelock: " + frameLock, "bglockked: " + bgLock);
                                photoLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                                photoImage.setOnTouchListener(null);
                                SharedState.minStickers = 1;
                            } else {
                                SharedState.minStickers = 0;
                                Log.d("lockked: 0", "lockked: 0");
                                Log.d("framelock:... " + frameLock, "bglockked:... " + bgLock);
                                photoLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                                photoImage.setOnTouchListener(new ColorsTouchListener());


                            }
                        } else {
                            Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                            cameraPhotoLayout.startAnimation(anim);
                        }

                    }
                }else{
                    Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                    cameraPhotoLayout.startAnimation(anim);
                }


            }

        });

        bgBlurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(SharedState.stickerBitmap!=null) {
                    if (SharedState.maskBitmap != null) {

                        // The panel and blur row are shown before colorBackgroundSet is checked.
                        // With a colour background both are hidden again at once.
                        ColorsView.seekBarPanel.setVisibility(View.VISIBLE);
                        ColorsView.seekBarLayout.setVisibility(View.INVISIBLE);
                        ColorsView.blurScroll.setVisibility(View.VISIBLE);
                        ColorsView.stickerOpacityScroll.setVisibility(View.INVISIBLE);
                        if (!colorBackgroundSet) {

                            seekBarPanel.setVisibility(View.VISIBLE);
                            blurScroll.setVisibility(View.VISIBLE);
                            stickerOpacityScroll.setVisibility(View.INVISIBLE);
                            photoOpacityScroll.setVisibility(View.INVISIBLE);
                            backgroundImage.setDrawingCacheEnabled(false);


                        } else {

                            seekBarPanel.setVisibility(View.INVISIBLE);
                            blurScroll.setVisibility(View.INVISIBLE);
                            stickerOpacityScroll.setVisibility(View.INVISIBLE);
                            photoOpacityScroll.setVisibility(View.INVISIBLE);

                        }
                    } else {
                        Toast toast = Toast.makeText(ColorsView.this, "Add Background.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }else{
                    Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                    cameraPhotoLayout.startAnimation(anim);
                }

            }
        });

        photoOpacityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SharedState.stickerBitmap!=null) {

                    ColorsView.seekBarPanel.setVisibility(View.VISIBLE);
                    // As with the lock, the label text decides whether the bar adjusts stickers or
                    // the photo. Sticker opacity needs at least one sticker; photo opacity does
                    // not, and relies on the panel shown just above.
                    if (opacityNameText.getText().equals("Stick Opacity")) {

                        if (stickerViews.size() != 0) {
                            ColorsView.seekBarPanel.setVisibility(View.VISIBLE);
                            ColorsView.seekBarLayout.setVisibility(View.INVISIBLE);
                            blurScroll.setVisibility(View.INVISIBLE);
                            photoOpacityScroll.setVisibility(View.INVISIBLE);
                            stickerOpacityScroll.setVisibility(View.VISIBLE);
                        } else {
                            Toast toast = Toast.makeText(ColorsView.this, "Add Sticker First.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {
                        ColorsView.seekBarLayout.setVisibility(View.INVISIBLE);
                        blurScroll.setVisibility(View.INVISIBLE);
                        photoOpacityScroll.setVisibility(View.VISIBLE);
                        stickerOpacityScroll.setVisibility(View.INVISIBLE);

                    }


                }else{
                    Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                    cameraPhotoLayout.startAnimation(anim);
                }
            }
        });


        // seekBarPanel and backgroundImage are bound only here, after the handlers above were
        // created. Those handlers read them only when clicked.
        seekBarPanel = findViewById(R.id.seekb);
        backgroundImage = findViewById(R.id.iv_effect_img);

        // maskBitmap is the unblurred source for blur and flip. When it is empty, the walls61
        // drawable is decoded and stored there so those tools have a source.
        if (SharedState.maskBitmap != null) {

            final Bitmap original = SharedState.maskBitmap;


            Log.d("Const.background_view: " + original.getWidth(), "Const.background_view: " + original.getHeight());


            backgroundImage.setImageBitmap(SharedState.maskBitmap);
        } else {
            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.walls61);
            SharedState.maskBitmap = icon;

            backgroundImage.setImageBitmap(icon);
        }
        // A picture, not a colour, is the background of a new screen, so blur works again.
        colorBackgroundSet = false;
        // The background starts with no touch listener. LockToggleListener installs one only when
        // it switches SharedState.adShown to false.
        backgroundImage.setOnTouchListener(null);


        seekCloseButton.setOnClickListener(new CloseStickerPanelListener());

        // Tapping the background takes both stickers out of edit mode.
        backgroundImage.setOnClickListener(new ClearEditFocusListener());

        bubbleEditDialog = new BubbleEditDialog(this);

        // A fresh list on each onCreate, so stickers from an earlier instance are not counted.
        stickerViews = new ArrayList<View>();
        stickerViews.clear();

        photoImage = findViewById(R.id.iv_back_img);
        // Stickers are added to the photo's parent. As later children of that layout, they are
        // drawn over the photo.
        stickerContainer = ((ViewGroup) photoImage.getParent());


        photoImage.setImageBitmap(SharedState.stickerBitmap);


        saveButton = findViewById(R.id.save);
        saveToGalleryButton = findViewById(R.id.save1);


        closeButton = findViewById(R.id.close);
        stickersButton = findViewById(R.id.stickers);
        backgroundsButton = findViewById(R.id.backgrounds);

        stickersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(SharedState.stickerBitmap!=null) {


                    if (currentBitmapSticker != null) {
                        currentBitmapSticker.setInEdit(false);
                    }

                    if (currentImageSticker != null) {
                        currentImageSticker.setInEdit(false);
                    }

                    Log.d("start: true", "start:; " + items.size());

                    // With 51 drawables, the first open adds 51 entries. A later open finds 51,
                    // clears them and adds 51 again.
                    if(stickerList.size()>=stickerDrawables.length){
                        stickerList.clear();
                    }

                    for (int x = 0; x < stickerDrawables.length; x++) {
                        int k = stickerDrawables[x];
                        Log.d("contdada " + x, "k:asasas " + k);
                        stickerList.add(new ViewTagPair(x, k));


                    }

                    Log.d("First click " + stickerList, "String item:  " + stickerList.size());


                    stickDialog = new Dialog(ColorsView.this, R.style.dialog_style);
                    stickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    stickDialog.setContentView(R.layout.stick_search);
                    stickDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    stickDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    stickDialog.setCancelable(true);
                    stickDialog.setCanceledOnTouchOutside(true);
                    stickDialog.show();


                    stickerRecycler = stickDialog.findViewById(R.id.recyclerView1);
                    stickerRecycler.setVisibility(View.VISIBLE);
                    // Three columns in a vertical staggered grid.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                    stickerRecycler.setLayoutManager(staggeredGridLayoutManager); // set LayoutManager to RecyclerView
                    stickerRecycler.setHasFixedSize(true);


                    LinearLayout imgBack = stickDialog.findViewById(R.id.imgBack);
                    TextView txtTitle = stickDialog.findViewById(R.id.txtTitle);
                    txtTitle.setText("Stickers");

                    imgBack.setOnClickListener(new ColorsViewCancelClickListener(ColorsView.this));


                    stickerAdapter = new PickerGalleryAdapter(stickerList);
                    stickerRecycler.setAdapter(stickerAdapter);

                    stickerAdapter.listener = new ColorsViewStickerPickListener(ColorsView.this);

                    stickDialog.show();

                }else{
                    Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                    cameraPhotoLayout.startAnimation(anim);
                }

            }
        });

        backgroundsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(SharedState.stickerBitmap!=null) {

                    if (currentBitmapSticker != null) {
                        currentBitmapSticker.setInEdit(false);
                    }

                    if (currentImageSticker != null) {
                        currentImageSticker.setInEdit(false);
                    }

                    startActivity(new Intent(ColorsView.this, inneroffbgActivity.class));
                }else{
                    Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                    cameraPhotoLayout.startAnimation(anim);
                }

            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (currentBitmapSticker != null) {
                    currentBitmapSticker.setInEdit(false);
                }

                if (currentImageSticker != null) {
                    currentImageSticker.setInEdit(false);
                }

                // Both stickers have already left edit mode here. The rest follows the Back key's
                // path, including the exit dialog when a photo is loaded.
                onBackPressed();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (currentBitmapSticker != null) {
                    currentBitmapSticker.setInEdit(false);
                }

                if (currentImageSticker != null) {
                    currentImageSticker.setInEdit(false);
                }

                if(SharedState.stickerBitmap!=null) {

                    // captureLayout is rendered into its drawing cache. The result is then trimmed
                    // to the box around every pixel whose alpha is above 0.
                    captureLayout.setDrawingCacheEnabled(true);
                    captureLayout.buildDrawingCache();
                    Bitmap bitmap = captureLayout.getDrawingCache();

                    int widthAct = bitmap.getWidth();
                    int heightAct = bitmap.getHeight();

                    // left and top start past the far edges, and right and bottom start at -1, so
                    // the first visible pixel sets all four.
                    int left = widthAct;
                    int right = -1;
                    int top = heightAct;
                    int bottom = -1;
                    boolean touchedSomething = false;
                    // scan the bitmap
                    for (int x = 0; x < heightAct; ++x) {
                        // Here x walks rows and y walks columns, so getPixel(y, x) reads column y
                        // of row x.
                        for (int y = 0; y < widthAct; ++y) {
                            // The top byte of the ARGB int is the alpha.
                            int alpha = (bitmap.getPixel(y, x) >> 24) & 0xff;
                            if (alpha > 0)    // pixel is not 100% transparent
                            {
                                if (y < left) {
                                    left = y;
                                }
                                if (y > right) {
                                    right = y;
                                }
                                if (x < top) {
                                    top = x;
                                }
                                if (x > bottom) {
                                    bottom = x;
                                }
                                touchedSomething = true;
                            }
                        }
                    }
                    if (touchedSomething) // don't crop if image is completely transparent
                    {
                        // add 1px to avoid cropping to much
                        Bitmap cropped;
                        // right and bottom are inclusive, so 1 is added to each span. A visible
                        // box from column 10 to column 19 is 19 - 10 + 1 = 10 pixels wide.
                        cropped = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
                        SharedState.eraseBitmap = cropped;
                    } else
                    {
                        SharedState.eraseBitmap = null;
                    }

                    captureLayout.destroyDrawingCache();

                    final Bitmap capture = SharedState.eraseBitmap;
                    if (capture != null) {

                        // The trimmed bitmap is handed back through SharedBitmapHolder. If every
                        // pixel was transparent, the holder keeps its previous bitmap.
                        SharedBitmapHolder.bitmap = capture;

                    }
                    // maskBitmap is cleared, so the next opening of this screen starts on the
                    // default background.
                    SharedState.maskBitmap = null;



                    // The result intent names PhotoEditorActivity as its component and carries
                    // MESSAGE set to done; setResult hands it to the caller before finish.
                    Intent i = new Intent(ColorsView.this, PhotoEditorActivity.class);
                    i.putExtra("MESSAGE", "done");
                    setResult(RESULT_OK, i);
                    finish();
                }else{
                    Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                    cameraPhotoLayout.startAnimation(anim);
                }
            }
        });

        saveToGalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (currentBitmapSticker != null) {
                    currentBitmapSticker.setInEdit(false);
                }

                if (currentImageSticker != null) {
                    currentImageSticker.setInEdit(false);
                }

                if (SharedState.stickerBitmap != null) {

                    captureLayout.setDrawingCacheEnabled(true);

                    // The PNG is written to the app's one save folder: DCIM/SAVE_FOLDER, before API
                    // 29 SAVE_FOLDER on external storage. The media scanner is then asked to index it.
                    File path = AppDirs.imageDir();

                    // If the folder cannot be created, the click ends after a log line and nothing
                    // is written.
                    if (!path.exists()) {
                        if (!path.mkdirs()) {
                            Log.d("MyCameraApp", "failed to create directory");
                            return;
                        }
                    }

                    // The name is IMG_ followed by a yyyyMMdd_HHmmss timestamp and .png, so two
                    // saves in the same second get the same name.
                    final File file = new File(path.getPath() + File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");

                    Log.e("PATH", file.getAbsolutePath());

                    // Create the output file
                    captureLayout.setDrawingCacheEnabled(true);
                    savedBitmap = captureLayout.getDrawingCache();
                    FileOutputStream fos;

                    try {
                        fos = new FileOutputStream(file);
                        // PNG keeps the alpha channel, and because PNG is lossless the quality
                        // value of 100 has no effect.
                        savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                        captureLayout.setDrawingCacheEnabled(false);

                        Toast toast = Toast.makeText(ColorsView.this, "Saved Successfully..", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();


                        fos.flush();
                        fos.close();

                    } catch (FileNotFoundException e) {
                        Log.e("GREC", e.getMessage(), e);
                    } catch (IOException e) {
                        Log.e("GREC", e.getMessage(), e);
                    }

                    // The media scan is requested after the try block, whether or not the write
                    // succeeded. ScanCompletedListener receives its result.
                    MediaScannerConnection.scanFile(ColorsView.this,
                            new String[]{file.getAbsolutePath()}, null,
                            new ScanCompletedListener());
                    file.getAbsolutePath();

                } else {
                    Animation anim = AnimationUtils.loadAnimation(ColorsView.this, R.anim.blink);
                    cameraPhotoLayout.startAnimation(anim);
                }

            }
        });

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int dpWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, dm);
        int screenWidth = dm.widthPixels;

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        photoImage.setImageBitmap(SharedState.stickerBitmap);


        opacitySeekBar = findViewById(R.id.opacity);
        blurSeekBar = findViewById(R.id.blur);
        imageOpacitySeekBar = findViewById(R.id.imgopacity);

        // opacityProgress starts from the sticker bar's initial position.
        opacityProgress = opacitySeekBar.getProgress();

        int mProgress = blurSeekBar.getProgress();
        // captureLayout is bound here, after the save and wallpaper handlers that use it were
        // created. They only read it when clicked.
        captureLayout = findViewById(R.id.first);


        // The photo starts movable, with a ColorsTouchListener, which matches the open branch of
        // the photo lock.
        photoImage.setOnTouchListener(new ColorsTouchListener());


        // A tap on the photo switches the lock and opacity controls over to the photo.
        photoImage.setOnClickListener(new PhotoLockClickListener());


        opacitySeekBar.setOnSeekBarChangeListener(stickerOpacityListener);
        imageOpacitySeekBar.setOnSeekBarChangeListener(imageOpacityListener);
        blurSeekBar.setOnSeekBarChangeListener(blurListener);

        Drawable drawable = photoImage.getDrawable();

        // The intrinsic size of the photo's drawable feeds the centring translation below.
        drawableHeight = drawable.getIntrinsicHeight();
        int mBitmapWidth = drawable.getIntrinsicWidth();

        float mScaleY = scale;

        float mScaleX = scale;

        // The translation moves the drawable's centre onto the focus point. An 800x600 drawable
        // with focus (540, 1000) is moved 540 - 400 = 140 across and 1000 - 300 = 700 down.
        float mPostScaleTx = focusX - mBitmapWidth * mScaleX / 2;

        float mPostScaleTy = focusY - drawableHeight * mScaleY /2;



        // Both calls are post operations, so scaling is applied first and the translation stays in
        // screen pixels.
        imageMatrix.postScale(mScaleX, mScaleY);

        imageMatrix.postTranslate(mPostScaleTx, mPostScaleTy);


        bubbleEditDialog.listener = new DefaultStickerPanelListener();
        Typeface tp = Typeface.createFromAsset(getAssets(), "fonts/ABeeZee-Italic.ttf");


        // The animation shrinks the view to 90% about its centre. With 3 repeats in REVERSE mode
        // it runs 4 passes of 150 ms each (in, out, in, out) and ends at full size.
        pulseAnimation = new ScaleAnimation(
                1.0f, 0.9f,
                1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // Configure animation
        pulseAnimation.setDuration(150); // quick bounce
        pulseAnimation.setInterpolator(new LinearInterpolator());
        pulseAnimation.setRepeatCount(3);
        pulseAnimation.setRepeatMode(Animation.REVERSE);



    }

    /**
     * Deletes depth first: a directory's children are removed before the directory itself. The
     * first child that fails to delete stops the walk and returns false. A null path, or one that
     * is neither a file nor a directory, returns false.
     */
    public final boolean deleteRecursive(File fileOrDirectory)
    {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list())
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
            return fileOrDirectory.delete();
        }

        if (fileOrDirectory != null && fileOrDirectory.isFile()) {

            return fileOrDirectory.delete();
        }

        return false;
    }

    /**
     * Makes a pixel-for-pixel copy into a new ARGB_8888 bitmap of the same size, passing through
     * an int array of width times height. A 1000x1000 source needs a 4 MB array in addition to the
     * 4 MB result.
     */
    public final Bitmap copyBitmap(final Bitmap bmpSrc) {

        final int intWidth = bmpSrc.getWidth();
        final int intHeight = bmpSrc.getHeight();

        final int[] intArrSrcPixels = new int[intWidth * intHeight];
        bmpSrc.getPixels(intArrSrcPixels, 0, bmpSrc.getWidth(), 0, 0,
                bmpSrc.getWidth(), bmpSrc.getHeight());

        final Bitmap bitmap = Bitmap
                .createBitmap(bmpSrc.getWidth(), bmpSrc.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setPixels(intArrSrcPixels, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());

        return bitmap;
    }

    /**
     * Uses the same inverted mapping as the sticker bar but applies it to photoImage. The divisor
     * is opacitySeekBar's max: with that max at 100 and this bar at 40, the photo's alpha is 1 -
     * 40/100 = 0.6.
     */
    public final SeekBar.OnSeekBarChangeListener imageOpacityListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            opacityProgress = imageOpacitySeekBar.getProgress();
            int max = opacitySeekBar.getMax();
            float alpha = 1f - (float) opacityProgress / max;
            System.out.println("alpha" + alpha);
            photoImage.setAlpha(alpha);
        }
    };


    @Override
    public void onClick(View view) {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape changes the focus point: focusX becomes half the display height and
        // focusY the display width divided by 2.4. Portrait and other orientations leave it
        // unchanged.
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Display display = getWindowManager().getDefaultDisplay();
                focusX = display.getHeight() / (float) 2;
                focusY = display.getWidth() / (float) 2.4;
                Log.d("mFocusX:Landscape: " + focusX, "mFocusX: Landscape " + focusY);
            }

        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Static so the crop callback and the listener classes can call it, and it needs the static
     * views bound in onCreate. It takes both current stickers out of edit mode, makes the given
     * sticker the current bitmap sticker in edit mode, and points the shared controls at stickers.
     * Only the sticker opacity row stays visible, and the lock icon follows
     * SharedState.maxStickers, where 1 means locked. currentImageSticker keeps its value.
     */
    public static void activateSticker(StickerView sticker) {
        if (currentBitmapSticker != null) {
            currentBitmapSticker.setInEdit(false);
        }
        if (currentImageSticker != null) {
            currentImageSticker.setInEdit(false);
        }

        currentBitmapSticker = sticker;

        sticker.setInEdit(true);


        // These exact strings are what photoLockButton and photoOpacityButton compare against to
        // choose the sticker branch.
        opacityNameText.setText("Stick Opacity");

        lockNameText.setText("Stick Lock");

        photoOpacityScroll.setVisibility(View.GONE);
        stickerOpacityScroll.setVisibility(View.VISIBLE);
        blurScroll.setVisibility(View.GONE);
        if (SharedState.maxStickers == 1) {
            photoLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
        } else {
            photoLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
        }
    }
}
