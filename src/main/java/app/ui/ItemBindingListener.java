/*
 * Item click listener for BackgroundAdapter that only keeps a reference to a WallpaperTabFragment.
 */
package app.ui;

public final class ItemBindingListener implements BackgroundAdapter.ItemClickListener {
    public final WallpaperTabFragment binding;
    public ItemBindingListener(WallpaperTabFragment binding) {
        this.binding = binding;
    }

}
