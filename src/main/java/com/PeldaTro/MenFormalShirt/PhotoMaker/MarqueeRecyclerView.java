/*
 * A RecyclerView that starts a MarqueeScrollThread and a MarqueeHandler when attached to a window
 * and drops them when detached. Because detaching clears scrollTask, each new attach builds and
 * starts a fresh task.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.MarqueeHandler;
import app.ui.MarqueeScrollThread;

public class MarqueeRecyclerView extends RecyclerView {

    public Handler handler;
    public MarqueeScrollThread scrollTask = null;
    /**
     * Set true on attach and false on detach; an AtomicBoolean so other threads see each change.
     */
    public final AtomicBoolean attached = new AtomicBoolean(false);
    public int scrollStep = 2;
    public long scrollDelay = 100L;

    public MarqueeRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    /**
     * Restores the defaults, step 2 and delay 100, so a later attach starts from the same
     * settings.
     */
    public final void resetScroll() {
        attached.set(false);
        this.scrollTask = null;
        this.scrollStep = 2;
        this.scrollDelay = 100L;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached.set(true);
        this.handler = new MarqueeHandler(this);
        // Null after construction or after a detach, so a task is created here before start is
        // called.
        if (this.scrollTask == null) {
            this.scrollTask = new MarqueeScrollThread(this);
        }
        this.scrollTask.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetScroll();
    }
}
