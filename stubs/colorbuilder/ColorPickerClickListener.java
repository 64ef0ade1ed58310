// Stand-in (stubs/): colour picker library (QuadFlask colorpicker, not served): the OK button; hands the
// wheel's picked colour to the app's listener.
package colorbuilder;

import android.content.DialogInterface;

public final class ColorPickerClickListener implements DialogInterface.OnClickListener {
    public final ColorPickerBuilder builder;
    public final ColorPickedListener listener;

    public ColorPickerClickListener(ColorPickerBuilder builder, ColorPickedListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, builder.colorPickerView.getSelectedColor(), builder.colorPickerView.getAllColors());
    }
}
