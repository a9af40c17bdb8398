/*
 * Bubble-edit callback that ignores the finished text; ColorsView sets it as the bubble dialog's
 * listener.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import app.crop.BubbleEditDialog;

public final class DefaultStickerPanelListener implements BubbleEditDialog.BubbleEditCallback {
    @Override
    public void onFinishEdit(String finalBubbleText) {

    }
}
