/*
 * Builds the square preview inside a RatioFrame from three stacked layers: a plain colour view,
 * the blurred photo and the photo itself. Below it sits a horizontal colour list whose adapter
 * reports back to this fragment. result() does not keep its own copy of the choice. It reads the
 * preview's views, namely whether blurView is visible and which colour backgroundView holds, and
 * renders the saved square through Effects.compose.
 */
package sticker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import editor.ui.adapters.BackgroundColorAdapter;
import filter.Effects;
import fragments.PhotoToolFragment;
import fragments.RatioFragment;

/**
 * The square tool: the whole photo in a square, on the blurred photo or on a colour picked in the
 * BackgroundColorAdapter list.
 */
public class BackgroundEditor extends PhotoToolFragment implements BackgroundColorAdapter.BackgroundListener {
    public View backgroundView;
    public ImageView blurView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square, container, false);
        RatioFragment.RatioFrame square = new RatioFragment.RatioFrame(getContext());
        backgroundView = new View(getContext());
        // White until another colour is set; result() falls back to the same white.
        backgroundView.setBackgroundColor(Color.WHITE);
        blurView = new ImageView(getContext());
        blurView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // bitmap and blurBitmap come from PhotoToolFragment and must be set before this view is
        // created.
        blurView.setImageBitmap(blurBitmap);
        ImageView photoView = new ImageView(getContext());
        photoView.setImageBitmap(bitmap);
        // Added in this order so the photo draws over the blur and the blur over the colour; while
        // blurView is visible, it hides the colour entirely.
        square.addView(backgroundView);
        square.addView(blurView);
        square.addView(photoView);
        ((FrameLayout) view.findViewById(R.id.square_container)).addView(square,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        RecyclerView colorList = view.findViewById(R.id.square_color_list);
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(new BackgroundColorAdapter(this));
        setupButtons(view);
        return view;
    }

    /** A square as wide as the photo's longer side, with the photo whole in the middle. */
    @Override
    protected Bitmap result() {
        // For example, a 1200x800 photo gives a 1200x1200 square.
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        boolean blur = blurView.getVisibility() == View.VISIBLE;
        // Only a ColorDrawable has a colour to read; any other background, or none, counts as
        // white.
        int color = backgroundView.getBackground() instanceof ColorDrawable ? ((ColorDrawable) backgroundView.getBackground()).getColor() : Color.WHITE;
        // blurBitmap is passed only while the blur layer is showing; otherwise null goes in and
        // the colour fills the square.
        return Effects.compose(bitmap, side, side, blur ? blurBitmap : null, color, 0);
    }
}
