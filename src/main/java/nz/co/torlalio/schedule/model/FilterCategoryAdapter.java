/*
 * Fills a filter screen's category list from FilterItem objects, one row per category with its
 * name and a summary of chosen values. getView reuses a recycled row when one is offered, caching
 * its two text views in a holder stored as the row's tag. Each call then resets the text, colour
 * and alpha from the item.
 */
package nz.co.torlalio.schedule.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import nz.co.torlalio.R;

public class FilterCategoryAdapter extends ArrayAdapter {

    private Context context;
    private List items;

    public FilterCategoryAdapter(List items,Context context) {
        super(context, R.layout.timetable_filter_main_list_item, items);
        this.context=context;
        this.items=items;
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent) {
        View rowView=convertView;
        // The items must be FilterItem objects, or this cast throws.
        FilterItem item = (FilterItem) this.getItem(position);

        FilterCategoryViewHolder holder;
        // A row is inflated and its views looked up only when no recycled view is offered;
        // otherwise the holder saved in the tag avoids repeated view lookups.
        if(convertView==null) {
            holder = new FilterCategoryViewHolder();

            LayoutInflater inflater=LayoutInflater.from(getContext());
            rowView=inflater.inflate(R.layout.timetable_filter_main_list_item, parent, false);
            holder.categoryNameView=(TextView) rowView.findViewById(R.id.filterCategoryName);
            holder.valuesView=(TextView) rowView.findViewById(R.id.filterValues);

            rowView.setTag(holder);
        } else {
            holder=(FilterCategoryViewHolder) convertView.getTag();
        }

        holder.categoryNameView.setText(item.getCategoryName());
        holder.valuesView.setText(item.getValuesText());

        // Inactive categories show their values dimmed
        if(item.isInactive()) {
            // Colour and alpha are set in both branches because a recycled row keeps whatever the
            // item it showed before left there.
            holder.valuesView.setTextColor(ContextCompat.getColor(this.context, R.color.MonoChromeSecondary));
            holder.valuesView.setAlpha(0.6f);
        } else {
            holder.valuesView.setTextColor(ContextCompat.getColor(this.context, R.color.Secondary));
            holder.valuesView.setAlpha(1.0f);
        }
        return rowView;
    }

    private static class FilterCategoryViewHolder {
        TextView categoryNameView;
        TextView valuesView;
    }
}
