/*
 * Options screen for two display preferences and two reset actions. onCreate loads an ad and fills
 * a multiple-choice list of the two preference labels, ticked from SharedPreferences. It also
 * fills a single-choice list of the two reset labels. Each list gets a ListItemClickListener, with
 * mode 0 or 1. showResetConfirmation shows a confirmation dialog whose Reset button passes
 * resetType on to ResetDialogClickListener, while Cancel only dismisses it. Back press always
 * starts QuotesActivity.
 */
package com.torverex.lovelydays.lovequotes.options;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;


import quotes.QuotesBaseActivity;

import com.google.android.gms.ads.AdView;
import com.torverex.lovelydays.R;
import com.torverex.lovelydays.lovequotes.quotes.activity.QuotesActivity;

import app.data.AppDatabase;

import java.util.ArrayList;

import kotlin.LazyKt;

import kotlin.Lazy;

import menu.HamburgerMenuClickListener;

import optionlists.ListItemClickListener;

import app.options.ResetDialogClickListener;

import views.ViewProvider;

public final class OptionsActivity extends QuotesBaseActivity {
    public static final int INITIAL_VALUE = 0;
    public SharedPreferences preferences;
    public final Lazy drawerLayoutLazy = LazyKt.lazy(new ViewProvider(this, 11));
    public final AppDatabase database = new AppDatabase(this, 1);

    /**
     * resetType reaches ResetDialogClickListener unchanged; titleText is shown as the dialog title
     * above the localized "are you sure" message.
     */
    public final void showResetConfirmation(final int resetType, String titleText) {
        new AlertDialog.Builder(this)
                .setTitle(titleText)
                .setMessage(this.getResources().getString(R.string.AreYouSure))
                .setNegativeButton(this.getResources().getString(R.string.Cancel), null)
                .setPositiveButton(this.getResources().getString(R.string.Reset), new ResetDialogClickListener(resetType, this, 1))
                .show();
    }

    /**
     * super is not called, so back never finishes this screen; it only starts QuotesActivity.
     */
    @Override
    public final void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), QuotesActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_options);

        // Same preference file that QuotesActivity reads, so the checkbox states here are the
        // values that drive card loading there.
        this.preferences = this.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        final DrawerLayout drawerLayout = (DrawerLayout) this.drawerLayoutLazy.getValue();
        setupDrawer(drawerLayout);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        final AdView adView = this.findViewById(R.id.adView);
        final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adView.loadAd(adRequestBuilder.build());
        // Options
        final ListView optionsListView1 = this.findViewById(R.id.optionsListView1);
        // Order matters: index 0 is BringMyQuotesFirst and index 1 is DoNotBringMyDislikes,
        // matching the setItemChecked calls below.
        final ArrayList<String> optionsListViewArray1 = new ArrayList<>();
        optionsListViewArray1.add(this.getResources().getString(R.string.bringMyQuotesFirst));
        optionsListViewArray1.add(this.getResources().getString(R.string.doNotBringMyDislikes));
        // Creating an adapter for the list and injecting the array to the adapter
        final ArrayAdapter<String> optionsListViewVariantsAdapter1 =
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, optionsListViewArray1);
        // Multiple choice lets both rows stay ticked at once; single choice would keep only the
        // last setItemChecked.
        optionsListView1.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        optionsListView1.setAdapter(optionsListViewVariantsAdapter1);
        final ListView optionsListView2 = this.findViewById(R.id.optionsListView2);
        final ArrayList<String> optionsListViewArray2 = new ArrayList<>();
        // Index 0 is a full reset and index 1 keeps the user's own quotes, judging by the labels;
        // the meaning is applied by ListItemClickListener.
        optionsListViewArray2.add(this.getResources().getString(R.string.resetTotally));
        optionsListViewArray2.add(this.getResources().getString(R.string.resetExceptMyQuotes));
        final ArrayAdapter<String> optionsListViewVariantsAdapter2 =
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, optionsListViewArray2);
        optionsListView2.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        optionsListView2.setAdapter(optionsListViewVariantsAdapter2);
        // Both default to true, the same defaults QuotesActivity uses, so an unset key shows as
        // ticked here and behaves as on there.
        final boolean bringMyQuotesFirst = this.preferences.getBoolean("BringMyQuotesFirst", true);
        final boolean doNotBringMyDislikes = this.preferences.getBoolean("DoNotBringMyDislikes", true);
        // Must follow setAdapter, because checked state is tracked per adapter position.
        optionsListView1.setItemChecked(0, bringMyQuotesFirst);
        optionsListView1.setItemChecked(1, doNotBringMyDislikes);
        final Button hamburgerButton = this.findViewById(R.id.hamburgerButton);

        hamburgerButton.setOnClickListener(new HamburgerMenuClickListener(this, 11));
        optionsListView1.setOnItemClickListener(new ListItemClickListener(this, 0));
        optionsListView2.setOnItemClickListener(new ListItemClickListener(this, 1));
    }
}
