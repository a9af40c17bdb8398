/*
 * Fills a RecyclerView grid with SuitItem thumbnails loaded through Glide and routes taps to a
 * WallpaperTabFragment. Each bound row stores the item's drawableId as its view tag and its index
 * as its view id, and onClick reads the id back. Ids that are multiples of 5 and not yet in
 * SharedState.rewardedIds open a reward-ad prompt. Other taps increment SharedState.adCounter,
 * which decides whether an interstitial countdown dialog runs before
 * WallpaperTabFragment.openWallpaper.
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

public final class BackgroundAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Stays null until assigned from outside. onClick does nothing while it is null, and otherwise
     * casts it to ItemBindingListener to reach the fragment.
     */
    public ItemClickListener listener = null;
    /**
     * Holds SuitItem objects; onBindViewHolder casts each entry, so an entry of any other type
     * fails with ClassCastException when bound.
     */
    public final List<Object> items;

    /**
     * Caches the thumbnail and lock image views of one inflated gallery row, so binding does not
     * repeat findViewById.
     */
    public static final class GalleryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView lockIcon;
        public final ImageView thumbnail;

        public GalleryViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.item_sticker);
            this.lockIcon = view.findViewById(R.id.rlock);
        }
    }

    public interface ItemClickListener {
    }

    public BackgroundAdapter(FragmentActivity activity, RecyclerView recyclerView, ArrayList arrayList) {
        new ColorDrawable(Color.parseColor("#9ACCCD"));
        new ColorDrawable(Color.parseColor("#8FD8A0"));
        new ColorDrawable(Color.parseColor("#CBD890"));
        new ColorDrawable(Color.parseColor("#DACC8F"));
        new ColorDrawable(Color.parseColor("#D9A790"));
        new ColorDrawable(Color.parseColor("#D18FD9"));
        new ColorDrawable(Color.parseColor("#FF6772"));
        new ColorDrawable(Color.parseColor("#DDFB5C"));
        // Keeps the given list itself, not a copy, so getItemCount() always reports its current size.
        this.items = arrayList;
        // The staggered listener is added only for a StaggeredGridLayoutManager;
        // WallpaperScrollListener is added in every case.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new WallpaperTabStaggeredScrollListener(this, staggeredGridLayoutManager));
        }
        recyclerView.addOnScrollListener(new WallpaperScrollListener(this, recyclerView));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        SuitItem suitItem = (SuitItem) this.items.get(i);
        ImageView imageView = galleryViewHolder.thumbnail;
        // The tag and id that onClick reads are set here, and again by GalleryImageLoadCallback.
        galleryViewHolder.itemView.setTag(suitItem.drawableId);
        galleryViewHolder.itemView.setId(suitItem.index);
        Glide.with(imageView.getContext()).load(suitItem.drawableId).listener(new GalleryImageLoadCallback(galleryViewHolder, suitItem)).into(imageView);
        // Every fifth item shows a lock until it has been unlocked by a rewarded ad
        boolean z = false;
        if (i % 5 == 0) {
            // XOR with true inverts the lookup, so z is true when the position is absent: i = 10
            // with rewardedIds = {10} gives false and hides the lock, while i = 7 skips the check
            // and stays unlocked.
            z = true ^ SharedState.rewardedIds.contains(Integer.valueOf(i));
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden lock takes no space.
        galleryViewHolder.lockIcon.setVisibility(z ? 0 : 8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.gallery, recyclerView, false);
        GalleryViewHolder galleryViewHolder = new GalleryViewHolder(itemView);
        // One adapter instance is the click listener for every row; onClick tells rows apart by
        // their view id.
        itemView.setOnClickListener(this);
        return galleryViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Until a listener is set, taps are ignored. The listener must be an ItemBindingListener,
        // whose binding field supplies the fragment.
        if (this.listener != null) {
            ((Integer) view.getTag()).intValue();
            int id = view.getId();
            ItemBindingListener itemBindingListener = (ItemBindingListener) this.listener;
            // Mirrors the lock rule: a nonzero remainder, or an id already rewarded, takes the
            // free path below.
            int i = id % 5;
            WallpaperTabFragment wallpaper = itemBindingListener.binding;
            if (i != 0 || SharedState.rewardedIds.contains(id)) {
                // adCounter is a static field, so it counts taps on free items across all
                // adapters, not only this one.
                int count = SharedState.adCounter + 1;
                SharedState.adCounter = count;
                // An interstitial is tried on the 2nd tap and on every 4th: counts 2, 4, 8, 12 and
                // so on. Counts such as 3 or 6 open the wallpaper directly.
                if (count == 2 || count % 4 == 0) {
                    Dialog dialog = new Dialog(wallpaper.requireActivity());
                    // The title feature must be requested before setContentView.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.adsloading);
                    ViewUtils.setWindowBackground(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
                    // Any countdown still stored on the fragment is cancelled, so an earlier
                    // pending one does not also fire; the new timer then takes its place.
                    CountDownTimer countDownTimer = wallpaper.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // After its delay the timer shows the interstitial if one is loaded, and opens
                    // item id either way.
                    wallpaper.countDownTimer = new WallpaperAdCountdownTimer(itemBindingListener, dialog, id);
                    wallpaper.countDownTimer.start();
                    dialog.show();
                    return;
                }
                WallpaperTabFragment.openWallpaper(wallpaper, id);
                return;
            }
            // Locked item: the prompt's yes button runs RewardAdClickListener for this id, and its
            // close button only cancels the dialog.
            Dialog dialog = new Dialog(wallpaper.requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rewardads);
            View yesButton = ViewUtils.setTextAndFind((TextView) ViewUtils.setBackgroundAndFind(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.textView), "Watch Video Ad to unlock background.", Gravity.CENTER, dialog, R.id.yes);
            View closeButton = dialog.findViewById(R.id.close);
            yesButton.setOnClickListener(new RewardAdClickListener(itemBindingListener, dialog, id));
            closeButton.setOnClickListener(new AdsNotLoadedDismissListener(dialog));
            dialog.show();
        }
    }
}
