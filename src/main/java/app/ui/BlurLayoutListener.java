package app.ui;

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
		// Removed first so the bitmap loads only on the first layout pass, not on every later
		// layout.
		this.blurActivity.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		SuitBlur suitBlur = this.blurActivity;
		// The measured height is read here because it is only known once layout has run.
		suitBlur.dirtyCount = suitBlur.mainLayout.getMeasuredHeight();
		Log.e("TAG", "relative height view tree:==>" + this.blurActivity.dirtyCount);
		Log.e("TAG", "isAlive baaar");
		// With a cropfile extra, profile.png is read from that directory; otherwise it is read
		// from the app's private imageDir.
		if (this.blurActivity.getIntent().hasExtra("cropfile")) {
			try (FileInputStream in = new FileInputStream(new File(this.blurActivity.getIntent().getStringExtra("cropfile"), "profile.png"))) {
				SuitBlur suitBlur2 = this.blurActivity;
				suitBlur2.originalBitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Log.e("TAG", "bitmap height:===>" + this.blurActivity.originalBitmap.getHeight());
			Log.e("TAG", "bitmap width:===>" + this.blurActivity.originalBitmap.getWidth());
		} else {
			try (FileInputStream in = new FileInputStream(new File(new ContextWrapper(this.blurActivity.getApplicationContext()).getDir("imageDir", 0), "profile.png"))) {
				SuitBlur suitBlur3 = this.blurActivity;
				suitBlur3.originalBitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
		// Scheduled last, after the bitmap load has been attempted.
		SuitBlur.scheduleLayoutBlur(this.blurActivity);
	}
}
