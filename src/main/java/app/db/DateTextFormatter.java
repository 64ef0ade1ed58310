/*
 * Turns the time between dates into display text in the device language, with fixed Turkish
 * wording for "tr" and resource strings for every other language. dateDifference splits a span
 * into years, months and days by borrowing between fields, and formatElapsed and formatDetailed
 * build their text from those parts. formatElapsedIn counts whole units of one kind and hands the
 * count to formatPassed. formatDetailed reads display options and the relation text from prefs, so
 * only the two-argument constructor prepares an instance for it.
 */
package app.db;

import android.content.SharedPreferences;
import android.content.res.Resources;

import app.date.DateDifference;
import app.model.DateUnit;

import com.torverex.lovelydays.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class DateTextFormatter {
    /**
     * Captured once from the default locale, so a later locale change does not reach an existing
     * instance.
     */
    public final String language;
    public final Resources resources;
    /**
     * Left null by the one-argument constructor, and formatDetailed reads it without a check, so
     * that path throws NullPointerException.
     */
    public SharedPreferences prefs;

    public DateTextFormatter(SharedPreferences sharedPreferences, Resources resources) {
        this.prefs = sharedPreferences;
        this.resources = resources;
        this.language = Locale.getDefault().getLanguage();
    }

    public DateTextFormatter(Resources resources) {
        this.resources = resources;
        this.language = Locale.getDefault().getLanguage();
    }

    /**
     * Splits the span into years, months and days by borrowing between calendar fields. Expects
     * end on or after start; otherwise parts can come out negative. For example, 20 Nov 2019 to
     * 10 Feb 2020 gives 0 years, 2 months, 20 days.
     */
    public static DateDifference dateDifference(Date start, Date end) {
        boolean carried;
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.setTime(start);
        endCalendar.setTime(end);
        System.out.println(startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        int endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        int yearCarry = 0;
        int increment;
        // Borrow a whole month of days when the start day lies after the end day
        if (startDay > endDay) {
            increment = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            increment = 0;
        }
        System.out.println("increment" + increment);
        int dayTotal = endCalendar.get(Calendar.DAY_OF_MONTH);
        int startDayOfMonth;
        if (increment != 0) {
            dayTotal += increment;
            startDayOfMonth = startCalendar.get(Calendar.DAY_OF_MONTH);
            carried = true;
        } else {
            startDayOfMonth = startCalendar.get(Calendar.DAY_OF_MONTH);
            carried = false;
        }
        int days = dayTotal - startDayOfMonth;
        // The month of days borrowed above is charged to the start side by moving its month
        // forward by one.
        int startMonth = startCalendar.get(Calendar.MONTH) + (carried ? 1 : 0);
        int endMonth = endCalendar.get(Calendar.MONTH);
        int months;
        // When the shifted start month passes the end month, twelve months are borrowed from the
        // year. For example, 5 Mar 2018 to 2 Jan 2021 borrows 31 days (March), giving 2 + 31 - 5 =
        // 28 days, then 0 + 12 - 3 = 9 months, and finally 2021 - 2019 = 2 years.
        if (startMonth > endMonth) {
            months = (endCalendar.get(Calendar.MONTH) + 12) - (startCalendar.get(Calendar.MONTH) + (carried ? 1 : 0));
            yearCarry = 1;
        } else {
            months = endCalendar.get(Calendar.MONTH) - (startCalendar.get(Calendar.MONTH) + (carried ? 1 : 0));
        }
        // yearCarry removes the year borrowed for the month step, if there was one.
        return new DateDifference(endCalendar.get(Calendar.YEAR) - (yearCarry + startCalendar.get(Calendar.YEAR)), months, days);
    }

    /**
     * Describes the time from date up to now and skips every part that is not positive. The
     * "passed" word follows only the last part shown. Outside Turkish, 1 year, 0 months and 3 days
     * give "1 Year 3 Days Passed" in the resource wording. When no part is positive, for example
     * for a date earlier today, the result is an empty string.
     */
    public final String formatElapsed(Date date) {
        DateDifference dateDifference = DateTextFormatter.dateDifference(date, new Date());
        int years = dateDifference.years;
        int months = dateDifference.months;
        int days = dateDifference.days;
        String language = this.language;
        Resources resources = this.resources;
        String text = "";
        if (years > 0) {
            if (language.equalsIgnoreCase("tr")) {
                // Turkish puts its own "passed" word after years only when no months or days
                // follow; otherwise a comma leads into the next part.
                if (months <= 0 && days <= 0) {
                    text = years + " Yıl Geçti";
                } else {
                    text = years + " Yıl, ";
                }
            } else {
                text = years + " " + resources.getString(years == 1 ? R.string.Year : R.string.Years) + " ";
                if (months <= 0 && days <= 0) {
                    text = new StringBuilder(text).append(resources.getString(R.string.Passed)).toString();
                }
            }
        }
        if (months > 0) {
            if (language.equalsIgnoreCase("tr")) {
                text = text + " " + months + (days <= 0 ? " Ay Geçti" : " Ay, ");
            } else {
                text = text + months + " " + resources.getString(months == 1 ? R.string.Month : R.string.Months) + " ";
                if (days <= 0) {
                    text = new StringBuilder(text).append(resources.getString(R.string.Passed)).toString();
                }
            }
        }
        if (days > 0) {
            if (language.equalsIgnoreCase("tr")) {
                text = text + " " + days + " Gün Geçti";
            } else {
                text = new StringBuilder(text + days + " " + resources.getString(days == 1 ? R.string.Day : R.string.Days) + " ").append(resources.getString(R.string.Passed)).toString();
            }
        }
        // Trimming drops the space that the Turkish month and day parts put in front and the space
        // left after each unit word.
        return text.trim();
    }

    /**
     * YEAR uses the calendar-aware dateDifference. MONTH counts the calendar month boundaries
     * crossed and ignores the day of the month, so 31 Jan to 1 Feb counts as 1. Every other unit
     * divides the raw millisecond gap and truncates toward zero. A null unit throws at the first
     * equals call.
     */
    public final String formatElapsedIn(Date date, DateUnit dateUnit) {
        Calendar calendar = Calendar.getInstance();
        Resources resources = this.resources;
        if (dateUnit.equals(DateUnit.YEAR)) {
            long years = dateDifference(date, new Date()).years;
            return formatPassed(years, resources.getString(R.string.Year), resources.getString(R.string.Years));
        }
        if (dateUnit.equals(DateUnit.MONTH)) {
            // Now's month and year must be read before setTime replaces the calendar's time with
            // date.
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            calendar.setTime(date);
            // Both dates become absolute month numbers. For example, now in March 2021 and a date
            // in November 2020 give (2021*12 + 2) - (2020*12 + 10) = 4.
            long months = year * 12 + month - (calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH));
            return formatPassed(months, resources.getString(R.string.Month), resources.getString(R.string.Months));
        }
        long time;
        String singular;
        int pluralId;
        if (dateUnit.equals(DateUnit.DAY)) {
            // This counts whole 24-hour periods of 86,400,000 ms, not calendar days.
            time = (new Date().getTime() - date.getTime()) / 86400000;
            singular = resources.getString(R.string.Day);
            pluralId = R.string.Days;
        } else if (dateUnit.equals(DateUnit.HOUR)) {
            time = (new Date().getTime() - date.getTime()) / 3600000;
            singular = resources.getString(R.string.Hour);
            pluralId = R.string.Hours;
        } else if (dateUnit.equals(DateUnit.MINUTE)) {
            time = (new Date().getTime() - date.getTime()) / 60000;
            singular = resources.getString(R.string.Minute);
            pluralId = R.string.Minutes;
        } else if (dateUnit.equals(DateUnit.SECOND)) {
            time = (new Date().getTime() - date.getTime()) / 1000;
            singular = resources.getString(R.string.Second);
            pluralId = R.string.Seconds;
        } else {
            // Units other than the six handled above produce an empty string.
            return "";
        }
        return formatPassed(time, singular, resources.getString(pluralId));
    }

    /**
     * Builds the "together for" text from start to end. With daysOnly set, or with the
     * ShowYearMonthDays preference off, the output is a single total-days line. Hours and minutes
     * appear only when allowTime is true and ShowHoursMinutes is on. Other languages put the
     * relation text first. Turkish puts it after the last part shown, using the "-dır" form of
     * that unit. multiline switches the separators to newlines.
     */
    public final String formatDetailed(Date start, Date end, boolean allowTime, boolean multiline, boolean daysOnly) {
        long startTime = start.getTime();
        long endTime = end.getTime();
        boolean showYearMonthDays = !daysOnly && this.prefs.getBoolean("ShowYearMonthDays", true);
        boolean showHoursMinutes = true;
        if (!allowTime || !this.prefs.getBoolean("ShowHoursMinutes", false)) {
            showHoursMinutes = false;
        }
        Resources resources = this.resources;
        String relationText = this.prefs.getString("RelationDateText", resources.getString(R.string.InLove));
        GregorianCalendar startCalendar = new GregorianCalendar();
        startCalendar.setTime(start);
        GregorianCalendar endCalendar = new GregorianCalendar();
        endCalendar.setTime(end);
        // Truncated whole 24-hour periods, used only by the days-only branch.
        long totalDays = (endTime - startTime) / 86400000;
        String language = this.language;
        String result;
        if (!showYearMonthDays) {
            if (language.equalsIgnoreCase("tr")) {
                StringBuilder builder = new StringBuilder();
                builder.append(totalDays);
                builder.append(multiline ? " Gündür\n " : " Gündür ");
                result = builder.append(relationText).toString();
            } else {
                StringBuilder builder = new StringBuilder();
                // The singular branch ends without a newline, while the multiline plural branch
                // adds a trailing newline.
                if (totalDays == 1) {
                    builder.append(relationText);
                    builder.append(multiline ? "\n" : " ");
                    builder.append(totalDays);
                    builder.append(" ");
                    builder.append(resources.getString(R.string.Day));
                } else {
                    builder.append(relationText);
                    builder.append(multiline ? "\n" : " ");
                    builder.append(totalDays);
                    builder.append(" ");
                    builder.append(resources.getString(R.string.Days));
                    if (multiline) {
                        builder.append("\n");
                    }
                }
                result = builder.toString();
            }
            return result;
        }
        DateDifference dateDifference = DateTextFormatter.dateDifference(start, end);
        int years = dateDifference.years;
        int months = dateDifference.months;
        int days = dateDifference.days;
        // Hours and minutes are plain differences of clock fields with no borrowing, so they can
        // be negative. For example, 22:00 to 01:00 gives -21 hours, and the > 0 checks below drop
        // any such part.
        int hours = endCalendar.get(Calendar.HOUR_OF_DAY) - startCalendar.get(Calendar.HOUR_OF_DAY);
        int minutes = endCalendar.get(Calendar.MINUTE) - startCalendar.get(Calendar.MINUTE);
        boolean hasYears = years > 0;
        boolean hasMonths = months > 0;
        boolean hasDays = days > 0;
        boolean hasHours = showHoursMinutes && hours > 0;
        boolean hasMinutes = showHoursMinutes && minutes > 0;
        boolean turkish = language.equalsIgnoreCase("tr");
        // Outside Turkish the relation text leads, and each part is appended after it.
        if (!turkish) {
            result = multiline ? relationText + "\n" : relationText;
        } else {
            result = "";
        }
        if (hasYears) {
            StringBuilder builder;
            if (!turkish) {
                int yearId = years == 1 ? R.string.Year : R.string.Years;
                builder = new StringBuilder(result);
                if (multiline) {
                    builder.append(years);
                    builder.append(" ");
                    builder.append(resources.getString(yearId));
                    builder.append("\n");
                } else {
                    builder.append(" ");
                    builder.append(years);
                    builder.append(" ");
                    builder.append(resources.getString(yearId));
                }
            } else if (!hasMonths && !hasDays && !hasHours && !hasMinutes) {
                builder = new StringBuilder();
                builder.append(years);
                builder.append(multiline ? " Yıldır\n " : " Yıldır ");
                builder.append(relationText);
            } else {
                builder = new StringBuilder();
                builder.append(years);
                builder.append(multiline ? " Yıl\n" : " Yıl");
            }
            result = builder.toString();
        }
        if (hasMonths) {
            StringBuilder builder = new StringBuilder();
            if (!turkish) {
                int monthId = months == 1 ? R.string.Month : R.string.Months;
                if (multiline) {
                    builder.append(result);
                    builder.append(months);
                    builder.append(" ");
                    builder.append(resources.getString(monthId));
                    builder.append("\n");
                } else {
                    builder.append(result);
                    builder.append(" ");
                    builder.append(months);
                    builder.append(" ");
                    builder.append(resources.getString(monthId));
                }
            } else if (!hasDays && !hasHours && !hasMinutes) {
                builder.append(result);
                builder.append(" ");
                builder.append(months);
                builder.append(multiline ? " Aydır\n " : " Aydır ");
                builder.append(relationText);
            } else {
                builder.append(result);
                builder.append(" ");
                builder.append(months);
                builder.append(multiline ? " Ay\n" : " Ay");
            }
            result = builder.toString();
        }
        if (hasDays) {
            StringBuilder builder = new StringBuilder();
            if (!turkish) {
                int dayId = days == 1 ? R.string.Day : R.string.Days;
                if (multiline) {
                    builder.append(result);
                    builder.append(days);
                    builder.append(" ");
                    builder.append(resources.getString(dayId));
                    builder.append("\n");
                } else {
                    builder.append(result);
                    builder.append(" ");
                    builder.append(days);
                    builder.append(" ");
                    builder.append(resources.getString(dayId));
                }
            } else if (!hasHours && !hasMinutes) {
                builder.append(result);
                builder.append(" ");
                builder.append(days);
                builder.append(multiline ? " Gündür\n " : " Gündür ");
                builder.append(relationText);
            } else {
                builder.append(result);
                builder.append(" ");
                builder.append(days);
                builder.append(multiline ? " Gün\n" : " Gün");
            }
            result = builder.toString();
        }
        if (hasHours) {
            StringBuilder builder = new StringBuilder();
            if (!turkish) {
                builder.append(result);
                if (!multiline) {
                    builder.append(" ");
                }
                builder.append(hours);
                builder.append(" ");
                builder.append(resources.getString(hours == 1 ? R.string.Hour : R.string.Hours));
                builder.append(multiline ? "\n" : "");
            } else {
                builder.append(result);
                builder.append(" ");
                builder.append(hours);
                // In Turkish the hours take the relation text only when no minutes follow.
                if (!hasMinutes) {
                    builder.append(multiline ? " Saattir\n" : " Saattir ");
                    builder.append(relationText);
                } else {
                    builder.append(multiline ? " Saat\n" : " Saat");
                }
            }
            result = builder.toString();
        }
        if (hasMinutes) {
            StringBuilder builder = new StringBuilder();
            if (!turkish) {
                builder.append(result);
                if (!multiline) {
                    builder.append(" ");
                }
                builder.append(minutes);
                builder.append(" ");
                builder.append(resources.getString(minutes == 1 ? R.string.Minute : R.string.Minutes));
            } else {
                builder.append(result);
                builder.append(" ");
                builder.append(minutes);
                builder.append(multiline ? " Dakikadır\n" : " Dakikadır ");
                builder.append(relationText);
            }
            result = builder.toString();
        }
        // When no part is positive, other languages return just the relation text and Turkish
        // returns an empty string.
        return result;
    }

    // Turkish always takes the singular unit; other languages use the plural unless the count is exactly one.
    public final String formatPassed(long count, String singular, String plural) {
        String text;
        if (language.equalsIgnoreCase("tr")) {
            text = String.valueOf(count) + " " + singular + " " + this.resources.getString(R.string.Passed);
        } else if (count == 1) {
            text = String.valueOf(count) + " " + singular + " " + this.resources.getString(R.string.Passed);
        } else {
            // Outside Turkish, zero and negative counts also take the plural, for example "0 Days
            // Passed".
            text = String.valueOf(count) + " " + plural + " " + this.resources.getString(R.string.Passed);
        }
        return text;
    }
}
