/*
 * Feeds the suit thumbnails of SuitTabFragment into a RecyclerView, reusing SuitGalleryAdapter's
 * holder and the gallery layout. Each cell stores its suit index as its view id, and every cell's
 * clicks come back to this adapter. onClick uses that id. A locked suit (index divisible by 5 and
 * absent from SharedState.recentIds) gets a rewarded-ad prompt. Any other suit raises the shared
 * SharedState.adCounter and either applies the suit or first starts a SuitListAdTimer behind a
 * loading dialog.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.ui.SuitListAdsNotLoadedClickListener;
import app.ui.RecyclerScrollListener;
import app.ui.SharedState;
import app.ui.SuitItem;
import app.ui.ViewUtils;

/**
 * Adapter for the one-row suit list of SuitTabFragment. Every fifth suit is locked until a rewarded
 * ad unlocks it (its index goes into recentIds); other taps pass the interstitial counter, then
 * apply the suit.
 */
public final class SuitListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
   /**
    * This is the list passed in, held by reference, so changes made by the caller show on the next
    * bind.
    */
   public final List<SuitItem> items;
   /**
    * It stays null until a caller assigns it, and onClick ignores taps while it is null. onClick
    * casts it to SuitListClickListener, so another implementation fails the cast and throws
    * ClassCastException.
    */
   public OnSuitSelectedListener listener;

   public SuitListAdapter(FragmentActivity activity, RecyclerView recyclerView, ArrayList<SuitItem> items) {
      this.items = items;
      // The scroll listener is attached here, once per adapter.
      recyclerView.addOnScrollListener(new RecyclerScrollListener(this, recyclerView));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery, parent, false);
      // Every cell routes its click to this adapter's onClick.
      v.setOnClickListener(this);
      // The holder type is SuitGalleryAdapter.SuitViewHolder, and onBindViewHolder casts back to
      // it.
      return new SuitGalleryAdapter.SuitViewHolder(v);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      SuitGalleryAdapter.SuitViewHolder holder = (SuitGalleryAdapter.SuitViewHolder) viewHolder;
      SuitItem suit = items.get(i);
      // onClick reads the suit index back from the cell's id.
      holder.itemView.setTag(suit.drawableId);
      // The id carries suit.index, not the adapter position.
      holder.itemView.setId(suit.index);
      Glide.with(holder.thumbnail.getContext()).load(suit.drawableId).centerCrop().into(holder.thumbnail);
      // The badge shows for positions 0, 5, 10 and so on while they are absent from recentIds.
      // Position 0 counts, because 0 % 5 == 0.
      holder.lockBadge.setVisibility(i % 5 == 0 && !SharedState.recentIds.contains(i) ? View.VISIBLE : View.GONE);
   }

   @Override
   public int getItemCount() {
      return items.size();
   }

   @Override
   public void onClick(View v) {
      // Taps before a listener is set do nothing.
      if (listener == null) {
         return;
      }
      int id = v.getId();
      SuitListClickListener selectListener = (SuitListClickListener) listener;
      // The fragment supplies both the activity for dialogs and the adTimer slot.
      SuitTabFragment fragment = selectListener.fragment;
      Dialog dialog;
      // Every fifth suit needs a rewarded ad unless it was unlocked already
      if (id % 5 == 0 && !SharedState.recentIds.contains(id)) {
         // Locked suits do not touch adCounter; only unlocked taps count toward interstitials.
         dialog = new Dialog(fragment.requireActivity());
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.setContentView(R.layout.rewardads);
         View yes = ViewUtils.setTextAndFind((TextView) ViewUtils.setBackgroundAndFind(0, dialog.getWindow(), dialog, R.id.textView), "Watch Video Ad to unlock background.", Gravity.CENTER, dialog, R.id.yes);
         // The Yes button hands the dialog and suit id to SuitListUnlockClickListener, which runs
         // the rewarded ad.
         yes.setOnClickListener(new SuitListUnlockClickListener(selectListener, dialog, id));
         dialog.findViewById(R.id.close).setOnClickListener(new SuitListAdsNotLoadedClickListener(dialog));
      } else {
         // Counts 2, 4, 8, 12 and each later multiple of 4 show the interstitial first.
         int adCounter = ++SharedState.adCounter;
         // For example, counts 1, 3, 5, 6 and 7 apply the suit at once, while 2, 4 and 8 take the
         // timer path below.
         if (adCounter != 2 && adCounter % 4 != 0) {
            SuitTabFragment.applySuit(fragment, id);
            return;
         }
         dialog = new Dialog(fragment.requireActivity());
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.setContentView(R.layout.adsloading);
         ViewUtils.setWindowBackground(0, dialog.getWindow(), dialog, false);
         // Only one ad timer is kept per fragment. Cancelling the old one stops an earlier pending
         // tap from finishing too.
         if (fragment.adTimer != null) {
            fragment.adTimer.cancel();
         }
         // The timer receives the listener, the dialog and the id, so it can finish the tap after
         // the delay.
         fragment.adTimer = new SuitListAdTimer(selectListener, dialog, id);
         fragment.adTimer.start();
      }
      // Both branches reach here. The dialog shown is the rewarded prompt for a locked suit or the
      // loading dialog for a gated count.
      dialog.show();
   }

   /** The click target; SuitListClickListener carries the fragment. */
   public interface OnSuitSelectedListener {
   }
}
