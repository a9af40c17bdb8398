/*
 * Binds ViewTagPair entries to gallery1 item views. Each entry's drawable id is loaded into
 * item_sticker with Picasso and also stored as the item view's tag, and taps are passed to an
 * optional OnStickerClickListener. items is typed as Object and cast at each bind. listener starts
 * null, so taps do nothing until a caller sets it.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import app.ui.ViewTagPair;

/**
 * Sticker picker thumbnail adapter. One click listener serves every item view and reports the
 * Integer tag (the drawable id) stored on the clicked view.
 */
public final class PickerGalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
   
    /**
     * Every element must be a ViewTagPair, or onBindViewHolder throws ClassCastException.
     */
    public final List<Object> items;
    public PickerGalleryAdapter.OnStickerClickListener listener = null;

    public interface OnStickerClickListener{
        /**
         * Receives the drawable id read from the tapped view's tag.
         */
        void onItemClick(int resource);
    }

    public PickerGalleryAdapter(ArrayList items) {
        new ColorDrawable(Color.parseColor("#9ACCCD"));
        new ColorDrawable(Color.parseColor("#8FD8A0"));
        new ColorDrawable(Color.parseColor("#CBD890"));
        new ColorDrawable(Color.parseColor("#DACC8F"));
        new ColorDrawable(Color.parseColor("#D9A790"));
        new ColorDrawable(Color.parseColor("#D18FD9"));
        new ColorDrawable(Color.parseColor("#FF6772"));
        new ColorDrawable(Color.parseColor("#DDFB5C"));
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery1, parent, false);
        RecyclerView.ViewHolder v = new PickerGalleryAdapter.StickerViewHolder(view);
        // The adapter is attached as click listener once per view when the holder is created, and
        // it stays through recycling.
        view.setOnClickListener( this);
        return v;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickerGalleryAdapter.StickerViewHolder myHolder = (PickerGalleryAdapter.StickerViewHolder)holder;
        Log.d("image is: " + position, "image is: 0");
        ViewTagPair item = (ViewTagPair)this.items.get(position);
        ImageView imageView = myHolder.stickerView;
        imageView.getContext();
        Picasso imageLoader = Picasso.get();
        int resourceId = item.tag;
        // A zero id stops the bind with IllegalArgumentException, so the list must hold only
        // non-zero ids.
        if (resourceId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }

        // Tagged at once, so a tap before the thumbnail has loaded still reports the sticker.
        myHolder.itemView.setTag(resourceId);
        RequestCreator request = imageLoader.load(resourceId);
        // StickerLoadCallback gets the holder and the entry for the finished load.
        request.into(imageView, new StickerLoadCallback(myHolder, item));
    }

    @Override
    public int getItemViewType(int position) {
        // All items share one layout, so a single view type is reported.
        return 0;
    }

    @Override
    public void onClick(View v) {
        PickerGalleryAdapter.OnStickerClickListener listener = this.listener;
        if(listener != null) {
            // The tag is set in onBindViewHolder and again by StickerLoadCallback once the
            // image loads.
            int id = (Integer) v.getTag();
            v.getId();
            listener.onItemClick(id);
        }

    }

    @Override
    public int getItemCount() {
        // Counts the list as it is at each call.
        return this.items.size();
    }

    public static final  class StickerViewHolder extends RecyclerView.ViewHolder {
        /**
         * The item_sticker ImageView, looked up once per holder.
         */
        public final ImageView stickerView;

        public StickerViewHolder( View itemView) {
            super(itemView);
            View stickerImage = itemView.findViewById(R.id.item_sticker);
            stickerView = (ImageView)stickerImage;
        }
    }
}
