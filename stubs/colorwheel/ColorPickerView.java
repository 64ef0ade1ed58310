// Stand-in (stubs/): colour picker library (QuadFlask colorpicker, not served): a hue/saturation wheel.
// Touching the wheel picks hue (angle) and saturation (distance from the centre); the lightness and
// alpha sliders set the rest. getSelectedColor() is the colour picked so far.
package colorwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import colorslider.AlphaSlider;
import colorslider.LightnessSlider;
import renderer.ColorWheelRenderer;
import ui.ColorChangedListener;

public class ColorPickerView extends View {
    public final List<ColorChangedListener> colorChangedListeners = new ArrayList<>();
    public Integer[] initialColors = new Integer[5];
    public int colorSelection;
    public ColorWheelRenderer renderer;
    public int density = 10;
    public boolean showBorder;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 255;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setInitialColor(int color, boolean updateSliders) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        if (updateSliders) {
            if (lightnessSlider != null) {
                lightnessSlider.setColor(color);
            }
            if (alphaSlider != null) {
                alphaSlider.setColor(color);
            }
        }
        invalidate();
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.setColorPicker(this);
        slider.setColor(getSelectedColor());
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.setColorPicker(this);
        slider.setColor(getSelectedColor());
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    /** The initial colours with the selected slot replaced by the picked colour. */
    public Integer[] getAllColors() {
        Integer[] colors = initialColors.clone();
        colors[colorSelection] = getSelectedColor();
        return colors;
    }

    /** Picks the wheel colour at (x, y) of this view. */
    public void pickAt(float x, float y) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.max(1f, Math.min(cx, cy));
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(y - cy, x - cx)) + 360) % 360);
        hsv[1] = Math.min(1f, (float) Math.hypot(x - cx, y - cy) / radius);
        colorChanged();
    }

    /** A slider moved: its position becomes the lightness or the opacity. */
    public void onSliderMoved() {
        if (lightnessSlider != null) {
            hsv[2] = lightnessSlider.value;
        }
        if (alphaSlider != null) {
            alpha = Math.round(alphaSlider.value * 255);
        }
        colorChanged();
    }

    private void colorChanged() {
        int color = getSelectedColor();
        if (lightnessSlider != null) {
            lightnessSlider.color = color;
            lightnessSlider.invalidate();
        }
        if (alphaSlider != null) {
            alphaSlider.color = color;
            alphaSlider.invalidate();
        }
        for (ColorChangedListener listener : colorChangedListeners) {
            listener.onColorChanged(color);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    /**
     * The wheel is drawn here from density, the picked lightness and alpha. The renderer and
     * showBorder given through the setters above are never read in this stub, whereas the library
     * draws the wheel through its ColorWheelRenderer.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float step = radius / density;
        for (int ring = density; ring >= 1; ring--) {
            int dots = ring * 6;
            for (int i = 0; i < dots; i++) {
                double angle = 2 * Math.PI * i / dots;
                float r = ring * step - step / 2;
                paint.setColor(Color.HSVToColor(alpha, new float[]{(float) Math.toDegrees(angle), r / radius, hsv[2]}));
                canvas.drawCircle(cx + (float) Math.cos(angle) * r, cy + (float) Math.sin(angle) * r, step / 2, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pickAt(event.getX(), event.getY());
        return true;
    }
}
