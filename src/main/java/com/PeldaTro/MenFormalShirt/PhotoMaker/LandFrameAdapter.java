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

import app.ui.DismissDialogClickListener;
import app.ui.LandFrameScrollStateListener;
import app.ui.SharedState;
import app.ui.LandFrameStaggeredScrollListener;
import app.ui.SuitItem;
import app.ui.ViewUtils;

/**
 * Grid of SuitItem frames. Every fifth index is locked until unlocked. Clicks go to
 * LandFrameClickListener's activity to unlock, show an ad, or apply the frame.
 */
public final class LandFrameAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * While null, clicks are ignored. onClick casts it to LandFrameClickListener, so any other
     * implementation throws ClassCastException.
     */
    public OnStickerClickListener listener = null;
    public final List<Object> items;

    public interface OnStickerClickListener {
    }

    public LandFrameAdapter(landframeActivity activity, RecyclerView recyclerView, List items) {
        new ColorDrawable(Color.parseColor("#9ACCCD"));
        new ColorDrawable(Color.parseColor("#8FD8A0"));
        new ColorDrawable(Color.parseColor("#CBD890"));
        new ColorDrawable(Color.parseColor("#DACC8F"));
        new ColorDrawable(Color.parseColor("#D9A790"));
        new ColorDrawable(Color.parseColor("#D18FD9"));
        new ColorDrawable(Color.parseColor("#FF6772"));
        new ColorDrawable(Color.parseColor("#DDFB5C"));

        this.items = items;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The staggered scroll listener is added only for a StaggeredGridLayoutManager;
        // LandFrameScrollStateListener is always added.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            RecyclerView.LayoutManager currentLayoutManager = recyclerView.getLayoutManager();
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) currentLayoutManager;
            recyclerView.addOnScrollListener(new LandFrameStaggeredScrollListener(this, staggeredGridLayoutManager));
        }
        recyclerView.addOnScrollListener(new LandFrameScrollStateListener(this));
    }

    // Number of items.
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    // Binds an item to its holder.
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
        SuitItem suitItem = (SuitItem) this.items.get(index);
        ImageView imageView = stickerViewHolder.image;
        Glide.with(imageView.getContext()).load(suitItem.drawableId)
                .listener(new LandFrameImageLoadListener(stickerViewHolder, suitItem)).into(imageView);
        // Tagged at once as well, so a tap before the image has loaded finds its frame;
        // LandFrameImageLoadListener sets the same once the image loads.
        stickerViewHolder.itemView.setTag(suitItem.drawableId);
        stickerViewHolder.itemView.setId(suitItem.index);
        stickerViewHolder.lockIcon.setVisibility(lockVisibility(index));
    }

    // Creates a holder for one item.
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.innergallery, recyclerView, false);
        StickerViewHolder stickerViewHolder = new StickerViewHolder(view);
        view.setOnClickListener(this);
        return stickerViewHolder;
    }

    // Every fifth item shows a lock unless it has already been unlocked.
    private int lockVisibility(int index) {
        // Indices 0, 5, 10, … show the lock (0 is View.VISIBLE) unless favoriteIds holds the
        // index; all others get 8, View.GONE.
        return index % 5 == 0 && !SharedState.favoriteIds.contains(index) ? 0 : 8;
    }

    // Single view type.
    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            // The tag is the drawable id and the view id is the item index, both set by
            // LandFrameImageLoadListener. The lock test below uses the index, like lockVisibility.
            int tag = ((Integer) v.getTag()).intValue();
            int id = v.getId();
            LandFrameClickListener handler = (LandFrameClickListener) this.listener;
            // Locked items need a rewarded ad; others show an interstitial on the 2nd and every 4th pick.
            if (id % 5 == 0 && !SharedState.favoriteIds.contains(id)) {
                Dialog dialog = new Dialog(handler.activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.rewardads);

                Window window = dialog.getWindow();

                TextView textView = (TextView) ViewUtils.setBackgroundAndFind(0, window, dialog, R.id.textView);
                RelativeLayout yesButton = (RelativeLayout) ViewUtils.setTextAndFind(textView,
                        "Watch Video Ad to unlock background.", Gravity.CENTER, dialog, R.id.yes);

                View closeView = dialog.findViewById(R.id.close);
                // The unlock listener gets the item index, and applyFrame later gets that same
                // value.
                yesButton.setOnClickListener(new LandFrameUnlockClickListener(handler, dialog, id));
                ImageView closeButton = (ImageView) closeView;
                closeButton.setOnClickListener(new DismissDialogClickListener(dialog));
                dialog.show();
            } else {
                // The static counter goes up before the test, so the first pick counts as 1. The
                // ad then shows on picks 2, 4, 8, 12, 16 and so on; picks 1, 3, 5, 6, 7 apply the
                // frame directly.
                int localAdCount = SharedState.adCounter;
                SharedState.adCounter = localAdCount + 1;
                localAdCount = SharedState.adCounter;
                landframeActivity activity = handler.activity;
                if (localAdCount == 2 || localAdCount % 4 == 0) {
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.adsloading);
                    Window window = dialog.getWindow();
                    ViewUtils.setWindowBackground(0, window, dialog, false);
                    // An earlier pending countdown is cancelled, so only the latest pick reaches
                    // onFinish.
                    CountDownTimer timerTask = activity.timer;
                    if (timerTask != null) {
                        timerTask.cancel();
                    }
                    // The loading dialog shows for the timer's 700 ms; LandFrameAdTimer.onFinish
                    // cancels it.
                    activity.timer = new LandFrameAdTimer(handler, dialog, id);
                    activity.timer.start();
                    dialog.show();
                } else {
                    landframeActivity.applyFrame(activity, id);
                }
            }
        }
    }

    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView lockIcon;

        public StickerViewHolder(View view) {
            super(view);
            // Views are looked up once per holder; innergallery must contain item_sticker and
            // rlock.
            this.image = view.findViewById(R.id.item_sticker);
            this.lockIcon = view.findViewById(R.id.rlock);
        }
    }
}
