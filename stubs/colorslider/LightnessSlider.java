// Stand-in (stubs/): colour picker library (QuadFlask colorpicker, not served): the lightness (HSV value) bar.
package colorslider;

import android.content.Context;
import android.graphics.Color;

public class LightnessSlider extends ColorSlider {
    public LightnessSlider(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected int colorAt(float v) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = v;
        return Color.HSVToColor(hsv);
    }
}
