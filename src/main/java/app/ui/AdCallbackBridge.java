package app.ui;

/**
 * Holds the fragment so that AdLoadTimer can reach it through host.
 */
public final class AdCallbackBridge implements g5.a_2 {
    public final SuitTabFragment host;

    public AdCallbackBridge(SuitTabFragment host) {
        this.host = host;
    }
}
