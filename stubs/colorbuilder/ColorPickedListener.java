// Stand-in (stubs/): colour picker library (QuadFlask colorpicker, not served): gets the colour confirmed with OK.
package colorbuilder;

import android.content.DialogInterface;

public interface ColorPickedListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
