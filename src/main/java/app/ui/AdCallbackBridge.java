package app.ui;

/**
 * Holds the fragment so that SecondTabAdCountdownTimer can reach it through host.
 */
public final class AdCallbackBridge implements BackgroundGalleryAdapter.GalleryClickListener {
    public final OnSecondTabFragment host;

    public AdCallbackBridge(OnSecondTabFragment host) {
        this.host = host;
    }
}
