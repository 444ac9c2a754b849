package util;

/**
 * Formats a server date for display, as DateUtils.formatDate does.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(String date) {
        return DateUtils.formatDate(date);
    }
}
