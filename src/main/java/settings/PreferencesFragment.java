/*
 * Builds the settings screen in code: onCreateView inflates a container and appends one row per
 * setting with addRow, keeping only the Google Fit row's value view. That view is refreshed from
 * hasFitnessPermission when the screen is built and after a permission answer. Injection runs in
 * onAttach before any of this, so both injected fields are set when the rows' handlers use them.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.AnalyticsEvents;
import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;
import fitness.google.GoogleFitHelper;
import nz.co.torlalio.R;
import nz.co.torlalio.common.ui.BranchInfoActivity;
import nz.co.torlalio.common.ui.TermsAndConditionsActivity;
import util.ActivityUtils;

/**
 * The settings rows: Google Fit (connect or disconnect), help (the home branch's contacts), terms
 * and the app version. A Google Fit change sets the result OK, so the screen that opened settings
 * re-evaluates its Google Fit prompt.
 */
public class PreferencesFragment extends Fragment {
    @Inject
    public GoogleFitHelper googleFitHelper;
    @Inject
    public AnalyticsEvents analytics;
    private TextView googleFitValue;

    @Override
    public void onAttach(Context context) {
        // Injecting before super.onAttach follows the usual dagger-android order, so the fields
        // are ready before the fragment's own setup continues.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rows = (ViewGroup) inflater.inflate(R.layout.fragment_preferences, container, false);
        // The returned value view is kept so the Google Fit state can be rewritten later without
        // finding the row again.
        googleFitValue = addRow(inflater, rows, getString(R.string.SettingsGoogleFitTitle), null, v -> toggleGoogleFit());
        addRow(inflater, rows, getString(R.string.HelpScreenTitle), null,
                v -> open(BranchInfoActivity.class));
        addRow(inflater, rows, getString(R.string.PrivacyTermsTitle), null,
                v -> open(TermsAndConditionsActivity.class));
        // With a null listener, the version row gets no click handler.
        addRow(inflater, rows, getString(R.string.SettingsVersionTitle), ActivityUtils.getAppVersion(requireContext()), null);
        showGoogleFitState();
        return rows;
    }

    private TextView addRow(LayoutInflater inflater, ViewGroup rows, String title, String value, View.OnClickListener listener) {
        View row = inflater.inflate(R.layout.activity_settings_item, rows, false);
        ((TextView) row.findViewById(R.id.activitySettingsTitle)).setText(title);
        TextView valueView = row.findViewById(R.id.activitySettingsValue);
        // Clickable rows pass null here, which leaves the value empty.
        valueView.setText(value);
        if (listener != null) {
            row.setOnClickListener(listener);
        }
        rows.addView(row);
        return valueView;
    }

    private void showGoogleFitState() {
        googleFitValue.setText(googleFitHelper.hasFitnessPermission()
                ? R.string.SettingsConnected : R.string.SettingsNotConnected);
    }

    /**
     * Connected: disconnects. Otherwise asks for the Google Fit permission; its answer arrives in
     * onActivityResult with request code 2.
     */
    private void toggleGoogleFit() {
        if (googleFitHelper.hasFitnessPermission()) {
            // signIn revokes the access; the revoke completes later, so the row shows its outcome now.
            googleFitHelper.signIn(requireActivity());
            // Set right away, not when the revoke completes.
            requireActivity().setResult(Activity.RESULT_OK);
            googleFitValue.setText(R.string.SettingsNotConnected);
        } else {
            googleFitHelper.requestSignIn(this);
        }
    }

    private void open(Class<? extends Activity> screen) {
        startActivity(new Intent(requireContext(), screen));
        // Called right after startActivity so the animation applies to that transition.
        requireActivity().overridePendingTransition(R.anim.activity_open_translate, R.anim.stay);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google Fit sign-in answer is handled; other request codes go to super alone.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                analytics.trackAction(getString(R.string.ActionNamesGoogleFitPermissionAllowed));
                // Only an allowed permission marks the result OK; a dismissal leaves whatever
                // result was set before.
                requireActivity().setResult(Activity.RESULT_OK);
            } else {
                analytics.trackAction(getString(R.string.ActionNamesGoogleFitPermissionDismissed));
            }
            // Both outcomes then release the helper's lifecycle fragment and refresh the row from
            // the actual permission state.
            googleFitHelper.removeLifecycleFragment(requireActivity().getSupportFragmentManager());
            showGoogleFitState();
        }
    }
}
