package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.MarqueeRecyclerView;

/**
 * Posts one scroll message every scrollDelay ms until attached is false; interrupts are only
 * logged, and on exit handler is cleared.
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
            if (marqueeRecyclerView.attached.get()) {
                try {
                    Thread.sleep(marqueeRecyclerView.scrollDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                marqueeRecyclerView.handler.obtainMessage().sendToTarget();
            } else {
                marqueeRecyclerView.handler = null;
                return;
            }
        }
    }
}
