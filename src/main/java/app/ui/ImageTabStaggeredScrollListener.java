/*
 * Scroll listener for a staggered grid that, on each scroll, scans the layout's last visible
 * positions.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class ImageTabStaggeredScrollListener extends RecyclerView.OnScrollListener {

	public final GalleryAdapter owner;
	public final StaggeredGridLayoutManager manager;

	public ImageTabStaggeredScrollListener(GalleryAdapter owner, StaggeredGridLayoutManager manager) {
		this.owner = owner;
		this.manager = manager;
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// Passing null makes the manager allocate a new array with one position per span.
		int[] firstVisibleItems = manager.findLastVisibleItemPositions(null);
		// largest first-visible position over all spans; the result is not used
		int pastVisibleItems = firstVisibleItems[0];
		for (int item : firstVisibleItems) {
			if (pastVisibleItems < item) {
				pastVisibleItems = item;
			}
		}
	}
}
