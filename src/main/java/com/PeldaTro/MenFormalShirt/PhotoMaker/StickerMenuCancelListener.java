/*
 * Cancels the dialog given to its constructor on any click, serving as the sticker delete prompt's
 * No button.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.View;

public final class StickerMenuCancelListener implements android.view.View.OnClickListener {
	public final Dialog dialog;

	public StickerMenuCancelListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
