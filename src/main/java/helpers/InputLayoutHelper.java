package helpers;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import widgets.ValidatedEditText;

/**
 * Label and placeholder of a form field: the label floats above a focused field, the placeholder
 * shows inside it while it is empty.
 */
public final class InputLayoutHelper {
    private InputLayoutHelper() {
    }

    /** Shows the label, in the given text appearance unless it is 0. */
    public static void showLabel(TextInputLayout layout, String label, int textAppearance) {
        layout.setHintEnabled(true);
        layout.setHint(label);
        if (textAppearance != 0) {
            layout.setHintTextAppearance(textAppearance);
        }
    }

    /** An empty field shows its label inside; one with text keeps it above. */
    public static void hideLabel(TextInputLayout layout, String label) {
        layout.setHint(label);
    }

    public static void setPlaceholder(EditText field, String placeholder) {
        setPlaceholderWithFlags(field, placeholder, 0);
    }

    /** Sets the placeholder and adds the given input type flags, if any. */
    public static void setPlaceholderWithFlags(EditText field, String placeholder, int inputTypeFlags) {
        TextInputLayout layout = field instanceof ValidatedEditText ? ((ValidatedEditText) field).getTextInputLayoutParent() : null;
        if (layout != null) {
            layout.setPlaceholderText(placeholder);
        } else {
            field.setHint(placeholder);
        }
        if (inputTypeFlags != 0) {
            field.setInputType(field.getInputType() | inputTypeFlags);
        }
    }
}
