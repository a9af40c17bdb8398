package com.PeldaTro.MenFormalShirt.PhotoMaker.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.AdjustAdapter;
import com.PeldaTro.MenFormalShirt.PhotoMaker.AdjustListener;
import com.PeldaTro.MenFormalShirt.PhotoMaker.DegreeSeekBar;
import com.PeldaTro.MenFormalShirt.PhotoMaker.PView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.PickerGalleryAdapter;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import storage.AppDirs;
import app.text.TextHelper;
import app.ui.ActionClickListener4;
import app.ui.ActionClickListener5;
import app.ui.ActivityClickHandler;
import app.ui.ActivityClickListener;
import app.ui.BitmapUtils;
import app.ui.DialogDismissListener;
import app.ui.DispatchClickListener;
import app.ui.ScanCompletedListener;
import app.sticker.EditorFragment;
import app.ui.SharedState;
import app.ui.ViewTagPair;
import editor.PhotoEditor;
import editor.ui.adapters.BrushColorAdapter;
import editor.ui.adapters.ToolAdapter;
import editor.ui.adapters.FilterAdapter;
import editor.ui.adapters.PaintColorAdapter;
import filter.Effects;
import filter.Filters;
import fragments.BitmapEditListener;
import fragments.PhotoToolFragment;
import fragments.RatioFragment;
import holder.SharedBitmapHolder;
import listener.BrushColorListener;
import listener.FilterListener;
import sticker.BackgroundEditor;
import sticker.StickerLayer;

/**
 * The photo editor. It shows the photo handed over in SharedState.stickerBitmap, the tool strip
 * under it, and one bottom panel per in-editor tool; the sub-screens it opens hand their result
 * back through SharedBitmapHolder.
 */
public class PhotoEditorActivity extends AppCompatActivity implements ToolAdapter.ToolListener, BrushColorListener, BitmapEditListener, FilterListener, AdjustListener {
    public int selectedToolId;
    // 0 once the user has left the editor.
    public int editState;

    public PView photoEditorView;
    // Drawing on the photo: its brush layer and filter view.
    public PhotoEditor imageEditor;
    // The texts and stickers on the photo, and the host of the paint colours.
    public StickerLayer stickerTouchListener;
    public ConstraintLayout rootLayout;
    public View topControls;
    public View editorContainer;
    public View mainToolsLayout;
    public RecyclerView toolRecyclerView;

    public View brushPanel;
    public View primaryPanel;
    public View secondaryPanel;
    public View hiddenPanel;
    public ImageView colorTab;
    public ImageView bgTab;
    // The brush colour swatches.
    public RecyclerView recyclerView;
    public SeekBar sizeSeekBar;

    public View textPanel;
    public View textActionLayout;
    public View stickerLayout;
    public View stickerListLayout;
    public View stickerActionLayout;
    public View adjustPanel;
    public View adjustControls;
    public RecyclerView adjustRecyclerView;
    public AdjustAdapter adjustAdapter;
    public DegreeSeekBar degreeSeekBar;
    public View slideLayout;

    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public CountDownTimer adTimer;
    public long adTimerDuration = 700L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        rootLayout = findViewById(R.id.rootLayout);
        topControls = findViewById(R.id.topControls);
        editorContainer = findViewById(R.id.editorContainer);
        photoEditorView = findViewById(R.id.photoEditorView);
        mainToolsLayout = findViewById(R.id.mainToolsLayout);
        toolRecyclerView = findViewById(R.id.toolRecyclerView);
        brushPanel = findViewById(R.id.brushPanel);
        primaryPanel = findViewById(R.id.primaryPanel);
        secondaryPanel = findViewById(R.id.secondaryPanel);
        hiddenPanel = findViewById(R.id.hiddenPanel);
        colorTab = findViewById(R.id.colorTab);
        bgTab = findViewById(R.id.bgTab);
        recyclerView = findViewById(R.id.recyclerView);
        sizeSeekBar = findViewById(R.id.sizeSeekBar);
        textPanel = findViewById(R.id.textPanel);
        textActionLayout = findViewById(R.id.textActionLayout);
        stickerLayout = findViewById(R.id.stickerLayout);
        stickerListLayout = findViewById(R.id.stickerListLayout);
        stickerActionLayout = findViewById(R.id.stickerActionLayout);
        adjustPanel = findViewById(R.id.adjustPanel);
        adjustControls = findViewById(R.id.adjustControls);
        adjustRecyclerView = findViewById(R.id.adjustRecyclerView);
        slideLayout = findViewById(R.id.slideLayout);

