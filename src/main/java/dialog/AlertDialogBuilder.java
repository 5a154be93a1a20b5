/*
 * Builds a one-button alert as a DialogFragment. AlertDialogBuilderImpl collects the title,
 * message, button text and tag into an arguments Bundle. build() then attaches that Bundle, the
 * callback and the cancelable flag to a new fragment. When the fragment shows, onCreateDialog
 * reads the Bundle back into an AlertDialog. The button reports onDialogAction with the tag, and
 * every dismissal then reports onDialogDismissed with the same tag. The callback is held only in a
 * field, not in the arguments.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * An alert (title, message, one button) as a DialogFragment, built by AlertDialogBuilderImpl.
 * The callback hears the button under the dialog's tag, then the dismissal.
 */
public class AlertDialogBuilder extends DialogFragment {

    /** Both are optional: a screen implements what it needs. */
    public interface DialogCallback {
        /** The positive button was pressed. */
        default void onDialogAction(String tag) {
        }

        /** The dialog closed, by its button or otherwise. */
        default void onDialogDismissed(String tag) {
        }
    }

    /**
     * Keys of the arguments Bundle: the builder writes them, and onCreateDialog and onDismiss read
     * them back.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_POSITIVE = "positive";
    private static final String ARG_TAG = "tag";

    /**
     * Set only by build(); while it is null, button presses and dismissals are reported to no one.
     */
    private DialogCallback callback;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        final String tag = args.getString(ARG_TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE));
        // Without positive text the dialog gets no button at all, so only onDialogDismissed can be
        // heard.
        String positive = args.getString(ARG_POSITIVE);
        if (positive != null) {
            builder.setPositiveButton(positive, (dialog, which) -> {
                if (callback != null) {
                    callback.onDialogAction(tag);
                }
            });
        }
        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            // The tag is read again from the arguments, so it matches the one given to
            // onDialogAction for the same dialog.
            callback.onDialogDismissed(requireArguments().getString(ARG_TAG));
        }
    }

    public static class AlertDialogBuilderImpl {
        private final Bundle args = new Bundle();
        private DialogCallback callback;
        private boolean cancelable = true;

        public AlertDialogBuilderImpl(Context context, String tag) {
            args.putString(ARG_TAG, tag);
        }

        public AlertDialogBuilderImpl setTitle(String title) {
            args.putString(ARG_TITLE, title);
            return this;
        }

        public AlertDialogBuilderImpl setMessage(String message) {
            args.putString(ARG_MESSAGE, message);
            return this;
        }

        public AlertDialogBuilderImpl setPositiveButton(String text) {
            args.putString(ARG_POSITIVE, text);
            return this;
        }

        public AlertDialogBuilderImpl setCallback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public AlertDialogBuilderImpl setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialogBuilder build() {
            AlertDialogBuilder dialog = new AlertDialogBuilder();
            dialog.setArguments(args);
            dialog.callback = callback;
            // The fragment's cancelable flag decides whether back or a touch outside may close it;
            // it stays true unless setCancelable(false) was called on the builder.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
