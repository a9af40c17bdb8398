/*
 * Declares no members; landframes.onCreate assigns an instance as stickerPanel's listener.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import app.crop.TextEditDialog;

public final class LandframesStickerPanelListener implements TextEditDialog.TextEditCallback {
}
