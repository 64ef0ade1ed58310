/*
 * Maps a tab index to a showCropWarning argument on MainActivity: tabs 0, 1 and 2 pass 1, 2 and 3,
 * and any other index passes 4.
 */
package app.ui;

import android.view.View;

import com.torverex.lovelydays.MainActivity;

public final class MainTabClickListener implements View.OnClickListener {
    public final int tab;
    public final MainActivity activity;

    public MainTabClickListener(MainActivity activity, int tab) {
        this.tab = tab;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // An index such as 7 or -1 also falls to default and passes 4.
        switch (tab) {
            case 0:
                activity.showCropWarning(1);
                break;

            case 1:
                activity.showCropWarning(2);
                break;

            case 2:
                activity.showCropWarning(3);
                break;

            default:
                activity.showCropWarning(4);
                break;
        }
    }
}
