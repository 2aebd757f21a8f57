/*
 * Formats epoch milliseconds as minute-precision local time. A new SimpleDateFormat is made per
 * call because that class is not thread-safe.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date text for list rows and detail sheets. */
public class DateMath {

    /** Milliseconds since the epoch as local "yyyy-MM-dd HH:mm". */
    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
