/*
 * Feeds the background picker grid. Each SuitItem becomes a Glide-loaded thumbnail, and every
 * fifth position shows a lock icon unless it is in SharedState.rewardedIds. A tap reads the item's
 * number back from the row view's id. A locked number opens a rewarded-ad dialog whose yes button
 * passes the number to InnerBackgroundUnlockClickListener. An unlocked number increments
 * SharedState.adCounter and either applies the background at once through the activity or starts
 * an InnerBackgroundAdTimer behind a loading dialog. Taps only act once the activity has assigned
 * listener.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import java.util.List;

import app.ui.AdsNotLoadedCancelListener;
import app.ui.AdapterScrollListener;
import app.ui.SharedState;
import app.ui.InnerOffBgStaggeredScrollListener;
import app.ui.SuitItem;
import app.ui.ViewUtils;

public final class InnerBackgroundAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Stays null until the activity assigns it after setAdapter; until then onClick ignores every
     * tap.
     */
    public BackgroundClickListener listener = null;
    /**
     * The list object the activity passed in, not a copy. onBindViewHolder casts each element to
     * SuitItem.
     */
    public final List<Object> items;

    /**
     * Caches the thumbnail and lock icon views of one innergallery row.
     */
    public static final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView lockIcon;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_sticker);
            lockIcon = itemView.findViewById(R.id.rlock);
        }
    }

    /**
     * Registers the StaggeredGridLayoutManager scroll listener only when the recycler view already
     * has that layout manager, and always registers AdapterScrollListener. The activity sets its
     * layout manager before building this adapter, so both listeners are added there.
     */
    public InnerBackgroundAdapter(inneroffbgActivity activity, RecyclerView recyclerView,
                             List items) {
        new ColorDrawable(Color.parseColor("#9ACCCD"));
        new ColorDrawable(Color.parseColor("#8FD8A0"));
        new ColorDrawable(Color.parseColor("#CBD890"));
        new ColorDrawable(Color.parseColor("#DACC8F"));
        new ColorDrawable(Color.parseColor("#D9A790"));
        new ColorDrawable(Color.parseColor("#D18FD9"));
        new ColorDrawable(Color.parseColor("#FF6772"));
        new ColorDrawable(Color.parseColor("#DDFB5C"));
        this.items = items;

        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView
                    .getLayoutManager();
            recyclerView
                    .addOnScrollListener(new InnerOffBgStaggeredScrollListener(this, layoutManager));
        }

        recyclerView.addOnScrollListener(new AdapterScrollListener(this));
    }

    @Override
    public final int getItemViewType(int position) {
        // There is one row type, and onCreateViewHolder ignores viewType.
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.innergallery, parent, false);
        final BackgroundViewHolder viewHolder = new BackgroundViewHolder(view);
        // Every row shares this adapter as its click listener, so onClick works out the tapped
        // item from the tag and id that onBindViewHolder writes onto the row.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) holder;
        final SuitItem suitItem = (SuitItem) this.items.get(position);

        // Tagged at once as well, so a tap before the thumbnail has loaded finds its background.
        backgroundViewHolder.itemView.setTag(suitItem.drawableId);
        // The row's id carries the item's index, and onClick passes that number on as the
        // background to apply.
        backgroundViewHolder.itemView.setId(suitItem.index);
        com.bumptech.glide.Glide.with(backgroundViewHolder.image.getContext())
                .load(suitItem.drawableId).listener(new InnerBackgroundImageLoadListener(backgroundViewHolder, suitItem))
                .into(backgroundViewHolder.image);

        int lockVisibility = View.GONE;
        // The lock test uses the adapter position. For example, positions 0, 5 and 10 show the
        // lock until their number appears in rewardedIds, while positions 1 to 4 never do.
        if (!SharedState.rewardedIds.contains(position) && position % 5 == 0) {
            lockVisibility = View.VISIBLE;
        }

        backgroundViewHolder.lockIcon.setVisibility(lockVisibility);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onClick(View v) {
        // Taps arriving before the activity assigns listener do nothing.
        if (this.listener != null) {
            ((Integer) v.getTag()).intValue();
            final int drawableResId = v.getId();
            final InnerBackgroundClickListener activityRef = (InnerBackgroundClickListener) this.listener;

            // Ids that are multiples of 5 stay locked until they are in rewardedIds
            boolean isLocked = (drawableResId % 5 == 0) && !SharedState.rewardedIds.contains(drawableResId);

            if (isLocked) {
                // Locked — offer a rewarded ad
                Dialog dialog = new Dialog(activityRef.activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.rewardads);

                // Each ViewUtils call returns the view with the given id, which is cast here. The
                // title view returned by the first call receives the prompt text in the second
                // call.
                TextView titleTextView = (TextView) ViewUtils.setBackgroundAndFind(0, dialog.getWindow(), dialog,
                        R.id.textView);
                RelativeLayout yesLayout = (RelativeLayout) ViewUtils.setTextAndFind(titleTextView,
                        "Watch Video Ad to unlock background.", Gravity.CENTER, dialog, R.id.yes);
                ImageView closeImageView = dialog.findViewById(R.id.close);

                // The unlock listener receives the activity reference, the dialog and the tapped
                // number.
                yesLayout.setOnClickListener(new InnerBackgroundUnlockClickListener(activityRef, dialog, drawableResId));
                // Closing only dismisses the dialog, and nothing is added to rewardedIds, so the
                // item stays locked.
                closeImageView.setOnClickListener(new AdsNotLoadedCancelListener(dialog));

                dialog.show();
            } else {
                // Unlocked — apply background and count ad
                SharedState.adCounter++;

                // The ad path runs on the 2nd unlocked tap and on every multiple of 4. Taps 1, 3,
                // 5, 6 and 7 apply directly, while taps 2, 4 and 8 go through the loading dialog.
                // The counter lives in SharedState, so it keeps counting across visits to this
                // screen.
                if (SharedState.adCounter != 2 && SharedState.adCounter % 4 != 0) {
                    // Directly apply background without ad
                    activityRef.activity.applyBackground(activityRef.activity, drawableResId);
                } else {
                    // Show the ad loading dialog and start the countdown
                    Dialog dialog = new Dialog(activityRef.activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.adsloading);
                    ViewUtils.setWindowBackground(0, dialog.getWindow(), dialog, false);

                    // Any countdown left from an earlier tap is cancelled first, so only one timer
                    // runs at a time.
                    if (activityRef.activity.timer != null) {
                        activityRef.activity.timer.cancel();
                    }

                    // The timer is kept on the activity so that a later tap can find it and cancel
                    // it.
                    activityRef.activity.timer = new InnerBackgroundAdTimer(activityRef, dialog, drawableResId);
                    activityRef.activity.timer.start();

                    dialog.show();
                }
            }
        }
    }


    /**
     * onClick casts the listener to InnerBackgroundClickListener, so any other implementation throws there.
     */
    public interface BackgroundClickListener {
    }
}
