/*
 * Runnable that links PhotoShareActivity's tab layout to its view pager when run.
 */
package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.PhotoShareActivity;

public final class ViewPagerSetup implements Runnable {

	public final PhotoShareActivity activity;

	public ViewPagerSetup(PhotoShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.tabLayout.setViewPager(this.activity.pager);
	}
}
