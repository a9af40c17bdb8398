/*
 * Shows each SuitItem as a thumbnail cell of a RecyclerView, loading its drawable with Glide and
 * overlaying a lock badge on every fifth position that has not been unlocked. The constructor
 * registers scroll listeners on the given RecyclerView, an extra one only when it uses a
 * StaggeredGridLayoutManager. Every cell reports clicks to the adapter itself, which passes the
 * suit index stored as the cell's view id on to the OnItemClickListener.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import app.ui.EditorScrollListener;
import app.ui.SharedState;
import app.ui.SuitGalleryStaggeredScrollListener;
import app.ui.SuitItem;

import com.bumptech.glide.Glide;

/**
 * Adapter for the staggered suit grid. Items are the SuitItem list built by SuitTabFragment.
 */
public final class SuitGalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
   /**
    * The list is held as passed, not copied, so changes the caller makes to it show here after a
    * notify call.
    */
   public final List<Object> items;
   /**
    * Stays null until a caller sets it; clicks are ignored until then.
    */
   public OnItemClickListener clickListener;

   public SuitGalleryAdapter(
           FragmentActivity activity,
           RecyclerView recyclerView,
           List items
   ) {
      super();
      new ColorDrawable(Color.parseColor("#9ACCCD"));
      new ColorDrawable(Color.parseColor("#8FD8A0"));
      new ColorDrawable(Color.parseColor("#CBD890"));
      new ColorDrawable(Color.parseColor("#DACC8F"));
      new ColorDrawable(Color.parseColor("#D9A790"));
      new ColorDrawable(Color.parseColor("#D18FD9"));
      new ColorDrawable(Color.parseColor("#FF6772"));
      new ColorDrawable(Color.parseColor("#DDFB5C"));
      this.clickListener = null;
      this.items = items;
      if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
         StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
         recyclerView.addOnScrollListener(new SuitGalleryStaggeredScrollListener(this, layoutManager));
      }
      EditorScrollListener listener = new EditorScrollListener(this, recyclerView);
      recyclerView.addOnScrollListener(listener);

   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      SuitViewHolder holder = (SuitViewHolder) viewHolder;
      List items = this.items;
      SuitItem suit = (SuitItem) items.get(i);
      ImageView thumbnail = holder.thumbnail;
      // Tagged at once as well, so a tap before the thumbnail has loaded finds its suit.
      holder.itemView.setTag(suit.drawableId);
      // The view id carries the suit index for onClick; because cells are recycled it is reset on
      // every bind.
      holder.itemView.setId(suit.index);
      // Glide crops the image to fill the thumbnail.
      Glide.with(thumbnail.getContext()).load(suit.drawableId).listener(new SuitImageLoadListener(holder, suit)).centerCrop().into(thumbnail);
      // every fifth suit stays locked until it has been unlocked
      int lockVisibility = i % 5 == 0 && !SharedState.recentIds.contains(Integer.valueOf(i)) ? View.VISIBLE : View.GONE;
      ImageView lockBadge = holder.lockBadge;
      // With 20 suits, positions 0, 5, 10 and 15 show the badge until their position is in
      // SharedState.recentIds.
      lockBadge.setVisibility(lockVisibility);

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.innersuitgallery, parent, false);
      SuitViewHolder holder = new SuitViewHolder(v);
      // One listener, the adapter, serves every cell; the cell itself says which suit it holds.
      v.setOnClickListener(this);
      return holder;
   }

   @Override
   public final int getItemViewType(int position) {
      // Every cell uses the same layout, so one view type is enough.
      return 0;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   /**
    * The index passed on is the view id set when the cell is bound, not the adapter position.
    */
   @Override
   public void onClick(View v) {
      OnItemClickListener listener = this.clickListener;
      if (listener != null) {
         ((Integer) v.getTag()).intValue();
         listener.onItemClick(v.getId());
      }

   }

   public interface OnItemClickListener {
      void onItemClick(int suitIndex);
   }

   public static final class SuitViewHolder extends RecyclerView.ViewHolder {
      public final ImageView thumbnail;
      public final ImageView lockBadge;

      public SuitViewHolder(View view) {
         super(view);
         // Both views come from the innersuitgallery layout inflated in onCreateViewHolder.
         this.thumbnail = (ImageView) view.findViewById(R.id.item_sticker);
         this.lockBadge = (ImageView) view.findViewById(R.id.rlock);

      }
   }
}
