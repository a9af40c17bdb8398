/*
 * Screen where a loaded photo sits over a background picture, can be decorated with image and text
 * stickers, and is then either handed back cropped or saved as a PNG. Much of its state lives in
 * static fields of this class and of SharedState, so listener classes in the package reach the
 * views directly and this screen reads what other screens left behind, such as
 * SharedBitmapHolder.bitmap and SharedState.maskBitmap. onCreate binds the views, loads the photo
 * and background, and wires the click and seek bar listeners, and OnClickbuttns dispatches button
 * clicks by view id. Most actions first check SharedState.stickerBitmap, and when no photo is
 * loaded they blink the camera placeholder instead.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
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
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.crop.EditableSticker;
import app.crop.StickerPanel;
import app.crop.StickerView;
import app.ui.LandViewPresenterCallback;
import app.ui.ScanCompletedListener;
import app.ui.SharedState;
import app.ui.ViewTagPair;
import app.text.TextHelper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import yuku.ambilwarna.AmbilWarnaDialog;
import holder.SharedBitmapHolder;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Implements OnTouchListener and OnClickListener with bodies that do nothing: onTouch always
 * returns false and onClick is empty, so neither consumes anything.
 */
public class landView extends AppCompatActivity implements
        View.OnTouchListener, View.OnClickListener {

    // ===== STATIC VIEWS =====
    public static TextView  lockNameText;
    /**
     * These are static so listener classes in this package can reach them. Each onCreate reassigns
     * them with findViewById, so they always point at the views of the most recently created
     * instance.
     */
    public static LinearLayout photoOptionsLayout, bgBlurLayout, seekBarPanel, imgOptionsLayout;
    /**
     * This placeholder is hidden in onCreate once a photo is held. While no photo is loaded, any
     * action that needs one blinks it instead.
     */
    public static RelativeLayout  cameraPhotoLayout;
    /**
     * effectImageView shows the background, which is the mask picture, the blur result or a solid
     * color. backImageView shows the loaded photo and fades with imgOpacitySeekBar.
     */
    public static ImageView effectImageView, backImageView;
    /**
     * Only one row is made visible at a time. opacityScroll is shown in sticker mode, photoScroll
     * in photo mode, and stickerScroll when the background blur panel opens.
     */
    public static ScrollView stickerScroll, opacityScroll, photoScroll;
    /**
     * Made visible together with seekBarPanel whenever an opacity or blur row is opened.
     */
    public static RelativeLayout seekBarRoot;
    /**
     * Its text doubles as the mode flag. photoOptionsLayout compares it with Sticker Opacity, the
     * text selectSticker writes, to pick which opacity row to open.
     */
    public static TextView opacityNameText;
    /**
     * bgLockIcon follows the photo lock or the sticker lock, depending on the mode in
     * lockNameText. lockIcon follows SharedState.isErasing, which the lock button toggles as the
     * background lock.
     */
    public static ImageView bgLockIcon, lockIcon;
    /**
     * Disabled and dimmed to half alpha once a color background is picked, because flipping works
     * on the mask that the color picker clears.
     */
    public static LinearLayout flipLayout;
    /**
     * Default display size in pixels, read in onCreate and used to place the initial focus point.
     */
    public static int screenWidth, screenHeight;
    /**
     * Set once a plain color background is picked; until a picture background returns (a new
     * screen or the picker), the background blur button only reopens the options panel.
     */
    public static boolean colorBgApplied;
    /**
     * Every image and text sticker added to canvasLayout. An empty list makes the sticker lock and
     * the sticker opacity button show a toast instead of acting.
     */
    public static ArrayList<View> stickerViews;
    /**
     * The image sticker in edit mode, set by selectSticker, or null. opacityListener applies its
     * alpha to whichever sticker this currently holds.
     */
    public static StickerView currentSticker;
    /**
     * The text sticker made current by addText. Most actions drop edit mode on both this and
     * currentSticker before doing their own work.
     */
    public static EditableSticker currentTextSticker;
    /**
     * Static so it can be read inside blurListener, which uses its progress as the blur radius.
     */
    public static SeekBar blurSeekBar;

    // ===== SEEKBARS =====
    public SeekBar opacitySeekBar, imgOpacitySeekBar;

    // ===== LAYOUTS =====
    public ViewGroup canvasLayout;
    /**
     * drawingLayout is the region that both save actions capture through its drawing cache. The
     * other layouts are option buttons wired in onCreate.
     */
    public LinearLayout drawingLayout, colorBgLayout, textLayout, eraseLayout, duplicateLayout,
            adjustLayout;
    /**
     * Toggles imgOptionsLayout with a slide animation, just as the edit button does.
     */
    public ImageView optionsCloseView;
    /**
     * Shows a left arrow while the options list is hidden and a right arrow while it is shown.
     */
    public ImageView editIcon;

    // ===== STICKERS =====
    public ArrayList stickerItems;
    /**
     * Looked up again inside each new sticker dialog, so it refers to the latest dialog's list.
     */
    public RecyclerView stickerRecycler;
    /**
     * Rebuilt on every sticker click, over mTagList.
     */
    public PickerGalleryAdapter stickerAdapter;
    /**
     * Replaced on each sticker button click. onActivityResult cancels the latest one after a
     * cutout sticker has been added.
     */
    public Dialog stickerDialog;
    /**
     * 51 entries: getpic first, then the fifty numbered stickers. The sticker click turns each
     * entry into a ViewTagPair that keeps its array index as its position.
     */
    public final int[] stickerResIds = {

            R.drawable.getpic,

            R.drawable.st01, R.drawable.st02, R.drawable.st03, R.drawable.st04, R.drawable.st05,
            R.drawable.st06, R.drawable.st07, R.drawable.st08, R.drawable.st09, R.drawable.st10,
            R.drawable.st11, R.drawable.st12, R.drawable.st13, R.drawable.st14, R.drawable.st15,
            R.drawable.st16, R.drawable.st17, R.drawable.st18, R.drawable.st19, R.drawable.st20,
            R.drawable.st21, R.drawable.st22, R.drawable.st23, R.drawable.st24, R.drawable.st25,
            R.drawable.st26, R.drawable.st27, R.drawable.st28, R.drawable.st29, R.drawable.st30,
            R.drawable.st31, R.drawable.st32, R.drawable.st33, R.drawable.st34, R.drawable.st35,
            R.drawable.st36, R.drawable.st37, R.drawable.st38, R.drawable.st39, R.drawable.st40,
            R.drawable.st41, R.drawable.st42, R.drawable.st43, R.drawable.st44, R.drawable.st45,
            R.drawable.st46, R.drawable.st47, R.drawable.st48, R.drawable.st49, R.drawable.st50
    };
    ArrayList<String> mStickerNames = new ArrayList<>(Arrays.asList(
            "Turbon",
            "Sun Glasses",
            "Men Hair",
            "Beard",
            "Love",
            "Plants",
            "Smiley",
            "Flowers",
            "Birds",
            "Butterfly"
    ));
    // ===== MISC =====
    public StickerPanel stickerPanel;
    /**
     * Scales down to 90 percent about the view center over 150 ms and back again, repeating three
     * times in reverse mode. It is built at the end of onCreate.
     */
    public ScaleAnimation blinkAnimation;
    /**
     * Last color chosen in the color background picker, -1 until a color is picked.
     */
    public int selectedColor = -1;
    /**
     * Written by both opacity listeners, so it holds whichever bar moved last.
     */
    public int mProgressValue;
    /**
     * Scaled by scaleFactor and then translated once in onCreate, so the photo's intrinsic size is
     * centered on the focus point.
     */
    public final Matrix imageMatrix = new Matrix();
    /**
     * Changed only by ScaleListener, which keeps it between 0.1 and 10.
     */
    public float scaleFactor = 1.f;
    /**
     * The focus point is half the width across and the height divided by 2.4 down. It is set in
     * onCreate and recomputed when the screen turns to landscape.
     */
    public float mFocusX = 0.f;
    public float mFocusY = 0.f;

    ArrayList<Integer> mOfflineStickers = new ArrayList<>();
    ArrayList<Integer> downloaded = new ArrayList<>();
    ArrayList<Integer> non_downloaded = new ArrayList<>();
    private ArrayList<String> stickerList = new ArrayList<>();
    /**
     * Holds one pair per stickerResIds entry and is handed to the sticker picker adapter. It is
     * refilled on sticker clicks.
     */
    public final ArrayList<ViewTagPair> mTagList = new ArrayList<>();
    /**
     * The drawingLayout cache captured by save1 just before it is compressed.
     */
    public Bitmap drawingBitmap;
    /**
     * Cleared in onCreate just before the check that would add it as a sticker.
     */
    public Bitmap pendingBitmap;
    /**
     * Progress is inverted into alpha, with the scale taken from imgOpacitySeekBar's max. With a
     * max of 100, progress 25 gives alpha 0.75.
     */
    public final SeekBar.OnSeekBarChangeListener imgOpacityListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is read from imgOpacitySeekBar rather than from the progress argument. The
            // two agree because onCreate attaches this listener only to that bar.
            mProgressValue = imgOpacitySeekBar.getProgress();
            float alpha = 1.0f - ((float) mProgressValue / (float) imgOpacitySeekBar.getMax());
            System.out.println("alpha"+alpha);
            // Only the photo view fades; the stickers and the background keep their own alpha.
            backImageView.setAlpha(alpha);
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    };

    /**
     * Uses the same inversion as imgOpacityListener, so progress 0 gives alpha 1. Every place that
     * adds a sticker selects it and then sets this bar to 0, so the bar starts at full opacity for
     * the new sticker.
     */
    public final SeekBar.OnSeekBarChangeListener opacityListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            mProgressValue = opacitySeekBar.getProgress();
            float alpha = 1.0f - ((float) mProgressValue / (float) opacitySeekBar.getMax());
            System.out.println("alpha"+alpha);
            // The alpha always goes to the sticker that is current now, so moving the bar after
            // selecting another sticker changes that sticker.
            currentSticker.setAlpha(alpha);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    };
    /**
     * Each progress change blurs SharedState.maskBitmap again from scratch, so the effect never
     * stacks. Moving the bar from 80 to 40 shows a radius-40 blur of the sharp mask, not a blur of
     * the radius-80 result.
     */
    public final SeekBar.OnSeekBarChangeListener blurListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // origin starts out as the mask bitmap held in SharedState.
            Bitmap origin = new BitmapDrawable(SharedState.maskBitmap).getBitmap();
            int radius = blurSeekBar.getProgress();

            try {
                // The copy is a fresh ARGB_8888 bitmap. If copying throws, the original bitmap
                // is blurred as it is.
                origin = copyBitmap(origin);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The blur needs a radius of at least 1
            if (radius < 1) radius = 1;

            // SuitBlur's box blur of that radius: a new bitmap, so the mask itself stays
            // unblurred.
            Bitmap blurred = SuitBlur.blurBitmap(landView.this, origin, radius);
            // Only the displayed background changes. maskBitmap keeps the sharp picture for
            // flipping and for the next blur.
            effectImageView.setImageBitmap(blurred);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    };
    /**
     * Reads every pixel into a single int array and writes them into a new ARGB_8888 bitmap of the
     * same size. The array holds width times height ints, so a 1000x800 bitmap needs 800,000 ints,
     * about 3.2 MB, in addition to both bitmaps.
     */
    public final Bitmap copyBitmap(Bitmap bitmap) {

        int[] pixels = new int[bitmap.getHeight() * bitmap.getWidth()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
                bitmap.getHeight());
        Bitmap copy = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        copy.setPixels(pixels, 0, copy.getWidth(), 0, 0,
                copy.getWidth(), copy.getHeight());

        return copy;
    }
    /**
     * Set to 1 in the constructor. bglock only logs it, under the swapped local name mBgLock.
     */
    public final int frameLockCode;
    /**
     * Set to 1 in the constructor. bglock only logs it, under the swapped local name mFrameLock.
     */
    public final int bgLockCode;

    /**
     * Deletes children depth first and stops at the first failure, returning false and leaving
     * earlier deletions in place. It returns false for null or for a path that is neither a
     * directory nor a file. For a directory holding one file, the file is deleted first, then the
     * directory, and the result of that last delete is returned.
     */
    public final boolean deleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory,
                        children[i]));
                if (!success) {
                    return false;
                }
            }
            // By this point every child has been deleted, and delete() only removes an empty
            // directory.
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }
    }
    /**
     * Does nothing for any view.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Created at the end of onCreate around ScaleListener.
     */
    private ScaleGestureDetector mScaleGestureDetector = null;

    /**
     * onActivityResult acts only on results that carry this request code and ignores any other.
     */
    private static final int REQUEST_CODE = 9000;

    /**
     * On a done result with a cutout in SharedState, the cutout becomes the overlay and is added
     * as a new full-size sticker on top of canvasLayout. It is then selected and the picker dialog
     * is closed. Any other result changes nothing here.
     */
    @Override
    public final void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == REQUEST_CODE) {

            if (data != null) {

                String message=data.getStringExtra("MESSAGE");

                if ("done".equals(message)) {

                    if (SharedState.cutoutBitmap != null) {

                        // overlayBitmap now refers to the same bitmap object as cutoutBitmap.
                        SharedState.overlayBitmap = SharedState.cutoutBitmap;
                        final StickerView mCurrentImageView = new StickerView(
                                landView.this);
                        mCurrentImageView.setBitmap(SharedState.overlayBitmap);
                        Log.d("mViews: " + stickerViews, "mViews: " + stickerViews);
                        // This sticker gets LockStickerCallback, whereas duplicate and the
                        // pending-bitmap path in onCreate use StickerEditCallback.
                        mCurrentImageView.setOperationListener(new LockStickerCallback(landView.this, mCurrentImageView));
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);


                        // Added after the existing children, so it draws above the photo and any
                        // earlier stickers.
                        canvasLayout.addView(mCurrentImageView, layoutParams);
                        stickerViews.add(mCurrentImageView);
                        selectSticker(mCurrentImageView);

                        // Brings the opacity bar back to full opacity for the newly selected
                        // sticker.
                        opacitySeekBar.setProgress(0);
                        // stickerDialog was assigned when the picker opened; it is closed now that
                        // a cutout has arrived.
                        stickerDialog.cancel();
                    }
                }
            }
        }
    }

    /**
     * Asks before leaving only when a photo is loaded; without one the screen just closes. Leaving
     * clears the mask, so the next visit loads the default background.
     */
    @Override
    public final void onBackPressed() {
        // stickerBitmap is the photo that onCreate loads from SharedBitmapHolder.
        if (SharedState.stickerBitmap != null) {
            final Dialog exitDialog = new Dialog(landView.this);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.setContentView(R.layout.exit1);
            // The message is centered in the dialog's text view, and the object TextHelper returns
            // also gets a transparent background.
            TextHelper.setTextAndGetWindow((TextView) exitDialog.findViewById(R.id.textView),
                    "Do you want to exit this page?", Gravity.CENTER, exitDialog)
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.setCancelable(true);
            TextView yesButton = exitDialog.findViewById(R.id.button);
            TextView noButton = exitDialog.findViewById(R.id.button1);
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedState.maskBitmap = null;
                    exitDialog.cancel();
                    landView.this.finish();
                }
            });
            // No only closes the dialog and keeps the screen open.
            noButton.setOnClickListener(new DismissDialogClickListener(exitDialog));
            exitDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Handles the toolbar buttons by view id, using the public void method with a View parameter
     * that a layout onClick attribute calls. Most branches first hide the seek bar panel, show the
     * options list and drop edit mode on both stickers before acting.
     */
    public void OnClickbuttns(View view) {

        switch (view.getId()) {

            // Restores the panels and drops edit mode, then runs the same exit confirmation as the
            // system back key.
            case R.id.back:
                seekBarPanel.setVisibility(View.GONE);
                imgOptionsLayout.setVisibility(View.VISIBLE);
                if (currentSticker != null)
                    currentSticker.setInEdit(false);
                if (currentTextSticker != null)
                    currentTextSticker.setInEdit(false);
                onBackPressed();
                break;

            // Toggles the lock for whichever mode lockNameText shows. In Sticker mode it flips
            // SharedState.maxStickers and the static StickerView.locked. In photo mode it flips
            // SharedState.minStickers and removes or reattaches the photo's drag listener.
            case R.id.bglock:
                if (SharedState.stickerBitmap!=null)
                {
                    seekBarPanel.setVisibility(View.GONE);
                    imgOptionsLayout.setVisibility(View.VISIBLE);
                    int mFrameLock = bgLockCode;
                    int mBgLock = frameLockCode;
                    // Sticker is the label that selectSticker writes, and Photo is the label that
                    // PhotoModeClickListener writes.
                    if (lockNameText.getText().equals("Sticker")) {
                        // With no sticker added there is nothing to lock, so only a toast appears
                        // and the lock state stays as it was.
                        if (stickerViews.size() == 0) {
                            Toast toast = Toast.makeText(landView.this,
                                    "Add Stickers First.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            // maxStickers 0 means unlocked. Locking shows the closed icon and sets
                            // StickerView.locked and maxStickers to 1, and selectSticker later
                            // reads maxStickers to draw the icon.
                            if (SharedState.maxStickers == 0) {
                                Log.d("lockked: 0", "lockked: 0");
                                Log.d("bglockked: " + mFrameLock, "framelock: " + mBgLock);
                                bgLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                                StickerView.locked = true;
                                SharedState.maxStickers = 1;
                            } else {
                                SharedState.maxStickers = 0;
                                Log.d("lockked: 0", "lockked: 0");
                                Log.d("bglockked:... " + mFrameLock, "framelock:... " + mBgLock);
                                bgLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                                StickerView.locked = false;
                            }
                        }

                    } else {
                        // minStickers is the photo lock. While it is 1, backImageView has no touch
                        // listener and cannot be dragged, and PhotoModeClickListener reads it to
                        // draw the icon.
                        if (SharedState.minStickers == 0) {
                            Log.d("lockked: 0", "lockked: 0");
                            Log.d("bglockked: " + mFrameLock, "framelock: " + mBgLock);
                            bgLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                            backImageView.setOnTouchListener(null);


                            SharedState.minStickers = 1;
                        } else {
                            SharedState.minStickers = 0;
                            Log.d("lockked: 0", "lockked: 0");
                            Log.d("bglockked:... " + mFrameLock, "framelock:... " + mBgLock);
                            bgLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                            // A new LandTouchListener is attached each time the photo is unlocked.
                            backImageView.setOnTouchListener(new LandTouchListener());
                             }
                    }
                }
                else {
                    // No photo is loaded, so the placeholder blinks instead of the action running,
                    // as in the other branches.
                    cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));
                }
                break;
            // Starts landoffbgActivity with startActivity and no request code, so nothing comes
            // back through onActivityResult.
            case R.id.bgs:
                if (SharedState.stickerBitmap!=null)
                {
                    seekBarPanel.setVisibility(View.GONE);
                    imgOptionsLayout.setVisibility(View.VISIBLE);
                    if (currentSticker != null)
                        currentSticker.setInEdit(false);
                    if (currentTextSticker != null)
                        currentTextSticker.setInEdit(false);
                    Intent i = new Intent(landView.this,landoffbgActivity.class);
                    startActivity(i);
                }
                else {
                    cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));
                }
                break;
            // Works like bgs but opens GalleryActivity, after setting SharedState.stickerCount to
            // 4, the same value the erase button sets.
            case R.id.ownbg:
                if (SharedState.stickerBitmap!=null)
                {
                    seekBarPanel.setVisibility(View.GONE);
                    SharedState.stickerCount=4;
                    imgOptionsLayout.setVisibility(View.VISIBLE);
                    if (currentSticker != null)
                        currentSticker.setInEdit(false);
                    if (currentTextSticker != null)
                        currentTextSticker.setInEdit(false);
                    Intent i = new Intent(landView.this,GalleryActivity.class);
                    startActivity(i);
                }
                else {
                    cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));
                }
                break;
            // Closes the seek bar panel and brings the options list back.
            case R.id.seekclose:
                seekBarPanel.setVisibility(View.GONE);
                imgOptionsLayout.setVisibility(View.VISIBLE);
                break;
            // Builds a full-screen picker dialog with a four-column staggered grid of
            // stickerResIds. LandViewStickerPickListener receives the pick.
            case R.id.stickers:
                if (SharedState.stickerBitmap!=null)
                {
                    if (currentSticker != null)
                        currentSticker.setInEdit(false);
                    if (currentTextSticker != null)
                        currentTextSticker.setInEdit(false);

                    Log.d("start: true", "start:; " + stickerItems.size());
                    imgOptionsLayout.setVisibility(View.VISIBLE);
                    seekBarPanel.setVisibility(View.GONE);
                    // Clearing once a full set is present stops repeated clicks from piling up
                    // duplicates. After the first click the list holds 51 pairs, so the second
                    // click clears it and refills it to 51.
                    if (mTagList.size() >= stickerResIds.length) {
                        mTagList.clear();
                    }
                    for (int i = 0; i < stickerResIds.length; i++) {
                        int k = stickerResIds[i];
                        Log.d("contdada " + i, "k:asasas " + k);
                        mTagList.add(new ViewTagPair(i, k));
                    }
                    Log.d("First click " + mTagList, "String item:  " + mTagList.size());
                    // A new Dialog is created on each click. stickerDialog keeps only the latest
                    // one, which is the one onActivityResult cancels.
                    stickerDialog = new Dialog(landView.this,
                            R.style.dialog_style);
                    stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    stickerDialog.setContentView(R.layout.stick_search);
                    stickerDialog.getWindow().setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT);
                    stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    stickerDialog.setCancelable(true);

                    stickerDialog.setCanceledOnTouchOutside(true);
                    stickerDialog.show();
                    stickerRecycler = stickerDialog
                            .findViewById(R.id.recyclerView1);
                    stickerRecycler.setVisibility(View.VISIBLE);
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                            4, StaggeredGridLayoutManager.VERTICAL);
                    stickerRecycler.setLayoutManager(staggeredGridLayoutManager);
                    stickerRecycler.setHasFixedSize(true);
                    LinearLayout imgBack = stickerDialog
                            .findViewById(R.id.imgBack);
                    TextView txtTitle = stickerDialog
                            .findViewById(R.id.txtTitle);
                    txtTitle.setText("Stickers");
                    // The back row inside the dialog cancels it.
                    imgBack.setOnClickListener(new DialogCancelListener(stickerDialog));
                    stickerAdapter = new PickerGalleryAdapter(mTagList);
                    stickerRecycler.setAdapter(stickerAdapter);

                    // The pick listener is set right after the adapter is attached, before the
                    // dialog is shown again.
                    stickerAdapter.listener = new LandViewStickerPickListener(this);
                    stickerDialog.show();

                }
                else {
                    cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));
                }
                break;

            // Opens the SuitBlur screen with SharedState.offsetX set to 3, using the fin and fout
            // transition.
            case R.id.fblur:
                if (SharedState.stickerBitmap!=null) {
                    seekBarPanel.setVisibility(View.GONE);
                    imgOptionsLayout.setVisibility(View.VISIBLE);

                    if (currentSticker != null)
                        currentSticker.setInEdit(false);
                    if (currentTextSticker != null)
                        currentTextSticker.setInEdit(false);

                    SharedState.offsetX = 3;
                    Intent i = new Intent(this, SuitBlur.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                }
                else {
                    cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));
                }
                break;

            // Follows the same pattern for SplashLayout, setting SharedState.zoomLevel to 3 first.
            case R.id.fsplash:
                if (SharedState.stickerBitmap!=null)
                {
                    seekBarPanel.setVisibility(View.GONE);
                    imgOptionsLayout.setVisibility(View.VISIBLE);

                    if (currentSticker != null)
                        currentSticker.setInEdit(false);

                    if (currentTextSticker != null)
                        currentTextSticker.setInEdit(false);

                    SharedState.zoomLevel = 3;
                    Intent i = new Intent(this, SplashLayout.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                }
                else {
                    cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));
                }
                break;

            // Toggles the background lock kept in SharedState.isErasing. When true,
            // effectImageView has no touch listener; when false, DebugTransformTouchListener
            // receives its touches. onCreate starts it locked.
            case R.id.lock:
                seekBarPanel.setVisibility(View.GONE);
                imgOptionsLayout.setVisibility(View.VISIBLE);
                if (SharedState.isErasing == false) {

                    SharedState.isErasing = true;
                    lockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
                    effectImageView.setOnTouchListener(null);
                } else {

                    SharedState.isErasing = false;
                    lockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
                    effectImageView.setOnTouchListener(new DebugTransformTouchListener());
                }
                break;
            // Captures drawingLayout, trims it to its visible pixels, and hands the result to the
            // previous screen through SharedBitmapHolder. It then finishes with RESULT_OK and
            // MESSAGE done.
            case R.id.save:
                seekBarPanel.setVisibility(View.GONE);
                imgOptionsLayout.setVisibility(View.VISIBLE);
                if (currentSticker != null)
                    currentSticker.setInEdit(false);
                if (currentTextSticker != null)
                    currentTextSticker.setInEdit(false);

                if (SharedState.stickerBitmap!=null) {
                    drawingLayout.setDrawingCacheEnabled(true);
                    drawingLayout.buildDrawingCache();
                    Bitmap modifiedBitmap = drawingLayout.getDrawingCache();

                    // Crop the capture to the bounds of its non-transparent pixels
                    int firstX = modifiedBitmap.getWidth();
                    // Starting the minimums at the size and the maximums at -1 lets any visible
                    // pixel overwrite them. If visible pixels lie only between x 10 and 20 and y 5
                    // and 8, the crop is 11 by 4 at (10, 5).
                    int firstY = modifiedBitmap.getHeight();
                    int lastX = -1;
                    int lastY = -1;

                    for(int i = 0; i < modifiedBitmap.getHeight(); i++)
                    {
                        for(int j = 0; j < modifiedBitmap.getWidth(); j++)
                        {
                            // The top byte of an ARGB int is the alpha, and any pixel above 0
                            // counts as visible. getPixel runs once per pixel, so a 1080x1920
                            // capture makes about two million calls.
                            if(((modifiedBitmap.getPixel(j, i) >> 24) & 0xff) > 0)
                            {
                                if(j < firstX)
                                    firstX = j;

                                if(j > lastX)
                                    lastX = j;

                                if(i < firstY)
                                    firstY = i;

                                if(i > lastY)
                                    lastY = i;
                            }
                        }
                    }

                    Bitmap cropped = null;
                    // A fully transparent capture leaves cropped null.
                    // SharedBitmapHolder.bitmap then keeps its previous value.
                    if(lastX >= firstX && lastY >= firstY)
                        cropped = Bitmap.createBitmap(modifiedBitmap, firstX, firstY, (lastX - firstX) +
                                1, (lastY

                                - firstY) + 1);
                    // Assigned even when null, so eraseBitmap always reflects this save.
                    SharedState.eraseBitmap = cropped;
                    drawingLayout.destroyDrawingCache();
                    if (SharedState.eraseBitmap != null) {
                        SharedBitmapHolder.bitmap = SharedState.eraseBitmap;
                    }

                    // Clearing the mask makes the next onCreate fall back to the default
                    // background drawable, just as leaving through the back dialog does.
                    SharedState.maskBitmap = null;

                    // Serves only as result data carrying MESSAGE done; the activity class it
                    // names is not started.
                    Intent returnIntent = new Intent(this, PhotoEditorActivity.class);
                    returnIntent.putExtra("MESSAGE", "done");
                    setResult(RESULT_OK, returnIntent);
                    finish();

                }
                else {
                    cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));
                }
                break;
            // Saves the whole drawingLayout capture, uncropped, as a timestamped PNG in
            // SAVE_FOLDER and stays on this screen.
            case R.id.save1:
                seekBarPanel.setVisibility(View.GONE);
                imgOptionsLayout.setVisibility(View.VISIBLE);
                if (currentSticker != null)
                    currentSticker.setInEdit(false);
                if (currentTextSticker != null)
                    currentTextSticker.setInEdit(false);

                if (SharedState.stickerBitmap!=null) {
                    drawingLayout.setDrawingCacheEnabled(true);
                    // From Android 10 the image goes through MediaStore into DCIM/SAVE_FOLDER, so no
                    // storage path or write permission is needed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        drawingLayout.setDrawingCacheEnabled(true);
                        drawingBitmap = drawingLayout.getDrawingCache();
                        OutputStream fos;
                        ContentResolver resolver = getContentResolver();
                        ContentValues contentValues = new ContentValues();
                        // The pattern yyyyMMdd_HHmmss resolves to the second, so two saves within
                        // the same second get the same display name.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + timeStamp + ".png");

                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + SharedState.SAVE_FOLDER);


                        try {
                            // insert returns the Uri of the new media row, which openOutputStream
                            // opens for writing.
                            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            fos = resolver.openOutputStream(imageUri);
                            // PNG is lossless, so the quality value of 100 has no effect on the
                            // output.
                            drawingBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            Toast toast = Toast.makeText(landView.this,
                                    "Saved Successfully..", Toast.LENGTH_SHORT);

                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                            drawingLayout.setDrawingCacheEnabled(false);
                            fos.flush();
                            fos.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.d("MyCameraApp", "failed to create directory");
                    } else {
                        // Before Android 10 the file goes to SAVE_FOLDER directly under the
                        // external storage root. That path needs the WRITE_EXTERNAL_STORAGE
                        // permission requested in onCreate.
                        File saveDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), SharedState.SAVE_FOLDER);
                        // exists() is checked first so that an existing folder, for which mkdirs
                        // returns false, is not treated as a failure.
                        if (saveDir.exists() || saveDir.mkdirs()) {
                            final File imageFile = new File(saveDir.getPath()
                                    + File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
                                    + ".png");
                            Log.e("PATH", imageFile.getAbsolutePath());
                            drawingLayout.setDrawingCacheEnabled(true);
                            drawingBitmap = drawingLayout.getDrawingCache();
                            FileOutputStream fos;
                            try {
                                fos = new FileOutputStream(imageFile);
                                drawingBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                drawingLayout.setDrawingCacheEnabled(false);
                                Toast toast = Toast.makeText(landView.this,
                                        "Saved Successfully..", Toast.LENGTH_SHORT);

                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                                fos.flush();
                                fos.close();
                            } catch (final FileNotFoundException e) {
                                Log.e("GREC", e.getMessage(), e);
                            } catch (final IOException e) {
                                Log.e("GREC", e.getMessage(), e);
                            }
                            // Asks the media scanner to index the new file so it appears in media
                            // listings. ScanCompletedListener receives the callback.
                            MediaScannerConnection.scanFile(landView.this, new String[]{imageFile.getAbsolutePath()}, null, new ScanCompletedListener());
                            imageFile.getAbsolutePath();

                        } else {
                            Log.d("MyCameraApp", "failed to create directory");
                        }
                    }
                }
                else {
                    cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));
                }
                break;
            // Toggles imgOptionsLayout with a slide animation and swaps the arrow icon, just as
            // optionsCloseView does.
            case R.id.edit:
                seekBarPanel.setVisibility(View.GONE);
                if (imgOptionsLayout.getVisibility() == View.VISIBLE) {
                    editIcon.setImageResource(R.drawable.lefta);
                    Animation slideDown = AnimationUtils.loadAnimation(this,R.anim.lefttoright);
                    imgOptionsLayout.startAnimation(slideDown);
                    imgOptionsLayout.setVisibility(View.GONE);
                } else {
                    editIcon.setImageResource(R.drawable.righta);
                    Animation slideDown = AnimationUtils.loadAnimation(this,R.anim.righttoleft);
                    imgOptionsLayout.startAnimation(slideDown);
                    imgOptionsLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Runs before onCreate and sets both lock codes to 1.
     */
    public landView() {

        frameLockCode = 1;
        bgLockCode = 1;
        stickerList = new ArrayList<String>();
    }

    /**
     * Android calls this instead of recreating the activity only for configuration changes the
     * manifest declares as handled. In landscape the focus is taken from half the display height
     * and the display width divided by 2.4; portrait leaves it unchanged.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
            {
                Display display = getWindowManager().getDefaultDisplay();
                // On a display reporting 2400 wide and 1080 high, getHeight gives 1080 and
                // getWidth gives 2400, so the focus becomes (540, 1000).
                mFocusX = (float) display.getHeight() / 2.f;
                mFocusY = (float) display.getWidth() / 2.4f;
                Log.d("mFocusX:Landscape: "  + mFocusX, "mFocusX: Landscape " + mFocusY);
            }
            break;
            case Configuration.ORIENTATION_PORTRAIT: {
            }

            break;
        }
    }

    /**
     * Order matters here. Views are bound before the listeners that use them, the photo is taken
     * from SharedBitmapHolder before backImageView is filled, and the mask decides the background
     * before colorBgApplied is reset.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_land_view);

        // Requests finalization and garbage collection before bitmaps are loaded; the runtime
        // treats these calls as hints.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        // Deletes the app cache directory, including the directory itself, on every start. Any
        // exception is swallowed.
        try {
            File dir = this.getCacheDir();
            boolean bDeleted = deleteRecursive(dir);
        } catch (Exception ignore) {
        }


        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // From Android 6 permissions are granted at runtime. Read storage and camera are requested
        // together, with code 112, when either one is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int cameraCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            final boolean result = readCheck == PackageManager.PERMISSION_GRANTED && cameraCheck == PackageManager.PERMISSION_GRANTED;

            if (result) {

                Log.d("Permision granted", "permissioon granted");
            } else {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 112
                );

            }
        }
        // Read and write storage are checked again on every Android version and requested with the
        // same code 112. This class does not override the permission result callback, so startup
        // carries on without waiting for an answer.
        boolean readGranted = (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

        boolean writeGranted = (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

        if (readGranted && writeGranted) {

        } else {

            // Requests permissions to be granted to this application.

            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},

                    112);

        }      cameraPhotoLayout = findViewById(R.id.camphoto);

        // The photo handed over by the previous screen. When present it becomes
        // SharedState.stickerBitmap, which every action checks, and the placeholder is hidden;
        // when absent, stickerBitmap keeps whatever value it already had.
        Bitmap heldBitmap = SharedBitmapHolder.bitmap;
        if (heldBitmap != null) {

            SharedState.stickerBitmap = heldBitmap;
            cameraPhotoLayout.setVisibility(View.GONE);
        }

        adjustLayout = findViewById(R.id.adjust);

        int resourceId = resources
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int result = resources.getDimensionPixelSize(resourceId);
        }

        // screenWidth and screenHeight come from the default display's metrics.
        metrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        Log.d("mLumorawidth" + screenWidth, "mLumoraheight" + screenHeight);
        // Starts empty; the stickers branch only logs its size.
        stickerItems = new ArrayList();
        ArrayList<String> frames = new ArrayList();
        ArrayList<Integer> frameRes = new ArrayList();
        ArrayList<String> background = new ArrayList();
        ArrayList<Integer> bgRes = new ArrayList();
        ArrayList<Integer> bgLinks = new ArrayList();


        Display disp = getWindowManager().getDefaultDisplay();
        // The focus starts at the horizontal center and the height divided by 2.4. A 1080x2400
        // screen gives (540, 1000).
        mFocusX = (float) screenWidth / 2.f;
        mFocusY = (float) screenHeight / 2.4f;
        Log.d("mFocusX:value: " + mFocusX, "mFocusX: mFocusY " + mFocusY);
        seekBarRoot = findViewById(R.id.seekbarlayout);
        opacityScroll = findViewById(R.id.horizontalScrollView2);
        stickerScroll = findViewById(R.id.horizontalScrollView3);
        photoScroll = findViewById(R.id.horizontalScrollView4);
        bgBlurLayout = findViewById(R.id.bgblur);
        opacityNameText = findViewById(R.id.opacityname);
        photoOptionsLayout = findViewById(R.id.photoop);
        seekBarPanel = findViewById(R.id.seekb);
        lockNameText = findViewById(R.id.lockname);
        effectImageView = findViewById(R.id.iv_effect_img);
        // The background starts locked, with no drag listener; the lock button installs one.
        effectImageView.setOnTouchListener(null);
        // Matches the null listener above: true is the locked state from which the lock button
        // toggles.
        SharedState.isErasing = true;
        // Tapping the background takes both stickers out of edit mode.
        effectImageView.setOnClickListener(new ClearEditClickListener()
        );
        imgOptionsLayout = findViewById(R.id.imgoptions);
        imgOptionsLayout.setVisibility(View.VISIBLE);
        optionsCloseView = findViewById(R.id.optionsclose);
        // The panel that addText registers each text sticker with; its listener is set near the
        // end of this method.
        stickerPanel = new StickerPanel(this);
        stickerViews = new ArrayList<View>();
        stickerViews.clear();
        backImageView = findViewById(R.id.iv_back_img);
        // Stickers are added to the photo view's parent, so they share its layout and draw above
        // the photo.
        canvasLayout = (ViewGroup) backImageView.getParent();

        optionsCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgOptionsLayout.getVisibility() == View.VISIBLE) {
                    editIcon.setImageResource(R.drawable.lefta);
                    Animation slideDown = AnimationUtils.loadAnimation(landView.this,R.anim.lefttoright);
                    imgOptionsLayout.startAnimation(slideDown);
                    imgOptionsLayout.setVisibility(View.GONE);
                } else {
                    editIcon.setImageResource(R.drawable.righta);
                    Animation slideDown = AnimationUtils.loadAnimation(landView.this,R.anim.righttoleft);
                    imgOptionsLayout.startAnimation(slideDown);
                    imgOptionsLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Opens Adjust with SharedState.scaleFactor set to 3. That is the shared field, not this
        // activity's scaleFactor.
        adjustLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedState.stickerBitmap!=null) {

                    SharedState.scaleFactor = 3;
                    startActivity(new Intent(landView.this, Adjust.class));
                    overridePendingTransition(R.anim.fin,R.anim.fout);
                }
                else {
                    cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));
                }


            }

        });
        // Needs both a photo and a mask, and otherwise shows a toast or blinks the placeholder.
        // With a picture background it opens the seek bar panel on the blur row.
        bgBlurLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedState.stickerBitmap!=null) {

                    if (SharedState.maskBitmap!=null) {

                        imgOptionsLayout.setVisibility(View.GONE);
                        seekBarRoot.setVisibility(View.VISIBLE);
                        // True means a solid color replaced the picture, so there is nothing to
                        // blur and only the options list is shown again.
                        if (colorBgApplied==false) {
                            seekBarPanel.setVisibility(View.VISIBLE);
                            imgOptionsLayout.setVisibility(View.GONE);
                            stickerScroll.setVisibility(View.VISIBLE);
                            opacityScroll.setVisibility(View.INVISIBLE);
                            photoScroll.setVisibility(View.INVISIBLE);
                            effectImageView.setDrawingCacheEnabled(false);
                        } else {
                            seekBarPanel.setVisibility(View.GONE);
                            imgOptionsLayout.setVisibility(View.VISIBLE);
                            stickerScroll.setVisibility(View.INVISIBLE);
                            opacityScroll.setVisibility(View.INVISIBLE);
                            photoScroll.setVisibility(View.INVISIBLE);
                        }
                    } else {

                        Toast toast = Toast.makeText(landView.this,
                                "Add Background First.", Toast.LENGTH_SHORT);

                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                else {
                    cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));
                }
            }

        });
        // Opens the opacity row for the current mode, read from opacityNameText. Sticker mode
        // needs at least one sticker, while photo mode always opens.
        photoOptionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedState.stickerBitmap!=null) {

                    if (opacityNameText.getText().equals("Sticker Opacity")) {
                        if (stickerViews.size() == 0) {
                            Toast toast = Toast.makeText(landView.this,
                                    "Add Sticker First.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            seekBarPanel.setVisibility(View.VISIBLE);
                            imgOptionsLayout.setVisibility(View.GONE);
                            seekBarRoot.setVisibility(View.VISIBLE);
                            stickerScroll.setVisibility(View.INVISIBLE);
                            photoScroll.setVisibility(View.INVISIBLE);
                            opacityScroll.setVisibility(View.VISIBLE);
                        }
                    } else {
                        seekBarPanel.setVisibility(View.VISIBLE);
                        imgOptionsLayout.setVisibility(View.GONE);
                        seekBarRoot.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.INVISIBLE);
                        photoScroll.setVisibility(View.VISIBLE);
                        opacityScroll.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));
                }


            }
        });

        flipLayout = findViewById(R.id.flip);
        eraseLayout = findViewById(R.id.erase);
        duplicateLayout = findViewById(R.id.duplicate);
        colorBgLayout = findViewById(R.id.colorbg);
        textLayout = findViewById(R.id.text);
        editIcon = findViewById(R.id.editi);


        // Opens BGRemoverActivity with SharedState.stickerCount set to 4, the same value ownbg
        // sets.
        eraseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedState.stickerBitmap!=null) {
                    SharedState.stickerCount = 4;
                    startActivity(new Intent(landView.this, BGRemoverActivity.class));
                    overridePendingTransition(R.anim.fin,R.anim.fout);
                }
                else {
                    cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));
                }
            }

        });
        // Drops edit mode on both stickers, then adds a new text sticker through addText.
        textLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (SharedState.stickerBitmap!=null) {
                    if (currentSticker != null)
                        currentSticker.setInEdit(false);
                    if (currentTextSticker != null)
                        currentTextSticker.setInEdit(false);
                    addText();
                }
                else {

                    cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));

                }
            }

        });
        // Opens a color picker that starts at opaque black, 0xff000000.
        colorBgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SharedState.stickerBitmap!=null) {
                    if (currentSticker != null)
                        currentSticker.setInEdit(false);
                    if (currentTextSticker != null)
                        currentTextSticker.setInEdit(false);


                    final AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(landView.this, 0xff000000, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {

                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {
                            // The chosen color is set as the view's background behind the transclr
                            // image. The mask is then cleared, and flip and blur are disabled and
                            // dimmed to half alpha.
                            selectedColor = color;
                            Bitmap transparentImage = BitmapFactory
                                    .decodeResource(getResources(),
                                            R.drawable.transclr);
                            effectImageView.setImageBitmap(transparentImage);
                            effectImageView.setBackgroundColor(selectedColor);
                            colorBgApplied = true;
                            SharedState.maskBitmap = null;
                            flipLayout.setEnabled(false);
                            flipLayout.setAlpha(0.5f);
                            bgBlurLayout.setEnabled(false);
                            bgBlurLayout.setAlpha(0.5f);
                        }

                        // Cancelling keeps the current background and buttons as they were.
                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {
                        }


                    });
                    colorPicker.getDialog().getWindow()
                            .setBackgroundDrawableResource(R.drawable.cambg);
                    colorPicker.show();
                }
                else {
                    cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));
                }

            }
        });

        // Adds another copy of the loaded photo as a new image sticker.
        duplicateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedState.stickerBitmap!=null) {
                    duplicate();
                }
                else {
                    cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));
                }

            }
        });
        final float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, this.getResources().getDisplayMetrics());
        int width = this.getResources().getDisplayMetrics().widthPixels;

        flipLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (SharedState.stickerBitmap!=null) {
                    if (currentSticker != null)
                        currentSticker.setInEdit(false);
                    if (currentTextSticker != null)
                        currentTextSticker.setInEdit(false);

                    // The unblurred mask is mirrored and stored back beside the mirrored picture
                    // on screen, so blur and later visits use the flipped version.
                    if (SharedState.maskBitmap !=null) {

                        Matrix matrix = new Matrix();
                        // postScale(-1, 1) mirrors the image horizontally. createBitmap with this
                        // matrix shifts the result back to positive coordinates, so the width and
                        // height stay the same.
                        matrix.postScale(-1, 1);
                        // setImageBitmap always leaves a BitmapDrawable in the view, which is the
                        // type this cast needs.
                        BitmapDrawable drawable = (BitmapDrawable) effectImageView.getDrawable();
                        Bitmap bitmap = drawable.getBitmap();
                        Bitmap background = Bitmap.createBitmap(bitmap, 0, 0,
                                bitmap.getWidth(), bitmap.getHeight(),
                                matrix, true);
                        // The shown image and the mask are flipped separately. When a blur is on
                        // screen, both flip together and stay aligned.
                        SharedState.maskBitmap = Bitmap.createBitmap(SharedState.maskBitmap, 0, 0,
                                SharedState.maskBitmap.getWidth(), SharedState.maskBitmap.getHeight(),
                                matrix, true);

                        effectImageView.setImageBitmap(background);
                    } else {

                        Toast toast = Toast.makeText(landView.this,
                                "Add Background.", Toast.LENGTH_SHORT);

                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                else {
                    cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));
                }

            }

        });
        // A mask left by an earlier visit or another screen is reused. Otherwise the walls101
        // drawable becomes the mask.
        if (SharedState.maskBitmap != null) {

            Log.d("Const.background_view: " + SharedState.maskBitmap.getWidth(), "Const.background_view: " + SharedState.maskBitmap.getHeight());

            effectImageView.setImageBitmap(SharedState.maskBitmap);
        } else {
            SharedState.maskBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.walls101);
            effectImageView.setImageBitmap(SharedState.maskBitmap);
        }
        // A picture, not a colour, is the background of a new screen, so blur works again.
        colorBgApplied = false;

        RelativeLayout dialogView = findViewById(R.id.rlsave);


        // Shows the photo, or nothing when stickerBitmap is null.
        backImageView.setImageBitmap(SharedState.stickerBitmap);
        opacitySeekBar = findViewById(R.id.opacity);
        blurSeekBar = findViewById(R.id.blur);
        imgOpacitySeekBar = findViewById(R.id.imgopacity);
        // Initial progress of the sticker opacity bar, read before its listener is attached.
        mProgressValue = opacitySeekBar.getProgress();
        int mAlfa = blurSeekBar.getProgress();
        drawingLayout = findViewById(R.id.first);
        lockIcon = findViewById(R.id.bglk);
        bgLockIcon = findViewById(R.id.bgl);
        pendingBitmap = null;

        // The photo starts with a drag listener, and tapping it switches the controls to photo
        // mode.
        backImageView.setOnTouchListener(new LandTouchListener());
        backImageView.setOnClickListener(new PhotoModeClickListener()
        );
        if (pendingBitmap != null) {
            final StickerView mCurrentImageView = new StickerView(
                    this);
            mCurrentImageView.setBitmap(pendingBitmap);
            Log.d("mViews: " + stickerViews, "mViews: " + stickerViews);
            mCurrentImageView.setOperationListener(new StickerEditCallback(this, mCurrentImageView));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);


            canvasLayout.addView(mCurrentImageView, layoutParams);
            stickerViews.add(mCurrentImageView);
            selectSticker(mCurrentImageView);

            opacitySeekBar.setProgress(0);
        }
        // Listeners are attached last, so the setProgress(0) call above does not reach
        // opacityListener.
        opacitySeekBar.setOnSeekBarChangeListener(opacityListener);

        imgOpacitySeekBar.setOnSeekBarChangeListener(imgOpacityListener);
        blurSeekBar.setOnSeekBarChangeListener(blurListener);

        // Intrinsic size of the photo drawable, or 0 when there is none.
        Drawable d = backImageView.getDrawable();
        mPICH = d == null ? 0 : d.getIntrinsicHeight();

        int mPICW = d == null ? 0 : d.getIntrinsicWidth();

        // These offsets center the scaled photo on the focus point. A 1000x800 photo at scale 1
        // with focus (540, 1000) gives (40, 600).
        float lfx = mFocusX - (float) mPICW * scaleFactor / 2.f;
        float lfy = mFocusY - (float) mPICH * scaleFactor / 2.f;

        // Scaling comes first and translation second, so the offset is in screen pixels and is not
        // scaled.
        imageMatrix.postScale(scaleFactor, scaleFactor);
        imageMatrix.postTranslate(lfx, lfy);
        mScaleGestureDetector = new ScaleGestureDetector(this,
                new ScaleListener());
        // The panel gets a listener that adds no behavior.
        stickerPanel.listener = new NoOpPanelListener();
        final Typeface myFont = Typeface.createFromAsset(getAssets(),
                "fonts/ABeeZee-Italic.ttf");
        blinkAnimation = new ScaleAnimation(1, 0.9f, 1, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        blinkAnimation.setDuration(150);
        blinkAnimation.setInterpolator(new LinearInterpolator());
        blinkAnimation.setRepeatCount(3);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * Intrinsic height of the photo drawable as measured in onCreate; the width is kept only
     * locally.
     */
    public int mPICH;

    /**
     * Creates a text sticker, registers it with stickerPanel and shows the panel. It then adds the
     * sticker full size on top of canvasLayout and makes it the only sticker in edit mode. Always
     * returns true.
     */
    private boolean addText() {
        System.out.println("textview sticker");
        final EditableSticker textSticker = new EditableSticker(this);

        textSticker.setImageResource(R.drawable.tr);

        textSticker.setOperationListener(new LandViewPresenterCallback(landView.this, textSticker));
        stickerPanel.addSticker(textSticker);
        stickerPanel.show();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        stickerViews.add(textSticker);

        canvasLayout.addView(textSticker, layoutParams);
        if (currentSticker != null)
            currentSticker.setInEdit(false);
        if (currentTextSticker != null)
            currentTextSticker.setInEdit(false);

        // currentSticker still points at its old sticker, which is now out of edit mode.
        currentTextSticker = textSticker;
        textSticker.setInEdit(true);

        return true;
    }

    /**
     * Adds SharedState.stickerBitmap as a new image sticker, selects it and resets the opacity
     * bar. Each call adds one more view.
     */
    public void duplicate() {
        if (currentSticker != null)
            currentSticker.setInEdit(false);
        if (currentTextSticker != null)
            currentTextSticker.setInEdit(false);
        // duplicate is public, so the photo check is repeated here rather than left to the button.
        if (SharedState.stickerBitmap!=null) {
            final StickerView mCurrentImageView = new StickerView(
                    this);
            mCurrentImageView.setBitmap(SharedState.stickerBitmap);
            Log.d("mViews: " + stickerViews, "mViews: " + stickerViews);
            mCurrentImageView.setOperationListener(new StickerEditCallback(this, mCurrentImageView));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);


            canvasLayout.addView(mCurrentImageView, layoutParams);
            stickerViews.add(mCurrentImageView);
            selectSticker(mCurrentImageView);

            opacitySeekBar.setProgress(0);
        }
        else {
            cameraPhotoLayout.startAnimation( AnimationUtils.loadAnimation(landView.this, R.anim.blink));
        }

    }

    /**
     * Static, so it works only after onCreate has bound the static views it writes.
     * currentTextSticker keeps its value but leaves edit mode.
     */
    public static void selectSticker(StickerView sticker) { // selects a sticker and updates the opacity label and lock icon
        if (currentSticker != null)
            currentSticker.setInEdit(false);
        if (currentTextSticker != null)
            currentTextSticker.setInEdit(false);

        currentSticker = sticker;
        sticker.setInEdit(true);
        lockNameText.setText("Sticker");
        opacityNameText.setText("Sticker Opacity");
        opacityScroll.setVisibility(View.VISIBLE);
        photoScroll.setVisibility(View.GONE);
        stickerScroll.setVisibility(View.GONE);
        // maxStickers 1 is the sticker lock set by bglock, so the icon shows closed.
        if (SharedState.maxStickers == 1)
            bgLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
        else
            bgLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Multiplies scaleFactor by each gesture step and clamps the result to between 0.1 and 10. At
     * 8, a step of 1.5 gives 12, which is clamped to 10.
     */
    public final class ScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor *= detector.getScaleFactor();

            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 10.0f));

            // Returning true tells the detector the step was used, so the next factor is measured
            // from this event.
            return true;
        }
    }
    /**
     * Clears everything the superclass saved, including view state, so a recreated activity
     * restores nothing from the bundle and rebuilds from static and shared state in onCreate.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

}
