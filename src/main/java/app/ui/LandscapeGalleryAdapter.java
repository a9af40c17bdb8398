/*
 * Shows a list of SuitItem thumbnails loaded with Glide, one view type, and sends taps into a lock
 * and ad flow. Binding sets each row's view id to the item's index, and a tap reads it back as the
 * position. Every fifth position not yet in SharedState.lockedIds shows a lock icon, and tapping
 * it offers a rewarded-ad dialog. Other taps bump a shared counter and either open the wall at
 * once or first show an ads-loading dialog with a countdown. The constructor registers scroll
 * listeners on the given list.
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

public final class LandscapeGalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Binding casts every element to SuitItem, so any other element type throws.
     */
    public final List<Object> items;
    /**
     * Stays null until the host sets it; until then taps do nothing.
     */
    public ItemSelectionCallback selectionCallback = null;

    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView stickerImage;
        public final ImageView lockIcon;

        public StickerViewHolder(View itemView) {
            super(itemView);
            this.stickerImage = itemView.findViewById(R.id.item_sticker);
            this.lockIcon = itemView.findViewById(R.id.rlock);
        }
    }

    /**
     * The list is kept by reference, so later changes to it show up here after a notify.
     */
    public LandscapeGalleryAdapter(FragmentActivity context, RecyclerView rv, ArrayList categories) {
        new ColorDrawable(Color.parseColor("#9ACCCD"));
        new ColorDrawable(Color.parseColor("#8FD8A0"));
        new ColorDrawable(Color.parseColor("#CBD890"));
        new ColorDrawable(Color.parseColor("#DACC8F"));
        new ColorDrawable(Color.parseColor("#D9A790"));
        new ColorDrawable(Color.parseColor("#D18FD9"));
        new ColorDrawable(Color.parseColor("#FF6772"));
        new ColorDrawable(Color.parseColor("#DDFB5C"));
        this.items = categories;

        // The layout manager must be set before this adapter is built, or the staggered listener
        // is never added.
        if (rv.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) rv.getLayoutManager();
            rv.addOnScrollListener(new WallsStaggeredScrollListener(this, layoutManager));
        }

        rv.addOnScrollListener(new LandscapeGalleryScrollListener(this));
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView;

        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.landgallery, parent, false);

        RecyclerView.ViewHolder vh = new StickerViewHolder(inflatedView);
        // The adapter itself handles every row's click and learns the position from the view id,
        // not from the holder.
        inflatedView.setOnClickListener(this);
        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int idx) {
        StickerViewHolder viewHolder = (StickerViewHolder) holder;
        SuitItem suitItem = (SuitItem) this.items.get(idx);

        ImageView imageView = viewHolder.stickerImage;
        // Tagged at once as well, so a tap before the thumbnail has loaded finds its item.
        viewHolder.itemView.setTag(suitItem.drawableId);
        // The tap handler treats this id as the position. Its lock test matches the one below,
        // which uses idx, only while each item's index equals its list position.
        viewHolder.itemView.setId(suitItem.index);

        Glide.with(imageView.getContext())
                .load(suitItem.drawableId)
                .listener(new WallsImageLoadCallback(viewHolder, suitItem))
                .into(imageView);

        int visibility = View.GONE;
        // Positions 0, 5 and 10 show the lock; position 5 hides it once 5 is in lockedIds.
        if (idx % 5 == 0 && !SharedState.lockedIds.contains(Integer.valueOf(idx))) {
            visibility = View.VISIBLE;
        }

        viewHolder.lockIcon.setVisibility(visibility);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onClick(View v) {
        // Without a callback, clicks do nothing. The callback must be a
        // WallsItemSelectionCallback, or the cast below throws.
        if (selectionCallback != null) {
            ((Integer) v.getTag()).intValue();
            int position = v.getId();

            WallsItemSelectionCallback host = (WallsItemSelectionCallback) selectionCallback;
            WallsFragment frag;
            Dialog dialog;
            // Every fifth item stays locked until its reward ad has been watched
            if (position % 5 != 0 || SharedState.lockedIds.contains(position)) {
                // The counter is static, so taps on every adapter instance and screen add to one
                // count.
                SharedState.adCounter = SharedState.adCounter + 1;
                int count = SharedState.adCounter;

                // The loading dialog appears on counts 2, 4, 8, 12 and so on. Counts 1, 3, 5, 6
                // and 7 open the wall directly; for example, 6 % 4 = 2.
                if (count == 2 || count % 4 == 0) {
                    dialog = new Dialog(host.fragment.requireActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.adsloading);

                    frag = host.fragment;
                    ViewUtils.setWindowBackground(0, dialog.getWindow(), dialog, false);

                    // The fragment's earlier countdown is cancelled, so only one runs at a time.
                    CountDownTimer timer = frag.timer;
                    if (timer != null) {
                        timer.cancel();
                    }

                    // The new timer gets the dialog and the tapped position and is stored on the
                    // fragment, so the next ad tap can cancel it.
                    frag.timer = new WallsAdCountdownTimer(host, dialog, position);
                    frag.timer.start();
                } else {
                    WallsFragment.openWall(host.fragment, position);
                    return;
                }
            } else {
                dialog = new Dialog(host.fragment.requireActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.rewardads);

                // Chained helpers style the window, put the centred prompt into the text view and
                // return the yes button.
                View yesButton = ViewUtils.setTextAndFind((TextView) ViewUtils.setBackgroundAndFind(0, dialog.getWindow(), dialog, R.id.textView), "Watch Video Ad to unlock background.", Gravity.CENTER, dialog, R.id.yes);

                ImageView close = dialog.findViewById(R.id.close);
                yesButton.setOnClickListener(new WallsRewardAdClickListener(host, dialog, position));
                close.setOnClickListener(new com.PeldaTro.MenFormalShirt.PhotoMaker.DialogDismissListener(dialog));
            }
            // Both dialog branches end here; the direct-open branch has already returned, so no
            // dialog appears for it.
            dialog.show();
        }
    }

    public interface ItemSelectionCallback {
    }
}
