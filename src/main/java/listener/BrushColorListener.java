package listener;

/** The host of the brush colour swatches: the editor, whose brush takes the picked colour. */
public interface BrushColorListener {
}
