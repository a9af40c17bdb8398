/*
 * Drives the editor's tool strip: the constructor builds 27 rows, each with a name, an icon and a
 * lock overlay, and a tap on a row dispatches the chosen tool on the PhotoEditorActivity passed as
 * listener. The tap records the row and its toolId on the activity, maps the id through
 * ToolSwitch.caseOf, then opens a panel, shows a dialog fragment, runs a task created on the
 * activity, or hands the current bitmap to another activity started for a result. Four switch
 * cases first check SharedState.unlockedIds and show a reward-ad dialog instead when their id is
 * missing. Every tap ends by clearing the sticker selection and rebinding all rows, so lock
 * overlays follow the current unlock set.
 */
package editor.ui.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.AdjustAdapter;
import com.PeldaTro.MenFormalShirt.PhotoMaker.CloseDialogClickListener;
import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView1;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.StickerEraseActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.BlurActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.PixLabAdsNotLoadedClickListener;
import com.PeldaTro.MenFormalShirt.PhotoMaker.ProfileAdsNotLoadedClickListener;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SplashBgAdsNotLoadedClickListener;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.SplashActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.ToolUnlockClickListener;
import com.PeldaTro.MenFormalShirt.PhotoMaker.landView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.landframes;

import java.util.ArrayList;

import app.ui.SharedState;
import app.ui.ViewUtils;
import enums.ToolSwitch;
import fragments.BodyFragment;
import fragments.CropFragment;
import fragments.HslFragment;
import holder.SharedBitmapHolder;

public final class ToolAdapter extends RecyclerView.Adapter {

    public interface ToolListener { }

    /**
     * nameRes is a string resource and iconRes a drawable. toolId goes through ToolSwitch.caseOf
     * before the switch in the click handler.
     */
    public final class ToolItem {
        public final int nameRes;
        public final int iconRes;
        public final int toolId;
        public ToolItem(int nameRes, int iconRes, int toolId) {
            this.nameRes = nameRes;
            this.iconRes = iconRes;
            this.toolId  = toolId;
        }
    }

    /**
     * Typed as ToolListener, but the click handler casts it to PhotoEditorActivity, so any other
     * implementation throws ClassCastException on the first tap.
     */
    public final ToolListener         listener;
    public final ArrayList<ToolItem>  items = new ArrayList<>();
    /**
     * Written on every tap from getLayoutPosition and passed to each ToolUnlockClickListener;
     * onBindViewHolder never reads it, so it draws no highlight.
     */
    public int selectedPosition = 0;

    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView  name;
        public final ImageView lock;

