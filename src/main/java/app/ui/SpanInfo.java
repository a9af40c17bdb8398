/*
 * Adds a span index, a span count and a text label to the row and column held by SpanPosition;
 * every field is fixed at construction.
 */
package app.ui;

import span.SpanPosition;

public final class SpanInfo extends SpanPosition {
    public final int spanIndex;
    public final String label;
    public final int spanCount;

    public SpanInfo(int spanRow, int spanColumn, int spanIndex, int spanCount, String label) {
        super(spanRow, spanColumn);
        this.spanCount = spanCount;
        this.spanIndex = spanIndex;
        this.label = label;
    }
}
