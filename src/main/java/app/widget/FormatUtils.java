/*
 * Formats values for display: byte counts become megabytes to one decimal place, and millisecond
 * durations become minutes and seconds. Strings convert to and from a "T"-prefixed hex code per
 * char, and fromHex reverses toHex.
 */
package app.widget;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FormatUtils {
    public static float toMegabytes(long bytes) {
        // fixed symbols so the formatted value can always be parsed back
        DecimalFormat mDecimalFormat = new DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.US));
        // Example: 1572864 bytes / 1048576 is 1.5, formatted as "1.5" and parsed back to 1.5f.
        // Values below 1 format without a leading zero, such as ".5", which Float.valueOf still
        // accepts.
        return Float.valueOf(mDecimalFormat.format(bytes / 1048576f));
    }

    public static String formatDuration(long duration) {
        int seconds, minutes;
        // Seconds are not zero-padded: 65000 ms gives minutes 1 and seconds 5, so the result is
        // "1:5".
        seconds = (int) (duration / 1000) % 60;
        minutes = (int) (duration / 1000) / 60;
        return "" + minutes + ":" + seconds;
    }

    public static String toHex(String arg) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < arg.length(); i++) {
            // Each char becomes "T" plus its unpadded hex code, so "Ab" gives "T41T62".
            sb.append("T" + Integer.toHexString(arg.charAt(i)));
        }
        return sb.toString();
    }

    public static String fromHex(String arg) {
        StringBuffer sb = new StringBuffer();
        String[] split = arg.split("T");
        // Starts at 1 because splitting "T41T62" on "T" yields an empty first element.
        for (int i = 1; i < split.length; i++) {
            sb.append((char) Integer.parseInt(split[i], 16));
        }
        return sb.toString();
    }
}
