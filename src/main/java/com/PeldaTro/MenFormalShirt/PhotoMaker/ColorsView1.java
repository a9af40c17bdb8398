/*
 * Builds the portrait-frame composite and hands it back to the editor. onCreate takes the photo
 * from SharedBitmapHolder into SharedState.stickerBitmap, shows it with the last frame
 * (SharedState.resultBitmap), and wires every tool button. Stickers go into stickerContainer and
 * the static stickerViews list. currentSticker and currentEditable track which bitmap sticker and
 * which text bubble are selected, and endEdit clears both. capture renders captureLayout to a
 * bitmap: done trims it and returns it through SharedState.eraseBitmap and SharedBitmapHolder,
 * while saveToGallery writes it to a PNG file.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import storage.AppDirs;
import app.crop.BitmapCropDialog;
import app.crop.BubbleEditDialog;
import app.crop.EditableSticker;
import app.crop.StickerView;
import app.ui.ColorsStickerBinding;
import app.ui.ColorsView1CancelListener;
import app.ui.ScanCompletedListener;
import app.ui.SharedState;
import app.ui.StickerStackCallbacks;
import app.ui.ViewTagPair;
import holder.SharedBitmapHolder;

/**
 * The portrait frames screen: the editor's photo (dragged, pinched and turned with
 * ColorsView1TouchListener) under a frame picked in inneroffframeActivity, with stickers and text
 * bubbles on top. Done hands the composite back to the editor. As on ColorsView, every tool needs
 * the photo and otherwise blinks the photo prompt, and the static fields are for the small
 * listener classes.
 */
public class ColorsView1 extends AppCompatActivity {

    /** Stickers in stacking order: the last one is on top. */
    public static ArrayList<View> stickerViews;
    /**
     * The selected bitmap sticker, or null. endEdit and ColorsView1TouchListener clear its edit
     * mode, and addSticker and the picker listener replace it.
     */
    public static StickerView currentSticker;
    /**
     * The selected text bubble, or null; it is set only by the text tool.
     */
    public static EditableSticker currentEditable;
    /**
     * The photo view; it is also the view that ColorsView1TouchListener moves, scales and turns.
     */
    public static ImageView backImageView;
    public static ImageView frameImage;
    public static RelativeLayout cameraPhotoLayout;
    /**
     * The crop dialog, whose callback is set in onCreate right after it is built.
     */
    public static BitmapCropDialog cropDialog;

