/*
 * Shows an account's suspensions in a list. The ArrayAdapter is built over the account's own
 * suspensions list, and each row is inflated from suspension_list_item and bound to its
 * suspension, a shared date formatter and the locale. Only the first row carries the section
 * heading, plus the pro-rata message when the account's showProRata flag is set.
 */
package nz.co.torlalio.accounts.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.SuspensionBaseBinding;

import java.util.Locale;

import nz.co.torlalio.R;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SuspensionListAdapter extends ArrayAdapter<Suspension> {

    private TorlalioAccount account;
    /**
     * Renders an abbreviated weekday, the day without padding, the short month name and a
     * four-digit year.
     */
    private final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("EEE, d MMM yyyy");
    private Locale locale;

    public SuspensionListAdapter(Context context, TorlalioAccount account, Locale locale) {
        // The adapter works on the account's list directly, not on a copy.
        super(context, R.layout.suspension_list_item, account.suspensions);
        this.account = account;
        this.locale = locale;
    }

    // Only the first row shows the section title and, if enabled, the pro-rata message.
    private View inflateItemView(int position, ViewGroup parent) {
        SuspensionBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.suspension_list_item, parent, false);
        binding.setSuspension(getItem(position));
        binding.setFormatter(dateFormatter);
        binding.setLocale(locale);
        if (position == 0) {
            binding.holdInfoTitle.setVisibility(View.VISIBLE);
            if (account.showProRata)
                binding.proRataMessage.setVisibility(View.VISIBLE);
            else
                binding.proRataMessage.setVisibility(View.GONE);
        } else {
            binding.holdInfoTitle.setVisibility(View.GONE);
            binding.proRataMessage.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // convertView is ignored, so every call inflates and binds a fresh row.
        return inflateItemView(position, parent);
    }
}
