/*
 * Attaches NoPasswordActivity's handlers to views found under the given source view. Text changes
 * on the email input go to onEmailChanged, and clicks on the send-code button go to
 * onSendButtonClicked. The constructor attaches both listeners, and unbind detaches them; unbind
 * may run only once.
 */
package nz.co.torlalio.authentication.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nz.co.torlalio.R;

/**
 * Wires NoPasswordActivity's email text changes to onEmailChanged and the send button's click to
 * onSendButtonClicked. ButterKnife finds it for every subclass through the superclass chain.
 */
public class NoPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected and rejected.
   */
  private NoPasswordActivity target;

  private View emailView;

  /**
   * Held so that unbind can remove this exact watcher.
   */
  private TextWatcher emailTextWatcher;

  private View sendCodeView;

  public NoPasswordActivity_ViewBinding(final NoPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the input is missing; the description names the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.input_email, "method 'onEmailChanged'");
    emailView = view;
    // Only onTextChanged forwards, passing the field's whole new text.
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    view = Utils.findRequiredView(source, R.id.button_send_code, "method 'onSendButtonClicked'");
    sendCodeView = view;
    // The debouncing listener drops a repeated click arriving right after the first, so a quick
    // double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailView = null;
    // Clearing the listener drops the click handler, which holds a reference to target.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
