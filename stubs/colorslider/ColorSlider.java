// Stand-in (stubs/): colour picker library (QuadFlask colorpicker, not served): a horizontal bar whose
// position (0..1) sets one part of the picker's colour; dragging it moves the handle.
package colorslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import colorwheel.ColorPickerView;

public abstract class ColorSlider extends View {
    public float value = 1f;
    public int color = -1;
    public boolean showBorder;
    public ColorPickerView colorPicker;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSlider(Context context) {
        super(context);
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** Takes the colour shown and puts the handle where that colour has this slider's part. */
    public void setColor(int color) {
        this.color = color;
        value = valueOf(color);
        invalidate();
    }

    protected abstract float valueOf(int color);

    /** The colour at position v (0..1) of the bar. */
    protected abstract int colorAt(float v);

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        for (int x = 0; x < width; x++) {
            paint.setColor(colorAt(x / (float) Math.max(1, width - 1)));
            canvas.drawRect(x, 0, x + 1, getHeight(), paint);
        }
        paint.setColor(showBorder ? 0xff000000 : 0xffffffff);
        canvas.drawCircle(value * width, getHeight() / 2f, getHeight() / 3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        value = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        if (colorPicker != null) {
            colorPicker.onSliderMoved();
        }
        invalidate();
        return true;
    }
}
