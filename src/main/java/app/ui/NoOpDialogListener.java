/*
 * Dialog click listener that takes an option number but never acts on it. Every case, and default,
 * ends with a bare break, so a click causes nothing from this code. Any dismissal comes from the
 * dialog itself.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    /**
     * The option is kept only for the switch below, and no value changes the result.
     */
    public final int option;

    public NoOpDialogListener(int option) {
        this.option = option;
    }

    // every option only dismisses the dialog
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (option) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            default:
                break;

        }
    }
}
