/*
 * Kotlin runtime hook for recording suppressed exceptions, implemented by calling
 * Throwable.addSuppressed on the primary throwable after both arguments pass null checks.
 */
package app.exceptions;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

/**
 * Records an exception as suppressed by its cause.
 */
public class SuppressingExceptionHandler extends PlatformImplementations {

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");

        cause.addSuppressed(exception);
    }
}
