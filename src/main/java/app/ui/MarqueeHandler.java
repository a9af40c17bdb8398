/*
 * Handler that scrolls its MarqueeRecyclerView by scrollStep pixels on both axes for each message;
 * message contents are ignored, so each message means one step.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.PeldaTro.MenFormalShirt.PhotoMaker.MarqueeRecyclerView;

public final class MarqueeHandler extends Handler {
    public final MarqueeRecyclerView view;

    public MarqueeHandler(MarqueeRecyclerView marqueeRecyclerView) {
        this.view = marqueeRecyclerView;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        MarqueeRecyclerView marqueeRecyclerView = this.view;
        int step = marqueeRecyclerView.scrollStep;
        marqueeRecyclerView.scrollBy(step, step);
    }
}