    /**
     * Rebuilt from scratch by showStickerPicker, so reopening the picker never duplicates tiles.
     */
    public final ArrayList<ViewTagPair> stickerList = new ArrayList<>();
    /** The stickers' parent: the photo's RelativeLayout, inside the captured layout. */
    public ViewGroup stickerContainer;
    /** The sticker picker. */
    public Dialog stickerDialog;
    /**
     * Built once per onCreate and reused for each new text bubble; applyBubble binds it to the
     * bubble before it is shown.
     */
    public BubbleEditDialog bubbleEditDialog;
    /**
     * The layout whose drawing cache becomes the composite in capture, so only what lies inside it
     * is saved or returned.
     */
    public LinearLayout captureLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors_view1);

        // The photo prompt: it stays visible until a photo arrives and blinks when a tool is used
        // without one.
        cameraPhotoLayout = findViewById(R.id.camphoto);
        // A photo handed over by the editor becomes the working picture and hides the prompt.
        if (SharedBitmapHolder.bitmap != null) {
            // With no hand-off bitmap, stickerBitmap keeps whatever value it already had, which
            // may be null.
            SharedState.stickerBitmap = SharedBitmapHolder.bitmap;
            cameraPhotoLayout.setVisibility(View.GONE);
        }
        captureLayout = findViewById(R.id.first);
        backImageView = findViewById(R.id.iv_back_img);
        backImageView.setImageBitmap(SharedState.stickerBitmap);
        backImageView.setOnTouchListener(new ColorsView1TouchListener());
        frameImage = findViewById(R.id.iv_effect_img);
        // The frame picked last time, or f1.
        Bitmap frame = SharedState.resultBitmap;
        // resultBitmap is set to null on Done and on confirmed exit, so a fresh visit shows f1.
        if (frame == null) {
            frame = BitmapFactory.decodeResource(getResources(), R.drawable.f1);
        }
        frameImage.setImageBitmap(frame);

        // The static list and selections are reset here, so a new instance does not start with
        // views or selections left over from an earlier one.
        stickerViews = new ArrayList<>();
        currentSticker = null;
        currentEditable = null;
        stickerContainer = (ViewGroup) backImageView.getParent();
        bubbleEditDialog = new BubbleEditDialog(this);
        bubbleEditDialog.listener = new DefaultStickerPanelListener();
        cropDialog = new BitmapCropDialog(this);
        // A gallery picture cut out in the crop dialog becomes a sticker.
        cropDialog.callback = new BitmapCropDialog.ColorsViewCallback() {
            @Override
            public void onRectCropDone(Bitmap bitmap) {
                // A null result from the crop dialog adds nothing.
                if (bitmap != null) {
                    StickerView sticker = new StickerView(ColorsView1.this);
                    sticker.setBitmap(bitmap);
                    addSticker(sticker);
                }
            }
        };

        findViewById(R.id.frames).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tool returns at once without a photo, and clears the current selection
                // before switching screens or opening a dialog.
                if (needsPhoto()) return;
                endEdit();
                startActivity(new Intent(ColorsView1.this, inneroffframeActivity.class));
            }
        });
        findViewById(R.id.stickers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needsPhoto()) return;
                endEdit();
                showStickerPicker();
            }
        });
        findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needsPhoto()) return;
                // The bubble starts from R.drawable.tr, and ColorsStickerBinding handles its edit
                // callbacks.
                EditableSticker bubble = new EditableSticker(ColorsView1.this);
                bubble.setImageResource(R.drawable.tr);
                bubble.setOperationListener(new ColorsStickerBinding(ColorsView1.this, bubble));
                bubbleEditDialog.applyBubble(bubble);
                bubbleEditDialog.show();
                // endEdit runs before currentEditable is replaced, so the old bubble and any
                // bitmap sticker lose their handles and only the new bubble ends up in edit mode.
                endEdit();
                stickerContainer.addView(bubble, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                stickerViews.add(bubble);
                currentEditable = bubble;
                bubble.setInEdit(true);
            }
        });
        findViewById(R.id.changepic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needsPhoto()) return;
                endEdit();
                // The same value the picker's gallery tile sets before opening GalleryActivity;
                // the erase tool sets it too.
                SharedState.stickerCount = 2;
                startActivity(new Intent(ColorsView1.this, GalleryActivity.class));
            }
        });
        findViewById(R.id.erase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needsPhoto()) return;
                endEdit();
                SharedState.stickerCount = 2;
                startActivity(new Intent(ColorsView1.this, BGRemoverActivity.class));
                overridePendingTransition(R.anim.fin, R.anim.fout);
            }
        });
        findViewById(R.id.blur).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needsPhoto()) return;
                endEdit();
                // SuitBlur hands its result back by offsetX: 2 is this screen.
                SharedState.offsetX = 2;
                startActivity(new Intent(ColorsView1.this, SuitBlur.class));
                overridePendingTransition(R.anim.fin, R.anim.fout);
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needsPhoto()) return;
                // Done needs a photo as well; without one only the prompt blinks.
                done();
            }
        });
        findViewById(R.id.save1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needsPhoto()) return;
                saveToGallery();
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is cleared first; onBackPressed may still keep the user here
                // through its dialog.
                endEdit();
                onBackPressed();
            }
        });
    }

    /** Blinks the photo prompt when there is no photo yet; true then. */
    private boolean needsPhoto() {
        // Example: with a photo loaded, this returns false and the tool runs; with none, the
        // prompt blinks and the caller returns.
        if (SharedState.stickerBitmap != null) {
            return false;
        }
        cameraPhotoLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
        return true;
    }

    /** No sticker keeps its handles. */
    public static void endEdit() {
        // Either selection may be null. The method is static so code without a reference to this
        // activity can call it.
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        if (currentEditable != null) {
            currentEditable.setInEdit(false);
        }
    }

    /** Adds a bitmap sticker on top and selects it. */
    public void addSticker(StickerView sticker) {
        // StickerStackCallbacks receives this sticker's edit actions, such as delete and
        // bring-to-front.
        sticker.setOperationListener(new StickerStackCallbacks(sticker));
        stickerContainer.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        stickerViews.add(sticker);
        // endEdit runs before currentSticker is reassigned, so the previous selection is cleared
        // and only the new sticker is selected.
        endEdit();
        currentSticker = sticker;
        sticker.setInEdit(true);
    }

    /** getpic and st01..st50 in a three-column grid; a tile goes to ColorsView1StickerPickListener. */
    public void showStickerPicker() {
        // Each tile pairs its position with the drawable at that index in
        // ColorsView.stickerDrawables.
        stickerList.clear();
        // The same tiles as ColorsView's picker.
        for (int i = 0; i < ColorsView.stickerDrawables.length; i++) {
            stickerList.add(new ViewTagPair(i, ColorsView.stickerDrawables[i]));
        }
        // A full-screen dialog with a white background, so the grid covers the editor behind it.
        stickerDialog = new Dialog(this, R.style.dialog_style);
        stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stickerDialog.setContentView(R.layout.stick_search);
        stickerDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        RecyclerView recycler = stickerDialog.findViewById(R.id.recyclerView1);
        // Three vertical columns; StaggeredGridLayoutManager lets tiles of different heights pack
        // without gaps.
        recycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        ((TextView) stickerDialog.findViewById(R.id.txtTitle)).setText("Stickers");
        stickerDialog.findViewById(R.id.imgBack).setOnClickListener(new ColorsView1CancelListener(this));
        PickerGalleryAdapter adapter = new PickerGalleryAdapter(stickerList);
        adapter.listener = new ColorsView1StickerPickListener(this);
        recycler.setAdapter(adapter);
        stickerDialog.show();
    }

    /** The captured layout without its fully transparent border. */
    private Bitmap capture() {
        // Selections are cleared first so edit handles are not drawn into the bitmap.
        endEdit();
        captureLayout.setDrawingCacheEnabled(true);
        captureLayout.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(captureLayout.getDrawingCache());
        // After the bitmap is made, the cache is destroyed and turned off, so later captures
        // rebuild it from the current layout.
        captureLayout.destroyDrawingCache();
        captureLayout.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /** Returns the trimmed composite to the editor through the hand-off holder. */
    public void done() {
        // The trimming happens here, not in capture. If trimBitmap returns null, both hand-off
        // fields keep their previous values.
        Bitmap trimmed = EraserActivity.trimBitmap(capture());
        if (trimmed != null) {
            SharedState.eraseBitmap = trimmed;
            SharedBitmapHolder.bitmap = trimmed;
        }
        // Clearing the frame makes the next visit start from f1.
        SharedState.resultBitmap = null;
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        // The extra "MESSAGE" = "done" goes with RESULT_OK and finish, so the screen that started
        // this one learns the composite is ready.
        intent.putExtra("MESSAGE", "done");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A PNG of the composite in the app's save folder (DCIM/SAVE_FOLDER; before API 29 SAVE_FOLDER
     * on the external storage), then a media scan.
     */
    public void saveToGallery() {
        Bitmap bitmap = capture();
        File folder = AppDirs.imageDir();
        // mkdirs makes any missing parent folders and does nothing when the folder already exists.
        folder.mkdirs();
        // The name has second resolution, for example IMG_yyyyMMdd_HHmmss.png. Two saves in the
        // same second use the same name, and FileOutputStream replaces the earlier file.
        File file = new File(folder, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
        // try-with-resources closes the stream on both paths. On an IOException the toast reports
        // failure and the media scan is skipped.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Not Saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan adds the new file to the media store, so gallery apps can list it.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new ScanCompletedListener());
        Toast toast = Toast.makeText(this, "Saved Successfully..", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** With a photo the exit dialog asks first; without one Back simply leaves. */
    @Override
    public void onBackPressed() {
        // With no photo there is nothing to lose, so Back leaves without asking.
        if (SharedState.stickerBitmap == null) {
            super.onBackPressed();
            return;
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit1);
        TextView message = dialog.findViewById(R.id.textView);
        message.setText("Do you want to exit this page?");
        message.setGravity(Gravity.CENTER);
        TextView yes = dialog.findViewById(R.id.button);
        yes.setText("Yes");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next visit starts from the default frame.
                SharedState.resultBitmap = null;
                dialog.cancel();
                finish();
            }
        });
        TextView no = dialog.findViewById(R.id.button1);
        no.setText("No");
        // No only closes the dialog and keeps the screen and its stickers as they are.
        no.setOnClickListener(new DialogCancelListener(dialog));
        dialog.show();
    }
}
