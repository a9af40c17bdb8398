package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.xt1;

import java.util.ArrayList;
import java.util.List;

import app.ui.ViewTagPair;
import inflate.ViewInflater;

/**
 * Thumbnail adapter for stickers. One click listener serves every item view and reports the
 * Integer tag stored on the clicked view.
 */
public final class StickerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
   
    public final List<Object> items;
    public StickerAdapter.OnStickerClickListener listener = null;

    public interface OnStickerClickListener{
        void onItemClick(int resource);
    }

    /**
     * Entries must be ViewTagPair, because onBindViewHolder casts each one. The list is kept by
     * reference, so later changes to it show in getItemCount.
     */
    public StickerAdapter(ArrayList items) {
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
        View view = ViewInflater.inflate(parent, R.layout.gallery1, parent, false);
        RecyclerView.ViewHolder v = new StickerAdapter.StickerViewHolder(view);
        // Every item view shares this adapter as its click listener, so onClick must find the item
        // through the view's tag.
        view.setOnClickListener( this);
        return v;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerAdapter.StickerViewHolder myHolder = (StickerAdapter.StickerViewHolder)holder;
        xt1.d("image is: ", position, "image is: 0");
        ViewTagPair item = (ViewTagPair)this.items.get(position);
        ImageView imageView = myHolder.stickerView;
        imageView.getContext();
        n9.s_2 imageLoader = n9.s_2.d();
        int resourceId = item.tag;
        // A zero tag fails the bind with IllegalArgumentException before any load request is
        // built.
        if (resourceId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }

        n9.w_2 request = new n9.w_2(imageLoader, null, resourceId);
        request.a(imageView, new StickerLoadCallback(myHolder, item));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onClick(View v) {
        StickerAdapter.OnStickerClickListener listener = this.listener;
        if(listener != null) {
            // The view must carry an Integer tag by the time it is clicked. A null tag fails the
            // unboxing.
            int id = (Integer) v.getTag();
            v.getId();
            listener.onItemClick(id);
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final  class StickerViewHolder extends RecyclerView.ViewHolder {
       
        public final ImageView stickerView;

        public StickerViewHolder( View itemView) {
            super(itemView);
            // item_sticker in gallery1 must be an ImageView, or this cast throws.
            View stickerImage = itemView.findViewById(R.id.item_sticker);
            stickerView = (ImageView)stickerImage;
        }
    }
}
