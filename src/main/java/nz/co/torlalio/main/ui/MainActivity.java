/*
 * Runs the app's main screen, which loads branch, overdue and activity data through MainViewModel
 * and swaps fragments from drawer selections. On a fresh start, onCreate shows a loading dialog,
 * observes the branch result and starts three loads. handleStatusResult then either shows an error
 * popup or toast, or selects the timetable through selectTimetableItem and
 * onNavigationItemSelected. Popup button actions come back through onDialogAction and can lead to
 * the timetable or to logout. Badge LiveData values go through updateBadge, which also drives the
 * badge on the drawer toggle. On a restore, no data is reloaded: the header, current fragment and
 * app bar content are rebuilt from what the fragment manager kept.
 */
package nz.co.torlalio.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import activities.ActivitiesFragment;

import app.core.AnalyticsEvents;

import base.BaseActivity;
import base.LoadingDialog;

import booking.MyBookingFragment;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import app.ui.binding.AbstractDrawerBinding;

import dialog.AlertDialogBuilder;

import display.DisplayUtils;

import app.widgets.BadgeDrawerToggle;

import fitness.google.GoogleFitHelper;

import javax.inject.Inject;

import memberships.MembershipsFragment;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.authentication.ui.LoginActivity;
import nz.co.torlalio.authentication.viewmodel.MainViewModel;
import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.BadgeCount;
import nz.co.torlalio.common.model.ErrorMode;
import nz.co.torlalio.common.model.Status;
import nz.co.torlalio.schedule.model.TorlalioClass;
import nz.co.torlalio.schedule.ui.TimetableFragment;

import util.ActivityUtils;

/**
 * Hosts the navigation drawer and switches between the timetable, memberships, bookings and activity screens.
 * An optional {@link TorlalioClass} extra ("torlalio_class") is handed on to the {@link TimetableFragment}.
 */
