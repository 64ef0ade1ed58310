/*
 * Sets up the shared navigation drawer for quotes screens: a toolbar toggle, tinted menu icons and
 * the item listener. setupDrawer must run after the content view holding R.id.toolbar and
 * R.id.navigation_view has been set, because both are looked up by id.
 */
package quotes;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Menu;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.base.ActivityHolder;

import com.google.android.material.navigation.NavigationView;
import com.torverex.lovelydays.R;

import callbacks2.MultiCallback;

/**
 * Base of the quotes screens: the drawer with the quotes menu, the twin of draroro.BaseActivity.
 * MultiCallback serves the quotes menu for every kind other than 7.
 */
public class QuotesBaseActivity extends ActivityHolder {

    public final void setupDrawer(final DrawerLayout drawerLayout) {
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, (Toolbar) findViewById(R.id.toolbar), R.string.open_drawer, R.string.close_drawer);
        // syncState matches the toggle icon to the drawer's current state; adding the toggle as a
        // listener keeps the icon in step with later drawer moves.
        toggle.syncState();
        drawerLayout.addDrawerListener(toggle);
        final NavigationView navigationView = findViewById(R.id.navigation_view);
        final Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            final Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                // mutate gives each icon its own state, so the dark grey tint does not spread to
                // other users of the same drawable. SRC_IN keeps the icon's shape and replaces its
                // colour.
                icon.mutate().setColorFilter(new PorterDuffColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN));
            }
        }
        // Passing 8 rather than 7 is what selects the quotes menu handling.
        navigationView.setNavigationItemSelectedListener(new MultiCallback(this, 8, drawerLayout));
    }
}
