package app.ui;

/**
 * WallsAdCountdownTimer reads this fragment's ad and opens its wall.
 */
public final class WallsItemSelectionCallback implements LandscapeGalleryAdapter.ItemSelectionCallback {

	public final WallsFragment fragment;

	public WallsItemSelectionCallback(WallsFragment fragment) {
		this.fragment = fragment;
	}
}
