/*
 * Works like the membership card adapter, but for visit accounts. The account list is copied and
 * the locale map cloned at construction. onCreateViewHolder inflates visit_card and stores the
 * parent context. bindItem picks the branch locale, builds a VisitsAccountViewModel through the
 * holder, and routes card taps to the listener.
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

import app.ui.binding.AbstractSessionCardBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nz.co.torlalio.R;

import memberships.VisitsAccountViewModel;

public class VisitCardAdapter extends RecyclerView.Adapter {
    private List<TorlalioAccount> items = new ArrayList<>();
    /**
     * Maps branch id to Locale; it is cloned, so entries the caller adds or removes later do not
     * reach this adapter.
     */
    private SparseArray locales;
    /**
     * Set each time a holder is created and used by every bind, so all holders share the context
     * of the most recent parent.
     */
    private Context context;
    private VisitCardClickListener listener;

    public interface VisitCardClickListener {
        void onAccountSelected(TorlalioAccount account);
    }

    public VisitCardAdapter(List<TorlalioAccount> items, SparseArray locales) {
        this.items.addAll(items);
        this.locales = locales.clone();
    }

    public void bindItem(@NonNull VisitCardViewHolder holder, int position) {
        TorlalioAccount account = items.get(position);
        // When the branch has no locale, null is passed through to the view model.
        holder.bind(account, (Locale) locales.get(account.getBranchId()));
        // The click listener is re-attached on every bind so a recycled card reports the account
        // it now shows.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAccountSelected(account);
            }
        });
    }

    @NonNull
    @Override
    public VisitCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbstractSessionCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.visit_card, parent, false);
        context = parent.getContext();
        return new VisitCardViewHolder(binding);
    }

    public void setOnItemClickListener(VisitCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((VisitCardViewHolder) holder, position);
    }

    public class VisitCardViewHolder extends RecyclerView.ViewHolder {

        private AbstractSessionCardBinding binding;

        VisitCardViewHolder(AbstractSessionCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(TorlalioAccount account, Locale locale) {
            binding.setSessionItem(new VisitsAccountViewModel(context, account, locale));
            binding.executePendingBindings();
        }
    }
}
