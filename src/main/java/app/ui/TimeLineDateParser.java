/*
 * Parses a TimeLineEntry's startDate into a LocalDate for use as a Function; all three kind values
 * do the same parse.
 */
package app.ui;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.function.Function;

import model.TimeLineEntry;

public final class TimeLineDateParser implements Function {
    public final int kind;

    public TimeLineDateParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object timeEntry) {
        switch (kind) {
            case 0:
                final TimeLineEntry entry = (TimeLineEntry) timeEntry;
                // The "dd-MM-yyyy" pattern needs two-digit day and month, so "05-03-" plus a year
                // parses, while "5-3-" plus a year throws DateTimeParseException.
                return LocalDate.parse(entry.startDate, DateTimeFormatter.ofPattern("dd-MM-yyyy"));

            case 1:
                final TimeLineEntry timeLine = (TimeLineEntry) timeEntry;
                return LocalDate.parse(timeLine.startDate, DateTimeFormatter.ofPattern("dd-MM-yyyy"));

            default:
                final TimeLineEntry entry1 = (TimeLineEntry) timeEntry;
                return LocalDate.parse(entry1.startDate, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        }
    }
}
