package editor;

import android.content.Context;

import com.PeldaTro.MenFormalShirt.PhotoMaker.PView;

import java.util.ArrayList;

import drawing.BrushChangeListener;
import filter.FilterSurfaceView;

/**
 * Registers itself for brush changes on the PView's brush view and keeps that PView's GL surface
 * view and brush view; the strokes drawn are kept in shapeList.
 */
public final class PhotoEditor implements BrushChangeListener {

    public final FilterSurfaceView glSurfaceView;

    public final BrushDrawingView brushDrawingView;

    public final ArrayList shapeList;

    public final ArrayList stickerList;


    public static final class DrawingToolsParams {
        public final Context  context;
        public final BrushDrawingView  brushView;
        public final FilterSurfaceView  glSurfaceView;

        /**
         * Both views are read once from photoCardView here, so a later change on the PView is not
         * seen.
         */
        public DrawingToolsParams(Context context,  PView photoCardView) {
            this.context = context;
            this.brushView = photoCardView.getBrushDrawingView();
            this.glSurfaceView = photoCardView.getGLSurfaceView();
        }
    }

    public PhotoEditor(DrawingToolsParams params) {
        glSurfaceView = params.glSurfaceView;
        brushDrawingView = params.brushView;
        // This registration is what routes brush changes to this presenter.
        params.brushView.setBrushViewChangeListener(this);
        this.shapeList = new ArrayList<>();
        this.stickerList = new ArrayList<>();
    }

    /** Turns drawing with a finger on the photo on or off. */
    public void setBrushDrawingMode(boolean enabled) {
        brushDrawingView.setBrushDrawingMode(enabled);
    }

    @Override
    public void onStrokeAdded(Object stroke) {
        shapeList.add(stroke);
    }
}
