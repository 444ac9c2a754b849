/*
 * Static factories for AlertDialog. Each returns a dialog that is created but not shown; only
 * showErrorDialog also shows it. The title-and-message variants all go through createDialog, and
 * the message-only variants all go through the untitled createErrorDialog, so the error and
 * message names give identical dialogs. Each dialog's only button is OK, which just closes it,
 * except in createConfirmDialog.
 */
package util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the app's alert dialogs. Callers show them.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * OK runs the listener; Cancel only closes the dialog.
     */
    public static AlertDialog createConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // A null listener on Cancel means the button closes the dialog and runs nothing.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public static AlertDialog createDialog(Context context, int titleRes, int messageRes) {
        return new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public static AlertDialog createErrorDialog(Context context, int titleRes, int messageRes) {
        return createDialog(context, titleRes, messageRes);
    }

    public static AlertDialog createMessageDialog(Context context, int titleRes, int messageRes) {
        return createDialog(context, titleRes, messageRes);
    }

    public static AlertDialog createErrorDialog(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public static AlertDialog createMessageDialog(Context context, String message) {
        return createErrorDialog(context, message);
    }

    public static void showErrorDialog(Context context, String message) {
        // show needs a context that can hold a window, such as an Activity; an application context
        // cannot display the dialog.
        createErrorDialog(context, message).show();
    }
}
