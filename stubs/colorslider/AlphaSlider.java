// Stand-in (stubs/): colour picker library (QuadFlask colorpicker, not served): the opacity bar.
package colorslider;

import android.content.Context;
import android.graphics.Color;

public class AlphaSlider extends ColorSlider {
    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected int colorAt(float v) {
        return (Math.round(v * 255) << 24) | (color & 0xffffff);
    }
}
