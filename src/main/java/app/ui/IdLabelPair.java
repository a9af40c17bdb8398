/*
 * Immutable pair of an integer id and a text label.
 */
package app.ui;

public final class IdLabelPair {
    public final int id;
    public final String label;

    public IdLabelPair(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
