package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The brush cursor drawn over the eraser's picture: a circle of the brush size, lifted by the
 * offset above the finger. Mode 0 none (zoom/pan), 1 repair (green), 2 auto (blue cross), 3
 * erase (red).
 */
public class BrushView extends View {

    public int mode;
    public float cursorX = -1, cursorY = -1;
    public float radius = 20;
    public float offset;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushView(Context context) {
        this(context, null);
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Where the finger is; the cursor is drawn offset pixels above it. */
    public void setCursor(float x, float y) {
        cursorX = x;
        cursorY = y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == 0 || cursorX < 0) return;
        float y = cursorY - offset;
        paint.setColor(mode == 1 ? Color.GREEN : mode == 2 ? Color.BLUE : Color.RED);
        if (mode == 2) {
            canvas.drawLine(cursorX - radius, y, cursorX + radius, y, paint);
            canvas.drawLine(cursorX, y - radius, cursorX, y + radius, paint);
        } else {
            canvas.drawCircle(cursorX, y, radius, paint);
        }
        if (offset != 0) canvas.drawCircle(cursorX, cursorY, 4, paint);
    }
}
