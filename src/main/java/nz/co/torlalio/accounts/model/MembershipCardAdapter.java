/*
 * Feeds a RecyclerView with membership cards. The constructor copies the accounts and clones the
 * branch-to-locale map. onCreateViewHolder inflates membership_card and records the parent
 * context, and onBindViewHolder routes to bindItem. bindItem picks the branch locale, has the
 * holder wrap the account and locale in a ConcessionAccountViewModel, and points card taps at the
 * listener set through setOnItemClickListener.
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

import app.ui.binding.AbstractMembershipItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nz.co.torlalio.R;

import memberships.ConcessionAccountViewModel;

public class MembershipCardAdapter extends RecyclerView.Adapter {

    private List<TorlalioAccount> items = new ArrayList<>();
    /**
     * Keyed by branch id; values are cast to Locale when read.
     */
    private SparseArray locales;
    /**
     * Captured in onCreateViewHolder and read by every holder's bind.
     */
    private Context context;
    private MembershipClickListener listener;

    public interface MembershipClickListener {
        void onAccountSelected(TorlalioAccount account);
    }

    public MembershipCardAdapter(List<TorlalioAccount> items, SparseArray locales) {
        // Copied into the adapter's own list, so later edits to the caller's list change nothing
        // shown.
        this.items.addAll(items);
        this.locales = locales.clone();
    }

    public void bindItem(@NonNull MembershipCardViewHolder holder, int position) {
        TorlalioAccount account = items.get(position);
        // A branch with no entry yields null from SparseArray.get, which is passed on as the
        // locale.
        holder.bind(account, (Locale) locales.get(account.getBranchId()));
        // Re-attached on each bind so a recycled card reports the account it now shows.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAccountSelected(account);
            }
        });
    }

    @NonNull
    @Override
    public MembershipCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbstractMembershipItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.membership_card, parent, false);
        context = parent.getContext();
        return new MembershipCardViewHolder(binding);
    }

    public void setOnItemClickListener(MembershipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((MembershipCardViewHolder) holder, position);
    }

    public class MembershipCardViewHolder extends RecyclerView.ViewHolder {

        private AbstractMembershipItemBinding binding;

        MembershipCardViewHolder(AbstractMembershipItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(TorlalioAccount account, Locale locale) {
            binding.setMembershipItem(new ConcessionAccountViewModel(context, account, locale));
            // Applies the new view model to the views at once rather than on the next frame.
            binding.executePendingBindings();
        }
    }
}
