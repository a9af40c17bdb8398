/*
 * Closes its dialog with cancel() on click, which lets the delete prompt's No button leave without
 * deleting.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.view.View;

public final class StickerMenuCancelListenerAlt implements android.view.View.OnClickListener {
	public final Dialog dialog;

	public StickerMenuCancelListenerAlt(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
