/*
 * Shows the photo in a dialog with a height bar. Each bar move rebuilds the preview with stretch
 * from the untouched full-size photo, so moves never build on each other. Done returns stretch at
 * the bar's last position through the listener wired in PhotoToolFragment. The static show entry
 * sets bitmap and listener before the dialog appears, because onCreateView and result both read
 * them.
 */
package fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

/**
 * Makes the body taller: the height bar stretches the band from 40 % to 90 % of the photo's
 * height by up to half again, and the parts above and below stay as they are.
 */
public class BodyFragment extends PhotoToolFragment implements SeekBar.OnSeekBarChangeListener {
    public ImageView previewView;
    public SeekBar heightBar;

    public static void show(FragmentActivity activity, Bitmap bitmap, BitmapEditListener listener) {
        BodyFragment fragment = new BodyFragment();
        fragment.bitmap = bitmap;
        fragment.listener = listener;
        fragment.show(activity.getSupportFragmentManager(), "BodyFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_body, container, false);
        previewView = view.findViewById(R.id.body_preview);
        heightBar = view.findViewById(R.id.body_height_bar);
        previewView.setImageBitmap(bitmap);
        heightBar.setOnSeekBarChangeListener(this);
        setupButtons(view);
        return view;
    }

    /** The photo with its middle band stretched by percent of the band's height. */
    public static Bitmap stretch(Bitmap src, int percent) {
        int w = src.getWidth(), h = src.getHeight();
        // These are the band bounds in photo rows, using integer division: for h = 1000 they are
        // 400 and 900.
        int top = h * 40 / 100, bottom = h * 90 / 100;
        // This is the new band height: with percent 20 it is 500 * 120 / 100 = 600 rows, and with
        // percent 0 it is the original band.
        int band = (bottom - top) * (100 + percent) / 100;
        // Only the band's extra rows are added to the height, giving 1000 - 500 + 600 = 1100 in
        // that example; the width stays the same.
        Bitmap out = Bitmap.createBitmap(w, h - (bottom - top) + band, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(src, new Rect(0, 0, w, top), new Rect(0, 0, w, top), paint);
        // Only this middle draw scales, and only vertically; the part above it is copied one to
        // one.
        canvas.drawBitmap(src, new Rect(0, top, w, bottom), new Rect(0, top, w, top + band), paint);
        // The part below the band is moved down past the stretched band, so rows 900..1000 land at
        // 1000..1100 in the example.
        canvas.drawBitmap(src, new Rect(0, bottom, w, h), new Rect(0, top + band, w, out.getHeight()), paint);
        return out;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        previewView.setImageBitmap(stretch(bitmap, progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected Bitmap result() {
        return stretch(bitmap, heightBar.getProgress());
    }
}
