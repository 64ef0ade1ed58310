/*
 * onUpdate reads the app's preferences file, builds one RemoteViews from anniversary_widget, and
 * sets its text from elapsedText. It then pushes those same views to every widget id it was given.
 * elapsedText parses StartDate as dd-MM-yyyy in the default locale and hands that date, the
 * current time and three flags to DateTextFormatter.formatDetailed.
 */
package com.torverex.lovelydays;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import app.db.DateTextFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The home-screen widget: the time since the start date the user picked. */
public class AnniversaryAppWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        SharedPreferences prefs = context.getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.anniversary_widget);
        views.setTextViewText(R.id.widgetText, elapsedText(prefs, context));
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    /** The whole days since StartDate, or the prompt to pick one when none is saved. */
    public static String elapsedText(SharedPreferences prefs, Context context) {
        try {
            // Text that doesn't fit dd-MM-yyyy from its start throws ParseException and shows the
            // ClickToAddDate prompt; "05-03-2020" parses to local midnight on 5 March 2020.
            Date startDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(prefs.getString("StartDate", ""));
            return new DateTextFormatter(prefs, context.getResources()).formatDetailed(startDate, new Date(), false, false, true);
        } catch (ParseException e) {
            return context.getString(R.string.ClickToAddDate);
        }
    }
}
