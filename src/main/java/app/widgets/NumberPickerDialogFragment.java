/*
 * Dialog fragment that shows a number picker in an AlertDialog and reports the chosen number to a
 * PickerValueListener, tagged with the builder's dialog tag. Callers configure a Builder with a
 * template Picker, button texts and listeners, and build() hands it to Factory.create, which
 * stores it and retains the fragment. onAttach settles the positive listener. onCreateDialog
 * builds a fresh picker from the template and tracks its current value in selectedValue, which the
 * positive button then sends. Button text styling is applied in a show listener.
 */
package app.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import nz.co.zenlerio.components.R;
import nz.co.zenlerio.components.ui.Picker;

public final class NumberPickerDialogFragment extends DialogFragment {

  public static final Factory FACTORY = new Factory();

  public Map entries = new LinkedHashMap();

  /**
   * Holds all of the dialog's configuration; it must be set before onAttach, which dereferences
   * it.
   */
  private Builder builder;

  /**
   * Set to the picker's shown value when the dialog is built, then updated on each scroll.
   */
  private int selectedValue;

  public static final void setBuilder(NumberPickerDialogFragment fragment, Builder builder) {
    fragment.builder = builder;
  }

  private static final void onPositiveClick(NumberPickerDialogFragment fragment, DialogInterface dialog, int which) {
    // Reports the last value recorded by the change listener rather than reading the picker again.
    fragment.builder.getPositiveListener().onValueSelected(fragment.builder.getDialogTag(), fragment.selectedValue);
  }

  private static final void onPickerValueChanged(NumberPickerDialogFragment fragment, NumberPicker picker, int oldVal, int newVal) {
    fragment.selectedValue = newVal;
  }

  private static final void onDialogShown(AlertDialog dialog, DialogInterface dialogInterface) {
    // AlertDialog creates its buttons only when shown, so getButton is called from the show
    // listener rather than right after create().
    Button positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    Button negativeBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
    int buttonStyle = R.style.AlertDialogButtonText;
    TextViewCompat.setTextAppearance(positiveBtn, buttonStyle);
    TextViewCompat.setTextAppearance(negativeBtn, buttonStyle);
  }

  public void clearEntries() {
    this.entries.clear();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // builder must already be set, which the factory does. A host that implements
    // PickerValueListener replaces the listener from withPositiveButton. Without that listener,
    // the host must implement it or this cast throws.
    if (context instanceof PickerValueListener || this.builder.getPositiveListener() == null) {
      this.builder.setPositiveListener((PickerValueListener)context);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearEntries();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // getActivity is null when the fragment is not attached, and that case ends in the
    // IllegalStateException below.
    Activity activity = this.getActivity();
    AlertDialog result;
    if (activity != null) {
      final NumberPickerDialogFragment fragment = this;

      AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity, R.style.AlertDialog);

      // createPicker builds a new Picker each time from the template's settings, so the template
      // itself is never placed in a dialog.
      NumberPicker picker = this.builder.createPicker();

      alertBuilder.setPositiveButton(this.builder.getPositiveText(), new DialogInterface.OnClickListener() {
        public final void onClick(DialogInterface dialogInterface, int which) {
          onPositiveClick(fragment, dialogInterface, which);
        }
      });
      // The negative listener goes to AlertDialog as is; with a null listener the button still
      // dismisses the dialog.
      alertBuilder.setNegativeButton(this.builder.getNegativeText(), this.builder.getNegativeListener());

      // A selected value of 0 is not restored
      int value = this.selectedValue;
      if (value != 0) {
        picker.setValue(value);
      }
      // Example: on first show selectedValue is 0, so the picker keeps the template value, say 5,
      // and selectedValue becomes 5. If the user scrolls to 8 and the retained fragment rebuilds
      // the dialog, the picker reopens at 8.
      this.selectedValue = picker.getValue();

      picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
        public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
          onPickerValueChanged(fragment, numberPicker, oldVal, newVal);
        }
      });
      alertBuilder.setView(picker);
      final AlertDialog dialog = alertBuilder.create();
      dialog.setOnShowListener(new DialogInterface.OnShowListener() {
        public final void onShow(DialogInterface dialogInterface) {
          onDialogShown(dialog, dialogInterface);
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

  public static final class Builder {

    private final Context context;

    private final String dialogTag;

    private CharSequence positiveText;

    private CharSequence negativeText;

    public Picker picker;

    public PickerValueListener positiveButtonListener;

    public DialogInterface.OnClickListener negativeButtonListener;

    public final Builder withNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
      this.negativeText = text;
      this.setNegativeListener(listener);
      return this;
    }

    public final Builder withPicker(Picker picker) {
      this.setPicker(picker);
      return this;
    }

    public final Builder withPositiveButton(CharSequence text, PickerValueListener listener) {
      this.positiveText = text;
      this.setPositiveListener(listener);
      return this;
    }

    public final NumberPickerDialogFragment build() {
      return NumberPickerDialogFragment.FACTORY.create(this);
    }

    public final Picker createPicker() {
      // Copies min, max, current value, wrap mode, formatter and background color from the
      // template into a new Picker on the builder's context; withPicker must have been called
      // first, or getPicker returns null here.
      return new Picker(this.context, this.getPicker().getMinValue(), this.getPicker().getMaxValue(), this.getPicker().getValue(), this.getPicker().getWrapSelectorWheel(), this.getPicker().getPickerFormatter$components_release(), this.getPicker().getBackgroundColor$components_release());
    }

    public final String getDialogTag() {
      return this.dialogTag;
    }

    public final DialogInterface.OnClickListener getNegativeListener() {
      return this.negativeButtonListener;
    }

    public final CharSequence getNegativeText() {
      return this.negativeText;
    }

    public final Picker getPicker() {
      return this.picker;
    }

    public final PickerValueListener getPositiveListener() {
      return this.positiveButtonListener;
    }

    public final CharSequence getPositiveText() {
      return this.positiveText;
    }

    public final void setNegativeListener(DialogInterface.OnClickListener listener) {
      this.negativeButtonListener = listener;
    }

    public final void setPicker(Picker picker) {
      this.picker = picker;
    }

    public final void setPositiveListener(PickerValueListener listener) {
      this.positiveButtonListener = listener;
    }

    public Builder(Context context, String dialogTag) {
      super();
      this.context = context;
      this.dialogTag = dialogTag;
      // Button texts default to empty strings rather than null.
      this.positiveText = "";
      this.negativeText = "";
    }
  }

  public static interface PickerValueListener {

    /**
     * Receives the builder's dialog tag, so one host can tell several picker dialogs apart.
     */
    public void onValueSelected(String dialogTag, int value);
  }

  public static final class Factory {

    public final NumberPickerDialogFragment create(NumberPickerDialogFragment.Builder builder) {
      NumberPickerDialogFragment fragment = new NumberPickerDialogFragment();
      NumberPickerDialogFragment.setBuilder(fragment, builder);
      // Retaining keeps builder and selectedValue across configuration changes, which is what lets
      // onCreateDialog restore the scrolled value.
      fragment.setRetainInstance(true);
      return fragment;
    }

    private Factory() {
    }
  }
}
