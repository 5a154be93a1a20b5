/*
 * Connects the resend-code link in a VerifyCodeActivity's view tree to its resendCodeLinkClicked
 * method, and removes that connection on unbind.
 */
package nz.co.torlalio.authentication.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nz.co.torlalio.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  private View resendCodeView;

  /**
   * findRequiredView throws when the layout has no link_resend_code view rather than returning
   * null. The debouncing listener ignores clicks that arrive too close together, so one tap sends
   * one resend request.
   */
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.link_resend_code, "method 'resendCodeLinkClicked'");
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendCodeLinkClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a second call throws. Removing the listener stops the view
    // from keeping a reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
  }
}
