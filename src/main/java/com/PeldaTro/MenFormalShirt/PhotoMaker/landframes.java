/*
 * Runs the frame editor screen. The user's photo (SharedState.stickerBitmap, taken from
 * SharedBitmapHolder.bitmap at creation) is shown in backImage beneath effectImage, and sticker
 * views are stacked in effectImage's parent. Taps flip, rotate or scale backImage, add picture
 * stickers from onActivityResult or text stickers from the text button, and open other editing
 * screens. Two static fields hold the selected sticker of each kind, and each selection path here
 * takes both out of edit mode first. Without a loaded photo most actions only blink
 * cameraPhotoLayout. onCreate must run first, since it finds the views and creates stickerPanel,
 * stickerViews and mContainerView.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.crop.StickerView;
import app.crop.EditableSticker;
import app.crop.TextEditDialog;
import app.ui.FrameSourceBinding;
import app.ui.LandframesCancelListener;
import app.ui.ScanCompletedListener;
import app.ui.SharedState;
import app.ui.ViewTagPair;
import app.text.TextHelper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import holder.SharedBitmapHolder;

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

public class landframes extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {

    /**
     * Static, so it refers to the view found by the latest onCreate. It shows the photo; flip and
     * rotate swap in a transformed bitmap and zoom changes its view scale, while
     * SharedState.stickerBitmap stays untouched.
     */
    public static ImageView backImage;
    /**
     * Prompt area that blinks when an action needs a photo that is not loaded; onCreate hides it
     * when SharedBitmapHolder.bitmap is set.
     */
    public static RelativeLayout cameraPhotoLayout;
    /**
     * Shows SharedState.resultBitmap, or drawable f31 when that is null; its parent is the
     * container that receives each sticker view.
     */
    public static ImageView effectImage;
    /**
     * Hidden in onCreate; a click on it opens the system image picker with request code 1.
     */
    public static ImageView pictureImage;
    /**
     * Selected picture sticker. selectBitmapView and the text button both take this and
     * selectedResourceView out of edit mode before putting the new one in edit mode, so through
     * those paths at most one of the two is in edit state.
     */
    public static StickerView selectedBitmapView = null;
    /**
     * Selected text sticker, set by the text button; selectBitmapView also takes it out of edit
     * mode but leaves it referenced here.
     */
    public static EditableSticker selectedResourceView = null;
    /**
     * Display size in pixels, read in onCreate; the initial focus point is derived from it.
     */
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    /**
     * Each sticker added to mContainerView is also appended here. onCreate replaces it with a new
     * empty list, so stickers from an earlier instance are no longer tracked.
     */
    public static ArrayList<View> stickerViews;
    /**
     * Tool panel. When it is visible the menu arrow shows righta, and when it is hidden the arrow
     * shows lefta; both the menu button and optionsCloseButton switch between the two states.
     */
    public RelativeLayout optionsPanel;
    public Dialog dialog;
    /**
     * Layout whose drawing cache both save buttons capture: save crops it to its visible pixels,
     * and save1 writes it whole.
     */
    public RelativeLayout drawArea;

    /**
     * Intrinsic height of backImage's drawable at creation, or 0 when it has none.
     */
    public int imageHeight;
    /**
     * Parent of effectImage. Stickers are appended as its last children, so they draw above
     * effectImage.
     */
    public ViewGroup mContainerView;
    /**
     * Last capture taken by save1.
     */
    public Bitmap drawingCacheBitmap;

    /**
     * Set up once in onCreate to scale by scaleFactor and put the drawable's centre on (focusX,
     * focusY).
     */
    public final Matrix imageMatrix = new Matrix();
    public LinearLayout changePicLayout;
    public LinearLayout eraseLayout;
    public LinearLayout flipLayout;
    public LinearLayout rotateLayout;
    public LinearLayout zoomInLayout;
    public LinearLayout zoomOutLayout;
    public ImageView optionsCloseButton;
    public ImageView menuIcon;
    public RecyclerView stickerRecycler;
    public PickerGalleryAdapter stickerAdapter;
    /**
     * Kept between 0.1 and 10 by ScaleListener.
     */
    public float scaleFactor = 1.0F;
    /**
     * Point the image matrix centres on: screen width/2 and height/2.4 in onCreate, recomputed for
     * landscape in onConfigurationChanged.
     */
    public float focusX = 0.0F;
    public float focusY = 0.0F;

    /**
     * Text-editing dialog created in onCreate; the text button binds each new text sticker to it
     * and shows it.
     */
    public TextEditDialog stickerPanel;
    /**
     * Raw list of ViewTagPair entries given to the sticker picker adapter; it persists across
     * openings of the picker.
     */
    public final ArrayList stickerItems = new ArrayList();

    public ScaleAnimation pulseAnimation;
    /**
     * Holds 51 resources: getpic first, then st01 to st50. A resource's index here becomes the
     * first value of its ViewTagPair, so getpic sits at position 0.
     */
    public final int[] drawableList = {R.drawable.getpic, R.drawable.st01, R.drawable.st02, R.drawable.st03, R.drawable.st04, R.drawable.st05, R.drawable.st06, R.drawable.st07, R.drawable.st08, R.drawable.st09, R.drawable.st10, R.drawable.st11, R.drawable.st12, R.drawable.st13, R.drawable.st14, R.drawable.st15, R.drawable.st16, R.drawable.st17, R.drawable.st18, R.drawable.st19, R.drawable.st20, R.drawable.st21, R.drawable.st22, R.drawable.st23, R.drawable.st24, R.drawable.st25, R.drawable.st26, R.drawable.st27, R.drawable.st28, R.drawable.st29, R.drawable.st30, R.drawable.st31, R.drawable.st32, R.drawable.st33, R.drawable.st34, R.drawable.st35, R.drawable.st36, R.drawable.st37, R.drawable.st38, R.drawable.st39, R.drawable.st40, R.drawable.st41, R.drawable.st42, R.drawable.st43, R.drawable.st44, R.drawable.st45, R.drawable.st46, R.drawable.st47, R.drawable.st48, R.drawable.st49, R.drawable.st50};

    public landframes() {
        new ArrayList<>(Arrays.asList(new String[]{"Turbon", "Sun Glasses", "Men Hair", "Beard", "Love", "Plants",
                "Smiley", "Flowers", "Birds", "Butterfly"}));
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new PointF(0.0f, 0.0f);
    }

    /**
     * Makes the given picture sticker the selected one in edit mode, after taking both current
     * selections out of edit mode. The argument must not be null, because it is dereferenced after
     * assignment. Example: with a text sticker selected, calling this turns that sticker's edit
     * state off but leaves selectedResourceView pointing at it.
     */
    public static void selectBitmapView(StickerView bitmapStickerView) {
        if (selectedBitmapView != null) {
            selectedBitmapView.setInEdit(false);
        }
        if (selectedResourceView != null) {
            selectedResourceView.setInEdit(false);
        }
        selectedBitmapView = bitmapStickerView;
        selectedBitmapView.setInEdit(true);
    }

    /**
     * Does nothing; button ids are handled by OnClickbuttns.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Dispatches a button by view id. Each case that works on the photo first checks
     * SharedState.stickerBitmap, and when it is null only blinks cameraPhotoLayout. Ids not listed
     * here do nothing.
     */
    public void OnClickbuttns(View view) {
        switch (view.getId()) {
            // adjust, fblur and fsplash each store 4 in a different SharedState field
            // (scaleFactor, offsetX, zoomLevel) before starting their screen; only fblur and
            // fsplash also set the fin/fout transition.
            case R.id.adjust:
                if (SharedState.stickerBitmap != null) {
                    if (selectedBitmapView != null) {
                        selectedBitmapView.setInEdit(false);
                    }
                    if (selectedResourceView != null) {
                        selectedResourceView.setInEdit(false);
                    }
                    SharedState.scaleFactor = 4;
                    startActivity(new Intent(this, Adjust.class));
                    return;
                }
                // Without a photo the prompt blinks and no screen opens.
                cameraPhotoLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
                return;
            // close needs no photo; it goes through onBackPressed, which asks for confirmation
            // only when a photo is loaded.
            case R.id.close:
                if (selectedBitmapView != null) {
                    selectedBitmapView.setInEdit(false);
                }
                if (selectedResourceView != null) {
                    selectedResourceView.setInEdit(false);
                }
                onBackPressed();
                return;
            case R.id.fblur:
                if (SharedState.stickerBitmap != null) {
                    if (selectedBitmapView != null) {
                        selectedBitmapView.setInEdit(false);
                    }
                    if (selectedResourceView != null) {
                        selectedResourceView.setInEdit(false);
                    }
                    SharedState.offsetX = 4;
                    startActivity(new Intent(this, SuitBlur.class));
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                    return;
                }
                cameraPhotoLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
                return;
            case R.id.fsplash:
                if (SharedState.stickerBitmap != null) {
                    if (selectedBitmapView != null) {
                        selectedBitmapView.setInEdit(false);
                    }
                    if (selectedResourceView != null) {
                        selectedResourceView.setInEdit(false);
                    }
                    SharedState.zoomLevel = 4;
                    startActivity(new Intent(this, SplashLayout.class));
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                    return;
                }
                cameraPhotoLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
                return;
            // frames writes no SharedState value and sets no transition before starting
            // landframeActivity.
            case R.id.frames:
                if (SharedState.stickerBitmap != null) {
                    if (selectedBitmapView != null) {
                        selectedBitmapView.setInEdit(false);
                    }
                    if (selectedResourceView != null) {
                        selectedResourceView.setInEdit(false);
                    }
                    startActivity(new Intent(this, landframeActivity.class));
                    return;
                }
                cameraPhotoLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
                return;
            // menu deselects stickers and toggles the panel whether or not a photo is loaded.
            case R.id.menu:
                if (selectedBitmapView != null) {
                    selectedBitmapView.setInEdit(false);
                }
                if (selectedResourceView != null) {
                    selectedResourceView.setInEdit(false);
                }
                // An open panel slides out and the arrow flips, and a hidden one slides back in.
                if (this.optionsPanel.getVisibility() == View.VISIBLE) {
                    this.menuIcon.setImageResource(R.drawable.lefta);
                    Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.lefttoright);
                    this.optionsPanel.startAnimation(loadAnimation);
                    this.optionsPanel.setVisibility(View.GONE);
                    return;
                }
                this.menuIcon.setImageResource(R.drawable.righta);
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.righttoleft);
                this.optionsPanel.startAnimation(loadAnimation);
                this.optionsPanel.setVisibility(View.VISIBLE);
                return;

            // save hands a trimmed composite back to the caller and closes this screen; it writes
            // no file.
            case R.id.save:
                if (selectedBitmapView != null) {
                    selectedBitmapView.setInEdit(false);
                }
                if (selectedResourceView != null) {
                    selectedResourceView.setInEdit(false);
                }
                if (SharedState.stickerBitmap != null) {
                    // Enabling and building the cache makes getDrawingCache return a bitmap of
                    // what drawArea currently draws.
                    drawArea.setDrawingCacheEnabled(true);
                    drawArea.buildDrawingCache();
                    Bitmap drawingCache = drawArea.getDrawingCache();
                    // bounds of the non-transparent pixels
                    int left = drawingCache.getWidth();
                    int top = drawingCache.getHeight();
                    // right and bottom start at -1 and left and top at the full size, so the first
                    // visible pixel sets all four bounds.
                    int right = -1;
                    int bottom = -1;
                    for (int y = 0; y < drawingCache.getHeight(); y++) {
                        for (int x = 0; x < drawingCache.getWidth(); x++) {
                            // Bits 24 to 31 of the ARGB int are alpha, and any alpha above 0, even
                            // a faint edge, widens the bounds. Each pixel is read with getPixel,
                            // so the scan makes width times height calls.
                            if (((drawingCache.getPixel(x, y) >> 24) & 255) > 0) {
                                if (x < left) {
                                    left = x;
                                }
                                if (x > right) {
                                    right = x;
                                }
                                if (y < top) {
                                    top = y;
                                }
                                if (y > bottom) {
                                    bottom = y;
                                }
                            }
                        }
                    }
                    // If no pixel was visible, right stays -1 and is below left. eraseBitmap
                    // becomes null and SharedBitmapHolder.bitmap keeps its previous value. Example:
                    // visible pixels spanning x 10..29 and y 5..14 give a 20 x 10 crop at (10, 5).
                    if (right < left || bottom < top) {
                        SharedState.eraseBitmap = null;
                    } else {
                        SharedState.eraseBitmap = Bitmap.createBitmap(drawingCache, left, top, (right - left) + 1, (bottom - top) + 1);
                    }
                    // The cache is released once the crop has been taken.
                    drawArea.destroyDrawingCache();
                    if (SharedState.eraseBitmap != null) {
                        // onCreate copies SharedBitmapHolder.bitmap into
                        // SharedState.stickerBitmap, so the next landframes instance starts from
                        // this crop.
                        SharedBitmapHolder.bitmap = SharedState.eraseBitmap;
                    }
                    // With resultBitmap null, the next onCreate shows drawable f31 in effectImage.
                    SharedState.resultBitmap = null;
                    // The intent only carries the result extra back through setResult; the class
                    // it names is not started here.
                    Intent intent = new Intent(this, PhotoEditorActivity.class);
                    intent.putExtra("MESSAGE", "done");
                    // The caller gets MESSAGE set to "done".
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                cameraPhotoLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
                return;

            // save1 writes the whole capture, without trimming, as a PNG to the gallery and keeps
            // this screen open.
            case R.id.save1:
                if (selectedBitmapView != null) {
                    selectedBitmapView.setInEdit(false);
                }
                if (selectedResourceView != null) {
                    selectedResourceView.setInEdit(false);
                }
                if (SharedState.stickerBitmap != null) {
                    drawArea.setDrawingCacheEnabled(true);

                    /**saving the drawing cache to the gallery path
                     */
                    // API 29 and up
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The name changes only once per second, so two saves in the same second
                        // share a display name.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        // The name is "IMG_", a 15-character yyyyMMdd_HHmmss stamp and ".png"; the
                        // MIME type and RELATIVE_PATH go into the same insert.
                        String displayName = "IMG_" +
                                dateFormat.format(new Date()) + ".png";
                        drawArea.setDrawingCacheEnabled(true);
                        drawingCacheBitmap = drawArea.getDrawingCache();

                        ContentResolver contentResolver = getContentResolver();
                        OutputStream fos;
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                        // On API 29 and up the image goes through MediaStore into DCIM/SAVE_FOLDER,
                        // so no storage-path write is needed.
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + SharedState.SAVE_FOLDER);
                        try {
                            // create a new file, specifying the path, and the filename
                            // which we want to save the file as.
                            Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            // insert creates the MediaStore row and returns its Uri, and
                            // openOutputStream writes the PNG bytes into it. PNG is lossless, so
                            // the quality value 100 has no effect.
                            fos = contentResolver.openOutputStream(imageUri);
                            drawingCacheBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            // The success toast appears as soon as compress returns, before the
                            // stream is flushed and closed.
                            Toast toast = Toast.makeText(this, "Saved Successfully..", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                            drawArea.setDrawingCacheEnabled(false);
                            fos.flush();
                            fos.close();
                        } catch (FileNotFoundException e) {
                            // A failed write is only printed; the user gets no message and the
                            // screen stays open.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Generate new timestamp
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        // Below API 29 the folder sits directly under the external storage root,
                        // which needs the WRITE_EXTERNAL_STORAGE permission requested in onCreate.
                        File file = new File(Environment.getExternalStorageDirectory()
                                .getAbsolutePath(), SharedState.SAVE_FOLDER);

                        // The image is written only when the folder exists or can be created;
                        // otherwise control falls to the failure log below.
                        if (file.exists() || file.mkdirs()) {
                            // Saves in the same second build the same path, and FileOutputStream
                            // then overwrites the earlier file.
                            String path = file.getPath() +
                                    File.separator + "IMG_" +
                                    simpleDateFormat.format(new Date()) + ".png";
                            File imageFile = new File(path);
                            Log.e("PATH", imageFile.getAbsolutePath());
                            drawArea.setDrawingCacheEnabled(true);
                            drawingCacheBitmap = drawArea.getDrawingCache();
                            try {
                                FileOutputStream outStream = new FileOutputStream(imageFile);// the File to save to

                                drawingCacheBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                                drawArea.setDrawingCacheEnabled(false);

                                Toast toast = Toast.makeText(this, "Saved Successfully..", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                                outStream.flush();
                                outStream.close();
                            } catch (FileNotFoundException e) {
                                // Write failures are only logged, and the toast is skipped, but
                                // the media scan below still runs.
                                Log.e("GREC", e.getMessage(), e);
                            } catch (IOException e) {
                                Log.e("GREC", e.getMessage(), e);
                            }

                            // Scanning registers the file with the media store so gallery apps
                            // list it; ScanCompletedListener receives the callback.
                            MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()}, null,
                                    new ScanCompletedListener());
                            imageFile.getAbsolutePath();
                            return;
                        }
                    }
                    Log.d("MyCameraApp", "failed to create directory");
                    return;
                }
                cameraPhotoLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
                return;

            // stickers fills stickerItems with each resource in drawableList and shows them in a
            // picker dialog.
            case R.id.stickers:
                if (SharedState.stickerBitmap != null) {
                    if (selectedBitmapView != null) {
                        selectedBitmapView.setInEdit(false);
                    }
                    if (selectedResourceView != null) {
                        selectedResourceView.setInEdit(false);
                    }
                    // Each opening adds exactly drawableList.length items, so once the list holds
                    // a full set it is emptied before refilling. Example: the first tap sees 0 and
                    // adds 51; the second sees 51, clears, and adds 51 again.
                    if (stickerItems.size() >= drawableList.length) {
                        stickerItems.clear();
                    }
                    for (int i = 0; i < drawableList.length; i++) {
                        int resId = drawableList[i];
                        Log.d("contdada " + i, "k:asasas " + resId);
                        stickerItems.add(new ViewTagPair(i, resId));
                    }
                    Log.d("First click " + stickerItems, "String item:  " + stickerItems.size());
                    // Full-screen dialog with a transparent background that closes on back or on a
                    // touch outside.
                    dialog = new Dialog(this, R.style.dialog_style);

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.stick_search);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    stickerRecycler = dialog.findViewById(R.id.recyclerView1);
                    stickerRecycler.setVisibility(View.VISIBLE);
                    // Four columns, scrolling vertically.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                    stickerRecycler.setLayoutManager(staggeredGridLayoutManager);
                    stickerRecycler.setHasFixedSize(true);
                    LinearLayout backArrow = dialog.findViewById(R.id.imgBack);
                    TextView tvTitle = dialog.findViewById(R.id.txtTitle);
                    tvTitle.setText("Stickers");
                    // The back arrow is handled by LandframesCancelListener with this activity.
                    backArrow.setOnClickListener(new LandframesCancelListener(this));

                    stickerAdapter = new PickerGalleryAdapter(stickerItems);
                    stickerRecycler.setAdapter(stickerAdapter);
                    // Picks go to LandframesStickerListener with this activity. onActivityResult
                    // cancels this dialog after it adds a picture sticker.
                    stickerAdapter.listener = new LandframesStickerListener(this);
                    dialog.show();


                    return;
                }
                cameraPhotoLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
                return;

            // text adds a text sticker: an EditableSticker showing drawable tr, bound to
            // stickerPanel, added to the container and made the selected one.
            case R.id.text:
                if (SharedState.stickerBitmap != null) {
                    if (selectedBitmapView != null) {
                        selectedBitmapView.setInEdit(false);
                    }
                    if (selectedResourceView != null) {
                        selectedResourceView.setInEdit(false);
                    }
                    System.out.println("textview sticker");
                    final EditableSticker resourceStickerView = new EditableSticker(this);
                    resourceStickerView.setImageResource(R.drawable.tr);
                    // FrameSourceBinding receives the sticker's operations, together with this
                    // activity and the sticker itself.
                    resourceStickerView.setOperationListener(new FrameSourceBinding(this, resourceStickerView));

                    // stickerPanel is pointed at the new sticker and shown before the sticker is
                    // added to the layout.
                    stickerPanel.applyBubble(resourceStickerView);
                    stickerPanel.show();
                    // Each sticker view fills the whole container.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    stickerViews.add(resourceStickerView);

                    mContainerView.addView(resourceStickerView, params);
                    if (selectedBitmapView != null) {
                        selectedBitmapView.setInEdit(false);
                    }
                    if (selectedResourceView != null) {
                        selectedResourceView.setInEdit(false);
                    }
                    // Both selections were cleared just above, so of the two selected stickers
                    // only this one is left in edit mode.
                    selectedResourceView = resourceStickerView;
                    selectedResourceView.setInEdit(true);
                    return;
                }
                cameraPhotoLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
                return;


        }

    }

    /**
     * Adds a picture sticker when a result with request code 9001 carries MESSAGE "done" and
     * SharedState.cutoutBitmap is set. Other results, including code 1 from the picture picker,
     * get no handling beyond super.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 9001 && intent != null && "done".equals(intent.getStringExtra("MESSAGE")) && SharedState.cutoutBitmap != null) {
            // cropBitmap is pointed at the same bitmap as the new sticker.
            SharedState.cropBitmap = SharedState.cutoutBitmap;
            StickerView bitmapStickerView = new StickerView(this);
            bitmapStickerView.setBitmap(SharedState.cutoutBitmap);
            Log.d("mViews: " + stickerViews, "mViews: " + stickerViews);
            // StickerEditHandler receives this sticker's operations.
            bitmapStickerView.setOperationListener(new StickerEditHandler(this, bitmapStickerView));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mContainerView.addView(bitmapStickerView, layoutParams);
            stickerViews.add(bitmapStickerView);
            // selectBitmapView clears both selections and puts this sticker in edit mode.
            selectBitmapView(bitmapStickerView);
            // The sticker picker dialog, if one was opened, closes once the sticker is placed.
            if (dialog != null) dialog.cancel();
        }
    }

    /**
     * With a photo loaded, asks for confirmation before leaving; without one, finishes at once.
     */
    @Override
    public final void onBackPressed() {
        if (SharedState.stickerBitmap != null) {
            // This local dialog shadows the dialog field, so the sticker picker is left alone;
            // both buttons below act on this confirmation dialog.
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.exit1);
            (TextHelper.setTextAndGetWindow((TextView) dialog.findViewById(R.id.textView), "Do you want to exit this page?", Gravity.CENTER, dialog)).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            TextView button = dialog.findViewById(R.id.button);
            TextView button2 = dialog.findViewById(R.id.button1);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing resultBitmap makes the next onCreate fall back to drawable f31.
                    SharedState.resultBitmap = null;
                    dialog.cancel();
                    landframes.this.finish();
                }
            });
            // The second button only closes the confirmation.
            button2.setOnClickListener(new DialogCancelListener(dialog));
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * Recomputes the focus point for landscape, since 2 is Configuration.ORIENTATION_LANDSCAPE;
     * other orientations keep the current focus. Example: getHeight 2340 and getWidth 1080 give
     * focusX 1170 and focusY 450.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        switch (configuration.orientation) {
            case 2:
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                this.focusX = ((float) defaultDisplay.getHeight()) / 2.0f;
                this.focusY = ((float) defaultDisplay.getWidth()) / 2.4f;
                Log.d("mFocusX:Landscape: " + this.focusX, "mFocusX: Landscape " + this.focusY);
                return;
            default:
        }
    }

    /**
     * Loads the layout, asks for permissions, clears the cache folder, takes over
     * SharedBitmapHolder.bitmap as the photo, finds and wires the tool views, and builds the
     * sticker list, text panel and image matrix. The click handlers assume this has run.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.land_frame_view);
        String string = getString(R.string.app_name);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // From API 23, read storage and camera are requested together unless both are granted. The
        // storage check below runs independently, so two requests with code 112 can be issued in
        // one call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean readAndCameraGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (readAndCameraGranted) {
                Log.d("Permision granted", "permissioon granted");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 112);
            }
        }

        boolean readGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ;
        if(!readGranted || !(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
        }
        // These only request finalization and collection; the runtime may ignore them.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            // Removes the cache folder's contents and then the folder itself. deleteRecursively
            // stops at the first failure, and any exception is ignored.
            deleteRecursively(this.getCacheDir());
        } catch (Exception e) {
        }
        cameraPhotoLayout = findViewById(R.id.camphoto);
        // When the holder is null, SharedState.stickerBitmap keeps whatever value it already had,
        // and the prompt stays visible.
        if (SharedBitmapHolder.bitmap != null) {
            SharedState.stickerBitmap = SharedBitmapHolder.bitmap;
            cameraPhotoLayout.setVisibility(View.GONE);
        }
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            identifier = getResources().getDimensionPixelSize(identifier);
        }

        DisplayMetrics screenMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
        screenWidth = screenMetrics.widthPixels;
        screenHeight = screenMetrics.heightPixels;
        Log.d("mLumorawidth" + screenWidth, "mLumoraheight" + screenHeight);
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        getWindowManager().getDefaultDisplay();
        // Example: 1080 x 2340 pixels give a focus of (540, 975).
        this.focusX = ((float) screenWidth) / 2.0f;
        this.focusY = ((float) screenHeight) / 2.4f;
        Log.d("mFocusX:value: " + this.focusX, "mFocusX: mFocusY " + this.focusY);
        effectImage = findViewById(R.id.iv_effect_img);
        eraseLayout = findViewById(R.id.erase);
        changePicLayout = findViewById(R.id.changepic);
        flipLayout = findViewById(R.id.picflip);
        rotateLayout = findViewById(R.id.rotate);
        zoomInLayout = findViewById(R.id.zoomin);
        zoomOutLayout = findViewById(R.id.zoomout);
        optionsPanel = findViewById(R.id.options);
        optionsCloseButton = findViewById(R.id.optionsclose);
        // The panel starts open, which matches the righta arrow set below.
        optionsPanel.setVisibility(View.VISIBLE);
        menuIcon = findViewById(R.id.menui);
        menuIcon.setImageResource(R.drawable.righta);
        LinearLayout adjustLayout = findViewById(R.id.adjust);
        backImage = findViewById(R.id.iv_back_img);
        pictureImage = findViewById(R.id.picimg);
        // Null when no photo has been loaded.
        backImage.setImageBitmap(SharedState.stickerBitmap);
        pictureImage.setVisibility(View.GONE);
        Bitmap bitmap = SharedState.resultBitmap;
        if (SharedState.resultBitmap == null) {
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.f31);
        }
        effectImage.setImageBitmap(bitmap);

        // Sets stickerCount to 3 even when no photo is loaded, then opens GalleryActivity only if
        // one is.
        changePicLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                SharedState.stickerCount = 3;
                if (SharedState.stickerBitmap != null) {
                    startActivity(new Intent(landframes.this, GalleryActivity.class));
                    return;
                }
                cameraPhotoLayout.startAnimation(AnimationUtils.loadAnimation(landframes.this, R.anim.blink));
            }
        });
        // Same toggle as the menu button, but without clearing the sticker selection.
        optionsCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionsPanel.getVisibility() == View.VISIBLE) {
                    menuIcon.setImageResource(R.drawable.lefta);
                    Animation loadAnimation = AnimationUtils.loadAnimation(landframes.this, R.anim.lefttoright);
                    optionsPanel.startAnimation(loadAnimation);
                    optionsPanel.setVisibility(View.GONE);
                    return;
                }
                menuIcon.setImageResource(R.drawable.righta);
                Animation loadAnimation = AnimationUtils.loadAnimation(landframes.this, R.anim.righttoleft);
                optionsPanel.startAnimation(loadAnimation);
                optionsPanel.setVisibility(View.VISIBLE);
            }
        });
        // Mirrors the displayed bitmap horizontally. setImageBitmap wraps bitmaps in a
        // BitmapDrawable, so the cast holds for images set through it. Each tap works on what is
        // shown, so two taps restore the original; SharedState.stickerBitmap is left as it was.
        flipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedState.stickerBitmap != null) {
                    Bitmap bitmap = ((BitmapDrawable) backImage.getDrawable()).getBitmap();
                    Matrix matrix = new Matrix();
                    matrix.postScale(-1.0f, 1.0f);
                    backImage.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
                    return;
                }
                cameraPhotoLayout.startAnimation(AnimationUtils.loadAnimation(landframes.this, R.anim.blink));
            }
        });
        // Unlike changepic, sets stickerCount only when a photo is loaded.
        eraseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedState.stickerBitmap != null) {
                    SharedState.stickerCount = 3;
                    startActivity(new Intent(landframes.this, BGRemoverActivity.class));
                    overridePendingTransition(R.anim.fin, R.anim.fout);
                    return;
                }
                cameraPhotoLayout.startAnimation(AnimationUtils.loadAnimation(landframes.this, R.anim.blink));
            }
        });
        // Rotates the displayed bitmap 90 degrees clockwise per tap, which swaps its width and
        // height. Rotations add up, so four taps return to the start.
        rotateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedState.stickerBitmap != null) {
                    Bitmap bitmap = ((BitmapDrawable) backImage.getDrawable()).getBitmap();
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90.0f);
                    backImage.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
                    return;
                }
                cameraPhotoLayout.startAnimation(AnimationUtils.loadAnimation(landframes.this, R.anim.blink));
            }
        });
        // Adds 0.5 to both view scales per tap with no upper limit: 1.0, 1.5, 2.0 and so on. Only
        // the view scale changes; the bitmap stays the same.
        zoomInLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedState.stickerBitmap != null) {
                    float scaleX = backImage.getScaleX();
                    float scaleY = backImage.getScaleY();
                    backImage.setScaleX(scaleX + 0.5f);
                    backImage.setScaleY(scaleY + 0.5f);
                    return;
                }
                cameraPhotoLayout.startAnimation(AnimationUtils.loadAnimation(landframes.this, R.anim.blink));
            }
        });
        // Subtracts 0.5 per tap with a floor of 0.5. From 1.5 a tap gives 1.0 and the next 0.5; a
        // further tap computes 0 and is reset to 0.5.
        zoomOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedState.stickerBitmap != null) {
                    float scaleX = backImage.getScaleX();
                    float scaleY = backImage.getScaleY();
                    backImage.setScaleX(scaleX - 0.5f);
                    backImage.setScaleY(scaleY - 0.5f);
                    if (backImage.getScaleX() <= 0.5f) {
                        backImage.setScaleX(0.5f);
                        backImage.setScaleY(0.5f);
                        return;
                    }
                    return;
                }
                cameraPhotoLayout.startAnimation(AnimationUtils.loadAnimation(landframes.this, R.anim.blink));
            }
        });

        backImage.setOnTouchListener(new StickerTouchListener());

        backImage.setOnClickListener(new ClearSelectionClickListener()); //  On click for clearing the sticker selection

        pictureImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (SharedState.stickerBitmap != null) {
                    if (selectedBitmapView != null) {
                        selectedBitmapView.setInEdit(false);
                    }
                    if (selectedResourceView != null) {
                        selectedResourceView.setInEdit(false);
                    }

                    File externalCacheDir = getExternalCacheDir();
                    if (externalCacheDir != null) {
                        File file = new File(externalCacheDir.getPath(), " img.jpg");
                        FileProvider.getUriForFile(landframes.this, "com.PeldaTro.MenFormalShirt.PhotoMaker", file);
                    }
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);// 1 for Gallery
                    return;
                }
                cameraPhotoLayout.startAnimation(AnimationUtils.loadAnimation(landframes.this, R.anim.blink));
            }
        });

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, getResources().getDisplayMetrics());
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        stickerPanel = new TextEditDialog(this);
        // The static list is replaced on each creation and starts empty.
        stickerViews = new ArrayList();
        stickerViews.clear();
        mContainerView = (ViewGroup) effectImage.getParent();
        this.drawArea = findViewById(R.id.relAllDraw);

        // Example: an 800 x 600 drawable with scaleFactor 1 and focus (540, 975) is translated by
        // (140, 675), which puts its centre on the focus. With no drawable both sizes are 0, and
        // the translation equals the focus.
        Drawable drawable = backImage.getDrawable();
        int intrinsicWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        this.imageHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
        float width = (float) intrinsicWidth;
        float scaledHeight = ((float) this.imageHeight) * this.scaleFactor;
        float translateX = this.focusX - ((this.scaleFactor * width) / 2.0f);
        float translateY = this.focusY - (scaledHeight / 2.0f);
        this.imageMatrix.postScale(this.scaleFactor, this.scaleFactor);
        this.imageMatrix.postTranslate(translateX, translateY);
        new ScaleGestureDetector(this, new ScaleListener());
        stickerPanel.listener = new LandframesStickerPanelListener();
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "fonts/ABeeZee-Italic.ttf");
        // Shrinks to 90% around its own centre over 150 ms. Repeat count 3 in reverse plays it four
        // times, in and out, for 600 ms in all.
        this.pulseAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.pulseAnimation.setDuration(150);
        this.pulseAnimation.setInterpolator(new LinearInterpolator());
        this.pulseAnimation.setRepeatCount(3);
        this.pulseAnimation.setRepeatMode(Animation.REVERSE);
    }


    //============ Scale View Class

    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        /**
         * Multiplies the current factor by the gesture's step ratio and clamps the product to
         * 0.1..10. Example: 8 x 1.5 = 12 becomes 10, and 0.2 x 0.25 = 0.05 becomes 0.1. Returning
         * true marks the step as handled, so the detector measures the next ratio from this event.
         */
        @Override
        public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            scaleFactor = scaleFactor * scaleGestureDetector.getScaleFactor();
            landframes.this.scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 10.0f)); // 10 is the max scale factor 10x
            return true;
        }
    }


    /**
     * Deletes a file, or a folder and all its contents depth first, and returns true only when
     * everything was removed. It stops at the first child that fails and leaves the rest. It
     * returns false for null or for a path that is neither a folder nor a file.
     */
    public final boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] list = file.list();
            for (int i = 0; i < list.length; i++) {
                if (!deleteRecursively(new File(file, list[i]))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            return file.delete();
        }
    }

    /**
     * Empties the bundle after super has filled it, so nothing saved by this instance, such as
     * view state, is restored on recreation.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.clear();
    }


    /**
     * Returns false, so this listener never consumes a touch and normal handling continues.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

}
