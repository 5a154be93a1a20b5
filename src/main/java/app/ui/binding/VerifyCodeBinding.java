/*
 * Holds final references to a code-verification screen's views for a subclass to pass in: an
 * included AppBarLayoutBinding, a CodeEntry, its label layout, an instructions text and a resend
 * link text. Names change on storage: codeEntryLabels becomes labelsLayout, and the parameters
 * linkResendCode and verifyCodeInstructions, in that order, become resendLinkText and
 * instructionsText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.zenlerio.components.ui.CodeEntry;

public abstract class VerifyCodeBinding extends ViewDataBinding {
    protected VerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppBarLayoutBinding appbar, CodeEntry codeEntry, LinearLayout codeEntryLabels
    , TextView linkResendCode, TextView verifyCodeInstructions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.codeEntry = codeEntry;
        this.labelsLayout = codeEntryLabels;
        this.instructionsText = verifyCodeInstructions;
        this.resendLinkText = linkResendCode;
    }
    public final AppBarLayoutBinding appbar;
    public final CodeEntry codeEntry;
    public final LinearLayout labelsLayout;
    public final TextView instructionsText;
    public final TextView resendLinkText;

}
