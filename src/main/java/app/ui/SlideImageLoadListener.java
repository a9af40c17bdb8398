/*
 * Glide request listener for one slide holder. When the image is ready it shows the image view and
 * hides the button and progress spinner. On failure it leaves the views as they are.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class SlideImageLoadListener implements RequestListener<Drawable> {

    public final SlideAdapter.SlideViewHolder holder;

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        SlideAdapter.SlideViewHolder slideViewHolder = this.holder;
        slideViewHolder.image.setVisibility(View.VISIBLE);
        slideViewHolder.button.setVisibility(View.INVISIBLE);
        slideViewHolder.progress.setVisibility(View.INVISIBLE);
        // Returning false lets Glide still put the drawable into the target itself, while true
        // would mean this listener had already handled it.
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // false keeps Glide's default failure handling, such as showing any error placeholder.
        return false;
    }

    public SlideImageLoadListener(SlideAdapter.SlideViewHolder slideViewHolder) {
        this.holder = slideViewHolder;
    }
}
