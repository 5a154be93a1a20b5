/*
 * Text watcher for the TextInputDialogFragment's edit field. On every change it enables or
 * disables the dialog's positive button and writes the parsed number into that fragment's builder
 * as its value, which the fragment reads back when its dialog is shown.
 */
package app.widgets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

public final class TextChangeWatcher implements TextWatcher {

  final AlertDialog dialog;
  final TextInputDialogFragment fragment;

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    View positiveButton = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    if (text != null) {
      if (text.length() == 0) {
        positiveButton.setEnabled(true);
        // An empty field counts as valid and stores 0, which the dialog's show listener treats as
        // nothing to prefill.
        TextInputDialogFragment.getBuilder(this.fragment).setValue(0);
      } else {
        try {
          int value = Integer.parseInt(text.toString());
          TextInputDialogFragment.Builder builder = TextInputDialogFragment.getBuilder(this.fragment);
          // validate receives the parsed int and must return a Boolean. Any exception here or in
          // parsing, such as for "abc" or a number beyond int range, lands in the catch.
          positiveButton.setEnabled((Boolean) builder.getValidate().invoke(value));
          TextInputDialogFragment.getBuilder(this.fragment).setValue(value);
        } catch (Exception e) {
          TextInputDialogFragment.getBuilder(this.fragment).setValue(null);
          positiveButton.setEnabled(false);
          String tag = TextInputDialogFragment.class.getSimpleName();
          Log.e(tag, "Failed to convert input value to int.");
        }
      }
    } else {
      TextInputDialogFragment.getBuilder(this.fragment).setValue(null);
      positiveButton.setEnabled(false);
    }
  }

  TextChangeWatcher(AlertDialog dialog, TextInputDialogFragment fragment) {
    this.dialog = dialog;
    this.fragment = fragment;
  }
}
