package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;

/**
 * Registers itself for brush changes on the PView's brush view and keeps that PView's GL surface
 * view.
 */
public final class    DrawingToolsPresenter implements drawing.BrushChangeListener {

    public final filter.FilterSurfaceView glSurfaceView;

    public final ArrayList shapeList;

    public final ArrayList stickerList;


    public static final class DrawingToolsParams {
        public final Context  context;
        public final brush.BrushView  brushView;
        public final filter.FilterSurfaceView  glSurfaceView;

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

    public DrawingToolsPresenter( DrawingToolsParams builder) {
        glSurfaceView = builder.glSurfaceView;
        LayoutInflater layoutInflater = (LayoutInflater) builder.context.getSystemService("layout_inflater");
        // This registration is what routes brush changes to this presenter.
        builder.brushView.setBrushViewChangeListener(this);
        this.shapeList = new ArrayList<>();
        this.stickerList = new ArrayList<>();
        new ArrayList<>();
    }
}
