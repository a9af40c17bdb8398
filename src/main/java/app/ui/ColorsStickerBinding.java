package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView1;

/**
 * Keeps the colours view and its sticker; overrides no callback methods itself.
 */
public final class ColorsStickerBinding implements app.crop.EditableSticker.EditableStickerCallback {
    public final ColorsView1 colorsView;
    public final app.crop.EditableSticker sticker;

    public ColorsStickerBinding(ColorsView1 view, app.crop.EditableSticker sticker) {
        this.colorsView = view;
        this.sticker = sticker;
    }
}