        public ToolViewHolder(View v) {
            super(v);
            icon        = v.findViewById(R.id.image_view_tool_icon);
            name        = v.findViewById(R.id.text_view_tool_name);
            // The click listener goes on this wrapper, not on the row view v, so a tool is
            // dispatched only by taps that reach the wrapper.
            RelativeLayout wrapper = v.findViewById(R.id.relative_layout_wrapper_tool);
            lock        = v.findViewById(R.id.rlock);
            wrapper.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // The tapped row's layout position is used directly as the index into items.
                    selectedPosition = getLayoutPosition();
                    int toolId = items.get(selectedPosition).toolId;
                    PhotoEditorActivity activity = (PhotoEditorActivity) listener;
                    // The activity keeps the raw toolId, not the case value that ToolSwitch.caseOf
                    // returns below.
                    activity.selectedToolId = toolId;
                    // Only the cases that launch another activity assign intent; for all others it
                    // stays null and the start after the switch is skipped.
                    Intent intent = null;
                    // Cases match what ToolSwitch.caseOf returns, not the raw toolId held in
                    // items, so a case label and an item's toolId need not be the same number. A
                    // value with no case only gets the sticker clear and rebind after the switch.
                    switch (ToolSwitch.caseOf(toolId)) {
                        // Brush: the tool is initialised and the editor fitted before drawing mode
                        // is switched on, then the main tools slide out, the brush panel slides in
                        // and the top controls are hidden.
                        case 1:
                            activity.initBrushTool();
                            activity.fitEditorForPanel();
                            activity.imageEditor.setBrushDrawingMode(true);
                            activity.slideDown(activity.mainToolsLayout);
                            activity.slideUp(activity.brushPanel);
                            activity.topControls.setVisibility(View.GONE);
                            activity.updateBrushLayout();
                            activity.imageEditor.brushDrawingView.setDrawMode(1);
                            break;
                        case 2:
                            // The current bitmap travels in the static SharedBitmapHolder.bitmap
                            // rather than in the Intent, and is assigned before the activity is
                            // started after the switch.
                            SharedBitmapHolder.bitmap = activity.photoEditorView.getCurrentBitmap();
                            intent = new Intent(activity, BlurActivity.class);
                            break;
                        case 3:
                            // Each tap builds a fresh inner task bound to this activity instance
                            // through activity.new and runs it at once; every task case below
                            // follows the same pattern.
                            activity.new MirrorTask().execute();
                            break;
                        case 4: {
                            // HSL and crop (case 11) follow one order: the dialog fragment gets
                            // the current bitmap and the activity as listener before show, so both
                            // are set when the fragment starts.
                            Bitmap currentBitmap = activity.photoEditorView.getCurrentBitmap();
                            HslFragment hslFragment = new HslFragment();
                            hslFragment.bitmap = currentBitmap;
                            hslFragment.listener = activity;
                            hslFragment.show(activity.getSupportFragmentManager(), "HSlFragment");
                            break;
                        }
                        case 5:
                            SharedBitmapHolder.bitmap = activity.photoEditorView.getCurrentBitmap();
                            intent = new Intent(activity, SplashActivity.class);
                            break;
                        case 7:
                            BodyFragment.show(activity, activity.photoEditorView.getCurrentBitmap(), activity);
                            break;
                        case 8:
                            // Text: the editor is unlocked before the text tool is initialised,
                            // then the main tools slide out, the text panel slides in and its
                            // action row is shown.
                            activity.prepareForTool();
                            activity.photoEditorView.setLocked(false);
                            activity.initTextTool();
                            activity.slideDown(activity.mainToolsLayout);
                            activity.slideUp(activity.textPanel);
                            activity.textActionLayout.setVisibility(View.VISIBLE);
                            activity.updatePanelLayout();
                            break;
                        case 10:
                            // Locked tools ask for a rewarded video ad first
                            if (!SharedState.unlockedIds.contains(9)) {
                                // 9 is the filter's unlock id, shared with the home card, and
                                // the row that onBindViewHolder draws with a lock.
                                Dialog dialog = new Dialog(activity);
                                // 1 is Window.FEATURE_NO_TITLE; window features must be requested
                                // before setContentView, so these two lines cannot swap.
                                dialog.requestWindowFeature(1);
                                dialog.setContentView(R.layout.rewardads);
                                // The nested ViewUtils calls take the dialog's R.id.textView and
                                // the prompt text, and their result is cast to RelativeLayout and
                                // used as the accept button.
                                RelativeLayout yesButton = (RelativeLayout) ViewUtils.setTextAndFind((TextView) ViewUtils.setBackgroundAndFind(0,
                                        dialog.getWindow(), dialog, R.id.textView),
                                        "Watch Video Ad to unlock feature.", 17, dialog, R.id.yes);
                                ImageView closeButton = (ImageView) dialog.findViewById(R.id.close);
                                // The accept listener gets the activity, the dialog, unlock id 9
                                // and the tapped position; the gates of cases 13, 20 and 31 repeat
                                // this with ids 1, 25 and 14.
                                yesButton.setOnClickListener(new ToolUnlockClickListener(activity, dialog, 9, selectedPosition));
                                closeButton.setOnClickListener(new CloseDialogClickListener(dialog));
                                dialog.show();
                                // Breaking here skips the tool itself; the sticker clear and full
                                // rebind after the switch still run, and no activity starts
                                // because intent is null.
                                break;
                            }
                            // With id 9 unlocked, the editor is prepared and FilterTask runs.
                            activity.prepareForTool();
                            activity.new FilterTask().execute();
                            break;
                        case 11: {
                            Bitmap currentBitmap = activity.photoEditorView.getCurrentBitmap();
                            CropFragment cropFragment = new CropFragment();
                            cropFragment.bitmap = currentBitmap;
                            cropFragment.listener = activity;
                            cropFragment.show(activity.getSupportFragmentManager(), "CropFragment");
                            break;
                        }
                        case 12:
                            // The sticker eraser gets its source through the static
                            // StickerEraseActivity.sourceBitmap instead of SharedBitmapHolder, and
                            // its Intent carries the openFrom extra set to "openFromEdit".
                            StickerEraseActivity.sourceBitmap = activity.photoEditorView.getCurrentBitmap();
                            intent = new Intent(activity, StickerEraseActivity.class);
                            intent.putExtra("openFrom", "openFromEdit");
                            break;
                        case 13:
                            // This is the same unlock gate, for the profile's unlock id 1,
                            // whose row onBindViewHolder also marks with a lock.
                            if (!SharedState.unlockedIds.contains(1)) {
                                Dialog dialog = new Dialog(activity);
                                dialog.requestWindowFeature(1);
                                dialog.setContentView(R.layout.rewardads);
                                RelativeLayout yesButton = (RelativeLayout) ViewUtils.setTextAndFind((TextView) ViewUtils.setBackgroundAndFind(0,
                                        dialog.getWindow(), dialog, R.id.textView),
                                        "Watch Video Ad to unlock feature.", 17, dialog, R.id.yes);
                                ImageView closeButton = (ImageView) dialog.findViewById(R.id.close);
                                yesButton.setOnClickListener(new ToolUnlockClickListener(activity, dialog, 1, selectedPosition));
                                // Each gate closes its dialog with its own listener type: this one
                                // uses ProfileAdsNotLoadedClickListener, while case 10 uses
                                // CloseDialogClickListener.
                                closeButton.setOnClickListener(new ProfileAdsNotLoadedClickListener(dialog));
                                dialog.show();
                                break;
                            }
                            activity.new ProfileTask().execute();
                            break;
                        case 14:
                            // Sticker: both sticker layouts are made visible before slideUp
                            // animates them in, and the editor is unlocked after prepareForTool.
                            activity.stickerLayout.setVisibility(View.VISIBLE);
                            activity.stickerListLayout.setVisibility(View.VISIBLE);
                            activity.fitEditorForPanel();
                            activity.prepareForTool();
                            activity.photoEditorView.setLocked(false);
                            activity.slideDown(activity.mainToolsLayout);
                            activity.slideUp(activity.stickerLayout);
                            activity.slideUp(activity.stickerActionLayout);
                            activity.updatePanelLayout();
                            break;
                        case 15: {
                            activity.prepareForTool();
                            activity.fitEditorForPanel();
                            activity.adjustControls.setVisibility(View.VISIBLE);
                            // A new AdjustAdapter replaces any earlier one on each tap, and
                            // everything below reads from this new instance.
                            activity.adjustAdapter = new AdjustAdapter(activity.getApplicationContext(), activity);
                            activity.adjustRecyclerView.setAdapter(activity.adjustAdapter);
                            AdjustAdapter adjustAdapter = activity.adjustAdapter;
                            // The first adjust item is selected through the adapter's listener
                            // cast to PhotoEditorActivity, so that listener must be this activity
                            // type; the filter config read next is then set on the GL surface
                            // view.
                            AdjustAdapter.AdjustItem firstItem = (AdjustAdapter.AdjustItem) adjustAdapter.items.get(0);
                            ((PhotoEditorActivity) adjustAdapter.listener).onAdjustItemSelected(firstItem);
                            String filterConfig = activity.adjustAdapter.getSelectedFilterConfig();
                            activity.imageEditor.glSurfaceView.setFilterWithConfig(filterConfig);
                            ConstraintSet constraintSet = new ConstraintSet();
                            // Cloning the root's current constraints first keeps every other
                            // view's layout; only the three connections below change when applyTo
                            // commits them.
                            constraintSet.clone(activity.rootLayout);
                            // The editor container is pinned left and right to the root, and its
                            // bottom to the adjust panel's top, so the image ends where the panel
                            // begins.
                            constraintSet.connect(activity.editorContainer.getId(), ConstraintSet.LEFT, activity.rootLayout.getId(), ConstraintSet.LEFT);
                            constraintSet.connect(activity.editorContainer.getId(), ConstraintSet.BOTTOM, activity.adjustPanel.getId(), ConstraintSet.TOP);
                            constraintSet.connect(activity.editorContainer.getId(), ConstraintSet.RIGHT, activity.rootLayout.getId(), ConstraintSet.RIGHT);
                            constraintSet.applyTo(activity.rootLayout);
                            activity.slideUp(activity.adjustPanel);
                            activity.slideDown(activity.mainToolsLayout);
                            break;
                        }
                        // Among cases 16 to 27 each starts one task bound to the activity; only
                        // the overlay case calls prepareForTool first, and case 20 is gated like
                        // cases 10 and 13.
                        case 16:
                            activity.prepareForTool();
                            activity.new OverlayTask().execute();
                            break;
                        case 17:
                            activity.new RatioTask().execute();
                            break;
                        case 19:
                            activity.new SquareTask().execute();
                            break;
                        case 20:
                            // The unlock gate of the sbg row, id 25, which onBindViewHolder
                            // locks at position 24.
                            if (!SharedState.unlockedIds.contains(25)) {
                                Dialog dialog = new Dialog(activity);
                                dialog.requestWindowFeature(1);
                                dialog.setContentView(R.layout.rewardads);
                                RelativeLayout yesButton = (RelativeLayout) ViewUtils.setTextAndFind((TextView) ViewUtils.setBackgroundAndFind(0,
                                        dialog.getWindow(), dialog, R.id.textView),
                                        "Watch Video Ad to unlock feature.", 17, dialog, R.id.yes);
                                ImageView closeButton = (ImageView) dialog.findViewById(R.id.close);
                                yesButton.setOnClickListener(new ToolUnlockClickListener(activity, dialog, 25, selectedPosition));
                                closeButton.setOnClickListener(new SplashBgAdsNotLoadedClickListener(dialog));
                                dialog.show();
                                break;
                            }
                            activity.new SplashBackgroundTask().execute();
                            break;
                        case 21:
                            activity.new SketchBackgroundTask().execute();
                            break;
                        case 22:
                            activity.new SplashSquareTask().execute();
                            break;
                        case 23:
                            activity.new SketchSquareTask().execute();
                            break;
                        case 24:
                            activity.new MosaicTask().execute();
                            break;
                        case 27:
                            activity.new FrameTask().execute();
                            break;
                        case 31:
                            // The unlock gate of the pixlab row, id 14, one of the rows
                            // onBindViewHolder locks.
                            if (!SharedState.unlockedIds.contains(14)) {
                                Dialog dialog = new Dialog(activity);
                                dialog.requestWindowFeature(1);
                                dialog.setContentView(R.layout.rewardads);
                                RelativeLayout yesButton = (RelativeLayout) ViewUtils.setTextAndFind((TextView) ViewUtils.setBackgroundAndFind(0,
                                        dialog.getWindow(), dialog, R.id.textView),
                                        "Watch Video Ad to unlock feature.", 17, dialog, R.id.yes);
                                ImageView closeButton = (ImageView) dialog.findViewById(R.id.close);
                                yesButton.setOnClickListener(new ToolUnlockClickListener(activity, dialog, 14, selectedPosition));
                                closeButton.setOnClickListener(new PixLabAdsNotLoadedClickListener(dialog));
                                dialog.show();
                                break;
                            }
                            // Once id 14 is unlocked, PixLabTask runs without prepareForTool.
                            activity.new PixLabTask().execute();
                            break;
                        case 45:
                            // Cases 45 to 48 share one pattern: park the current bitmap in
                            // SharedBitmapHolder and open a different activity for each.
                            SharedBitmapHolder.bitmap = activity.photoEditorView.getCurrentBitmap();
                            intent = new Intent(activity, landView.class);
                            break;
                        case 46:
                            SharedBitmapHolder.bitmap = activity.photoEditorView.getCurrentBitmap();
                            intent = new Intent(activity, ColorsView.class);
                            break;
                        case 47:
                            SharedBitmapHolder.bitmap = activity.photoEditorView.getCurrentBitmap();
                            intent = new Intent(activity, landframes.class);
                            break;
                        case 48:
                            SharedBitmapHolder.bitmap = activity.photoEditorView.getCurrentBitmap();
                            intent = new Intent(activity, ColorsView1.class);
                            break;
                        default:
                            break;
                    }
                    // All launches from this switch share request code 900.
                    if (intent != null) {
                        activity.startActivityForResult(intent, 900);
                    }
                    // Runs after every tap, gated or not, clearing the sticker the editor was
                    // handling.
                    activity.photoEditorView.setHandlingSticker(null);
                    // Rebinding all rows lets onBindViewHolder redraw each lock overlay from the
                    // current unlockedIds.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editing, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
        ToolViewHolder holder = (ToolViewHolder) h;
        ToolItem item = items.get(pos);
        holder.name.setText(item.nameRes);
        holder.icon.setImageResource(item.iconRes);
        // Show lock overlay for tools that require an ad-watch unlock
        boolean needsLock = (pos == 1 ||
                pos == 9 ||
                pos == 14 ||
                pos == 24);
        // The overlay is keyed on adapter position. With the constructor's order, positions 1, 9,
        // 14 and 24 are the profile, filter, pixlab and sbg rows, whose unlock ids are 1, 9, 14
        // and 25. Reordering items moves the lock to other tools.
        if (!needsLock || SharedState.unlockedIds.contains(pos == 24 ? 25 : pos)) {
            holder.lock.setVisibility(View.GONE);
        } else {
            holder.lock.setVisibility(View.VISIBLE);
        }
    }
    @Override public int getItemCount() { return items.size(); }

