package com.torverex.lovelydays;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The marker column of a timeline row: a heart in the middle, a line from the top edge down to it
 * when hasStartLine is set and a line from it down to the bottom edge when hasEndLine is set. The
 * top and bottom padding is the gap left between each line and the heart.
 */
public class TimelineView extends View {
    public boolean hasStartLine = true;
    public boolean hasEndLine = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#f06292"));
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** Redraws the marker with the current line flags. */
    public void initLine() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 4f;
        if (hasStartLine) {
            canvas.drawLine(cx, 0, cx, cy - r - getPaddingTop(), paint);
        }
        if (hasEndLine) {
            canvas.drawLine(cx, cy + r + getPaddingBottom(), cx, getHeight(), paint);
        }
        heart.reset();
        heart.moveTo(cx, cy + r);
        heart.cubicTo(cx - 2 * r, cy - r / 4, cx - r / 2, cy - 1.5f * r, cx, cy - r / 2);
        heart.cubicTo(cx + r / 2, cy - 1.5f * r, cx + 2 * r, cy - r / 4, cx, cy + r);
        canvas.drawPath(heart, paint);
    }
}
