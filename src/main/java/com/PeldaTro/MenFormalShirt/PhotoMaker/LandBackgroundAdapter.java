/*
 * Feeds the background picker grid of landoffbgActivity and routes taps on its tiles. Each bound
 * tile gets its SuitItem's drawable as its tag and the item's index as its view id, and onClick
 * reads that id. Every fifth id that is not in SharedState.lockedIds opens a rewarded-ad unlock
 * dialog. Other ids bump the shared ad counter and either apply the background at once or start an
 * ad countdown dialog. The activity's timer and applyBackground are reached through the click
 * handler.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import app.ui.AdsNotLoadedClickListener;
import app.ui.LandOffBgScrollStateListener;
import app.ui.SharedState;
import app.ui.LandOffBgStaggeredScrollListener;
import app.ui.SuitItem;
import app.ui.ViewUtils;

public final class LandBackgroundAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * onClick does nothing while this is null, and it casts any non-null value to
     * LandBackgroundClickListener, so only that type may be assigned.
     */
    public ItemClickListener clickListener = null;
    /**
     * The list is kept by reference as given. Its elements must be SuitItem, because
     * onBindViewHolder casts them.
     */
    public final List<Object> items;

    public interface ItemClickListener {

    }

    public static final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView lockIcon;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.item_sticker);
            this.lockIcon = itemView.findViewById(R.id.rlock);
        }
    }

    public LandBackgroundAdapter(landoffbgActivity inneroffbgActivity, RecyclerView recyclerView, List list) {
        new ColorDrawable(Color.parseColor("#9ACCCD"));
        new ColorDrawable(Color.parseColor("#8FD8A0"));
        new ColorDrawable(Color.parseColor("#CBD890"));
        new ColorDrawable(Color.parseColor("#DACC8F"));
        new ColorDrawable(Color.parseColor("#D9A790"));
        new ColorDrawable(Color.parseColor("#D18FD9"));
        new ColorDrawable(Color.parseColor("#FF6772"));
        new ColorDrawable(Color.parseColor("#DDFB5C"));
        this.items = list;
        // LandOffBgStaggeredScrollListener is attached only when the grid uses a staggered layout manager.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new LandOffBgStaggeredScrollListener(this, layoutManager));
        }
        // This listener is attached whatever the layout manager is, unlike the staggered one
        // above.
        recyclerView.addOnScrollListener(new LandOffBgScrollStateListener(this));
    }

    @Override
    public final int getItemViewType(int position) {
        // There is only one view type, so every holder is a BackgroundViewHolder.
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.innergallery, parent, false);
        BackgroundViewHolder holder = new BackgroundViewHolder(inflate);
        // The adapter itself handles each tile's click, reading the tag and id set during binding.
        inflate.setOnClickListener(this);
        return holder;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BackgroundViewHolder holder = (BackgroundViewHolder) viewHolder;
        SuitItem stickerItem = (SuitItem) items.get(position);
        ImageView imageView = holder.image;
        // Tagged at once as well, so a tap before the thumbnail has loaded finds its background.
        holder.itemView.setTag(stickerItem.drawableId);
        // The view id carries the item index, which onClick passes on as the background id.
        holder.itemView.setId(stickerItem.index);
        Glide.with(imageView.getContext()).load(stickerItem.drawableId)
                .listener(new LandBackgroundImageLoadListener(holder, stickerItem))
                .into(imageView);
        // 0 is View.VISIBLE and 8 is View.GONE. Positions 0, 5, 10 and 15 show the lock unless
        // that position is in SharedState.lockedIds. This check uses the adapter position while
        // onClick uses the item index, and the two agree when items are listed in index order, as
        // landoffbgActivity builds them.
        final int visibility = position % 5 == 0 && !SharedState.lockedIds.contains(Integer.valueOf(position)) ? 0 : 8;
        holder.lockIcon.setVisibility(visibility);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View onItemClick) {
        ItemClickListener listener = clickListener;
        if (listener != null) {
            ((Integer) onItemClick.getTag()).intValue();
            int id = onItemClick.getId();
            // The handler's activity supplies the dialog context, the timer slot and the target
            // for applyBackground.
            LandBackgroundClickListener handler = (LandBackgroundClickListener) listener;
            int remainder = id % 5;
            landoffbgActivity activity = handler.activity;
            Dialog dialog;
            // every fifth background stays locked until a rewarded ad was watched
            if (remainder == 0 && !SharedState.lockedIds.contains(id)) {
                dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.rewardads);
                // The result is cast to RelativeLayout, so the view under R.id.yes in the
                // rewardads layout must be a RelativeLayout.
                View rewardButton = (RelativeLayout) ViewUtils.setTextAndFind((TextView) ViewUtils.setBackgroundAndFind(0, dialog.getWindow(),
                        dialog, R.id.textView), "Watch Video Ad to unlock background.", Gravity.CENTER, dialog, R.id.yes);
                View closeButton = dialog.findViewById(R.id.close);
                // The unlock listener receives the handler, this dialog and the tapped id.
                rewardButton.setOnClickListener(new LandBackgroundUnlockClickListener(handler, dialog, id));
                closeButton.setOnClickListener(new AdsNotLoadedClickListener(dialog));
            } else {
                // Counter values 1, 3, 5, 6 and 7 apply the background at once. The value 2 and
                // every multiple of 4 (4, 8, 12 and so on) open the ad countdown dialog instead.
                int counter = SharedState.adCounter + 1;
                SharedState.adCounter = counter;
                if (counter != 2 && counter % 4 != 0) {
                    landoffbgActivity.applyBackground(activity, id);
                    return;
                }
                dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.adsloading);
                ViewUtils.setWindowBackground(0, dialog.getWindow(), dialog, false);
                // Any running countdown is cancelled so that the activity owns only one
                // LandBackgroundAdTimer at a time.
                CountDownTimer timer = activity.timer;
                if (timer != null) {
                    timer.cancel();
                }
                (activity.timer = new LandBackgroundAdTimer(handler, dialog, id)).start();
            }
            // This line is reached from both dialog branches; the direct-apply path has already
            // returned and shows nothing.
            dialog.show();
        }
    }
}
