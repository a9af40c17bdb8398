package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView;

import app.crop.ImageSticker;

/**
 * Stores the ColorsView and ImageSticker given; declares no methods of its own.
 */
public final class ColorsViewBinding implements ImageSticker.Callback {
    public final ImageSticker owner;
    public final ColorsView view;

    public ColorsViewBinding(ColorsView colorsView, ImageSticker imageSticker) {
        this.view = colorsView;
        this.owner = imageSticker;
    }
}
