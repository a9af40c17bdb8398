/*
 * Connects Getphoto's onTabLayout to its onPager when run. Both fields are read at run time, not
 * when the runnable is created.
 */
package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;

public final class ViewPagerRunnable implements Runnable {
    public final Getphoto photo;

    public ViewPagerRunnable(Getphoto photo) {
        this.photo = photo;
    }

    @Override
    public final void run() {
        photo.onTabLayout.setViewPager(photo.onPager);
    }
}
