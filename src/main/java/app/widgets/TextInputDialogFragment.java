/*
 * Dialog fragment that asks for a whole number in an edit field and reports it, or null for an
 * empty field, to a TextEntryListener along with the builder's dialog tag. A Builder collects the
 * tag, title, starting value, a validate function and the listener; build() hands it to
 * Factory.create, which stores it and retains the fragment. onAttach settles the listener, and
 * onCreateDialog wires the OK button, a TextChangeWatcher and a show listener. onActivityCreated
 * asks for the keyboard. The builder is shared state: the watcher writes each parsed value into
 * it, and the show listener reads it to prefill the field.
 */
package app.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import nz.co.zenlerio.components.R;
import kotlin.jvm.functions.Function1;

public final class TextInputDialogFragment extends DialogFragment {

  public static final Factory FACTORY = new Factory();

  public Map entries = new LinkedHashMap();

  private Builder builder;

  /**
   * Lets TextChangeWatcher reach the builder to read validate and store values.
   */
  public static final Builder getBuilder(TextInputDialogFragment fragment) {
    return fragment.builder;
  }

  public static final void setBuilder(TextInputDialogFragment fragment, Builder builder) {
    fragment.builder = builder;
  }

  public void clearEntries() {
    this.entries.clear();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // builder must already be set, which the factory does. A host that implements
    // TextEntryListener replaces any listener given to the builder. Without a builder listener,
    // the host must implement it or this cast throws.
    if (context instanceof TextEntryListener || builder.getListener() == null) {
      builder.withListener((TextEntryListener)context);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Activity activity = this.getActivity();
    AlertDialog result;
    if (activity != null) {
      final TextInputDialogFragment fragment = this;
      // Inflated with a null parent because the AlertDialog becomes its container through setView.
      final View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_edit_text, null);

      AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity, R.style.AlertDialog);

      alertBuilder.setTitle(this.builder.getTitle());
      alertBuilder.setView(view);
      alertBuilder.setPositiveButton(R.string.OkButton, new DialogInterface.OnClickListener() {
        public final void onClick(DialogInterface dialogInterface, int i) {
          CharSequence text = ((EditText)view.findViewById(R.id.dialogEditText)).getText();
          // An empty field is reported as no value
          Integer value = text.length() == 0 ? null
                  : Integer.valueOf(Integer.parseInt(((EditText)view.findViewById(R.id.dialogEditText)).getText().toString()));
          // The listener is read from the builder at click time, so a replacement made in onAttach
          // by a new host is the one called.
          builder.getListener().onValueEntered(builder.getDialogTag(), value);
          dialogInterface.dismiss();
        }
      });
      alertBuilder.setNegativeButton(R.string.CancelButton, new DialogInterface.OnClickListener() {
        public final void onClick(DialogInterface dialog, int i) {
          dialog.dismiss();
        }
      });
      final AlertDialog dialog = alertBuilder.create();
      ((EditText)view.findViewById(R.id.dialogEditText)).addTextChangedListener(new TextChangeWatcher(dialog, fragment));
      dialog.setOnShowListener(new DialogInterface.OnShowListener() {
        public final void onShow(DialogInterface dialogInterface) {
          Button positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
          Button negativeBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
          int buttonStyle = R.style.AlertDialogButtonText;
          TextViewCompat.setTextAppearance(positiveBtn, buttonStyle);
          TextViewCompat.setTextAppearance(negativeBtn, buttonStyle);
          ((EditText)view.findViewById(R.id.dialogEditText)).requestFocus();
          // Only a non-null, nonzero value is prefilled; a value of 0, which the watcher stores
          // for an empty field, leaves the field empty.
          if (builder.getValue() != null && builder.getValue() != 0) {
            ((EditText)view.findViewById(R.id.dialogEditText)).setText(String.valueOf(builder.getValue()));
          }
        }
      });
      result = dialog;
    } else {
      result = null;
    }

    if (result == null) {
      throw new IllegalStateException("Activity cannot be null");
    } else {
      return result;
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // getDialog returns null when this fragment is not being shown as a dialog, hence the check.
    Dialog dialog = this.getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // Opens the keyboard with the dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearEntries();
  }

  public static final class Factory {

    public final TextInputDialogFragment create(Builder builder) {
      TextInputDialogFragment dialog = new TextInputDialogFragment();
      TextInputDialogFragment.setBuilder(dialog, builder);
      // Retaining keeps the builder, including values stored by the watcher, across configuration
      // changes.
      dialog.setRetainInstance(true);
      return dialog;
    }

    private Factory() {
    }
  }

  public static interface TextEntryListener {

    /**
     * value is null when the field was empty on OK.
     */
    public void onValueEntered(String dialogTag, Integer value);
  }

  public static final class Builder {

    private final String dialogTag;

    private String title;

    private Integer value;

    /**
     * A Kotlin Function1 that takes the parsed int and returns a Boolean saying whether OK may be
     * enabled.
     */
    public Function1 validate;

    public TextEntryListener positiveButtonListener;

    public final TextInputDialogFragment build() {
      return TextInputDialogFragment.FACTORY.create(this);
    }

    public final String getDialogTag() {
      return this.dialogTag;
    }

    public final TextEntryListener getListener() {
      return this.positiveButtonListener;
    }

    public final String getTitle() {
      return this.title;
    }

    public final Function1 getValidate() {
      return this.validate;
    }

    public final Integer getValue() {
      return this.value;
    }

    public final Builder
    withListener(TextEntryListener listener) {
      this.setListener(listener);
      return this;
    }

    public final Builder withTitle(String title) {
      this.title = title;
      return this;
    }

    public final Builder withValidate(Function1<Integer, Boolean> validateFunction) {
      this.setValidate(validateFunction);
      return this;
    }

    public final Builder withValue(Integer value) {
      this.value = value;
      return this;
    }

    public final void setListener(TextEntryListener listener) {
      this.positiveButtonListener = listener;
    }

    public final void setValidate(Function1 validate) {
      this.validate = validate;
    }

    public final void setValue(Integer value) {
      this.value = value;
    }

    public Builder(String dialogTag) {
      super();
      this.dialogTag = dialogTag;
      // Title defaults to an empty string; value, validate and listener start as null.
      this.title = "";
    }
  }
}
