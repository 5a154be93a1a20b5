/*
 * Shows each BankAccountType in a spinner by its display name instead of its toString, in both the
 * closed view and the drop-down list.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import nz.co.zenlerio.paymentforms.model.BankAccountType;

/**
 * Bank account types for a spinner, each shown by its display name.
 */
public class BankTypeArrayAdapter extends ArrayAdapter<BankAccountType> {

    public BankTypeArrayAdapter(Context context, int resource, List<BankAccountType> accountTypes) {
        super(context, resource, accountTypes);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Both views go through named, so the closed spinner and its list show the same text.
        return named(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return named(super.getDropDownView(position, convertView, parent), position);
    }

    private View named(View view, int position) {
        BankAccountType type = getItem(position);
        // A row layout whose root is not a TextView, or a null item, keeps whatever ArrayAdapter
        // already put in it.
        if (view instanceof TextView && type != null) {
            ((TextView) view).setText(type.getDisplayName());
        }
        return view;
    }
}
