package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The adjust screens' value bar: a seek bar read in degrees from -50 to 50, 0 in the middle.
 */
public class DegreeSeekBar extends SeekBar {

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setProgress(50);
    }

    public void setCurrentDegrees(int degrees) {
        setProgress(degrees + 50);
    }

    public int getCurrentDegrees() {
        return getProgress() - 50;
    }
}