        editState = 1;
        photoEditorView.setImageSource(SharedState.stickerBitmap);
        imageEditor = new PhotoEditor(new PhotoEditor.DrawingToolsParams(this, photoEditorView));
        initStickerTool();
        initAdjustTool();

        toolRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolRecyclerView.setAdapter(new ToolAdapter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new BrushColorAdapter(this));
        adjustRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                imageEditor.brushDrawingView.setBrushSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.editorBack).setOnClickListener(new ActivityClickListener(this, 2));
        findViewById(R.id.editorSave).setOnClickListener(new ActionClickListener5(this, 3));
        colorTab.setOnClickListener(new ActivityClickHandler(this, 2));
        findViewById(R.id.brushDone).setOnClickListener(new DispatchClickListener(3, this));
        findViewById(R.id.brushClose).setOnClickListener(new ActivityClickListener(this, 2));

        loadInterstitialAd();
        loadRewardedAd();

        // The home card's tool travels in a static; it is read once, so home does not open the
        // editor again.
        int cardRow = toolRowForCard(SharedState.pendingStickerId);
        SharedState.pendingStickerId = 0;
        if (cardRow >= 0) {
            openTool(cardRow);
        }
    }

    public final void loadInterstitialAd() {
        InterstitialAd.load(this, getString(R.string.inter_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    public final void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.rewardin), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
            }
        });
    }

    /**
     * The strip row of the tool a home card asks for, read by the names of card and tool; -1 for
     * none. Wallpapers (25, 26) and frames (27, 28) picked on home open the portrait or landscape
     * screen that shows them.
     */
    public static int toolRowForCard(int cardId) {
        switch (cardId) {
            case 1: return 6;       // mirr: mirror
            case 2: return 5;       // blur1: blur
            case 3: return 12;      // splashpic: splash
            case 4: return 1;       // profile
            case 8: return 14;      // pixlab
            case 9: return 18;      // squarebg: square
            case 13: return 24;     // splashbg: sbg
            case 15:                // ssq
            case 30: return 19;     // splashsq: ssq
            case 17: return 26;     // fram: frame
            case 19: return 2;      // body
            case 20: return 4;      // adjust
            case 21: return 9;      // filter
            case 22: return 15;     // overlay
            case 23: return 7;      // paint
            case 24: return 8;      // mosaic
            case 25: return 3;      // a portrait wallpaper (maskBitmap): pbg
            case 26: return 11;     // a landscape wallpaper (maskBitmap): lbg
            case 27: return 13;     // a portrait frame (resultBitmap): pfm
            case 28: return 23;     // a landscape frame (resultBitmap): lfm
            case 29: return 17;     // sketchbg: skbg
            default: return -1;
        }
    }

    /** Runs the strip row at position as a tap on it does. */
    public void openTool(int position) {
        RecyclerView.Adapter adapter = toolRecyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(toolRecyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom));
    }

    public void slideDown(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.exit_from_top));
        view.setVisibility(View.GONE);
    }

    /** Ties the photo's top and bottom edges to the given views' sides. */
    private void placeEditor(int topId, int topSide, int bottomId, int bottomSide) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.connect(editorContainer.getId(), ConstraintSet.TOP, topId, topSide);
        constraintSet.connect(editorContainer.getId(), ConstraintSet.BOTTOM, bottomId, bottomSide);
        constraintSet.applyTo(rootLayout);
    }

    /** A tool panel takes the bottom and the top bar goes, so the photo may use the whole top. */
    public void fitEditorForPanel() {
        placeEditor(ConstraintSet.PARENT_ID, ConstraintSet.TOP, mainToolsLayout.getId(), ConstraintSet.TOP);
    }

    public void updateBrushLayout() {
        placeEditor(ConstraintSet.PARENT_ID, ConstraintSet.TOP, brushPanel.getId(), ConstraintSet.TOP);
    }

    /** Ends the photo above whichever of the text and sticker panels is open. */
    public void updatePanelLayout() {
        View panel = textPanel.getVisibility() == View.VISIBLE ? textPanel : stickerLayout;
        placeEditor(ConstraintSet.PARENT_ID, ConstraintSet.TOP, panel.getId(), ConstraintSet.TOP);
    }

    /** Leaves whatever tool was open, so the next one starts from the plain photo. */
    public void prepareForTool() {
        imageEditor.setBrushDrawingMode(false);
        topControls.setVisibility(View.GONE);
    }

    /** The brush starts with the size on the bar and the ticked swatch's colour. */
    public void initBrushTool() {
        BrushColorAdapter brushColorAdapter = (BrushColorAdapter) recyclerView.getAdapter();
        imageEditor.brushDrawingView.setBrushSize(sizeSeekBar.getProgress());
        imageEditor.brushDrawingView.setBrushColor(Color.parseColor((String) brushColorAdapter.colors.get(brushColorAdapter.selectedPosition)));
    }

    /** The text tool starts by writing a text (EditorFragment); its label lands on the photo. */
    public void initTextTool() {
        EditorFragment editorFragment = new EditorFragment();
        editorFragment.listener = stickerTouchListener;
        editorFragment.show(getSupportFragmentManager(), "EditorFragment");
    }

    /**
     * The sticker layer over the photo, the sticker pictures st01 to st50 and the paint colours
     * of the sticker panel, and the buttons of the text and sticker panels.
     */
    public void initStickerTool() {
        stickerTouchListener = new StickerLayer(photoEditorView);
        ArrayList<ViewTagPair> stickers = new ArrayList<>();
        for (int i = 1; i <= 50; i++) {
            stickers.add(new ViewTagPair(i, getResources().getIdentifier(String.format("st%02d", i), "drawable", getPackageName())));
        }
        PickerGalleryAdapter stickerAdapter = new PickerGalleryAdapter(stickers);
        stickerAdapter.listener = resource -> stickerTouchListener.addSticker(BitmapFactory.decodeResource(getResources(), resource));
        RecyclerView stickerList = findViewById(R.id.stickerRecyclerView);
        stickerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerList.setAdapter(stickerAdapter);
        for (int id : new int[]{R.id.stickerPaintRecyclerView, R.id.textPaintRecyclerView}) {
            RecyclerView paintList = findViewById(id);
            paintList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            paintList.setAdapter(new PaintColorAdapter(stickerTouchListener));
        }
        findViewById(R.id.textAdd).setOnClickListener(v -> initTextTool());
        for (int id : new int[]{R.id.textDone, R.id.stickerDone}) {
            findViewById(id).setOnClickListener(v -> handleActionClick());
        }
        for (int id : new int[]{R.id.textClose, R.id.stickerClose}) {
            findViewById(id).setOnClickListener(v -> onBackPressed());
        }
    }

    /** True while a tool panel is open in place of the tool strip. */
    public boolean isToolOpen() {
        return mainToolsLayout.getVisibility() != View.VISIBLE;
    }

    /** Closes the open tool panel and brings back the tool strip and the top bar. */
    public void closeTool() {
        for (View panel : new View[]{brushPanel, textPanel, textActionLayout, stickerLayout,
                stickerActionLayout, adjustPanel, slideLayout}) {
            panel.setVisibility(View.GONE);
        }
        imageEditor.setBrushDrawingMode(false);
        photoEditorView.setLocked(true);
        topControls.setVisibility(View.VISIBLE);
        slideUp(mainToolsLayout);
        placeEditor(topControls.getId(), ConstraintSet.BOTTOM, mainToolsLayout.getId(), ConstraintSet.TOP);
    }

    /** The open tool's done: its work goes into the photo, then the tool closes. */
    public void handleActionClick() {
        if (brushPanel.getVisibility() == View.VISIBLE) {
            photoEditorView.setImageSource(photoEditorView.withLayer(imageEditor.brushDrawingView));
            imageEditor.brushDrawingView.clearAll();
        }
        // The texts and stickers placed go into the photo.
        if (textPanel.getVisibility() == View.VISIBLE || stickerLayout.getVisibility() == View.VISIBLE) {
            photoEditorView.setImageSource(photoEditorView.withLayer(stickerTouchListener.layer));
            stickerTouchListener.clear();
        }
        closeTool();
    }

    @Override
    public void onBackPressed() {
        if (isToolOpen()) {
            // Back leaves the tool without keeping its work.
            imageEditor.brushDrawingView.clearAll();
            stickerTouchListener.clear();
            closeTool();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit1);
        TextHelper.setTextAndGetWindow((TextView) dialog.findViewById(R.id.textView),
                "Do you want to exit this page?", Gravity.CENTER, dialog).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.button).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.findViewById(R.id.button1).setOnClickListener(new ActionClickListener4(1, dialog));
        dialog.show();
    }

    /** Shows the photo through the filter rule (CGE syntax) a filter row holds. */
    public void applyFilter(String config) {
        imageEditor.glSurfaceView.setVisibility(View.VISIBLE);
        imageEditor.glSurfaceView.setFilterWithConfig(config);
    }

    /**
     * The adjust panel's degree bar: moving it sets the selected adjustment and shows the photo
     * through all eight; done keeps them, close drops them.
     */
    public void initAdjustTool() {
        degreeSeekBar = findViewById(R.id.degreeSeekBar);
        degreeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the user's moves: a selection only shows the item's value.
                if (fromUser && adjustAdapter != null) {
                    adjustAdapter.setSelectedDegrees(degreeSeekBar.getCurrentDegrees());
                    imageEditor.glSurfaceView.setFilterWithConfig(adjustAdapter.getSelectedFilterConfig());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.adjustDone).setOnClickListener(v -> handleActionClick());
        findViewById(R.id.adjustClose).setOnClickListener(v -> dropFilter());
    }

    /** The close of the filter and adjust panels: the photo is shown without the filter tried. */
    public void dropFilter() {
        applyFilter("");
        imageEditor.glSurfaceView.setVisibility(View.GONE);
        onBackPressed();
    }

    @Override
    public DegreeSeekBar getDegreeSeekBar() {
        return degreeSeekBar;
    }

    /** Selects an adjustment: the degree bar shows its value, the photo shows the filter view. */
    public void onAdjustItemSelected(AdjustAdapter.AdjustItem item) {
        adjustAdapter.selectedIndex = adjustAdapter.items.indexOf(item);
        float half = (item.maxValue - item.minValue) / 2.0f;
        degreeSeekBar.setCurrentDegrees(Math.round((item.value - item.minValue) / (half / 50.0f)) - 50);
        imageEditor.glSurfaceView.setVisibility(View.VISIBLE);
    }

    /** A tool dialog's result (HSL, crop, body, ratio, square) becomes the photo. */
    @Override
    public void onBitmapEdited(Bitmap bitmap) {
        photoEditorView.setImageSource(bitmap);
    }

    /** Sub-screens answer request 900 with MESSAGE "done" and their picture in the holder. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900 && resultCode == RESULT_OK && data != null
                && "done".equals(data.getStringExtra("MESSAGE")) && SharedBitmapHolder.bitmap != null) {
            photoEditorView.setImageSource(SharedBitmapHolder.bitmap);
        }
    }

    /**
     * Saves the edited picture, brush strokes included, as a PNG in the app's save folder (under
     * DCIM from Android 10), the folder home's saved-photos strip lists.
     */
    public class EditorTask extends AsyncTask<Void, Void, File> {
        private Bitmap picture;

        @Override
        protected void onPreExecute() {
            picture = photoEditorView.withLayer(imageEditor.brushDrawingView);
        }

        @Override
        protected File doInBackground(Void... voids) {
            File folder = AppDirs.imageDir();
            if (!folder.exists() && !folder.mkdirs()) {
                return null;
            }
            File file = new File(folder, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                return file;
            } catch (IOException e) {
                Log.e("PhotoEditorActivity", "save failed", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                Toast.makeText(PhotoEditorActivity.this, "Not Saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // Scanning makes the new file visible to gallery apps.
            MediaScannerConnection.scanFile(PhotoEditorActivity.this, new String[]{file.getAbsolutePath()}, null, new ScanCompletedListener());
            Toast.makeText(PhotoEditorActivity.this, "Saved Successfully..", Toast.LENGTH_SHORT).show();
        }
    }

    // The effect tools of the strip. Each works on photoEditorView's photo and shows its result
    // there.

    /** Takes the photo on the main thread, makes the effect off it, and shows the result. */
    public abstract class EffectTask extends AsyncTask<Void, Void, Bitmap> {
        private Bitmap photo;

        @Override
        protected void onPreExecute() {
            photo = photoEditorView.getCurrentBitmap();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return apply(photo);
        }

        protected abstract Bitmap apply(Bitmap photo);

        @Override
        protected void onPostExecute(Bitmap result) {
            photoEditorView.setImageSource(result);
        }
    }

    /** The side of a square that holds the whole photo. */
    static int side(Bitmap photo) {
        return Math.max(photo.getWidth(), photo.getHeight());
    }

    /** The border of the background left around the photo in the splash and sketch tools. */
    static float margin(Bitmap photo) {
        return Math.min(photo.getWidth(), photo.getHeight()) * 0.08f;
    }

    public class MirrorTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap photo) {
            return Effects.mirror(photo);
        }
    }

    /**
     * Makes a thumbnail of the photo for each filter, then opens the filter strip (FilterAdapter)
     * in the slide-up panel. The stand-in filter view does not render, so the thumbnails are
     * alike.
     */
    public class FilterTask extends AsyncTask<Void, Void, ArrayList<Bitmap>> {
        private Bitmap photo;
        private final List<Filters.FilterItem> filters = Filters.getFilters();

        @Override
        protected void onPreExecute() {
            photo = photoEditorView.getCurrentBitmap();
        }

        @Override
        protected ArrayList<Bitmap> doInBackground(Void... voids) {
            Bitmap thumbnail = BitmapUtils.resizeBitmap(photo, 160, 160);
            ArrayList<Bitmap> thumbnails = new ArrayList<>();
            for (int i = 0; i < filters.size(); i++) {
                thumbnails.add(thumbnail);
            }
            return thumbnails;
        }

        @Override
        protected void onPostExecute(ArrayList<Bitmap> thumbnails) {
            RecyclerView filterList = findViewById(R.id.filterRecyclerView);
            filterList.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
            filterList.setAdapter(new FilterAdapter(thumbnails, PhotoEditorActivity.this, PhotoEditorActivity.this, filters));
            findViewById(R.id.filterDone).setOnClickListener(v -> handleActionClick());
            findViewById(R.id.filterClose).setOnClickListener(v -> dropFilter());
            fitEditorForPanel();
            slideDown(mainToolsLayout);
            slideUp(slideLayout);
        }
    }

    public class ProfileTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap photo) {
            return Effects.profile(photo);
        }
    }

    public class OverlayTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap photo) {
            return Effects.lightOverlay(photo);
        }
    }

    /** Blurs the photo for the background, then opens the tool dialog on both. */
    public abstract class BlurredBackgroundTask extends AsyncTask<Void, Void, Bitmap> {
        private Bitmap photo;

        protected abstract PhotoToolFragment dialog();

        @Override
        protected void onPreExecute() {
            photo = photoEditorView.getCurrentBitmap();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return Effects.blur(photo);
        }

        @Override
        protected void onPostExecute(Bitmap blur) {
            PhotoToolFragment fragment = dialog();
            fragment.bitmap = photo;
            fragment.blurBitmap = blur;
            fragment.listener = PhotoEditorActivity.this;
            fragment.show(getSupportFragmentManager(), fragment.getClass().getSimpleName());
        }
    }

    public class RatioTask extends BlurredBackgroundTask {
        @Override
        protected PhotoToolFragment dialog() {
            return new RatioFragment();
        }
    }

    public class SquareTask extends BlurredBackgroundTask {
        @Override
        protected PhotoToolFragment dialog() {
            return new BackgroundEditor();
        }
    }

    public class SplashBackgroundTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap photo) {
            return Effects.compose(photo, photo.getWidth(), photo.getHeight(), Effects.gray(photo), Color.WHITE, margin(photo));
        }
    }

    public class SketchBackgroundTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap photo) {
            return Effects.compose(photo, photo.getWidth(), photo.getHeight(), Effects.sketch(photo), Color.WHITE, margin(photo));
        }
    }

    public class SplashSquareTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap photo) {
            return Effects.compose(photo, side(photo), side(photo), Effects.gray(photo), Color.WHITE, margin(photo));
        }
    }

    public class SketchSquareTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap photo) {
            return Effects.compose(photo, side(photo), side(photo), Effects.sketch(photo), Color.WHITE, margin(photo));
        }
    }

    public class MosaicTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap photo) {
            return Effects.mosaic(photo, Math.max(8, Math.min(photo.getWidth(), photo.getHeight()) / 40));
        }
    }

    public class FrameTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap photo) {
            return Effects.frame(photo, ContextCompat.getDrawable(PhotoEditorActivity.this, R.drawable.f1));
        }
    }

    public class PixLabTask extends EffectTask {
        @Override
        protected Bitmap apply(Bitmap photo) {
            return Effects.popArt(photo);
        }
    }
}
