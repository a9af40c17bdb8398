/*
 * Shares a Bitmap array whose slots callbacks, such as BitmapHolderCallback, fill in.
 */
package app.ui;

import android.graphics.Bitmap;

public final class BitmapArrayHolder {

	public final Bitmap[] bitmaps;

	public BitmapArrayHolder(Bitmap[] bitmaps) {
		this.bitmaps = bitmaps;
	}
}
