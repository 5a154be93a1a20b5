/*
 * Backs a list of branches that a text query can narrow. allBranches holds the full list.
 * shownBranches is what getCount, getItem, getItemId and getView read, and the filter replaces it.
 * Android's Filter runs performFiltering off the main thread and then publishResults on it, and
 * that second call swaps the list and refreshes the view.
 */
package branches;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nz.co.torlalio.R;
import nz.co.torlalio.common.model.Branch;

/**
 * The branch list of the branch selection screen. The selected branch carries a tick and the
 * member's home branch a label; the filter keeps the branches whose public name contains the
 * query, ignoring case.
 */
public class BranchAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    private final List<Branch> allBranches;
    private List<Branch> shownBranches;
    private final int homeBranchId;
    private final int selectedBranchId;

    public BranchAdapter(Context context, List<Branch> branches, int homeBranchId, int selectedBranchId) {
        this.context = context;
        // A null list becomes an empty one; any other list is held by reference rather than
        // copied, so later changes the caller makes to it are filtered too.
        this.allBranches = branches == null ? new ArrayList<Branch>() : branches;
        // The adapter starts unfiltered, showing every branch.
        this.shownBranches = this.allBranches;
        this.homeBranchId = homeBranchId;
        this.selectedBranchId = selectedBranchId;
    }

    @Override
    public int getCount() {
        return shownBranches.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end gives null instead of throwing; getItemId below has no such
        // guard.
        return position < shownBranches.size() ? shownBranches.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return shownBranches.get(position).getBranchId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Every call sets the name, typeface, label and tick, so
        // no state from the previous branch carries over.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.branch_list_item, parent, false);
        Branch branch = shownBranches.get(position);
        boolean selected = branch.getBranchId() == selectedBranchId;
        TextView name = row.findViewById(R.id.branchName);
        name.setText(branch.getPublicName());
        name.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        // The home label is GONE, so it takes no space, while the tick is INVISIBLE and keeps its
        // space.
        row.findViewById(R.id.branchHomeLabel).setVisibility(branch.getBranchId() == homeBranchId ? View.VISIBLE : View.GONE);
        row.findViewById(R.id.branchTick).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // A null, empty or blank query keeps every branch. A query of " Cen " becomes
                // "cen" and matches both "Central" and "Port Central".
                String text = query == null ? "" : query.toString().trim().toLowerCase(Locale.getDefault());
                List<Branch> matches = new ArrayList<>();
                for (Branch branch : allBranches) {
                    String name = branch.getPublicName();
                    // A branch with a null public name is kept only when the query is empty.
                    if (text.isEmpty() || (name != null && name.toLowerCase(Locale.getDefault()).contains(text))) {
                        matches.add(branch);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Only the shown list is replaced, so each new query filters the full list again
                // rather than the previous result.
                shownBranches = (List<Branch>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
