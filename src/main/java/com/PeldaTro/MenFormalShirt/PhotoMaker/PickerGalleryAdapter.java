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
 * Picker thumbnail adapter. One click listener serves every item view and reports the tag that
 * StickerLoadCallback2 sets once the image loads.
 */
public final class PickerGalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
   
    public final List<Object> items;
    public PickerGalleryAdapter.PickerOnClickListener listener = null;

    public interface PickerOnClickListener{
        void onItemClick(int resource);
    }

    /**
     * Entries must be ViewTagPair for the cast in onBindViewHolder. The list is kept by reference,
     * so later changes show in getItemCount.
     */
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
        View view = ViewInflater.inflate(parent, R.layout.gallery1, parent, false);
        RecyclerView.ViewHolder v = new PickerGalleryAdapter.PickerViewHolder(view);
        // Every item view shares this adapter as its listener, so onClick finds the item only
        // through the view's tag.
        view.setOnClickListener( this);
        return v;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickerGalleryAdapter.PickerViewHolder myHolder = (PickerGalleryAdapter.PickerViewHolder)holder;
        xt1.d("image is: ", position, "image is: 0");
        ViewTagPair item = (ViewTagPair)this.items.get(position);
        ImageView imageView = myHolder.pickerView;
        imageView.getContext();
        n9.s_2 imageLoader = n9.s_2.d();
        int resourceId = item.tag;
        // A zero tag fails the bind with IllegalArgumentException before any load request is
        // built.
        if (resourceId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }

        n9.w_2 request = new n9.w_2(imageLoader, null, resourceId);
        request.a(imageView, new StickerLoadCallback2(myHolder, item));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onClick(View v) {
        PickerGalleryAdapter.PickerOnClickListener listener = this.listener;
        if(listener != null) {
            // The tag comes from StickerLoadCallback2.b(). On a view it has not yet tagged, the
            // tag is null and the unboxing throws.
            int id = (Integer) v.getTag();
            v.getId();
            listener.onItemClick(id);
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final  class PickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView pickerView;

        public PickerViewHolder( View itemView) {
            super(itemView);
            // item_sticker in gallery1 must be an ImageView, or this cast throws.
            View pickerImage = itemView.findViewById(R.id.item_sticker);
            pickerView = (ImageView)pickerImage;
        }
    }
}
