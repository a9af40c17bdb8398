/*
 * Shows eight image adjustments as a RecyclerView row of icons and titles, and keeps each one's
 * current value in an AdjustItem with its own fixed range. The host's degree bar writes into the
 * highlighted item through setSelectedDegrees. getSelectedFilterConfig reads all eight values into
 * one filter string, whichever item is highlighted. selectedIndex is shared by binding and by
 * setSelectedDegrees, so it has to stay within the list.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.MessageFormat;
import java.util.ArrayList;

import app.ui.DispatchClickListener;

public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.AdjustViewHolder> {
    /**
     * Placeholders {0} to {7} are filled in list order, so the items' order in the constructor
     * must match this pattern. The vignette takes a fixed second argument of 0.7, and sharpen,
     * whitebalance, hue and exposure each take a fixed 1.
     */
    public final String formatPattern = "@adjust brightness {0} @adjust contrast {1} @adjust saturation {2} @vignette {3} 0.7 @adjust sharpen {4} 1 @adjust whitebalance {5} 1 @adjust hue {6} 1 @adjust exposure {7} 1";

    public final Context context;
    public final AdjustListener listener;
    public ArrayList<AdjustItem> items;
    /**
     * The highlighted row and the item that setSelectedDegrees writes; it starts at 0, the
     * brightness item.
     */
    public int selectedIndex = 0;

    public AdjustAdapter(Context context, AdjustListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        // Arguments run min, default, max; vignette's default of 0.6 equals its maximum, so it
        // starts at the top of its range.
        this.items.add(new AdjustItem(context.getString(R.string.brightness), this.context.getDrawable(R.drawable.ic_brightness), -1.0f, 0.0f, 1.0f));
        this.items.add(new AdjustItem(context.getString(R.string.contrast), this.context.getDrawable(R.drawable.ic_contrast), 0.5f, 1.0f, 1.5f));
        this.items.add(new AdjustItem(context.getString(R.string.saturation), this.context.getDrawable(R.drawable.ic_saturation), 0.0f, 1.0f, 2.0f));
        this.items.add(new AdjustItem(context.getString(R.string.vignette), this.context.getDrawable(R.drawable.ic_vignette), 0.0f, 0.6f, 0.6f));
        this.items.add(new AdjustItem(context.getString(R.string.sharpen), this.context.getDrawable(R.drawable.ic_sharpen), 0.0f, 0.0f, 10.0f));
        this.items.add(new AdjustItem(context.getString(R.string.whitebalance), this.context.getDrawable(R.drawable.ic_white_balance), -1.0f, 0.0f, 1.0f));
        this.items.add(new AdjustItem(context.getString(R.string.hue), this.context.getDrawable(R.drawable.ic_hue), -2.0f, 0.0f, 2.0f));
        this.items.add(new AdjustItem(context.getString(R.string.exposure), this.context.getDrawable(R.drawable.ic_exposure), -2.0f, 0.0f, 2.0f));
    }

    @NonNull
    @Override
    public AdjustAdapter.AdjustViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdjustAdapter.AdjustViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adjust, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdjustAdapter.AdjustViewHolder holder, int position) {
        holder.nameView.setText(this.items.get(position).title);
        holder.iconView.setImageDrawable(this.items.get(position).icon);
        // Only the selected row is drawn black, tinting the icon too, and every other row is light
        // grey, so a new selectedIndex shows only once the affected rows are rebound.
        int color = this.selectedIndex == position ? R.color.black : R.color.lightgrey;
        holder.nameView.setTextColor(ContextCompat.getColor(this.context, color));
        holder.iconView.setColorFilter(ContextCompat.getColor(this.context, color));
    }

    // The degree bar's -50..50 back onto the selected item's range, the inverse of its scale.
    public void setSelectedDegrees(int degrees) {
        AdjustItem item = this.items.get(this.selectedIndex);
        // There is no clamping. On contrast (0.5..1.5), degrees 0 gives 0.5 + 50 * 1.0 / 100 = 1.0
        // and degrees 50 gives 1.5; anything outside -50..50 lands outside the item's range.
        item.value = item.minValue + (degrees + 50) * (item.maxValue - item.minValue) / 100.0f;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // All eight values are passed as text
    public String getSelectedFilterConfig() {
        // Text values go through Float.toString, so every locale prints 1.5 as "1.5". The list
        // needs at least eight items.
        Object[] objArr = {"" + this.items.get(0).value, "" + this.items.get(1).value, "" + this.items.get(2).value, "" + this.items.get(3).value, "" + this.items.get(4).value, "" + this.items.get(5).value, "" + this.items.get(6).value, "" + this.items.get(7).value};
        // With every item at its default, the result begins "@adjust brightness 0.0 @adjust
        // contrast 1.0 @adjust saturation 1.0 @vignette 0.6 0.7".
        return MessageFormat.format(this.formatPattern, objArr);
    }

    /**
     * Holds one row's icon and title; the whole row forwards clicks to DispatchClickListener with
     * 0 and this holder.
     */
    public final class AdjustViewHolder extends RecyclerView.ViewHolder {
        public final AdjustAdapter adapter = AdjustAdapter.this;
        public final ImageView iconView;
        public final TextView nameView;

        public AdjustViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.image_view_adjust_icon);
            this.nameView = view.findViewById(R.id.text_view_adjust_name);
            view.setOnClickListener(new DispatchClickListener(0, this));
        }

    }

    /**
     * Title, icon and fixed bounds, plus the mutable value that setSelectedDegrees writes and
     * getSelectedFilterConfig reads.
     */
    public final class AdjustItem {
        public final String title;
        public final Drawable icon;
        public final float minValue;
        public final float maxValue;
        public float value;

        public AdjustItem(String str, Drawable icon, float minvalue, float value, float maxvalue) {
            this.title = str;
            this.icon = icon;
            this.minValue = minvalue;
            this.value = value;
            this.maxValue = maxvalue;
        }
    }
}
