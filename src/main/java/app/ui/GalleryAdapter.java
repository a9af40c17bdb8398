/*
 * Binds SuitItem thumbnails into a grid and turns taps into either a direct editor launch or an ad
 * dialog. Binding tags each row with the item's drawable id and sets its view id to the item's
 * index; onClick reads that id back to decide locking and which item to open. Locked items, every
 * fifth one not yet in SharedState.selectedIds, always get the rewarded-ad dialog, while unlocked
 * ones go through the shared ad counter. Clicks are ignored until listener is set, and listener
 * must then be a ListenerHolder.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;


/**
 * Adapter for SuitItem thumbnails. Every fifth position shows a lock unless that position is in
 * SharedState.selectedIds.
 */
public final class GalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public interface OnItemClickListener {
    }

    /**
     * Null by default; onClick does nothing while it is null and casts it to ListenerHolder
     * otherwise.
     */
    public OnItemClickListener listener = null;

    public final List<Object> items;

    public GalleryAdapter(FragmentActivity context, RecyclerView recyclerView, ArrayList items) {
        new ColorDrawable(Color.parseColor("#9ACCCD"));
        new ColorDrawable(Color.parseColor("#8FD8A0"));
        new ColorDrawable(Color.parseColor("#CBD890"));
        new ColorDrawable(Color.parseColor("#DACC8F"));
        new ColorDrawable(Color.parseColor("#D9A790"));
        new ColorDrawable(Color.parseColor("#D18FD9"));
        new ColorDrawable(Color.parseColor("#FF6772"));
        new ColorDrawable(Color.parseColor("#DDFB5C"));
        this.items = items;

        // The staggered-grid scroll listener is attached only for a StaggeredGridLayoutManager;
        // the no-op listener below is added either way.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new ImageTabStaggeredScrollListener(this, layoutManager));
        }
        recyclerView.addOnScrollListener(new NoOpScrollListener());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery, parent, false);
        // The adapter itself is set as the click listener on each inflated row, so all taps go
        // through onClick.
        GalleryViewHolder holder = new GalleryViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;

        SuitItem item = (SuitItem) items.get(position);

        ImageView imageView = galleryViewHolder.stickerImage;
        // Tagged at once as well, so a tap before the thumbnail has loaded finds its item.
        galleryViewHolder.itemView.setTag(item.drawableId);
        // The view id carries item.index, which onClick uses for both the lock test and the editor
        // launch.
        galleryViewHolder.itemView.setId(item.index);

        Glide.with(imageView.getContext())
                .load(item.drawableId)
                .listener(new ThumbnailLoadCallback(galleryViewHolder, item))
                .into(imageView);

        boolean lockItem = false;
        // Lock rule by adapter position: positions 0, 5, 10 and so on are locked unless
        // selectedIds holds that position; for example, position 10 shows the lock until 10 is
        // added.
        if (position % 5 == 0 && !SharedState.selectedIds.contains(Integer.valueOf(position))) {
            lockItem = true;
        }

        galleryViewHolder.lockImage.setVisibility(lockItem ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            ((Integer) v.getTag()).intValue();
            int id = v.getId();
            ListenerHolder listenerHolder = (ListenerHolder) this.listener;
            boolean needAd = false;

            // The click lock test uses item.index rather than the adapter position, so the two
            // agree only where each item's index equals its position.
            int pos = id % 5; // Every fifth item is locked

            boolean isLocked = false;

            if (pos == 0 && !SharedState.selectedIds.contains(id)) {
                isLocked = true;
            }

            if (isLocked) {
                needAd = true; // Force rewarded ad if locked
            } else {
                // Show an ad on the second click and on every fourth click
                SharedState.adCounter++;
                // Taking the counter after the increment: 1 and 3 launch, 2 and 4 show the ad,
                // then 5, 6 and 7 launch and 8 shows it; the counter is shared through
                // SharedState.
                if (SharedState.adCounter != 2 && SharedState.adCounter % 4 != 0) {
                    // Unlocked: Launch directly without ad
                    ImageTabFragment.launchEditor(listenerHolder.host, id);
                    return;
                }
            }

            Dialog dialog;
            final boolean isRewarded = needAd;

            // Locked items get the rewarded dialog, whose yes button hands the id to
            // AdClickListener and whose close button goes to AdFailedCancelListener.
            if (isRewarded) {
                dialog = new Dialog(listenerHolder.host.requireActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.rewardads);
                View btnYes = ViewUtils.setTextAndFind((TextView) ViewUtils.setBackgroundAndFind(
                        0,
                        dialog.getWindow(),
                        dialog,
                        R.id.textView
                ), "Watch Video Ad to unlock background.", Gravity.CENTER, dialog, R.id.yes);
                ImageView btnClose = dialog.findViewById(R.id.close);
                btnYes.setOnClickListener(new AdClickListener(listenerHolder, dialog, id));

                btnClose.setOnClickListener(new AdFailedCancelListener(dialog));
            } else {
                dialog = new Dialog(listenerHolder.host.requireActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.adsloading);
                ViewUtils.setWindowBackground(0, dialog.getWindow(), dialog, false);
                // Any running countdown is cancelled before a new one replaces it, so only one
                // timer per host is live and an older one cannot fire for a stale id.
                if (listenerHolder.host.timer != null) {
                    listenerHolder.host.timer.cancel();
                }
                listenerHolder.host.timer = new ImageTabAdCountdownTimer(listenerHolder, dialog, id);
                listenerHolder.host.timer.start();
            }
            dialog.show();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Single view type, so every row uses the gallery layout.
        return 0;
    }

    /**
     * Holds the thumbnail view and the lock overlay, looked up once per inflated row.
     */
    public static final class GalleryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView lockImage;
        public final ImageView stickerImage;

        public GalleryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.stickerImage = itemView.findViewById(R.id.item_sticker);
            this.lockImage = itemView.findViewById(R.id.rlock);
        }
    }

}
