/*
 * Canvas element that reports depth 0 and no children; getWidth, getChild and draw throw
 * NullPointerException, draw only after saving the canvas and concatenating the element's matrix.
 */
package app.ui;

import android.graphics.Canvas;

import app.canvas.CanvasElement;

public final class CanvasNode extends CanvasElement {
    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public int getWidth() {
        throw null;
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public CanvasElement getChild(int index) {
        throw null;
    }

    @Override
    public void reset() {
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(this.matrix);
        throw null;
    }
}
