package app.ui;

/**
 * WallsAdCountdownTimer reads this fragment's ad and opens its wall.
 */
public final class ShareCallbackAdapter implements LandscapeGalleryAdapter.ItemSelectionCallback {

	public final WallsFragment fragment;

	public ShareCallbackAdapter(WallsFragment fragment) {
		this.fragment = fragment;
	}
}
