/*
 * Holds the no-password screen's views, plus the nested app bar binding, as public final fields
 * assigned once in the constructor. A subclass casts them out of its mapBindings result and passes
 * them in, together with its local field count, which goes on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import nz.co.zenlerio.components.ui.ClearableTextInputEditText;

public abstract class PasswordLayoutBaseBinding extends ViewDataBinding {
  /**
   * A nested binding for the included app bar, not a view.
   */
  public final AppBarLayoutBinding appBar;

  public final AppCompatButton sendCodeButton;

  public final ClearableTextInputEditText emailInput;

  public final TextInputLayout emailInputLayout;

  public final TextView noPasswordInstructions;

  /**
   * Each field is assigned exactly once here, after ViewDataBinding is set up with the root and
   * field count.
   */
  protected PasswordLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayoutBinding appBar, AppCompatButton sendCodeButton,
      ClearableTextInputEditText emailInput, TextInputLayout emailInputLayout,
      TextView noPasswordInstructions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.sendCodeButton = sendCodeButton;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.noPasswordInstructions = noPasswordInstructions;
  }
}
