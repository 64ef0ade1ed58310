/*
 * Click listener that toggles the screen's navigation drawer on the start edge. Each click looks
 * up R.id.drawer_layout afresh in the held activity, so the activity's current layout must contain
 * it; otherwise findViewById returns null.
 */
package menu;

import android.app.Activity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torverex.lovelydays.R;

/** A screen's hamburger button: opens the drawer, or closes it when open. kind names the screen. */
public final class HamburgerMenuClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public HamburgerMenuClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // closeDrawers closes any open drawer, while openDrawer targets only the start drawer.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
