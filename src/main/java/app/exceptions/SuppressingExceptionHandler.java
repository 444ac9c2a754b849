package app.exceptions;

import m6.l_2;

/**
 * Records an exception as suppressed by its cause.
 */
public class SuppressingExceptionHandler extends g6.a_2 {

    @Override
    public void a(Throwable cause, Throwable exception) {
        l_2.e(cause, "cause");
        l_2.e(exception, "exception");

        // The exception is attached, not thrown. Passing the same object as both arguments makes
        // addSuppressed throw IllegalArgumentException.
        cause.addSuppressed(exception);
    }
}
