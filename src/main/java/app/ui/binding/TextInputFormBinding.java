/*
 * Holds the views of a form with two password inputs, a strength label, a save button and an
 * included app bar, for a concrete subclass to fill. Its only logic is the constructor, which
 * passes the data-binding arguments up and stores each view in a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the two-password form: the included app bar, both inputs with their layouts, the
 * strength label and the save button, set once in constructor order.
 */
public abstract class TextInputFormBinding extends ViewDataBinding {
    public final AppBarLayoutBinding appBar;
    public final AppCompatButton saveButton;
    public final TextInputLayout password1Layout;
    public final TextInputLayout password2Layout;
    public final TextInputEditText password1Input;
    public final TextInputEditText password2Input;
    public final TextView strengthLabel;

    /**
     * The three leading arguments go unchanged to ViewDataBinding. The two layouts share a type,
     * and so do the two inputs, so a subclass that swaps them compiles but binds the wrong fields.
     */
    protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayoutBinding appBar, AppCompatButton saveButton, TextInputLayout password1Layout,
            TextInputLayout password2Layout, TextInputEditText password1Input,
            TextInputEditText password2Input, TextView strengthLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.saveButton = saveButton;
        this.password1Layout = password1Layout;
        this.password2Layout = password2Layout;
        this.password1Input = password1Input;
        this.password2Input = password2Input;
        this.strengthLabel = strengthLabel;
    }
}
