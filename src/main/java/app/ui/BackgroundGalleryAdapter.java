/*
 * Shows a grid of SuitItem thumbnails and turns taps into either an unlock prompt, an interstitial
 * countdown or a direct editor launch. Binding loads each thumbnail with Glide and shows a lock on
 * positions that are multiples of five and absent from SharedState.favoriteIds. Each row view
 * carries the item's index as its view id, and the single adapter-wide onClick reads that id to
 * choose a path. Taps do nothing until listener is set, and onClick casts listener to
 * AdCallbackBridge, whose host fragment supplies the activity, the countdown timer slot and
 * launchEditor.
 */
package app.ui;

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
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundGalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Stays null until a caller assigns it; onClick casts it to AdCallbackBridge, so any other
     * implementation fails on the first tap.
     */
    public GalleryClickListener listener = null;
    /**
     * Holds SuitItem objects; onBindViewHolder casts each entry without checking.
     */
    public final List<Object> items;


    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A single view type, so every row is inflated from the same layout.
        return 0;
    }

    public static final class GalleryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView lockIcon;

        public GalleryViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.item_sticker);
            lockIcon = view.findViewById(R.id.rlock);
        }
    }

    public BackgroundGalleryAdapter(FragmentActivity activity, RecyclerView recyclerView, ArrayList items) {
        new ColorDrawable(Color.parseColor("#9ACCCD"));
        new ColorDrawable(Color.parseColor("#8FD8A0"));
        new ColorDrawable(Color.parseColor("#CBD890"));
        new ColorDrawable(Color.parseColor("#DACC8F"));
        new ColorDrawable(Color.parseColor("#D9A790"));
        new ColorDrawable(Color.parseColor("#D18FD9"));
        new ColorDrawable(Color.parseColor("#FF6772"));
        new ColorDrawable(Color.parseColor("#DDFB5C"));
        this.items = items;
        // The staggered-grid listener is added only when the RecyclerView already has a
        // StaggeredGridLayoutManager, so the layout manager must be set before this constructor
        // runs; the scroll-state listener is added in every case.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new SecondTabStaggeredScrollListener(this, staggeredGridLayoutManager));
        }
        recyclerView.addOnScrollListener(new SecondTabScrollStateListener(this));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        GalleryViewHolder viewHolder = (GalleryViewHolder) holder;
        SuitItem itemData = (SuitItem) items.get(i);
        ImageView imageView = viewHolder.thumbnail;
        // Tagged at once as well, so a tap before the thumbnail has loaded finds its item.
        viewHolder.itemView.setTag(itemData.drawableId);
        // onClick reads this id as the item index to decide the lock check and which item the
        // editor opens.
        viewHolder.itemView.setId(itemData.index);
        // Glide calls ImageLoadCallback with the holder and item when this load completes or
        // fails.
        Glide.with(imageView.getContext()).load(itemData.drawableId).listener(new ImageLoadCallback(viewHolder, itemData)).into(imageView);
        ImageView imageView2 = viewHolder.lockIcon;
        // Every fifth item stays locked until it has been unlocked.
        imageView2.setVisibility(i % 5 == 0 && !SharedState.favoriteIds.contains(Integer.valueOf(i)) ? 0 : 8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.landgallery, recyclerView, false);
        GalleryViewHolder viewHolder = new GalleryViewHolder(inflate);
        // All rows share this adapter as their click listener and are told apart only by the view
        // id set in onBindViewHolder.
        inflate.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            ((Integer) view.getTag()).intValue();
            int id = view.getId();

            AdCallbackBridge bridge = (AdCallbackBridge) this.listener;
            OnSecondTabFragment tabFragment = bridge.host;
            Dialog dialog;

            // With id 15 and 15 not in favoriteIds, the rewarded-ad dialog opens; id 15 already
            // unlocked falls through to the counted path.
            if (id % 5 == 0 && !SharedState.favoriteIds.contains(Integer.valueOf(id))) {
                dialog = new Dialog(tabFragment.requireActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.rewardads);

                View yesButton = ViewUtils.setTextAndFind((TextView) ViewUtils.setBackgroundAndFind(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.textView), "Watch Video Ad to unlock background.", Gravity.CENTER, dialog, R.id.yes);
                View closeButton = dialog.findViewById(R.id.close);
                // The yes button gets the bridge, the dialog and the index so the rewarded flow
                // can act on this item; close only receives the dialog.
                yesButton.setOnClickListener(new RewardedClickListener(bridge, dialog, id));
                closeButton.setOnClickListener(new SecondTabAdsNotLoadedClickListener(dialog));
            } else {
                // An interstitial is shown on the second click and on every fourth click.
                int count = SharedState.adCounter + 1;
                // The counter is shared static state, so it keeps counting across adapters: clicks
                // 1 and 3 open the editor directly, while clicks 2, 4, 8 and 12 show the countdown
                // dialog first.
                SharedState.adCounter = count;
                if (count == 2 || count % 4 == 0) {
                    dialog = new Dialog(tabFragment.requireActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.adsloading);
                    ViewUtils.setWindowBackground(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
                    // A countdown still running from an earlier tap is cancelled so only the
                    // newest one reaches onFinish.
                    CountDownTimer timer = tabFragment.countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    tabFragment.countDownTimer = new SecondTabAdCountdownTimer(bridge, dialog, id);
                    tabFragment.countDownTimer.start();
                } else {
                    // Returning here skips dialog.show, because this path creates no dialog.
                    OnSecondTabFragment.launchEditor(tabFragment, id);
                    return;
                }
            }
            // Reached only by the two dialog branches.
            dialog.show();
        }
    }

    public interface GalleryClickListener {
    }
}
