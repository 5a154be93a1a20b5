/*
 * Shows the selected membership account as a list. A header holds the account info, payment method
 * and an optional overdue section, the holds are the list rows, and a footer adds a hold. onCreate
 * injects dependencies, gets the view model and inflates the header and footer once. onResume
 * calls showAccount, which reads the selected account again and rebinds everything, or closes the
 * screen when there is none. Tapping the header offers the card or bank account screens, the
 * overdue section opens the overdue payment screen, and the footer opens the new hold screen.
 */
package nz.co.torlalio.accounts.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.billing.NotificationService;
import app.core.AnalyticsEvents;
import app.ui.binding.AccountDetailsBinding;
import app.ui.binding.AppBarListBinding;
import app.ui.binding.HoldOptionsBinding;
import app.ui.binding.PayOverdueBaseBinding;

import base.BaseActivity;

import dagger.android.AndroidInjection;

import java.util.Locale;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.SuspensionListAdapter;
import nz.co.torlalio.accounts.model.TorlalioAccount;

import util.ActivityUtils;

/**
 * Details of the account selected in the memberships list: its information, the amount overdue
 * (which opens the payment screen), its holds and the row that adds a hold. The payment method
 * row changes the payment method to a card or a bank account. The screen is drawn again from the
 * cached account each time it comes back, so changes made on those screens show.
 */
public class MembershipDetailsActivity extends BaseActivity {
    /**
     * Set by MembershipDetailsMembersInjector.
     */
    AnalyticsEvents pageTracker;
    /**
     * Used by the ViewModelProviders call in onCreate, so it must be injected before that call
     * runs.
     */
    ViewModelProvider.Factory vmFactory;

    private NotificationService viewModel;
    private AppBarListBinding binding;
    private AccountDetailsBinding header;
    private HoldOptionsBinding footer;
    private TorlalioAccount account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before the view model lookup below, which needs vmFactory and
        // pageTracker to be set.
        AndroidInjection.inject(this);
        viewModel = ViewModelProviders.of(this, vmFactory).get(NotificationService.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_membership_details);

        setSupportActionBar(binding.appBarInclude.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        ActivityUtils.setupStatusBar(this);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActivityUtils.styleToolbar(this, binding.appBarInclude.toolbar);

        LayoutInflater inflater = getLayoutInflater();
        header = DataBindingUtil.inflate(inflater, R.layout.membership_detail_info, binding.listView, false);
        footer = DataBindingUtil.inflate(inflater, R.layout.membership_detail_add_new_hold, binding.listView, false);
        // Header and footer are added as not selectable, so taps on them reach only their own
        // click listeners.
        binding.listView.addHeaderView(header.getRoot(), null, false);
        binding.listView.addFooterView(footer.getRoot(), null, false);

        // choosePaymentMethod reads the account field, which showAccount sets on each resume
        // before any tap can arrive.
        header.frame.setOnClickListener(view -> choosePaymentMethod());
        footer.closeButton.setOnClickListener(view -> {
            startActivity(new Intent(this, MembershipNewHoldActivity.class));
            overridePendingTransition(R.anim.activity_open_translate, R.anim.stay);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding here rather than in onCreate picks up changes made on the payment, overdue and
        // hold screens started from this one.
        showAccount();
    }

    @Override
    protected void onStart() {
        super.onStart();
        pageTracker.trackPage(getString(R.string.PageNamesMembershipDetails));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showAccount() {
        account = viewModel.getSelectedAccount();
        if (account == null) {
            finish();
            return;
        }
        // The locale map is keyed by branch id; a branch without an entry falls back to the
        // device's default locale.
        Locale locale = (Locale) viewModel.getLocale().get(account.getBranchId());
        if (locale == null) {
            locale = Locale.getDefault();
        }
        setTitle(account.getAccountTitle());
        AccountViewHelper helper = new AccountViewHelper(this, account, locale);
        header.setAccountHandler(helper);
        // The payment method's number (after its type for a bank account, which has no icon) and holder.
        String detail = helper.getPaymentDetail();
        header.balance.setText(helper.getBankAccountVisibility() == View.VISIBLE ? helper.getPaymentTypeText() + " " + detail : detail);
        header.amount.setText(helper.getPaymentReference());
        showOverdue(locale);
        // A new adapter is made on each resume, so the hold rows follow the account just read.
        binding.listView.setAdapter(new SuspensionListAdapter(this, account, locale));

        // Exactly one of the two footer containers shows: the add-hold row when the account allows
        // holds, else the not-available notice.
        footer.addHoldContainer.setVisibility(account.isAllowSuspensions() ? View.VISIBLE : View.GONE);
        footer.notAvailableContainer.setVisibility(account.isAllowSuspensions() ? View.GONE : View.VISIBLE);
        // Pushes the helper bound above into the header views now, rather than waiting for the
        // next frame.
        header.executePendingBindings();
    }

    /** The overdue section is inflated the first time the account owes something. */
    private void showOverdue(Locale locale) {
        boolean overdue = account.getOverdueAmount() > 0;
        // Once inflated, a ViewStub leaves the view hierarchy, so this lookup then returns null
        // and the section is never inflated twice.
        ViewStub stub = header.getRoot().findViewById(R.id.pay_overdue);
        if (overdue && stub != null) {
            stub.inflate();
        }
        // The binding stays null until the stub has been inflated, so an account that has never
        // owed anything on this screen skips the rest.
        PayOverdueBaseBinding payOverdue = (PayOverdueBaseBinding) header.includedBinding.getBinding();
        if (payOverdue == null) {
            return;
        }
        payOverdue.getRoot().setVisibility(overdue ? View.VISIBLE : View.GONE);
        payOverdue.payOverdueAmount.setText(getString(R.string.OverdueAmount, ActivityUtils.formatCurrency(account.getOverdueAmount(), locale)));
        payOverdue.payOverdueStatus.setVisibility(account.isOverduePaymentPending() ? View.VISIBLE : View.GONE);
        // While an overdue payment is pending, the click listener is removed, so the payment
        // screen cannot be opened a second time.
        payOverdue.getRoot().setOnClickListener(account.isOverduePaymentPending() ? null : view -> {
            startActivity(new Intent(this, OverduePaymentActivity.class));
            overridePendingTransition(R.anim.activity_open_translate, R.anim.stay);
        });
    }

    private void choosePaymentMethod() {
        // Accounts that don't allow changing the payment method ignore the header tap entirely.
        if (!account.isAllowUpdatingPaymentMethod()) {
            return;
        }
        String[] methods = {getString(R.string.CardPaymentMethodScreenTitle), getString(R.string.BankAccountPaymentMethodButton)};
        new AlertDialog.Builder(this)
                .setItems(methods, (dialog, which) -> {
                    // Item 0 is the card entry and any other is the bank account, matching the
                    // order of the methods array.
                    Intent intent = new Intent(this, which == 0 ? UpdatePaymentMethodCreditCardActivity.class : UpdatePaymentMethodBankAccountActivity.class);
                    intent.putExtra("membershipAccount", account);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open_translate, R.anim.stay);
                })
                .show();
    }
}
