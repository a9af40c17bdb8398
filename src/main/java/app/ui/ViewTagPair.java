/*
 * Immutable holder pairing two int values, id and tag, with no behaviour.
 */
package app.ui;

public final class ViewTagPair {
    public final int id;
    public final int tag;

    public ViewTagPair(int id, int tag) {
        this.id = id;
        this.tag = tag;
    }
}
