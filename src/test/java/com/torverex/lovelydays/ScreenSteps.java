/*
 * Static helpers that run pending main-looper work around taps, so list clicks and dialog buttons
 * land on fully built views and their posted callbacks have finished before a test checks results.
 */
package com.torverex.lovelydays;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

/** The taps that the question and quote screen tests share. */
public final class ScreenSteps {
    private ScreenSteps() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog may be either the AndroidX or the framework AlertDialog, and only the
        // matching getButton works, hence the choice by type.
        View ok = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        idle();
    }

    public static void tapRow(ListView list, int position) {
        idle();
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }
}
