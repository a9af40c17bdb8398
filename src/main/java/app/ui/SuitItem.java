/*
 * Pairs a grid position with the drawable resource shown there.
 */
package app.ui;

public final class SuitItem {
    public final int index;
    public final int drawableId;

    public SuitItem(int index, int drawableId) {
        this.index = index;
        this.drawableId = drawableId;
    }
}
