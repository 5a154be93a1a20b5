package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A text field that knows whether its text is valid and shows its error message, on its
 * TextInputLayout when it has one. An optional field is always valid.
 */
public abstract class ValidatedEditText extends TextInputEditText {
    private boolean optional;

    public ValidatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract boolean isValid();

    public abstract String getErrorMessage();

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    /** Shows the error message while the text is invalid and clears it once it is valid. */
    public void validate() {
        if (isValid()) {
            setErrorText(null);
        } else {
            showError();
        }
    }

    /** Shows the error message if the text is invalid. */
    public void showError() {
        if (!isValid()) {
            setErrorText(getErrorMessage());
        }
    }

    private void setErrorText(String message) {
        TextInputLayout layout = getTextInputLayoutParent();
        if (layout != null) {
            layout.setError(message);
        } else {
            setError(message);
        }
    }

    /** The TextInputLayout this field sits in, or null. */
    public TextInputLayout getTextInputLayoutParent() {
        ViewParent parent = getParent();
        while (parent instanceof View) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /** Moves the focus to the next field, if there is one. */
    public void focusNext() {
        View next = focusSearch(View.FOCUS_DOWN);
        if (next != null) {
            next.requestFocus();
        }
    }
}
