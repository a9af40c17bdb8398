package app.ui;

/**
 * DialogCountdownTimer reads this activity's ad and opens its wall.
 */
public final class ShareCallbackAdapter implements WallAdapter.ItemSelectionCallback {

	public final StickerActivity fragment;

	public ShareCallbackAdapter(StickerActivity fragment) {
		this.fragment = fragment;
	}
}
