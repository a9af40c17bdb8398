package app.ui;

/**
 * Only stores the binding; adds no behaviour of its own.
 */
public final class ItemBindingListener implements BackgroundAdapter.ItemCallback {
    public final ItemBinding binding;
    public ItemBindingListener(ItemBinding binding) {
        this.binding = binding;
    }

}
