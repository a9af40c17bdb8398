package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.MarqueeRecyclerView;

/**
 * Posts one scroll message every scrollDelay ms until isRunning is false; interrupts are only
 * logged, and on exit scrollHandler is cleared.
 */
public final class MarqueeScrollThread extends Thread {
    public final MarqueeRecyclerView view;

    public MarqueeScrollThread(MarqueeRecyclerView marqueeRecyclerView) {
        this.view = marqueeRecyclerView;
    }

    @Override
    public final void run() {
        while (true) {
            MarqueeRecyclerView marqueeRecyclerView = this.view;
            if (marqueeRecyclerView.isRunning.get()) {
                try {
                    Thread.sleep(marqueeRecyclerView.scrollDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                marqueeRecyclerView.scrollHandler.obtainMessage().sendToTarget();
            } else {
                marqueeRecyclerView.scrollHandler = null;
                return;
            }
        }
    }
}
