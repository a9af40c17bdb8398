/*
 * Image-loader callback that stores each delivered bitmap in slot 0 of a shared holder,
 * overwriting any earlier one.
 */
package app.ui;

import android.graphics.Bitmap;

import app.loader.ImageLoader;

public final class BitmapHolderCallback implements ImageLoader.BitmapCallback {

	public final BitmapArrayHolder holder;

	public BitmapHolderCallback(BitmapArrayHolder holder) {
		this.holder = holder;
	}

    @Override
	public final void onBitmap(Bitmap bitmap) {
		holder.bitmaps[0] = bitmap;
	}
}
