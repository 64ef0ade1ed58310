// Stand-in (stubs/): colour picker library (QuadFlask colorpicker, not served): an alert dialog whose view
// is a vertical container holding the colour wheel; the caller adds the sliders and buttons.
package colorbuilder;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import colorslider.AlphaSlider;
import colorslider.LightnessSlider;
import colorwheel.ColorPickerView;

public final class ColorPickerBuilder {
    public final AlertDialog.Builder dialogBuilder;
    public final Integer[] initialColors = new Integer[5];
    public final ColorPickerView colorPickerView;
    public final LinearLayout pickerContainer;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;

    public ColorPickerBuilder(Context context) {
        dialogBuilder = new AlertDialog.Builder(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        pickerContainer.setPadding(padding, padding, padding, 0);
        colorPickerView = new ColorPickerView(context);
        pickerContainer.addView(colorPickerView);
        dialogBuilder.setView(pickerContainer);
    }

    public static int getDimensionAsPx(Context context, int dimenRes) {
        return (int) (context.getResources().getDimension(dimenRes) + 0.5f);
    }
}
