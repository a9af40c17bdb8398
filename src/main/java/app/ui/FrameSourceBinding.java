package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.landframes;

/**
 * Holds the landframes screen and the n3.j0_2 object passed at construction.
 */
public final class FrameSourceBinding implements n3.j0_2.a_2 {
    public final landframes frame;
    public final n3.j0_2 binding;

    public FrameSourceBinding(landframes frame, n3.j0_2 binding) {
        this.frame = frame;
        this.binding = binding;
    }
}
