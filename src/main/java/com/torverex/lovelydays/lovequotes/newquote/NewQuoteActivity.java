package com.torverex.lovelydays.lovequotes.newquote;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import base.BaseActivity;

import app.callback.StringCallback;

import com.google.android.gms.internal.measurement.p0_2;
import com.torverex.lovelydays.R;

import app.data.AppDatabase;

import kotlin.LazyKt;

import kotlin.Lazy;

import menu.HamburgerMenuClickListener;

import network.NetworkClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.MultiClickListener;

import views.ViewProvider;

/**
 * Screen for writing a new quote. The submit listener is given the quote text view and this
 * activity.
 */
public final class NewQuoteActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;
    public SharedPreferences preferences;
    public final Lazy drawerLayoutLazy = LazyKt.lazy(new ViewProvider(this, 10));
    public final AppDatabase database = new AppDatabase(this, 1);

    /**
     * Sends userId and text as a JSON body. If a put throws, the error is only printed and the
     * remaining keys may be missing.
     */
    public final void postQuote(final String text, String userId) {
        final JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            params.put("text", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // org.json drops a key whose value is null, so a null userId means no request is sent.
        // Empty text is not checked and is still posted.
        if (params.has("userId")) {
            String url = "https://api.backend.example/quotes/";
            NetworkClient networkClient = new NetworkClient(this);
            networkClient.postJsonWithCallback(url, params, new StringCallback(0));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_quote);

        // Same preferences file as the quotes and options screens, so keys written there are read
        // here.
        this.preferences = getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        setupDrawer((DrawerLayout) this.drawerLayoutLazy.getValue());

        p0_2 supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.k();
        }

        final Button hamburgerMenuButton = findViewById(R.id.hamburgerMenuButton_newquote);
        hamburgerMenuButton.setOnClickListener(new HamburgerMenuClickListener(this, 10));
        final Button submitButton = findViewById(R.id.submit_button);
        final TextView quoteTextView = findViewById(R.id.new_quote_text);
        submitButton.setOnClickListener(new MultiClickListener(7, quoteTextView, this));
    }
}
