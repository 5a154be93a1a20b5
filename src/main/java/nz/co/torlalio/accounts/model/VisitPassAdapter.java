/*
 * Lists visit passes in a RecyclerView. Each row is inflated from visit_passes_card and given a
 * VisitPassViewModel built with the branch's locale, and its action button calls the listener
 * passed to the constructor. Unlike the account card adapters, the list and locale map are kept as
 * given rather than copied, and each holder keeps its own context.
 */
package nz.co.torlalio.accounts.model;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AbstractBookingItemBinding;

import java.util.List;
import java.util.Locale;

import nz.co.torlalio.R;

import memberships.VisitPassViewModel;

public class VisitPassAdapter extends RecyclerView.Adapter {

    private List<VisitPass> items;
    private VisitPassClickListener listener;
    private SparseArray locales;

    public interface VisitPassClickListener {
        void onVisitPassSelected(VisitPass visitPass);
    }

    public VisitPassAdapter(List<VisitPass> items, SparseArray locales, VisitPassClickListener listener) {
        // The caller's list is kept by reference, and getItemCount reads its size on each call, so
        // changes to it show up once the adapter is notified.
        this.items = items;
        this.locales = locales;
        this.listener = listener;
    }

    public void bindItem(@NonNull VisitPassViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public VisitPassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbstractBookingItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.visit_passes_card, parent, false);
        return new VisitPassViewHolder(parent.getContext(), binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((VisitPassViewHolder) holder, position);
    }

    class VisitPassViewHolder extends RecyclerView.ViewHolder {
        private AbstractBookingItemBinding binding;
        private Context context;

        VisitPassViewHolder(Context context, AbstractBookingItemBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding = binding;
        }

        void bind(VisitPass visitPass) {
            // Only the action button is clickable here, and its listener is replaced on each bind
            // so a recycled row selects the pass it now shows.
            binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onVisitPassSelected(visitPass);
                }
            });
            // A branch missing from the map gives a null locale to the view model.
            binding.setBookingItem(new VisitPassViewModel(context, visitPass, (Locale) locales.get(visitPass.getBranchId())));
            binding.executePendingBindings();
        }
    }
}
