// Stand-in (stubs/): Material's time picker model (not in the served Material 1.2.1): hour, minute, selection and format, read from a parcel in that order.
package com.google.android.material.timepicker;

import android.os.Parcel;

public final class TimeModel {
    public final int hour;
    public final int minute;
    public final int selection;
    public final int format;

    public TimeModel(Parcel in) {
        hour = in.readInt();
        minute = in.readInt();
        selection = in.readInt();
        format = in.readInt();
    }
}
