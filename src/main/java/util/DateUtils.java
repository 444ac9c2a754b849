package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server sends and stores dates as WCF JSON, "/Date(epochMillis)/", possibly with an offset
 * such as "/Date(1500000000000+0000)/". The millis are UTC; the offset is ignored. Dates are shown
 * as MM/dd/yyyy in the device's time zone.
 */
public final class DateUtils {
    private static final Pattern SERVER_DATE = Pattern.compile("/Date\\((-?\\d+)");

    private DateUtils() {
    }

    /**
     * Null or empty gives ""; text that is not a server date is returned unchanged.
     */
    public static String formatDate(String serverDate) {
        if (serverDate == null || serverDate.isEmpty()) {
            return "";
        }
        Matcher matcher = SERVER_DATE.matcher(serverDate);
        if (!matcher.find()) {
            return serverDate;
        }
        return formatDate(new Date(Long.parseLong(matcher.group(1))));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date);
    }

    /**
     * Millis as text to the stored/server form.
     */
    public static String formatMillis(String millis) {
        return "/Date(" + millis + ")/";
    }

    public static String toDisplayDate(String stored) {
        return formatDate(stored);
    }
}
