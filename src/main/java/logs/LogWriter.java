/*
 * Thin wrapper around android.util.Log with a fixed tag.
 */
package logs;

import android.util.Log;

/** Writes formatted messages under a tag at the given android.util.Log priority. */
public final class LogWriter {
    public final int id;
    public final String tag;

    public LogWriter(int id, String tag) {
        this.id = id;
        this.tag = tag;
    }

    public void write(int priority, String format, Object[] args) {
        // isLoggable is checked first, so the message is formatted only when the tag's level
        // allows this priority.
        if (Log.isLoggable(tag, priority)) {
            Log.println(priority, tag, String.format(format, args));
        }
    }
}
