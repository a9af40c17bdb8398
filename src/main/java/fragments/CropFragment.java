/*
 * Shows the photo in a CropBoxView whose box is kept in photo pixels. The shape buttons and the
 * size bar set the box through updateBox, and touch drags move it. Done cuts that box out of the
 * photo. ratio is the state shared between the buttons and updateBox; 0 means the photo's own
 * shape. updateBox always centres the box again, so picking a shape or moving the size bar drops
 * any earlier drag.
 */
package fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import filter.Effects;

/**
 * Crops the photo to a box of a chosen shape: the shape buttons set the box, the size bar shrinks
 * it, and a drag moves it over the photo.
 */
public class CropFragment extends PhotoToolFragment {
    /** Width over height of each shape button; 0 keeps the photo's own shape. */
    public static final String[] RATIO_NAMES = {"Original", "1:1", "4:5", "3:4", "16:9", "9:16"};
    public static final float[] RATIOS = {0f, 1f, 4f / 5f, 3f / 4f, 16f / 9f, 9f / 16f};

    public CropBoxView cropView;
    public SeekBar sizeBar;
    public float ratio;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop, container, false);
        cropView = new CropBoxView(getContext(), bitmap);
        ((FrameLayout) view.findViewById(R.id.crop_container)).addView(cropView);
        sizeBar = view.findViewById(R.id.crop_size_bar);
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateBox();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        LinearLayout ratioList = view.findViewById(R.id.crop_ratio_list);
        for (int i = 0; i < RATIOS.length; i++) {
            TextView button = (TextView) inflater.inflate(R.layout.item_ratio, ratioList, false);
            button.setText(RATIO_NAMES[i]);
            // The value is copied into a final local so that each button's lambda keeps its own
            // ratio.
            final float r = RATIOS[i];
            button.setOnClickListener(v -> {
                ratio = r;
                updateBox();
            });
            ratioList.addView(button);
        }
        // This sets the first box: the photo's own shape, since ratio starts at 0. It needs both
        // cropView and sizeBar, so it runs only after both exist.
        updateBox();
        setupButtons(view);
        return view;
    }

    /** The largest box of the chosen shape, shrunk by the size bar (down to half), kept centred. */
    public void updateBox() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        float r = ratio == 0f ? (float) w / h : ratio;
        // This is the widest box of shape r that fits. For a 1200 x 800 photo at 1:1, bw =
        // min(1200, 800) = 800 and bh = 800. With ratio 0, r is 1.5 and the box covers the whole
        // photo.
        float bw = Math.min(w, h * r), bh = bw / r;
        // Progress is the percent taken off each side: 25 gives 0.75, so the 800 box becomes 600 x
        // 600 at (300, 100, 900, 700).
        float scale = 1f - sizeBar.getProgress() / 100f;
        bw *= scale;
        bh *= scale;
        cropView.box.set((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
        cropView.invalidate();
    }

    @Override
    protected Bitmap result() {
        Rect r = new Rect();
        cropView.box.round(r);
        // Rounding can push an edge past the photo, so the box is clipped to the photo's bounds.
        // Math.max keeps both sides at least 1, since createBitmap throws on a size of zero.
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
    }

    /** The photo fitted in the view with the crop box over it; the box is in photo pixels. */
    public static class CropBoxView extends View {
        public final Bitmap bitmap;
        public final RectF box = new RectF();
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private float lastX, lastY;

        public CropBoxView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
        }

        /** Pixels of the view per pixel of the photo. */
        public float scale() {
            // This is the same fit-inside scale that Effects.drawFit uses, so box coordinates
            // times this value land on the drawn photo. It is 0 before layout, while the view's
            // size is 0.
            return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float s = scale();
            // These are the offsets of the fitted photo inside the view, matching drawFit's
            // centring.
            float left = (getWidth() - bitmap.getWidth() * s) / 2, top = (getHeight() - bitmap.getHeight() * s) / 2;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            Effects.drawFit(canvas, bitmap, new RectF(0, 0, getWidth(), getHeight()), paint);
            // The box mapped into view pixels.
            RectF b = new RectF(left + box.left * s, top + box.top * s, left + box.right * s, top + box.bottom * s);
            paint.setColor(0x88000000);
            // Four translucent rectangles dim the photo above, below, left and right of the box.
            // getWidth() - left and getHeight() - top are the fitted photo's right and bottom
            // edges, because the photo is centred.
            canvas.drawRect(left, top, getWidth() - left, b.top, paint);
            canvas.drawRect(left, b.bottom, getWidth() - left, getHeight() - top, paint);
            canvas.drawRect(left, b.top, b.left, b.bottom, paint);
            canvas.drawRect(b.right, b.top, getWidth() - left, b.bottom, paint);
            // A 3-pixel white outline then marks the box itself.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.WHITE);
            canvas.drawRect(b, paint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only moves shift the box. The scale check skips drags before layout, where dividing
            // by 0 would give infinite offsets.
            if (event.getAction() == MotionEvent.ACTION_MOVE && scale() > 0) {
                // Finger travel in view pixels, divided by the scale, gives the distance in photo
                // pixels.
                float dx = (event.getX() - lastX) / scale(), dy = (event.getY() - lastY) / scale();
                // The box stays inside the photo.
                dx = Math.max(-box.left, Math.min(bitmap.getWidth() - box.right, dx));
                // The vertical clamp works like the one for dx above. For example, with box.left =
                // 10 a drag of dx = -30 becomes -10, so the box stops at the photo's edge.
                dy = Math.max(-box.top, Math.min(bitmap.getHeight() - box.bottom, dy));
                box.offset(dx, dy);
                invalidate();
            }
            // The point is saved on every event, including the press, so the first move is
            // measured from where the finger went down.
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }
}
