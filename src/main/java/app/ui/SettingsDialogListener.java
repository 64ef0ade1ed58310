/*
 * Runs the positive button of a settings confirm dialog. Option 0 saves a bundled drawable as the
 * background image file. Options 1 and 2 store one fixed colour for the action bar or the
 * navigation bar.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import common.UserDataHelper;

import com.torverex.lovelydays.R;
import com.torverex.lovelydays.SettingsActivity;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {

    public final int option;
    public final SettingsActivity activity;

    public SettingsDialogListener(SettingsActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (option) {
            case 0:
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.theme25);
                final UserDataHelper userDataHelper = new UserDataHelper(activity.getApplicationContext());
                // fileName and folderName must be set before saveImage, which writes the decoded
                // theme25 bitmap to lovedaysimages/lovedaysbackgroundimage.png.
                userDataHelper.fileName = "lovedaysbackgroundimage.png";
                userDataHelper.folderName = "lovedaysimages";
                userDataHelper.saveImage(bitmap);
                break;
            case 1:
                activity.preferences.edit().putInt("ActionBarColor", Color.parseColor("#f06292")).apply();
                break;
            // Any option other than 0 or 1 sets the navigation bar colour, to the same value that
            // option 1 uses.
            default:
                activity.preferences.edit().putInt("NavigationBarColor", Color.parseColor("#f06292")).apply();
        }
    }
}
