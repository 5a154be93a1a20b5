/*
 * Base binding for a login form. It holds the email and password inputs with their layouts, the
 * login button, two link buttons and a logo. A subclass maps each view and passes them all in, and
 * the fields stay fixed for the binding's life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nz.co.zenlerio.components.ui.ClearableTextInputEditText;

public abstract class AbstractLoginBinding extends ViewDataBinding {
    public final AppCompatButton loginButton;
    /**
     * Of the two inputs, only the email one has the ClearableTextInputEditText type; passwordInput
     * is a plain TextInputEditText.
     */
    public final ClearableTextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    /**
     * Both links are plain Buttons, while loginButton is an AppCompatButton.
     */
    public final Button forgotPasswordLink;
    public final Button setupNewUserLink;
    public final ImageView logo;

    protected AbstractLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton loginButton
        , ClearableTextInputEditText emailInput
        , TextInputLayout emailLayout
        , TextInputEditText passwordInput
        , TextInputLayout passwordLayout
        , Button forgotPasswordLink
        , Button setupNewUserLink
        , ImageView logo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.forgotPasswordLink = forgotPasswordLink;
        this.setupNewUserLink = setupNewUserLink;
        this.logo = logo;
    }
}
