/*
 * Builds one colour matrix from the three bars. It is applied to a shrunk copy of the photo for
 * the live preview, and to the full photo when Done is pressed. Any bar's move rebuilds the whole
 * matrix from all three bars' current values, so the order of the moves does not change the
 * result.
 */
package fragments;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import filter.Effects;

/**
 * Hue, saturation and lightness of the whole photo. The bars start in the middle, which leaves the
 * photo as it is; the preview follows each move.
 */
public class HslFragment extends PhotoToolFragment implements SeekBar.OnSeekBarChangeListener {
    public ImageView previewView;
    public SeekBar hueBar;
    public SeekBar saturationBar;
    public SeekBar lightnessBar;
    public Bitmap previewBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hsl, container, false);
        previewView = view.findViewById(R.id.hsl_preview);
        hueBar = view.findViewById(R.id.hue_bar);
        saturationBar = view.findViewById(R.id.saturation_bar);
        lightnessBar = view.findViewById(R.id.lightness_bar);
        // The preview works on a copy at most 512 pixels wide, so the bars stay smooth.
        float scale = Math.min(1f, 512f / bitmap.getWidth());
        // For a 2048-pixel-wide photo the scale is 0.25, giving a copy 512 pixels wide. Photos
        // narrower than 512 keep their size, and Math.max keeps each side at least 1.
        previewBitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        previewView.setImageBitmap(previewBitmap);
        hueBar.setOnSeekBarChangeListener(this);
        saturationBar.setOnSeekBarChangeListener(this);
        lightnessBar.setOnSeekBarChangeListener(this);
        setupButtons(view);
        return view;
    }

    /** Hue turns -180..180 degrees, saturation 0..2 times, lightness -255..255 added. */
    public ColorMatrix matrix() {
        ColorMatrix m = new ColorMatrix();
        // Progress 100 gives a factor of 1, which leaves the colours unchanged; 0 turns the photo
        // grey.
        m.setSaturation(saturationBar.getProgress() / 100f);
        // Progress 180 gives 0 degrees. Then c = 1 and s = 0, and the matrix below reduces to
        // identity; for example, its first row becomes 0.213 + 0.787, 0, 0.
        double a = Math.toRadians(hueBar.getProgress() - 180);
        float c = (float) Math.cos(a), s = (float) Math.sin(a);
        // postConcat applies the new matrix after the earlier ones, so the order is saturation,
        // then hue, then lightness.
        m.postConcat(new ColorMatrix(new float[]{
                0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0, 0,
                0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0, 0,
                0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0, 0,
                0, 0, 0, 1, 0}));
        // Progress 100 adds 0 to each channel, 200 adds 255, and 0 subtracts 255.
        float l = (lightnessBar.getProgress() - 100) * 2.55f;
        m.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, l, 0, 1, 0, 0, l, 0, 0, 1, 0, l, 0, 0, 0, 1, 0}));
        return m;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The preview uses the small copy, while result runs the same matrix over the full-size
        // photo.
        previewView.setImageBitmap(Effects.withMatrix(previewBitmap, matrix()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected Bitmap result() {
        return Effects.withMatrix(bitmap, matrix());
    }
}
