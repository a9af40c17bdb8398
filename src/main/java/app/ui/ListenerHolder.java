/*
 * Holds an ImageTabFragment as a GalleryAdapter.OnItemClickListener and declares no methods of its
 * own.
 */
package app.ui;

public final class ListenerHolder implements GalleryAdapter.OnItemClickListener {
    public final ImageTabFragment host;

    public ListenerHolder(ImageTabFragment imageTabFragment) {
        this.host = imageTabFragment;
    }
}
