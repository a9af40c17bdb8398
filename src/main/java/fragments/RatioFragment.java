package fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import editor.ui.adapters.ColorAdapter;
import filter.Effects;

/**
 * Puts the photo in a frame of a chosen shape: the shape buttons set the frame, and the colour
 * list (ColorAdapter) fills the free space with the blurred photo or a colour.
 */
public class RatioFragment extends PhotoToolFragment implements ColorAdapter.ColorListener {
    public static final String[] RATIO_NAMES = {"1:1", "4:5", "5:4", "3:4", "4:3", "9:16", "16:9"};
    public static final float[] RATIOS = {1f, 4f / 5f, 5f / 4f, 3f / 4f, 4f / 3f, 9f / 16f, 16f / 9f};

    public RatioFrame frameView;
    public View previewView;
    public ColorAdapter colorAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ratio, container, false);
        frameView = new RatioFrame(getContext());
        previewView = new PreviewView(getContext());
        frameView.addView(previewView);
        ((FrameLayout) view.findViewById(R.id.ratio_container)).addView(frameView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        colorAdapter = new ColorAdapter(this);
        RecyclerView colorList = view.findViewById(R.id.ratio_color_list);
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(colorAdapter);
        LinearLayout ratioList = view.findViewById(R.id.ratio_list);
        for (int i = 0; i < RATIOS.length; i++) {
            TextView button = (TextView) inflater.inflate(R.layout.item_ratio, ratioList, false);
            button.setText(RATIO_NAMES[i]);
            final float r = RATIOS[i];
            button.setOnClickListener(v -> {
                frameView.ratio = r;
                frameView.requestLayout();
            });
            ratioList.addView(button);
        }
        setupButtons(view);
        return view;
    }

    /** True while the blur entry (not a colour) is picked. */
    public boolean blurPicked() {
        return !colorAdapter.items.get(colorAdapter.selectedPosition).isColor;
    }

    /**
     * The framed photo at the photo's resolution: the frame is as wide or as high as the photo,
     * and a colour band as wide, relative to the frame, as on screen.
     */
    @Override
    protected Bitmap result() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        float r = frameView.ratio;
        int outW = r >= (float) w / h ? Math.round(h * r) : w;
        int outH = r >= (float) w / h ? h : Math.round(w / r);
        float margin = frameView.getWidth() > 0 ? frameView.getPaddingLeft() * (float) outW / frameView.getWidth() : 0;
        int color = blurPicked() ? Color.WHITE : ((ColorDrawable) frameView.getBackground()).getColor();
        return Effects.compose(bitmap, outW, outH, blurPicked() ? blurBitmap : null, color, margin);
    }

    /** A frame as large as fits in its parent at width / height = ratio. */
    public static class RatioFrame extends FrameLayout {
        public float ratio = 1f;

        public RatioFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
            if (w > h * ratio) w = Math.round(h * ratio);
            else h = Math.round(w / ratio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    /** The blurred photo behind (while the blur entry is picked) and the photo fitted on top. */
    public class PreviewView extends View {
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        public PreviewView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF all = new RectF(0, 0, getWidth(), getHeight());
            if (blurPicked()) Effects.drawFill(canvas, blurBitmap, all, paint);
            Effects.drawFit(canvas, bitmap, all, paint);
        }
    }
}
