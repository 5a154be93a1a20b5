/*
 * Spinner adapter decorator that shifts every position of the wrapped adapter up by one, so
 * wrapped item i appears at position i + 1. Position 0 shows a hint row in the closed spinner; in
 * the dropdown it shows either a blank view or a row inflated from layoutResId. That position is
 * disabled and returns a null item. Data-set observers and stable ids go straight to the wrapped
 * adapter, so its change notifications reach the spinner unchanged.
 */
package app.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import nz.co.zenlerio.components.R;

// Wraps an adapter and shows a hint row at position 0
public class HintSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    protected SpinnerAdapter adapter;
    protected Context context;
    protected int layoutResId;
    protected String hintText;
    protected LayoutInflater inflater;

    public HintSpinnerAdapter(SpinnerAdapter adapter, int layoutResId, Context context, String hintText) {
        this.adapter = adapter;
        this.context = context;
        this.layoutResId = layoutResId;
        this.hintText = hintText;
        this.inflater = LayoutInflater.from(context);
    }

    public HintSpinnerAdapter(SpinnerAdapter adapter, Context context, String hintText) {
        // A layoutResId of -1 means no dropdown layout; getDropDownView then returns a blank View
        // for the hint position.
        this(adapter, -1, context, hintText);
    }

    protected View createDropDownView(ViewGroup parent) {
        return this.inflater.inflate(this.layoutResId, parent, false);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    protected View createHintView(ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.spinner_hint_row_item, parent, false);
        TextView tv = view.findViewById(R.id.hint_text);
        tv.setText(this.hintText);
        return view;
    }

    @Override
    public int getCount() {
        int count = this.adapter.getCount();
        // An empty wrapped adapter yields 0 rather than 1, so no lone hint row appears; with 3
        // items the count is 4.
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return this.layoutResId == -1 ? new View(this.context) : this.createDropDownView(parent);
        } else {
            // convertView is not passed on, so the wrapped adapter builds a new view on each call.
            return this.adapter.getDropDownView(position - 1, null, parent);
        }
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : this.adapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Position 0 gets id -1; position 3 gets the wrapped adapter's id for its item 2.
        return position >= 1 ? this.adapter.getItemId(position - 1) : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return position == 0 ? this.createHintView(parent) : this.adapter.getView(position - 1, null, parent);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return this.adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return this.adapter.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        // Together with areAllItemsEnabled returning false, this keeps the hint row from being
        // chosen in the dropdown.
        return position != 0;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        this.adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.adapter.unregisterDataSetObserver(observer);
    }

}
