/*
 * Shows membership and visit-card accounts in two lists fed by a shared view model. Dependencies
 * are injected on attach. Once the activity exists, the fragment gets the view model, observes its
 * status and account results, shows a loading dialog and asks for data. Account results fill or
 * hide each list with its header or footer and toggle an empty-state container, while status
 * results hide the dialog and toast any error. Selecting a card records the account on the view
 * model and opens the details screen.
 */
package memberships;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ScrollableListBinding;

import app.core.AnalyticsEvents;

import base.LoadingDialog;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;

import app.di.ClassActionListener;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.TorlalioAccount;
import nz.co.torlalio.accounts.model.MembershipCardAdapter;
import nz.co.torlalio.accounts.model.VisitCardAdapter;
import nz.co.torlalio.accounts.ui.MembershipDetailsActivity;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;
import nz.co.torlalio.main.ui.MainActivity;

import app.billing.NotificationService;

public class MembershipsFragment extends Fragment implements ClassActionListener, MembershipCardAdapter.MembershipClickListener, VisitCardAdapter.VisitCardClickListener {
	private ScrollableListBinding binding;
	private MainActivity activity;

	private LoadingDialog progressHelper;

	/**
	 * These three fields are package-visible so MembershipsFragmentInjector can assign them.
	 */
	Toast toast;
	ViewModelProvider.Factory viewModelFactory;
	AnalyticsEvents analyticsEvents;

	private NotificationService viewModel;

	private MembershipCardAdapter membershipAdapter;
	private VisitCardAdapter concessionAdapter;
	/**
	 * These raw lists are kept across results, and the empty-state check reads them even when a
	 * result is null.
	 */
	private ArrayList memberships;
	private ArrayList concessions;

	public static MembershipsFragment newInstance() { return new MembershipsFragment(); }

	private void observeViewModel() {
		viewModel.statusResult().observe(this, result -> {
			showError(result);
		});
		viewModel.accountsResult().observe(this, result -> {
			showAccounts(result);
		});
	}

	private void showAccounts(ArrayList accounts) {
		progressHelper.hide();

		if (accounts != null) {
			// The result is a pair of lists: index 0 holds the memberships and index 1 the
			// concessions.
			memberships = (ArrayList) accounts.get(0);
			concessions = (ArrayList) accounts.get(1);

			if (memberships != null && memberships.size() > 0)
			{
				binding.header.setVisibility(View.VISIBLE);
				membershipAdapter = new MembershipCardAdapter(memberships, viewModel.getLocale());
				binding.list.setAdapter(membershipAdapter);
				membershipAdapter.setOnItemClickListener(this);
				membershipAdapter.notifyDataSetChanged();
			}
			else {
				binding.header.setVisibility(View.GONE);
				binding.list.setAdapter(null);
			}
			if (concessions != null && concessions.size() > 0) {
				binding.footer.setVisibility(View.VISIBLE);
				concessionAdapter = new VisitCardAdapter(concessions, viewModel.getLocale());
				binding.secondList.setAdapter(concessionAdapter);
				concessionAdapter.setOnItemClickListener(this);
				concessionAdapter.notifyDataSetChanged();
			}
			else {
				binding.footer.setVisibility(View.GONE);
				binding.secondList.setAdapter(null);
			}
		}
		// The empty-state container appears only when both lists are missing or empty.
		if ((memberships == null || memberships.size() < 1) && (concessions == null || concessions.size() < 1))
			binding.container.setVisibility(View.VISIBLE);
		else
			binding.container.setVisibility(View.GONE);
	}

	private void showError(ApiResult result) {
		progressHelper.hide();

		// Non-error statuses only dismiss the dialog; errors reuse the injected toast with the
		// result's message resource.
		if (result.status == Status.ERROR) {
			toast.setText(getString(result.messageId));
			toast.show();
		}
	}

	// Fragment overrides

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = (MainActivity) getActivity();

		// Observers are registered and the dialog is created before loadData is called, because
		// both result handlers call hide on the dialog.
		viewModel = ViewModelProviders.of(this, viewModelFactory).get(NotificationService.class);

		observeViewModel();

		progressHelper = new LoadingDialog(getContext());
		progressHelper.show();

		viewModel.loadData();
	}

	@Override public void onAttach(Context context) {
		// Injection runs before super.onAttach so the injected fields are set before any later
		// lifecycle step uses them.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_memberships, container, false);
		
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		binding.list.setLayoutManager(layoutManager);
		binding.list.setItemAnimator(new DefaultItemAnimator());

		// Each RecyclerView needs its own LayoutManager; one instance cannot be shared between two
		// lists.
		LinearLayoutManager secondLayoutManager = new LinearLayoutManager(getContext());
		binding.secondList.setLayoutManager(secondLayoutManager);
		binding.secondList.setItemAnimator(new DefaultItemAnimator());

		return binding.getRoot();
	}

	@Override public void onDestroy() {
		super.onDestroy();

		// progressHelper is only created in onActivityCreated, so it can still be null here.
		if (progressHelper != null)
			progressHelper.dismiss();
	}

	@Override public void onDetach() { super.onDetach(); }

	@Override public void onAccountSelected(TorlalioAccount account) {
		ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity());
		Intent intent = new Intent(getActivity(), MembershipDetailsActivity.class);

		// The account reaches the details screen through the view model's selection, not the
		// intent, and it is selected before the activity starts.
		viewModel.selectAccount(account.getAccountId());

		startActivity(intent, options.toBundle());
	}

	@Override
	public void onResume() {
		super.onResume();

		analyticsEvents.trackPage(getString(R.string.PageNamesMemberships));

		// Each resume logs a page view and marks the view model active.
		viewModel.setActive(true);
	}
}
