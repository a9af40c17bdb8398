package com.PeldaTro.MenFormalShirt.PhotoMaker;

/** Tells the sticker eraser how many actions can be undone and redone. */
public class UndoRedoListener {
    public final StickerEraseActivity activity;

    public UndoRedoListener(StickerEraseActivity activity) {
        this.activity = activity;
    }

    public void onUndoRedo(int undoCount, int redoCount) {
        activity.undoButton.setEnabled(undoCount > 0);
        activity.undoButton.setAlpha(undoCount > 0 ? 1.0f : 0.5f);
        activity.redoButton.setEnabled(redoCount > 0);
        activity.redoButton.setAlpha(redoCount > 0 ? 1.0f : 0.5f);
    }
}