public class MainActivity extends BaseActivity implements
                                               NavigationView.OnNavigationItemSelectedListener,
                                               TimetableFragment.OnFragmentInteractionListener,
                                               dagger.android.HasAndroidInjector,
                                               View.OnClickListener,
                                               AlertDialogBuilder.DialogCallback
{
    /**
     * Returned by androidInjector() so that fragments hosted here can be injected through
     * HasAndroidInjector.
     */
    @Inject DispatchingAndroidInjector androidInjector;
    @Inject ViewModelFactory viewModelFactory;
    @Inject Toast toast;
    @Inject AnalyticsEvents analyticsHelper;
    @Inject GoogleFitHelper googleFitHelper;
	/**
	 * Created in onCreate from viewModelFactory, then passed to the application component for
	 * injection of its own fields.
	 */
	private MainViewModel viewModel;

	public AbstractDrawerBinding binding;

	/**
	 * Created only after the restart check in onCreate, dismissed in handleStatusResult and again
	 * in onDestroy.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Its badge indicator is on only while a menu badge shows a positive count, or while the view
	 * model reports pending badges.
	 */
	private BadgeDrawerToggle drawerToggle;
    View headerView;
    TextView selectedMemberInitial;
    TextView selectedMemberFullName;
    /**
     * Reused across selections, and reassigned from the fragment manager after a branch result and
     * on restore.
     */
    TimetableFragment timetableFragment;
    MembershipsFragment membershipsFragment;
    MyBookingFragment myBookingFragment;
    /**
     * -1 matches no menu id, so the first selection always loads a fragment. It is not restored,
     * so after recreation any selection reloads.
     */
    private int selectedNavItemId = -1;
    /**
     * Receives Settings results forwarded from onActivityResult.
     */
    private Fragment currentFragment = null;
    /**
     * Set from the launching intent; read only when the timetable fragment is first built.
     */
    private TorlalioClass torlalioClass = null;
    private AlertDialogBuilder dialog = null;

    private static final String TAG = "MainActivity";

    @Override
    public AndroidInjector androidInjector()
    {
        return androidInjector;
    }

	/**
	 * Actions are the dialog tags set in handleStatusResult. "dialog_sub_110" reloads the
	 * timetable, "dialog_sub_100" logs out, and "dialog_default" matches no case, so OK only
	 * dismisses.
	 */
	@Override
	public void onDialogAction(String action) {
		switch (action) {
			case "dialog_sub_110":
				selectTimetableItem();
				break;

			case "dialog_sub_100":
                logout();
				break;
        }
    }
    
    /**
     * Reselecting the current item skips all fragment work and only closes the drawer. Returning
     * true marks the item as selected in the menu.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // Elevation goes back to 4 dp on every new selection, because setAppBarContent sets it to 0
        // for the bookings screen.
        if (selectedNavItemId != item.getItemId()) {
            findViewById(R.id.appbar).setElevation(DisplayUtils.dpToPx(this, 4.0F));
        }

        Fragment selectedFragment = null;
        String selectedFragmentTag = null;
        
        int id = item.getItemId();

        // react to item selection by loading fragment
        if (selectedNavItemId != id) {
        
            // Handle navigation view item clicks here.
            if (id == R.id.nav_timetable) {
                // The timetable and memberships fragments are built once and reused. The
                // "torlalio_class" argument is attached only when the timetable is first created.
                if (timetableFragment == null) {
                    timetableFragment = new TimetableFragment();

                    if (torlalioClass != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("torlalio_class", torlalioClass);
                        timetableFragment.setArguments(bundle);
                    }
                }
                selectedFragment = timetableFragment;
                selectedFragmentTag = "Fragment Timetable";
            } else if (id == R.id.nav_my_account) {
                if (membershipsFragment == null) {
                    membershipsFragment = MembershipsFragment.newInstance();
                }
                selectedFragment = membershipsFragment;
                selectedFragmentTag = "Fragment Memberships";

            } else if (id == R.id.nav_my_booking) {
                // Unlike the timetable and memberships screens, bookings and activities get a new
                // fragment on every selection, so their earlier state is not kept.
                myBookingFragment = new MyBookingFragment();
                selectedFragment = myBookingFragment;
                selectedFragmentTag = "Fragment My Booking";

            } else if (id == R.id.nav_activity) {
                selectedFragment = new ActivitiesFragment();
                selectedFragmentTag = "Fragment Activity";

            }

            // Recorded even when the id matched no branch and selectedFragment stayed null. The
            // same item then does nothing until another is chosen.
            selectedNavItemId = id;
        
            // Runs before the transaction. A null tag from an unknown id makes it return at once,
            // leaving the app bar unchanged.
            setAppBarContent(selectedFragmentTag);

            if (selectedFragment != null) {
                // Request code 3 in onActivityResult hands the Settings result to this fragment.
                currentFragment = selectedFragment;

                // The tag set here is what onActivityResult and the restore path in onCreate use
                // to find the timetable. commit() schedules the replacement rather than running it
                // at once.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content_main, selectedFragment, selectedFragmentTag)
                        .commit();
            }
        }
    
        // Runs for both new and repeated selections, so tapping any item closes the start drawer.
        binding.mainDrawer
                .closeDrawer(Gravity.START);
    
        return true;
    }
    
    /**
     * direction is a Gravity edge; this activity passes Gravity.START or Gravity.END.
     */
    public void closeDrawer(int direction)
    {
        binding.mainDrawer.closeDrawer(direction);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    
        super.onActivityResult(requestCode, resultCode, data);
        
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
        
            // Shows the view model's current branch name in the content frame's branch label,
            // makes the change indicator visible, and resets the timetable if one is attached.
            if (requestCode == 1) {
                View navigationHeader = binding.appBarBinding
                        .appBarBinding.contentFrame;
                
                TextView branchName = navigationHeader
                        .findViewById(R.id.navigation_branch_name);
                
                ImageView branchChangeIndicator = navigationHeader
                        .findViewById(R.id.navigation_branch_change_indicator);
                
                branchName.setText(viewModel.getBranchName());
                branchChangeIndicator.setVisibility(View.VISIBLE);
    
                // Becomes null when no timetable is attached, so the next timetable selection
                // builds a fresh fragment.
                timetableFragment = (TimetableFragment) getSupportFragmentManager()
                        .findFragmentByTag("Fragment Timetable");
                if (timetableFragment != null) {
                    timetableFragment.resetView();
                }
            }
        
            // Request code 3 is the Settings screen launched from onClick.
            if (requestCode == 3) {
                if (currentFragment != null) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

	/**
	 * Back closes the start drawer first, then the end drawer, and leaves the activity only when
	 * neither is open.
	 */
	@Override
	public void onBackPressed() {

		if (binding.mainDrawer.isDrawerOpen(Gravity.START)) {
			closeDrawer(Gravity.START);

		} else if (binding.mainDrawer.isDrawerOpen(Gravity.END)) {
			closeDrawer(Gravity.END);

		} else {
			super.onBackPressed();
		}
	}
    
    /**
     * Fills the header, marks the timetable item checked, and passes the menu item at index 0 to
     * onNavigationItemSelected. The screen loaded depends on that item's id.
     */
    private void selectTimetableItem()
    {
        updateNavHeader();
        binding.navigationMenu.setCheckedItem(R.id.nav_timetable);
        onNavigationItemSelected(binding.navigationMenu.getMenu()
                                         .getItem(0));
    }

    /**
     * Resets the view model and dismisses the Google Fit banner, then opens LoginActivity in a
     * new, cleared task, so back cannot return here.
     */
    private void logout()
    {
        viewModel.reload();
        googleFitHelper.dismissBanner(this);
        
        final Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        
        // The new Handler uses the calling thread's looper. Login starts after a 300 ms delay,
        // with a fade transition.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                },
        300L);
    }

    /**
     * Logout and unknown views return early. Settings and external links fall through to the
     * shared slide-in animation and drawer close after the switch.
     */
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.logoutButton:
				analyticsHelper.trackAction(getString(R.string.ActionNamesLogoutSubmitted));
                logout();
                return;

            case R.id.settingsButton:
                Intent intentSettings = new Intent(this, SettingsActivity.class);
                startActivityForResult(intentSettings, 3);
                break;

			case R.id.externalLinksButton:
				Intent intentLinks = new Intent(this, ExternalLinksActivity.class);
				startActivity(intentLinks);
				break;

			default:
				return;
        }
				// Applies to the activity started just above, and is skipped for logout.
				overridePendingTransition(R.anim.activity_open_translate, R.anim.stay);
				closeDrawer(Gravity.START);
    }

	protected void onCreate(Bundle savedInstanceState)
	{
		// Injected fields such as viewModelFactory must already be set before this line, because
		// the view model is built from it.
		super.onCreate(savedInstanceState);

		/* set content view and inflate Android Data Binding */

		binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

		/* handle ViewModelFactory */

		viewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);
		((App) getApplication()).getComponent().inject(viewModel);

        // If the activity is restored but the view model has no branches, it restarts. The return
        // skips the rest of setup, so loadingDialog stays null.
        if (savedInstanceState != null && !viewModel.hasBranches()) {
            ActivityUtils.restart(this);
            return;
        }

        // Null when the intent has no "torlalio_class" extra; the timetable then gets no
        // arguments.
        torlalioClass = (TorlalioClass) getIntent().getSerializableExtra("torlalio_class");

        ButterKnife.bind(this);
        // The toolbar lives two binding levels down, in the nested app bar binding. Its built-in
        // title is hidden.
        setSupportActionBar(binding.appBarBinding.appBarBinding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ActivityUtils.setupStatusBar(this);

        /*
		   Drawer toggle bound to the toolbar; it also carries the menu badge indicator.
		 */

    
        drawerToggle = new BadgeDrawerToggle(
                this,
                binding.mainDrawer,
                binding.appBarBinding
                        .appBarBinding.toolbar,
        	 	R.string.AndroidNavigationDrawerOpenDescription,
                R.string.AndroidNavigationDrawerCloseDescription)
        {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset)
            {
        		// the inner filter drawer does not animate the toggle
        		slideOffset = drawerView.getId() == R.id.inner_drawer_layout ?
                        0 : slideOffset;
        		super.onDrawerSlide(drawerView, slideOffset);
            }
    
            @Override
            public void onDrawerOpened(View drawerView)
            {
                super.onDrawerOpened(drawerView);
        		
        		// Opening the inner filter drawer logs a filter page view and keeps the toggle
        		// unmoved; opening any other drawer logs a menu view.
        		if (drawerView.getId() == R.id.inner_drawer_layout) {
				
        		    // reset the toggle's slide state for the inner drawer
                    super.onDrawerSlide(drawerView, 0);
                    analyticsHelper.trackPage(getString(R.string.PageNamesTimetableFilter));

                } else {
                    analyticsHelper.trackAction(getString(R.string.ActionNamesMenuViewed));
                }
            }
        };

		// Without this listener the toggle would not get the slide and open callbacks overridden
		// above.
		binding.mainDrawer
                .addDrawerListener(drawerToggle);

		// syncState matches the toggle icon to the drawer's current open state. The badge stays
		// hidden until updateBadge sees a positive count.
		drawerToggle.syncState();
		drawerToggle.setBadgeVisible(false);


		/* set OnNavigationItemSelectedListener to handle selection events */

		binding.navigationMenu
                .setNavigationItemSelectedListener(this);
        // Clicks on these layouts reach onClick, which dispatches by the clicked view's id.
        binding.sideLayout
                .setOnClickListener(this);
        binding.footerLayout
                .setOnClickListener(this);
        
        // The external links row is hidden when there is no branch list or no external links;
        // otherwise it becomes clickable.
        if (viewModel.getBranchList() == null || !viewModel.hasExternalLinks()) {
            binding.contentLayout.setVisibility(View.GONE);
            
        } else {
            binding.contentLayout
                    .setOnClickListener(this);
        }

		loadingDialog = new LoadingDialog(this);

		/*
		 * Update the overdue and activity menu badges whenever
		 * the MainViewModel reports a new count.
		 */
		
		viewModel
                .getOverdueBadge()
                .observe(this,
                	       result -> updateOverdueBadge(result));
		
		// Both badge streams feed updateBadge, which hides the badge for anything but a positive
		// count.
		viewModel
                .getActivitiesBadge()
                .observe(this,
        	         result -> updateActivityBadge((ApiResult) result));

		// Data is loaded only on a fresh start, and the branch observer is registered before
		// loading begins. Its result dismisses the loading dialog in handleStatusResult.
		if (savedInstanceState == null) {

			loadingDialog.show();

			viewModel
                    .getBranchResult()
                    .observe(this, branchResult -> handleStatusResult(branchResult));
			viewModel
                    .loadBranches();
			viewModel
					.loadOverdue();
			viewModel
					.loadActivities();

		} else {
			// On restore, the fragment at index 0 of the manager is taken as the current screen.
			// The timetable is recovered by its tag, and the app bar is rebuilt for that tag.
			updateNavHeader();
            
            int i = getSupportFragmentManager()
                    .getFragments()
                    .size();
            
            if (i > 0) {
                
                currentFragment = getSupportFragmentManager()
                        .getFragments()
                        .get(0);

                if ("Fragment Timetable".equals(currentFragment.getTag())) {
                    timetableFragment = (TimetableFragment) currentFragment;
                }
                
                setAppBarContent(currentFragment.getTag());
            }
		}

        // With overlap off, the window's return transition waits for the exit transition to finish
        // before it starts.
        getWindow()
                .setAllowReturnTransitionOverlap(false);
	}

	/**
	 * Selectively inflates an associated toolbar XML resource file based on the current view fragment displayed to the user.
	 * @param fragmentTag Tag of the selected fragment
	 */

	private void setAppBarContent(String fragmentTag)
	{
        if (fragmentTag == null) return;

        // The timetable layout is the default, so a tag that matches no branch also gets it, with
        // no change to the lock modes.
        int layout = R.layout.appbar_content_timetable;
        View view = findViewById(R.id.appbar);

		if (fragmentTag.equals("Fragment Timetable")) {
            // Only the timetable unlocks the end drawer and the filter drawer. The other screens
            // lock the end drawer closed.
            binding.mainDrawer
                    .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
            binding.filterDrawer
                    .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		}
		else if (fragmentTag.equals("Fragment Memberships")) {
            layout = R.layout.appbar_content_memberships;
            binding.mainDrawer
                    .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
		}
		else if (fragmentTag.equals("Fragment My Booking")) {
			// Flattens the app bar for bookings; onNavigationItemSelected puts 4 dp back on the
			// next new selection.
			view.setElevation(DisplayUtils.dpToPx(this, 0.0F));
            binding.mainDrawer
                    .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        	layout = R.layout.appbar_content_mybooking;
		}
		else if (fragmentTag.equals("Fragment Activity")) {
            binding.mainDrawer
                    .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
            layout = R.layout.appbar_content_activities;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        FrameLayout appBarContainer = findViewById(R.id.appbarContentHolder);

        // With a null parent, the layout root's layout_ attributes are not applied, and addView
        // gives the child the container's default params.
        View child = inflater.inflate(layout, null);
        // Clearing first keeps exactly one content view in the holder after each call.
        appBarContainer.removeAllViews();
        appBarContainer.addView(child);
    }

	/**
	 * Fills in the navigation header: member initial, full name and the logo offset below the status bar.
     */

	private void updateNavHeader() {

		/* manipulate appearance of drawer header layout */

		headerView = binding.navigationMenu
                .getHeaderView(0);

		// getUserInitial yields a char, which is turned into a one-letter string.
		selectedMemberInitial = headerView
                .findViewById(R.id.selected_member_initial);
		selectedMemberInitial.setText(
        			Character.toString(
        				viewModel.getUserInitial()));
                        
		selectedMemberFullName = headerView
                .findViewById(R.id.selected_member_full_name);
		selectedMemberFullName.setText(
					viewModel.getUserName());

        ImageView logo = headerView.findViewById(R.id.logo);
        
        // The top of the visible display frame is the space taken above the window content. If
        // dpToPx gives 32 px for 16 dp and top is 48 px, the logo's top margin is 80 px.
        Rect visibleRect = new Rect();
        getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(visibleRect);
    
        int top = visibleRect.top;
        
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) logo.getLayoutParams();
        int topMarginPx = DisplayUtils.dpToPx(this, 16.0F) + top;
        // Only the top margin changes; the start, end and bottom margins are kept as they were.
        params.setMargins(params.getMarginStart(), topMarginPx, params.getMarginEnd(), params.bottomMargin);
        logo.setLayoutParams(params);
    }

	/**
	 * Updates the overdue badge in the menu.
	 * @param result Result holding the overdue badge count.
	 */

	@SuppressWarnings("ConstantConditions")
	private void updateOverdueBadge(ApiResult result)
    {
        // The overdue badge belongs to the menu item at index 2 and the activity badge to index 3.
        // Each badge is a TextView inside that item's action view.
        final MenuItem overdueNavItem = binding.navigationMenu
                .getMenu()
                .getItem(2);

        if (overdueNavItem != null) {
            View actionView = overdueNavItem
                    .getActionView();
            TextView overdueBadgeTextView = actionView
                    .findViewById(R.id.menuOverdueBadge);

            updateBadge(overdueBadgeTextView, result);
        }
	}

	private void updateActivityBadge(ApiResult result)
    {
        final MenuItem activityNavItem = binding.navigationMenu
                .getMenu()
                .getItem(3);

        if (activityNavItem != null) {
            View actionView = activityNavItem
                    .getActionView();
            TextView activityBadgeTextView = actionView
                    .findViewById(R.id.menuActivityBadge);

            updateBadge(activityBadgeTextView, result);
        }
    }

	/**
	 * Any status other than ERROR loads the timetable. For an error, the ErrorMode picks between a
	 * blocking popup and a toast.
	 */
	private void handleStatusResult(ApiResult result)
    {
		loadingDialog.dismiss();

		if (result.status == Status.ERROR) {

			if (result.errorMode == ErrorMode.POPUP) {
				String logoutDialogTag;
				AlertDialogBuilder.AlertDialogBuilderImpl builder;

				// The tag chosen here also names the action that onDialogAction later receives
				// from the dialog's callback.
				switch (result.subCode) {

					case 100:
                        logoutDialogTag = "dialog_sub_100";
						builder = new AlertDialogBuilder.AlertDialogBuilderImpl(this, logoutDialogTag);
						break;

					case 110:
                        logoutDialogTag = "dialog_sub_110";
						builder = new AlertDialogBuilder.AlertDialogBuilderImpl(this, logoutDialogTag);
						break;

					default:
                        logoutDialogTag = "dialog_default";
                        builder = new AlertDialogBuilder.AlertDialogBuilderImpl(this, logoutDialogTag);
						break;
				}

                // The title is the string resource result.titleId. The dialog
                // cannot be cancelled.
                dialog = builder.setTitle(getString(result.titleId))
						.setMessage(getString(result.messageId))
						.setPositiveButton(getString(R.string.AlertOkButton))
						.setCallback(this)
						.setCancelable(false)
						.build();

                // Shows the dialog only when no fragment with the same tag is already attached, so
                // repeated errors do not stack dialogs.
                if (getSupportFragmentManager().findFragmentByTag(logoutDialogTag) == null) {
                    dialog.show(getSupportFragmentManager(), logoutDialogTag);
                }

			} else {
                // The toast is the injected instance, so its text is replaced and shown again for
                // each error.
                toast.setText(getString(result.messageId));
                toast.show();
			}

		} else {
            selectTimetableItem();
		}
	}

    /**
     * Does nothing when either argument is null. A successful result with count 3 shows "3" and
     * turns on the toggle badge. A count of 0, a non-success status, null data or a failed cast
     * hides the badge, and the toggle badge then follows viewModel.hasPendingBadges().
     */
    @SuppressWarnings("ConstantConditions")
	private void updateBadge(TextView badge, ApiResult result)
    {
        if (badge != null && result != null) {

            if (result.status == Status.SUCCESS && result.data != null) {
                try {
                    int newBadgeCount = ((BadgeCount) result.data).getCount();

                    if (newBadgeCount > 0) {
                        badge.setVisibility(View.VISIBLE);
                        badge.setText(String.valueOf(newBadgeCount));
                        drawerToggle.setBadgeVisible(true);
                        return;

                    }
                } catch (Exception e) {

                    // Falls back to a fixed text when the exception has no message, and in every
                    // case still goes on to hide the badge.
                    String exMessage = e.getMessage() == null ?
                            "successful overdue count response, but unable to parse value" : e.getMessage();
                    Log.e(TAG, exMessage);
                }
            }
            badge.setVisibility(View.GONE);
            drawerToggle.setBadgeVisible(viewModel.hasPendingBadges());
        }
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		item.getItemId();

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Closes whichever drawer is open once the activity stops, checking start before end and
	 * closing at most one.
	 */
	@Override
	protected void onStop() {

		super.onStop();

        if (binding.mainDrawer.isDrawerOpen(Gravity.START)) {
            closeDrawer(Gravity.START);
        } else if (binding.mainDrawer.isDrawerOpen(Gravity.END)) {
            closeDrawer(Gravity.END);
        }
	}

	@Override
	protected void onDestroy() {
    
		super.onDestroy();
    
        // loadingDialog is null when onCreate returned early on the restart path.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
	}
}
