// Stand-in (stubs/): colour picker library (QuadFlask colorpicker, not served): told of each colour the wheel picks.
package ui;

public class ColorChangedListener {
    public void onColorChanged(int color) {
    }
}
