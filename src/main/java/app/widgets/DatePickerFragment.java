/*
 * Dialog fragment that shows a DatePickerDialog opened at a stored year, month and day, and
 * reports the chosen date to an OnDateSetListener. Factory.create fills those fields through the
 * static setters and marks the fragment retained. onAttach then settles which listener to use, and
 * onCreateDialog reads the fields to build the dialog.
 */
package app.widgets;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DatePickerFragment extends DialogFragment {

  public static final Factory FACTORY = new Factory();

  public Map entries = new LinkedHashMap();

  private OnDateSetListener onDateSetListener;

  private int year;

  private int month;

  private int day;

  public static final void setDay(DatePickerFragment fragment, int day) {
    fragment.day = day;
  }

  public static final void setMonth(DatePickerFragment fragment, int month) {
    fragment.month = month;
  }

  public static final void setOnDateSetListener(DatePickerFragment fragment, OnDateSetListener listener) {
    fragment.onDateSetListener = listener;
  }

  public static final void setYear(DatePickerFragment fragment, int year) {
    fragment.year = year;
  }

  public void clearEntries() {
    this.entries.clear();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that implements OnDateSetListener replaces any listener passed to the factory.
    // Without a factory listener, the host must implement it or this cast throws.
    if (context instanceof OnDateSetListener || this.onDateSetListener == null) {
      this.onDateSetListener = (OnDateSetListener)context;
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle bundle) {
    Context context = this.requireContext();
    OnDateSetListener listener = this.onDateSetListener;

    // The month goes to DatePickerDialog unchanged, and that class counts months from 0, so
    // January is 0 and December is 11.
    return new DatePickerDialog(context, listener, this.year, this.month, this.day);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearEntries();
  }

  public static final class Factory {


    public final DatePickerFragment create(OnDateSetListener onDateSetListener, int year, int month, int day) {
      DatePickerFragment picker = new DatePickerFragment();
      DatePickerFragment.setYear(picker, year);
      DatePickerFragment.setMonth(picker, month);
      DatePickerFragment.setDay(picker, day);
      DatePickerFragment.setOnDateSetListener(picker, onDateSetListener);
      // Retaining the instance keeps the date fields and listener across configuration changes;
      // onAttach runs again on the new host and may swap the listener there.
      picker.setRetainInstance(true);
      return picker;
    }

    private Factory() {
    }
  }
}
