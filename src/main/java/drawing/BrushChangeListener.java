package drawing;

/** Told by the brush layer each time a stroke is finished. */
public interface BrushChangeListener {
    void onStrokeAdded(Object stroke);
}
