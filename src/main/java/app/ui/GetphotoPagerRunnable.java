/*
 * Runnable that binds the activity's tab layout to its view pager, so the tabs follow the pager's
 * pages.
 */
package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;

public final class GetphotoPagerRunnable implements Runnable {
    public final Getphoto activity;

    public GetphotoPagerRunnable(Getphoto activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onTabLayout1.setViewPager(activity.onPager1);
    }
}
