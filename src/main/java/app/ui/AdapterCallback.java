/*
 * Sticker click listener that FileListLoader installs, keeping its PhotoListFragment.
 */
package app.ui;

public final class AdapterCallback implements StickerGalleryAdapter.StickerClickListener {

	public final PhotoListFragment owner;

	public AdapterCallback(PhotoListFragment owner) {
		this.owner = owner;
	}
}
