/*
 * Fills a filter screen's value list from FilterValue objects, one row per value with its name and
 * a tick image. The constructor counts the selected values once to learn whether all are selected.
 * getView then uses that flag with each item's own flag to set tick visibility, reusing recycled
 * rows through a cached view holder.
 */
package nz.co.torlalio.schedule.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import nz.co.torlalio.R;

public class FilterValueAdapter extends ArrayAdapter {

    private Context context;
    private List items;
    private boolean allSelected;

    public FilterValueAdapter(List items,Context context) {
        super(context, R.layout.timetable_filter_sub_list_item, items);
        this.context=context;
        this.items=items;

        // Counted only here, so later setSelected calls on the items do not change allSelected.
        int numSelections = 0;
        for(Iterator iterator = items.iterator(); iterator.hasNext();) {
            if(((FilterValue)iterator.next()).isSelected())
                numSelections++;
        }
        // An empty list stays false because at least one selection is required; with three values,
        // three selected gives true and no ticks, while two selected gives false and ticks on
        // those two.
        allSelected = numSelections > 0 && items.size() == numSelections;
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent) {
        View rowView=convertView;
        // The items must be FilterValue objects, or this cast throws.
        FilterValue item = (FilterValue) this.getItem(position);

        FilterValueViewHolder holder;
        if(convertView==null) {
            holder = new FilterValueViewHolder();

            LayoutInflater inflater=LayoutInflater.from(getContext());
            rowView=inflater.inflate(R.layout.timetable_filter_sub_list_item, parent, false);
            holder.nameView=(TextView) rowView.findViewById(R.id.filterValueName);
            holder.tickView=(ImageView) rowView.findViewById(R.id.filterValueTick);

            rowView.setTag(holder);
        } else {
            holder = (FilterValueViewHolder) convertView.getTag();
        }

        holder.nameView.setText(item.getName());
        // No ticks are shown when every value is selected
        holder.tickView.setVisibility(!item.isSelected() || allSelected ? View.INVISIBLE : View.VISIBLE);
        return rowView;
    }

    private static class FilterValueViewHolder {
        TextView nameView;
        ImageView tickView;
    }
}
