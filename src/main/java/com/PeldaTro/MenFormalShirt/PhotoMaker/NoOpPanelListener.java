/*
 * Sticker panel listener that adds no members and so gives the panel no behavior of its own.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import app.crop.StickerPanel;

public final class NoOpPanelListener implements StickerPanel.StickerPanelListener {
}
