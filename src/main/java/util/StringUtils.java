package util;

import android.util.Patterns;

/**
 * String checks and conversions for form input.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isValidEmail(String email) {
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Parses typed text; anything that is not a whole number (also null or "") gives 0, so an
     * empty field adds nothing to a total (ReceivePresenter's "nothing entered" check needs that).
     */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Like toInt, but anything that is not a whole number gives -1, which callers refuse as negative.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
