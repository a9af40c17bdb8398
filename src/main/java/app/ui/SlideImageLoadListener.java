package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class SlideImageLoadListener implements z4.e_2<Drawable> {

    public final SlideAdapter.SlideViewHolder holder;

    @Override
    public final void a(Object obj) {
        Drawable drawable = (Drawable) obj;
        SlideAdapter.SlideViewHolder slideViewHolder = this.holder;
        // INVISIBLE keeps the space of the button and spinner, so the row does not shift when the
        // image appears.
        slideViewHolder.image.setVisibility(View.VISIBLE);
        slideViewHolder.button.setVisibility(View.INVISIBLE);
        slideViewHolder.progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void b() {
    }

    public SlideImageLoadListener(SlideAdapter.SlideViewHolder slideViewHolder) {
        this.holder = slideViewHolder;
    }
}
