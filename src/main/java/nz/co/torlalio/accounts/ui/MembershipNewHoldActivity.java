/*
 * Creates a hold on the account kept in the CardService view model. onCreate closes the screen if
 * there is no account. Otherwise it wraps the account, locale and time zone in a
 * SuspensionViewModel bound to the form. The start date and duration rows open a date picker and a
 * single-choice list, which write back into that model. Save sends the number of periods through
 * state.suspend behind a progress dialog. The result observer hides that dialog, then finishes on
 * success or shows a toast, resetting the form to any account the result carries.
 */
package nz.co.torlalio.accounts.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.billing.CardService;
import app.core.AnalyticsEvents;
import app.ui.binding.DurationFormBinding;

import base.BaseActivity;
import base.LoadingDialog;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

import memberships.SuspensionViewModel;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.Duration;
import nz.co.torlalio.common.model.Status;

import org.joda.time.DateTime;

import util.ActivityUtils;

/**
 * Puts the selected account on hold: a start date, then a duration from those the start date
 * allows (billing periods for accounts aligned with billing, days otherwise). Saving sends the
 * hold; the server's answer closes the screen or is shown as a toast.
 */
public class MembershipNewHoldActivity extends BaseActivity {
    /**
     * Id of the Save menu item, added in onCreateOptionsMenu and matched in onOptionsItemSelected.
     */
    private static final int SAVE_ITEM = 1;

    /**
     * Set by MembershipNewHoldMembersInjector.
     */
    ViewModelProvider.Factory vmFactory;
    Toast toast;
    AnalyticsEvents pageTracker;

    private CardService state;
    private SuspensionViewModel model;
    private DurationFormBinding binding;
    private LoadingDialog progressHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        state = ViewModelProviders.of(this, vmFactory).get(CardService.class);
        // Checked before the layout is set, so a missing account closes the screen before anything
        // is drawn or observed.
        if (state.getAccount() == null) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_membership_new_hold);
        setTitle(R.string.NewHoldScreenTitle);
        setSupportActionBar(binding.appBar.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        ActivityUtils.setupStatusBar(this);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActivityUtils.styleToolbar(this, binding.appBar.toolbar);

        model = new SuspensionViewModel(state.getAccount(), this, state, state.getLocale(), state.getTimeZoneId());
        // A kept state (after a configuration change) keeps its start date and durations.
        if (state.getStartDate() == null) {
            model.resetStartDate();
        }
        binding.setModel(model);

        binding.startDateLayout.setOnClickListener(view -> pickStartDate());
        binding.durationLayout.setOnClickListener(view -> pickDuration());

        progressHelper = new LoadingDialog(this);
        state.getSuspensionResult().observe(this, result -> {
            progressHelper.dismiss();
            // Any result whose status isn't ERROR closes the screen with the closing slide
            // animation.
            if (result != null && result.status != Status.ERROR) {
                finish();
                overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
                return;
            }
            // An error that carries an updated account replaces the form's account and restarts
            // the start date from it.
            if (result != null && result.data != null) {
                model.setAccount(result.data);
                model.resetStartDate();
            }
            // A message id of 0 means the result gave no message, so the generic failure text is
            // shown.
            toast.setText(getString(result != null && result.messageId != 0 ? result.messageId : R.string.NewHoldFailedMessage));
            toast.show();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // progressHelper is still null when onCreate returned early for a missing account;
        // otherwise the dialog is dismissed so it doesn't outlive the activity.
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        pageTracker.trackPage(getString(R.string.PageNamesMembershipNewHold));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, SAVE_ITEM, Menu.NONE, R.string.SaveButton).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == SAVE_ITEM) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void pickStartDate() {
        DateTime date = model.getStartDate();
        // DatePickerDialog counts months from 0 and Joda from 1. Picking March gives month 2,
        // which is stored as month 3 at midnight in the current start date's time zone.
        new DatePickerDialog(this, (picker, year, month, day) -> model.setStartDate(new DateTime(year, month + 1, day, 0, 0, date.getZone())),
                date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth()).show();
    }

    private void pickDuration() {
        ArrayList durations = model.getDurations();
        String[] labels = new String[durations.size()];
        for (int i = 0; i < labels.length; i++) {
            Duration duration = (Duration) durations.get(i);
            // Each label is a format string filled with the duration's count; for example, "%d
            // weeks" with a count of 3 gives "3 weeks".
            labels[i] = String.format(duration.getLabel(), duration.getCount());
        }
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(labels, model.getSelectedPosition(), (dialog, which) -> {
                    model.setSelectedPosition(which);
                    model.setSelectedDuration(model.getDurationValue());
                    dialog.dismiss();
                })
                .show();
    }

    private void save() {
        int periods = model.getDurationValue();
        // A count of zero or less sends nothing and shows the failure toast instead.
        if (periods <= 0) {
            toast.setText(getString(R.string.NewHoldFailedMessage));
            toast.show();
            return;
        }
        // The progress dialog is dismissed by the suspension result observer set up in onCreate,
        // or in onDestroy.
        progressHelper.show();
        state.suspend(periods);
    }
}