    public ToolAdapter(ToolListener listener) {
        this.listener = listener;
        // Insertion order fixes row positions 0 to 26. The lock overlay depends on these positions;
        // the unlock gates of the click switch use the tools' unlock ids.
        items.add(new ToolItem(R.string.eraser, R.drawable.ic_eraser, 13));
        items.add(new ToolItem(R.string.profile, R.drawable.ic_profile, 14));
        items.add(new ToolItem(R.string.body, R.drawable.ic_seat, 8));
        items.add(new ToolItem(R.string.pbg, R.drawable.ic_background,47));
        items.add(new ToolItem(R.string.adjust, R.drawable.ic_set, 16));
        items.add(new ToolItem(R.string.blur, R.drawable.ic_blur, 3));
        items.add(new ToolItem(R.string.mirror, R.drawable.ic_mirror,4));
        items.add(new ToolItem(R.string.paint, R.drawable.ic_paint,2));
        items.add(new ToolItem(R.string.mosaic, R.drawable.ic_mosaic, 25));
        items.add(new ToolItem(R.string.filter, R.drawable.ic_filter,11));
        items.add(new ToolItem(R.string.crop, R.drawable.ic_crop, 12));
        items.add(new ToolItem(R.string.lbg, R.drawable.ic_background,46));
        items.add(new ToolItem(R.string.splash, R.drawable.ic_splash,6));
        items.add(new ToolItem(R.string.pfm, R.drawable.ic_frame,49));
        items.add(new ToolItem(R.string.pixlab, R.drawable.ic_pixlab, 32));
        items.add(new ToolItem(R.string.overlay, R.drawable.ic_overlay, 17));
        items.add(new ToolItem(R.string.hsl, R.drawable.ic_hsl,5));
        items.add(new ToolItem(R.string.skbg, R.drawable.ic_sketch_bg, 22));
        items.add(new ToolItem(R.string.square, R.drawable.ic_blur_bg,20));
        items.add(new ToolItem(R.string.ssq, R.drawable.ic_splash_sq, 23));
        items.add(new ToolItem(R.string.ratio, R.drawable.ic_ratio, 18));
        items.add(new ToolItem(R.string.sticker, R.drawable.ic_sticker,15));
        items.add(new ToolItem(R.string.text, R.drawable.ic_text, 9));
        items.add(new ToolItem(R.string.lfm, R.drawable.ic_frame,48));
        items.add(new ToolItem(R.string.sbg, R.drawable.ic_splash_bg, 21));
        items.add(new ToolItem(R.string.sksq, R.drawable.ic_sketck_sq, 24));
        items.add(new ToolItem(R.string.frame, R.drawable.ic_frame,28));

    }
}
