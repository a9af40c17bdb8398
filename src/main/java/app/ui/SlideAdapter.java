/*
 * RecyclerView adapter for promotional slides. Each item is inflated from the promotionalpro1
 * layout and bound with its title and an image loaded by Glide. A tap on the image, title or
 * button opens the item's link through an ACTION_VIEW intent. Once the image is ready,
 * SlideImageLoadListener shows it and hides the button and spinner.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.Slideview1;

import java.util.ArrayList;
import java.util.List;

public final class SlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * The constructor assigns the caller's raw list directly, and each element is read as a
     * PromoItem.
     */
    public final List<PromoItem> items;
    public final Context context;
    /**
     * Link of the last tapped item, which stays set after the click.
     */
    public String selectedUrl;

    public SlideAdapter(Slideview1 slideview, ArrayList items) {
        this.context = slideview;
        this.items = items;
        // The log tag is the activity's toString, and the message prints every item through the
        // list's toString.
        Log.d(String.valueOf(slideview), "movies: " + items);
    }

    @Override
    public final long getItemId(int position) {
        // Each id is the item's position, so an item's id changes when it moves.
        return position;
    }

    /**
     * The adapter's own click handler does nothing, and taps are handled by SlideViewHolder.
     */
    @Override
    public final void onClick(View view) {
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SlideViewHolder holder = (SlideViewHolder) viewHolder;
        TextView textView = holder.title;
        List<PromoItem> list = this.items;
        textView.setText(list.get(position).title);
        // The listener is attached before into(), so it sees this load's result.
        Glide.with(this.context).load(list.get(position).imageUrl).addListener(new SlideImageLoadListener(holder)).into(holder.image);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new SlideViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.promotionalpro1, recyclerView, false));
    }

    /**
     * Finds its four views once and sends taps on the image, title and button to the same handler.
     */
    public final class SlideViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final Button button;
        public final ImageView image;
        public final ProgressBar progress;
        public final TextView title;


        public SlideViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.moviename);
            this.image = view.findViewById(R.id.image);
            this.progress = view.findViewById(R.id.progress);
            this.button = view.findViewById(R.id.btn1);
            this.image.setOnClickListener(this);
            this.title.setOnClickListener(this);
            this.button.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            {
                SlideAdapter slideAdapter = SlideAdapter.this;
                // getAdapterPosition returns -1 while the holder has no adapter position, and
                // items.get throws for that index.
                int position = this.getAdapterPosition();
                slideAdapter.selectedUrl = slideAdapter.items.get(position).linkUrl;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(slideAdapter.selectedUrl));
                // If no app can handle the link, startActivity throws ActivityNotFoundException.
                slideAdapter.context.startActivity(intent);
            }
        }
    }
}
