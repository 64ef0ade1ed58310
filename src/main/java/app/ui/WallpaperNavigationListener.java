/*
 * Steps through WallpaperActivity's wallpaper list with wraparound for actions 0 and 1, fading the
 * clicked view and calling updateView after each move. Any other action asks for confirmation, and
 * only a positive answer runs DialogActionListener action 3.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.torverex.lovelydays.R;
import com.torverex.lovelydays.WallpaperActivity;

public final class WallpaperNavigationListener implements View.OnClickListener {
    public final int action;
    public final WallpaperActivity activity;

    public WallpaperNavigationListener(WallpaperActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                v.startAnimation(activity.fadeAnimation);

                // Step back, wrapping to the last wallpaper
                int size;
                // From index 0 or below, the new index is size - 1, so with 5 wallpapers 0 becomes
                // 4. Otherwise it is index - 1, so 3 becomes 2. An empty list gives -1.
                if (activity.index <= 0) {
                    size = activity.wallpapers.size();
                } else {
                    size = activity.index;
                }
                activity.index = size - 1;

                activity.updateView();
                break;

            case 1:
                v.startAnimation(activity.fadeAnimation);

                // Step forward, wrapping to the first wallpaper
                int nextIndex;
                // With 5 wallpapers, index 4 wraps to 0 and 2 becomes 3. An empty list also gives
                // 0.
                if (activity.index < activity.wallpapers.size() - 1) {
                    nextIndex = activity.index + 1;
                } else {
                    nextIndex = 0;
                }
                activity.index = nextIndex;

                activity.updateView();
                break;

            default:
                AlertDialog.Builder adb = new AlertDialog.Builder(activity);
                adb.setTitle(activity.getResources().getString(R.string.ChangeThemeAlert));
                adb.setMessage(activity.getResources().getString(R.string.AreYouSure));
                adb.setPositiveButton(activity.getResources().getString(R.string.Change), new DialogActionListener(activity, 3));
                // A null listener means "No" only dismisses the dialog.
                adb.setNegativeButton(android.R.string.no, null);
                adb.create();
                adb.show();

                break;
        }
    }
}
