/*
 * Binds a grid of frame thumbnails and routes taps on them. Every fifth position shows a lock
 * until that position appears in SharedState.selectedIds. Tapping a locked item opens a dialog
 * offering a rewarded video, handled by InnerFrameUnlockClickListener. Tapping an unlocked item
 * advances SharedState.adCounter, then either applies the frame at once through
 * inneroffframeActivity.applyFrame or shows a loading dialog and starts InnerFrameAdTimer. Taps
 * are resolved from the tag and id stored on each row view, and they do nothing while listener is
 * null.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;

import java.util.List;

import app.ui.FramePickerAdsNotLoadedClickListener;
import app.ui.ListScrollListener;
import app.ui.SharedState;
import app.ui.InnerOffFrameStaggeredScrollListener;
import app.ui.SuitItem;
import app.ui.ViewUtils;

public final class InnerFrameAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Backing list; onBindViewHolder expects every element to be a SuitItem.
     */
    public final List<Object> items;

    private final Drawable ALTERNATE_COLOR1 = new ColorDrawable(Color.parseColor("#9ACCCD"));
    private final Drawable ALTERNATE_COLOR2 = new ColorDrawable(Color.parseColor("#8FD8A0"));
    private final Drawable ALTERNATE_COLOR3 = new ColorDrawable(Color.parseColor("#CBD890"));
    private final Drawable ALTERNATE_COLOR5 = new ColorDrawable(Color.parseColor("#DACC8F"));
    private final Drawable ALTERNATE_COLOR6 = new ColorDrawable(Color.parseColor("#D9A790"));
    private final Drawable ALTERNATE_COLOR4 = new ColorDrawable(Color.parseColor("#D18FD9"));
    private final Drawable ALTERNATE_COLOR7 = new ColorDrawable(Color.parseColor("#FF6772"));
    private final Drawable ALTERNATE_COLOR8 = new ColorDrawable(Color.parseColor("#DDFB5C"));

    /**
     * Set from outside after construction. onClick requires it to be an InnerFrameClickListener,
     * whose activity hosts the dialogs and the timer.
     */
    public ItemClickListener listener = null;

    public InnerFrameAdapter(inneroffframeActivity activity, RecyclerView recyclerView, List items) {
        this.items = items;

        // The staggered scroll listener is added only for a StaggeredGridLayoutManager;
        // ListScrollListener is added for any layout.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager =
                    (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new InnerOffFrameStaggeredScrollListener(this, layoutManager));
        }
        recyclerView.addOnScrollListener(new ListScrollListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.innergallery, parent, false);
        StickerViewHolder holder = new StickerViewHolder(view);
        // One adapter instance handles clicks for all rows, which are told apart by the tag and id
        // on the clicked view.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerViewHolder holder = (StickerViewHolder) viewHolder;
        SuitItem item = (SuitItem) items.get(position);

        // Holders are recycled, so the lock is hidden first and shown again only when this
        // position needs it.
        holder.lockIcon.setVisibility(View.GONE);

        // every fifth item stays locked until it is unlocked
        int columnIndex = position % 5;
        // Example: positions 0, 5 and 10 show the lock unless already selected; position 7 never
        // does.
        if (columnIndex == 0 && !SharedState.selectedIds.contains(position)) {
            holder.lockIcon.setVisibility(View.VISIBLE);
        }

        // Tagged at once as well, so a tap before the thumbnail has loaded finds its frame.
        holder.itemView.setTag(item.drawableId);
        holder.itemView.setId(item.index);
        Glide.with(holder.thumbnail.getContext())
                .load(item.drawableId)
                .listener(new InnerFrameImageLoadListener(holder, item))
                .into(holder.thumbnail);
    }

    @Override
    public void onClick(View v) {
        ItemClickListener listener = this.listener;
        if (listener != null) {
            // The tag and id are set in onBindViewHolder and again by InnerFrameImageLoadListener.
            int drawableId = (Integer) v.getTag();
            int requestId = v.getId();
            // listener must be a InnerFrameClickListener, or this cast throws.
            InnerFrameClickListener itemListener = (InnerFrameClickListener) listener;
            inneroffframeActivity activity = itemListener.activity;
            Dialog dialog;
            // Uses the same every-fifth rule as the lock icon, but on the item's index rather than
            // its adapter position.
            if (requestId % 5 == 0 && !SharedState.selectedIds.contains(requestId)) {
                dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.rewardads);
                RelativeLayout yesButton = (RelativeLayout) ViewUtils.setTextAndFind(
                        (TextView) ViewUtils.setBackgroundAndFind(0, dialog.getWindow(), dialog, R.id.textView),
                        "Watch Video Ad to unlock background.", Gravity.CENTER, dialog, R.id.yes);
                ImageView closeButton = dialog.findViewById(R.id.close);
                // requestId is passed on so the unlock handler knows which frame to unlock and
                // apply.
                yesButton.setOnClickListener(new InnerFrameUnlockClickListener(itemListener, dialog, requestId));
                closeButton.setOnClickListener(new FramePickerAdsNotLoadedClickListener(dialog));
            } else {
                // adCounter is shared by every grid. Taps 2, 4, 8, 12, 16 ... go through the wait
                // dialog; all other unlocked taps apply the frame at once.
                int clicks = SharedState.adCounter + 1;
                SharedState.adCounter = clicks;
                // Example: a counter at 0 becomes 1, which is neither 2 nor a multiple of 4, so
                // the frame is applied straight away and no dialog opens.
                if (clicks != 2 && clicks % 4 != 0) {
                    inneroffframeActivity.applyFrame(activity, requestId);
                    return;
                }
                dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.adsloading);
                ViewUtils.setWindowBackground(0, dialog.getWindow(), dialog, false);
                // Any earlier timer is cancelled before a new one replaces it, so an earlier tap's
                // timer does not also fire and apply its frame.
                CountDownTimer timer = activity.timer;
                if (timer != null) {
                    timer.cancel();
                }
                (activity.timer = new InnerFrameAdTimer(itemListener, dialog, requestId)).start();
            }
            // Both branches reach this point with a dialog set up; the direct-apply path has
            // already returned.
            dialog.show();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is reported.
        return 0;
    }

    /**
     * Marker type with no methods; onClick checks the concrete listener type with its cast.
     */
    public interface ItemClickListener {
    }

    /**
     * Caches the thumbnail and lock views so binding does not look them up again.
     */
    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView lockIcon;

        public StickerViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.item_sticker);
            lockIcon = v.findViewById(R.id.rlock);

        }
    }
}
