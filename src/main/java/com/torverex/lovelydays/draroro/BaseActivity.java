/*
 * Base for drawer screens: setupDrawer wires the layout's toolbar to the given drawer through a
 * toggle, tints the navigation menu icons dark gray, and sends menu taps to a MultiCallback. The
 * subclass must have set a content view containing toolbar and navigation_view first, since both
 * are found by id and cast.
 */
package com.torverex.lovelydays.draroro;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.base.ActivityHolder;
import androidx.appcompat.app.ActionBarDrawerToggle;

import com.google.android.material.navigation.NavigationView;
import com.torverex.lovelydays.R;

import callbacks2.MultiCallback;

/** Drawer kullanan aktiviteler icin ortak base aktivite */
public class BaseActivity extends ActivityHolder
{
    public final void setupDrawer(final DrawerLayout drawerLayout)
    {
        // toolbari baglayalim
        final var toolbar = findViewById(R.id.toolbar);
        // ardindan drawer toggle'i toolbar ile ayarliyoruz
        final var actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, (Toolbar) toolbar, R.string.open_drawer, R.string.close_drawer);
        // Aligns the toggle's hamburger icon with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
        // As a listener, the toggle animates its icon while the drawer slides.
        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        // drawerin menusunu aliyoruz
        final var navigationView = findViewById(R.id.navigation_view);
        final var navigationViewMenu = ((NavigationView) navigationView).getMenu();

        // icon renklerini ayarliyoruz
        for (var i = 0; i < navigationViewMenu.size(); i++)
        {
            var drawerIconDrawable = navigationViewMenu.getItem(i).getIcon();
            // Mutating gives this drawable its own state, so the color filter does not tint other
            // users of the same icon resource.
            if (drawerIconDrawable != null)
                drawerIconDrawable.mutate();
            // Items without an icon are skipped.
            if (drawerIconDrawable != null)
                drawerIconDrawable.setColorFilter(new PorterDuffColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN));
        }

        // kullanici menu optionlarina dokundugunda
        ((NavigationView) navigationView).setNavigationItemSelectedListener(new MultiCallback(this, 7, drawerLayout));
    }
}
