/*
 * An immutable value; the three parts are stored as given, with no normalising between them.
 */
package app.date;

/** A span split into whole years, months and days. */
public final class DateDifference {
    public final int years;
    public final int months;
    public final int days;

    public DateDifference(int years, int months, int days) {
        this.years = years;
        this.months = months;
        this.days = days;
    }
}
