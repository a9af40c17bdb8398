/*
 * One-shot layout listener for the SuitBlur screen: once the main layout is measured, it records
 * the layout's height, decodes profile.png from the crop folder named in the intent or from the
 * app's private imageDir, then schedules the blur.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitBlur;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class BlurLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final SuitBlur blurActivity;

	public BlurLayoutListener(SuitBlur blur) {
		this.blurActivity = blur;
	}

    @Override
	public final void onGlobalLayout() {
		// Removed first, so later layout passes do not reload the image.
		this.blurActivity.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		// The measured height is only valid after layout, which is why this work waits for the
		// global layout callback.
		this.blurActivity.dirtyCount = this.blurActivity.mainLayout.getMeasuredHeight();
		Log.e("TAG", "relative height view tree:==>" + this.blurActivity.dirtyCount);
		Log.e("TAG", "isAlive baaar");
		// The cropfile extra names a directory, and profile.png is read from inside it.
		if (this.blurActivity.getIntent().hasExtra("cropfile")) {
			try (FileInputStream in = new FileInputStream(new File(this.blurActivity.getIntent().getStringExtra("cropfile"), "profile.png"))) {
				this.blurActivity.originalBitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Log.e("TAG", "bitmap height:===>" + this.blurActivity.originalBitmap.getHeight());
			Log.e("TAG", "bitmap width:===>" + this.blurActivity.originalBitmap.getWidth());
		} else {
			// Without that extra, the image comes from the private imageDir folder, which getDir
			// creates if absent.
			try (FileInputStream in = new FileInputStream(new File(new ContextWrapper(this.blurActivity.getApplicationContext()).getDir("imageDir", Context.MODE_PRIVATE), "profile.png"))) {
				this.blurActivity.originalBitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		SuitBlur.scheduleLayoutBlur(this.blurActivity);
	}
}
