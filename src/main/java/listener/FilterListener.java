package listener;

/**
 * The host of the filter strip (the editor); FilterAdapter hands a tapped filter to it.
 */
public interface FilterListener {
}
