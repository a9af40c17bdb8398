package com.PeldaTro.MenFormalShirt.PhotoMaker;

/**
 * The host of an AdjustAdapter (the Adjust screen, the editor): it shows the selected adjustment's
 * value on its degree bar.
 */
public interface AdjustListener {
    DegreeSeekBar getDegreeSeekBar();
}
