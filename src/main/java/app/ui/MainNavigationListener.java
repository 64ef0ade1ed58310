/*
 * Routes drawer menu selections in MainActivity: most items open another activity, and two items
 * open store pages. The change-wallpaper item hides the controls and asks for confirmation, and
 * DialogConfirmListener action 0 then does the capture. The background item starts the system
 * image picker. Whatever id arrives, known or not, the drawer is closed and the selection reported
 * as handled.
 */
package app.ui;

import android.content.Intent;
import android.view.MenuItem;

import com.torverex.lovelydays.BackgroundEffectActivity;
import com.torverex.lovelydays.HomeActivity;
import com.torverex.lovelydays.MainActivity;
import com.torverex.lovelydays.OtherSettingsActivity;
import com.torverex.lovelydays.R;
import com.torverex.lovelydays.SettingsActivity;
import com.torverex.lovelydays.SpecialDayActivity;
import com.torverex.lovelydays.ThemeActivity;
import com.torverex.lovelydays.TimeLineActivity;
import com.torverex.lovelydays.WallpaperActivity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import timeline.Orientation;

public final class MainNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        final int id = menuItem.getItemId();

        // This check stands apart from the else-if chain below. After mainPage starts
        // HomeActivity, the chain is still evaluated but no other branch can match the same id.
        if (id == R.id.mainPage) {
            Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
            activity.startActivity(intent);
        }
        if (id == R.id.nav_settings) {
            Intent intent = new Intent(activity.getApplicationContext(), SettingsActivity.class);
            activity.startActivity(intent);
        } else if (id == R.id.nav_loveTimeLine) {
            // Unlike the other screens, the timeline is started from the activity itself rather
            // than the application context. It gets a vertical orientation and line padding
            // through extras.
            Intent intent = new Intent(activity, TimeLineActivity.class);
            intent.putExtra("EXTRA_ORIENTATION", Orientation.VERTICAL);
            intent.putExtra("EXTRA_WITH_LINE_PADDING", true);
            activity.startActivity(intent);
        } else if (id == R.id.nav_wallpaper) {
            Intent intent = new Intent(activity.getApplicationContext(), WallpaperActivity.class);
            activity.startActivity(intent);
        } else if (id == R.id.nav_backgroundEffect) {
            Intent intent = new Intent(activity.getApplicationContext(), BackgroundEffectActivity.class);
            activity.startActivity(intent);
        } else if (id == R.id.nav_theme) {
            Intent intent = new Intent(activity.getApplicationContext(), ThemeActivity.class);
            activity.startActivity(intent);
        } else if (id == R.id.nav_calendar) {
            Intent intent = new Intent(activity.getApplicationContext(), SpecialDayActivity.class);
            activity.startActivity(intent);
        } else if (id == R.id.nav_adjustment) {
            Intent intent = new Intent(activity.getApplicationContext(), OtherSettingsActivity.class);
            activity.startActivity(intent);
        } else if (id == R.id.nav_changeWallpaper) {
            // Controls are hidden before the dialog. The confirm path restores them with
            // setControlsVisible(0, true) once the wallpaper has been set or has failed.
            activity.setControlsVisible(4, false);
            AlertDialog.Builder adb = new AlertDialog.Builder(activity);
            adb.setTitle(activity.getResources().getString(R.string.ChangeWallpaper));
            adb.setMessage(activity.getResources().getString(R.string.AreYouSure));
            // The activity is passed as both target and host, which matches the MainActivity cast
            // that DialogConfirmListener action 0 makes.
            adb.setPositiveButton(activity.getResources().getString(R.string.Change), new DialogConfirmListener(activity, activity, 0));
            adb.setNegativeButton(android.R.string.no, new DialogActionListener(activity, 0));
            adb.create();
            adb.show();
        } else if (id == R.id.nav_lovequestion) {
            try
            {
                // The market: URI is tried first. When no installed app handles it, startActivity
                // throws ActivityNotFoundException and the https store page is opened instead.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.appvendor.draroro"));
                activity.startActivity(intent);
            }
            catch (android.content.ActivityNotFoundException ex)
            {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.appvendor.draroro"));
                activity.startActivity(intent);
            }

        } else if (id == R.id.nav_lovequotes) {
            try {
                // Same market-then-web fallback as the question item.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.appvendor.lovequotes"));
                activity.startActivity(intent);
            } catch (android.content.ActivityNotFoundException ex) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.appvendor.lovequotes"));
                activity.startActivity(intent);
            }
        } else if (id == R.id.nav_background) {
            // Request code 1 marks this pick when the result comes back to the activity's
            // onActivityResult.
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent,1);
        }

        // Runs for every id, matched or not. Returning true shows the item as selected.
        activity.drawerLayout.closeDrawers();
        return true;
    }
}
