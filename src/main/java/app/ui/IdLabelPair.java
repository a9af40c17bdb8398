package app.ui;

/**
 * Immutable pairing of an int id with a label; both fields are final.
 */
public final class IdLabelPair {
    public final int id;
    public final String label;

    public IdLabelPair(int i, String str) {
        this.id = i;
        this.label = str;
    }
}
