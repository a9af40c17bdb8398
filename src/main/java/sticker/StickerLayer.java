package sticker;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.PView;

import editor.ui.adapters.PaintColorAdapter;

/**
 * The stickers (pictures and written text) placed on the editor's photo: they sit on a layer over
 * the photo, a drag moves the one touched, and the paint colours (PaintColorAdapter) fill the
 * background of the last one touched, colorView.
 */
public class StickerLayer implements View.OnTouchListener, PaintColorAdapter.PaintListener {
    public final PView photoView;
    public final FrameLayout layer;
    public View colorView;
    private float lastX, lastY;

    public StickerLayer(PView photoView) {
        this.photoView = photoView;
        // The photo view sizes the layer to the photo on screen.
        layer = new FrameLayout(photoView.getContext());
        photoView.addView(layer);
    }

    /** Puts a sticker in the middle of the photo, ready to be moved and painted. */
    public void addSticker(Bitmap bitmap) {
        ImageView sticker = new ImageView(photoView.getContext());
        sticker.setImageBitmap(bitmap);
        sticker.setOnTouchListener(this);
        layer.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        colorView = sticker;
        photoView.setHandlingSticker(sticker);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A locked photo lets its stickers be.
        if (photoView.locked) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            colorView = v;
            photoView.setHandlingSticker(v);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
            v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /** Takes the stickers off the photo. */
    public void clear() {
        layer.removeAllViews();
        colorView = null;
        photoView.setHandlingSticker(null);
    }
}
