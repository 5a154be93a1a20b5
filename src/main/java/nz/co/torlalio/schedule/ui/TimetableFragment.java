/*
 * Shows a day's class timetable under an expandable week/month calendar, driven by a
 * fragment-scoped TimetableViewModel whose LiveData outputs are observed from onActivityCreated.
 * Calendar date taps go to viewModel.selectDate, and the observers draw the class list, the empty
 * or closed state, booked-date marks, filter menus and single-class updates. Book, waitlist,
 * leave-waitlist and cancel actions from the adapter call the view model, observe its result
 * LiveData, and end in processBookingResult, which re-enables interaction and stores the returned
 * session as the selected class. A successful booking or cancellation then syncs the device
 * calendar, requesting WRITE_CALENDAR with codes 1 and 2 that onRequestPermissionsResult
 * completes. Filters live in MainActivity's drawers: the fragment builds their lists from
 * ScheduleFilterState and sends each selection back to the view model.
 */
package nz.co.torlalio.schedule.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.AnalyticsEvents;
import app.core.CalendarPermissions;

import app.di.ClassActionListener;

import app.timetable2.TimetableViewModel;

import app.ui.binding.CalendarBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import fitness.google.GoogleFitHelper;

import dagger.android.support.AndroidSupportInjection;

import base.LoadingDialog;

import purchase.PurchaseDialogHelper;

import util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;
import nz.co.torlalio.main.ui.BranchSelectionActivity;
import nz.co.torlalio.main.ui.MainActivity;
import nz.co.torlalio.schedule.model.BookingResponse;
import nz.co.torlalio.schedule.model.TorlalioClass;
import nz.co.torlalio.schedule.model.FilterCategoryAdapter;
import nz.co.torlalio.schedule.model.FilterItem;
import nz.co.torlalio.schedule.model.FilterValue;
import nz.co.torlalio.schedule.model.FilterValueAdapter;
import nz.co.torlalio.schedule.model.ScheduleFilterState;
import nz.co.zenlerio.calendar.WeekMonthCalendar;
import nz.co.zenlerio.calendar.common.Config;
import nz.co.zenlerio.calendar.common.Marks;
import nz.co.zenlerio.components.ui.BookingButton;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

/**
 * The host context must implement OnFragmentInteractionListener and the host activity must be a
 * MainActivity, because the fragment drives that activity's drawers and bindings directly.
 */
public class TimetableFragment extends Fragment
        implements ClassActionListener, AdapterView.OnItemClickListener, DrawerLayout.DrawerListener, TimetableAdapter.ClassClickListener, TimetableAdapter.BookingActionListener {

    private static final String TAG = "TimetableFragment";

    // Analytics
    public AnalyticsEvents screenTracker;
    /**
     * Decides in updateGoogleFitPrompt whether the fitness banner is shown, is passed into each
     * new TimetableAdapter, and has its lifecycle fragment removed when result code 2 arrives.
     */
    public GoogleFitHelper googleFitManager;

    /**
     * Passed to viewModel.start on a fresh creation. It holds midnight of an argument class's
     * start day, or null when the argument bundle has no class.
     */
    private DateTime initialDate;
    /**
     * The initializer reads the static Config.startDate when the fragment is constructed, which is
     * before onCreateView can overwrite it. Calendar taps update the field, and
     * onSaveInstanceState saves it under "Current Date".
     */
    private DateTime selectedDate = Config.startDate;
    private CalendarBinding binding;
    private MainActivity activity;
    /**
     * The last filter state received from the view model. updateFilterSummaries and
     * showFilterDetail dereference it, so they may run only after setFilterData.
     */
    private ScheduleFilterState filterData;
    /**
     * Null until showClasses first receives a non-empty list. Each later non-empty list replaces
     * it with a new adapter.
     */
    private TimetableAdapter classAdapter;
    private OnFragmentInteractionListener listener;
    /**
     * Holds the list most recently handed to the adapter. showClasses replaces the reference and
     * does not copy it.
     */
    private List classes = new ArrayList<>();
    /**
     * Created in onActivityCreated. Shown while a load or a class-details request is pending and
     * dismissed when its result arrives.
     */
    private LoadingDialog progressHelper;

    // View Model/ViewModelFactory
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Scoped to this fragment in onCreate, so viewModelFactory must be set before then.
     */
    private TimetableViewModel viewModel;

    // Dialogs
    PurchaseDialogHelper purchaseDialogHelper;
    /**
     * Checks and requests WRITE_CALENDAR for the calendar sync after a booking or cancellation,
     * and receives the grant results for codes 1 and 2.
     */
    CalendarPermissions permissionHelper;
    /**
     * One Toast is reused for every error message: its text is replaced before each show.
     */
    Toast toast;
    /**
     * One sheet serves both the waitlist removal and the booking cancellation confirmations. Each
     * opening rewrites its label and its confirm click listener.
     */
    private BottomSheetDialog bottomSheet;

    /**
     * Has no methods. onAttach only checks that the host context implements it.
     */
    public interface OnFragmentInteractionListener {
    }

    /**
     * **********************************************
     * AdapterView.OnItemClickListener Implementation
     * <p>
     * **********************************************
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View selectedItem, int position, long id) {
        // The selection is posted to run 50 ms later on this thread's looper instead of inside the
        // click callback. It then uses the row view and position captured here.
        new Handler().postDelayed(() -> onFilterItemSelected(selectedItem, position), 50);
    }

    /**
     * *********************************************
     * DrawerLayout.DrawerListener Implementation
     * <p>
     * *********************************************
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    /**
     * Registered on mainDrawer in onActivityCreated. All four drawer callbacks ignore their
     * events.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * *******************************************
     * Fragment Lifecycle
     * <p>
     * *******************************************
     */
    @Override
    public void onAttach(Context context) {
        // Injects before super.onAttach, the order that Dagger's Android support requires.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        // Attaching to a context that does not implement the interface fails at once with a
        // RuntimeException.
        if (context instanceof TimetableFragment.OnFragmentInteractionListener) {
            listener = (TimetableFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders keeps this instance across configuration changes, so on a restore it
        // still holds the data that was already loaded.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TimetableViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A "torlalio_class" argument opens the timetable on that class's day at midnight. For
        // example, a class starting at 18:30 gives that day at 00:00. With no argument bundle,
        // initialDate keeps its current value.
        Bundle args = getArguments();
        if (args != null) {
            TorlalioClass torlalioClass = (TorlalioClass) args.getSerializable("torlalio_class");
            if (torlalioClass == null) {
                initialDate = null;
            } else {
                AbstractDateTime dt = torlalioClass.getStartDate();
                initialDate = new DateTime(dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth(), 0, 0);
                // Config.startDate is static, so this also changes the start date seen by any
                // later reader in the process, including the selectedDate initializer of fragments
                // built afterwards.
                Config.startDate = initialDate;
            }
        }
        // Inflated with attachToRoot false. The fragment manager adds the returned root view to
        // the container.
        binding = (CalendarBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_timetable, container, false);
        // The cast fails with ClassCastException for any host that is not a MainActivity.
        activity = (MainActivity) getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.agendaList.setLayoutManager(layoutManager);
        binding.agendaList.setItemAnimator(new DefaultItemAnimator());

        // Calendar scrolls are only logged. A tapped date is stored and sent to the view model. A
        // pager type change is tracked as an analytics action.
        binding.calendar.setHorizontalExpCalListener(new WeekMonthCalendar.HorizontalExpCalListener() {
            @Override
            public void onCalendarScroll(DateTime dateTime) {
                Log.d(TAG, "onCalendarScroll: " + dateTime.toString());
            }

            @Override
            public void onDateSelected(DateTime dateTime) {
                Log.d(TAG, "onDateSelected: " + dateTime.toString());
                // Stored before the view model call, so a state save at any point holds the date
                // the user picked.
                selectedDate = dateTime;
                viewModel.selectDate(dateTime);
            }

            @Override
            public void onChangeViewPager(Config.ViewPagerType changePagerType) {
                Log.d(TAG, "onChangeViewPager: " + changePagerType.name());
                // The WEEK pager type is tracked as the calendar collapsing, and any other type as
                // expanding.
                screenTracker.trackAction(getString((changePagerType == Config.ViewPagerType.WEEK) ?
                        R.string.ActionNamesTimetableCalendarCollapsed :
                        R.string.ActionNamesTimetableCalendarExpanded));
            }
        });

        // The sheet is built once per view creation, so onRemoveWaitlist and onCancelBooking can
        // find removeContainer and removeText in it.
        bottomSheet = new BottomSheetDialog(activity);
        bottomSheet.setContentView(R.layout.confirmation_bottom_sheet);
        // Must run after binding is assigned, since it changes binding.contentLayout.
        updateGoogleFitPrompt();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observers are registered before start is called. They are bound to this fragment's
        // lifecycle, so values arrive only while it is at least started.
        observeViewModel(viewModel);
        // The interceptor stays hidden until showClasses makes it visible.
        binding.touchInterceptor.setVisibility(View.GONE);
        progressHelper = new LoadingDialog(getContext());
        // A fresh creation starts loading from initialDate behind the progress dialog. A restore
        // does not reload; it reapplies the saved date to the calendar 100 ms later.
        if (savedInstanceState == null) {
            viewModel.start(initialDate);
            progressHelper.show();
        } else {
            new Handler().postDelayed(() -> restoreSelectedDate(savedInstanceState), 100);
        }

        setupNavigation();

        // The filter drawer gets a transparent scrim and starts locked closed. Only
        // closeFilterPanel opens it and locks it open.
        activity.binding.mainDrawer.addDrawerListener(this);
        activity.binding.filterDrawer.setScrimColor(Color.TRANSPARENT);
        activity.binding.filterDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The done and apply buttons both close the END drawer. closeButton runs openFilterPanel,
        // which closes filterDrawer, locks it closed and shows navigationFooter again.
        activity.findViewById(R.id.filterMainDoneButton).setOnClickListener(x -> onFilterDoneClicked(x));
        activity.binding.filterBinding.applyButton.setOnClickListener(x -> onFilterHeaderClicked(x));
        activity.binding.filterBinding.closeButton.setOnClickListener(x -> onFilterButtonClicked(x));
        // Tapping the panel's root row selects every value of the category named in headerTitle.
        // retryButton resets all filters.
        activity.binding.filterBinding.filterPanel.rootLayout.setOnClickListener(this::applyFilterCategory);
        activity.binding.drawerAppBarBinding.retryButton.setOnClickListener(this::resetFilters);
        // Clicks on value rows reach onItemClick, as do clicks on the category rows bound in
        // updateFilterSummaries. onFilterItemSelected tells the two apart.
        activity.binding.filterBinding.categoryList.setOnItemClickListener(this);

        // Connects the interceptor to the calendar it passes touches to.
        binding.touchInterceptor.setCalendar(binding.calendar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 2 here is an activity result code, separate from permission request code 2 in
        // onRequestPermissionsResult.
        // The helper's lifecycle fragment is removed whether or not the result is OK.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                screenTracker.trackAction(getString(R.string.ActionNamesGoogleFitPermissionAllowed));
                // With no list shown yet there is no adapter to redraw.
                if (classAdapter != null) {
                    classAdapter.notifyDataSetChanged();
                }

                // After the fitness permission is granted, the banner is hidden.
                binding.contentLayout.setVisibility(View.GONE);
            }

            googleFitManager.removeLifecycleFragment((requireActivity().getSupportFragmentManager()));
        }

        // On success, code 3 re-evaluates the banner and clears the adapter's items. Any other
        // result is ignored.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                updateGoogleFitPrompt();
                if (classAdapter != null) {
                    classAdapter.clearAll();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the confirmation sheet on every resume, so a sheet left open is not showing when
        // the user returns. The same dialog is shown again by the next remove or cancel.
        bottomSheet.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // progressHelper is created only in onActivityCreated, so it is still null if that never ran.
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracked on every start, so returning from class details or branch selection counts as
        // another page view.
        screenTracker.trackPage(getString(R.string.PageNamesTimetable));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the reference to the host, which onAttach set.
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Joda DateTime is Serializable, so the selected date is saved whole and cast back in
        // restoreSelectedDate.
        outState.putSerializable("Current Date", selectedDate);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Unknown request codes return before permissionHelper is told. Codes 1 and 2 forward the
        // grant results after their action, along with whether a rationale should now be shown.
        switch (requestCode) {
            case 1:
                // Code 1 comes from addToCalendar and code 2 from requestCalendarPermission. On a
                // grant, the pending action runs on the selected class, which is then cleared.
                // Empty grantResults does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.reserveClass(requireContext(), viewModel.getSelectedClass());
                    viewModel.setSelectedClass(null);
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.removeClassFromCalendar(requireContext(), viewModel.getSelectedClass());
                    viewModel.setSelectedClass(null);
                }
                break;
            default:
                return;
        }
        // Called for both denials and grants, so permissionHelper can react to a refusal using the
        // rationale flag.
        permissionHelper.onPermissionResult(requireContext(), grantResults, shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR));
    }

    /**
     * ****************************************
     * Click handlers
     * <p>
     * ****************************************
     */

    /**
     * Opens the Branch Select Activity.
     *
     * @param v - view that was clicked
     */
    public void openBranchSelection(View v) {
        // The activity starts it, not the fragment, so request code 1 comes back to the activity's
        // onActivityResult and not to this fragment's.
        Intent intent = new Intent(activity, BranchSelectionActivity.class);
        activity.startActivityForResult(intent, 1);
        // Slides the branch screen in while the current screen stays put.
        activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.stay);
    }

    /**
     * Open filter panel
     */
    @Override
    public void openFilterPanel(View v) {
        openFilterPanel();
    }

    /**
     * Show details about the class
     */
    @Override
    public void onClassClicked(TorlalioClass cc) {
        // The progress dialog stays up until openClassDetails dismisses it.
        progressHelper.show();
        // Adds an observer on each click. openClassDetails opens whatever the timetable result
        // carries after bookClass2(cc) is called, not cc itself.
        viewModel.getTimetableResultLive().observe(this, x -> openClassDetails((ApiResult) x));
        viewModel.bookClass2(cc);
    }

    /**
     * Initiates a booking for the specified class
     *
     * @param cc - selected class
     */
    @Override
    public void onBookClass(TorlalioClass cc) {
        screenTracker.trackAction(getString(R.string.ActionNamesClassBooked));
        // Interaction stays disabled until processBookingResult re-enables it, whether the booking
        // succeeds or fails.
        ActivityUtils.disableInteraction(activity);
        // The booking result goes through handleBookingResult, so only a successful booking goes
        // on to the calendar sync.
        viewModel.getBookingResult().observe(this, x -> handleBookingResult((ApiResult) x));
        viewModel.bookClass(cc);
        // Marks cc as selected right after the request. On success, processBookingResult replaces
        // it with the response's session info, and addToCalendar reserves that session.
        viewModel.setSelectedClass(cc);
    }

    /**
     * Shows a bottom sheet asking for confirmation before removing the customer from the
     * waitlist
     *
     * @param cc
     * @param button
     */
    @Override
    public void onRemoveWaitlist(TorlalioClass cc, BookingButton button) {
        // removeContainer and removeText belong to the shared sheet layout set in onCreateView.
        ViewGroup confirmButton = bottomSheet.findViewById(R.id.removeContainer);
        // The label and the confirm listener are replaced on every opening, so a tap on the
        // confirm button acts on the class and button of the latest request.
        TextView label = bottomSheet.findViewById(R.id.removeText);
        label.setText(R.string.RemoveWaitlistAction);
        confirmButton.setOnClickListener((x) -> confirmRemoveFromWaitlist(button, cc, x));
        bottomSheet.show();
    }

    /**
     * Shows a bottom sheet asking for confirmation before cancelling the existing booking
     *
     * @param cc     - class to confirm
     * @param button - booking button
     */
    @Override
    public void onCancelBooking(TorlalioClass cc, BookingButton button) {
        ViewGroup confirmButton = bottomSheet.findViewById(R.id.removeContainer);
        TextView label = bottomSheet.findViewById(R.id.removeText);
        label.setText(R.string.RemoveBookingAction);
        // Unlike waitlist removal, confirming here leads to cancelBooking, whose result can remove
        // the class from the device calendar.
        confirmButton.setOnClickListener((x) -> confirmCancelBooking(button, cc, x));
        bottomSheet.show();
    }

    /**
     * Instructs the view-model to add the customer to the class waitlist
     *
     * @param cc
     */
    @Override
    public void onJoinWaitlist(TorlalioClass cc) {
        screenTracker.trackAction(getString(R.string.ActionNamesClassWaitlisted));
        // Waitlist results go straight to processBookingResult, so joining a waitlist never
        // changes the device calendar.
        ActivityUtils.disableInteraction(activity);
        viewModel.getWaitlistResult().observe(this, x -> processBookingResult((ApiResult) x));
        viewModel.waitlistClass(cc);
    }

    /**
     * ****************************************
     * Public methods
     * <p>
     * ****************************************
     */

    /**
     * Refreshes the calendar doing what is required to reload all the calendar data.
     */
    public void resetView() {
        // Needs onActivityCreated to have run, because progressHelper is created there.
        // start(null) reloads with no initial day, and the calendar and empty-state container are
        // reset until new data arrives.
        binding.touchInterceptor.setVisibility(View.GONE);
        progressHelper.show();
        binding.calendar.reset();
        binding.calendarContainer.setVisibility(View.GONE);
        viewModel.start(null);
    }

    private void removeFromCalendar() {
        // With permission the class is removed at once. Otherwise the request goes out with code 2,
        // and onRequestPermissionsResult's case 2 removes the selected class on a grant.
        if (permissionHelper.hasCalendarPermission(requireContext())) {
            viewModel.removeClassFromCalendar(requireContext(), viewModel.getSelectedClass());
        } else {
            // Without permission, the request is handed to handleCancelRequest as a callback
            // instead of being made here.
            viewModel.handleCancelRequest(() -> requestCalendarPermission());
        }
    }

    /**
     * ****************************************
     * Private methods
     * <p>
     * ****************************************
     */

    /**
     * Process the booking result, returning true if the booking was made correctly or
     * showing the relevant warning if it was not successful
     *
     * @param result - booking result
     */
    private boolean processBookingResult(ApiResult result) {
        // Calls classAdapter without a null check, so a result must arrive only after showClasses
        // has created an adapter.
        classAdapter.releaseButton();
        ActivityUtils.enableInteraction(activity);
        // Any non-ERROR status with data counts as success: the response's session becomes the
        // selected class, and no toast or purchase dialog is shown.
        if (result.status != Status.ERROR && result.data != null) {
            BookingResponse response = (BookingResponse) result.data;
            viewModel.setSelectedClass(response.getSessionInfo());
            return true;
        }

        // A messageId of 0 means there is no message, so no toast is shown.
        if (result.messageId != 0) {
            toast.setText(getString(result.messageId));
            toast.show();
        }

        // Even on failure the data is cast to BookingResponse. The purchase dialog opens for that
        // session only when both the response and its session info are present.
        if (result.subCode == BookingResponse.BookingResponseType.purchaseRequired.getValue()) {
            BookingResponse response = (BookingResponse) result.data;
            if (response != null && response.getSessionInfo() != null) {
                purchaseDialogHelper.show(getActivity(), response.getSessionInfo().getSessionId());
            }
        }

        return false;
    }

    private void handleBookingResult(ApiResult result) {
        // A calendar entry is added only after processBookingResult reports success.
        if (processBookingResult(result)) {
            addToCalendar();
        }
    }

    /**
     * Process the cancellation result from the viewmodel
     *
     * @param result
     */
    private void onCancelResult(ApiResult result) {
        // Order matters here. removeFromCalendar uses the selected class set in cancelBooking, and
        // processBookingResult then replaces it with the response's session info on success.
        if (result.status != Status.ERROR && result.data != null) {
            removeFromCalendar();
        }

        processBookingResult(result);
    }

    /**
     * Expects at least two entries: the class before the change at index 0 and the class after it
     * at index 1. For example, [A, null] removes A by session id and shows the empty state if that
     * emptied the list, while [A, A'] redraws A's row with A'. Without an adapter neither branch
     * runs.
     */
    private void onBookingsChanged(ArrayList<TorlalioClass> args) {
        if (args.get(1) == null && classAdapter != null) {
            classAdapter.removeItemById(args.get(0).getSessionId());
            int itemCount = classAdapter.getItemCount();
            if (itemCount == 0) {
                showEmptyState();
            }
        } else if (classAdapter != null) {
            classAdapter.updateItem(args.get(1));
        }
    }

    /**
     * Update the set of available classes in the view after a successful request. Note that
     * if there are no available classes in the response then the empty state is shown.
     *
     * @param viewModel - view model providing the time format
     * @param classes   - 'ArrayList<TorlalioClass>'  containing loaded classes
     */
    private void showClasses(TimetableViewModel viewModel, ArrayList<TorlalioClass> classes) {
        // The progress dialog is dismissed and the touch interceptor enabled for every list,
        // including an empty or null one.
        progressHelper.dismiss();
        binding.touchInterceptor.setVisibility(View.VISIBLE);
        if (classes == null || classes.size() == 0) {
            showEmptyState();
        } else {
            binding.agendaList.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
            binding.calendarContainer.setVisibility(View.GONE);
            this.classes = classes;
            // Each non-empty list gets a fresh adapter that reads the view model's 24-hour
            // setting. Row actions and clicks are then routed back to this fragment.
            classAdapter = new TimetableAdapter(this.classes, googleFitManager, viewModel.is24HourFormat(), true);
            binding.agendaList.setAdapter(classAdapter);
            classAdapter.setActionListener(this);
            classAdapter.setClickListener(this);
            classAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the list and divider for calendarContainer, which showNoClassesState labels.
     */
    private void showEmptyState() {
        binding.agendaList.setVisibility(View.GONE);
        binding.divider.setVisibility(View.GONE);
        binding.calendarContainer.setVisibility(View.VISIBLE);
    }

    private void onFilterItemSelected(View selectedItem, int position) {
        // Rows that have a filterCategoryName view are categories: their text goes to
        // setSearchQuery and closeFilterPanel opens the value drawer. Other rows toggle the value
        // at that position inside the category named in headerTitle. For example, position 2
        // toggles its third value.
        TextView filterCategoryNameText = selectedItem.findViewById(R.id.filterCategoryName);
        if (filterCategoryNameText != null) {
            String filterCategory = filterCategoryNameText.getText().toString();
            viewModel.setSearchQuery(filterCategory);
            closeFilterPanel();
        } else {
            String filterTitle = activity.binding.filterBinding.headerTitle.getText().toString();
            viewModel.toggleFilter(filterTitle, position);
        }
    }

    private void restoreSelectedDate(Bundle savedInstanceState) {
        // Casts whatever is saved under "Current Date". If the key is missing, null is passed to
        // the calendar.
        binding.calendar.setSelectedDate((DateTime) savedInstanceState.getSerializable("Current Date"));
    }

    // Both the done button and the header close button close the filter drawer
    private void onFilterDoneClicked(View view) {
        activity.closeDrawer(Gravity.END);
    }

    private void onFilterHeaderClicked(View view) {
        activity.closeDrawer(Gravity.END);
    }

    private void onFilterButtonClicked(View view) {
        openFilterPanel();
    }

    /**
     * Closes filterDrawer and locks it closed, then shows navigationFooter. closeFilterPanel does
     * the reverse and locks the drawer open.
     */
    private void openFilterPanel() {
        activity.binding.filterDrawer.closeDrawer(Gravity.END);
        activity.binding.filterDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        activity.binding.navigationFooter.setVisibility(View.VISIBLE);
    }

    private void closeFilterPanel() {
        activity.binding.navigationFooter.setVisibility(View.GONE);
        activity.binding.filterDrawer.openDrawer(Gravity.END);
        activity.binding.filterDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
    }

    /**
     * Shows the branch name in the navigation header and binds the branch and filter buttons
     */
    private void setupNavigation() {
        // Runs once from onActivityCreated, so the branch name and click state reflect the view
        // model at that moment.
        View navigationHeader = activity.binding.appBarBinding.appBarBinding.contentFrame;
        TextView branchName = navigationHeader.findViewById(R.id.navigation_branch_name);
        TextView title = navigationHeader.findViewById(R.id.main_navigation_title);
        branchName.setText(viewModel.getBranchName());
        ImageView changeBranchIndicator = navigationHeader.findViewById(R.id.navigation_branch_change_indicator);

        // Clicking the title, branch name or indicator launches the Branch Select Activity
        // when a branch change is available
        if (viewModel.hasMultipleClassesToday()) {
            changeBranchIndicator.setVisibility(View.VISIBLE);

            branchName.setClickable(true);
            title.setClickable(true);
            changeBranchIndicator.setClickable(true);

            title.setOnClickListener(this::openBranchSelection);
            branchName.setOnClickListener(this::openBranchSelection);
            changeBranchIndicator.setOnClickListener(this::openBranchSelection);
        } else {
            changeBranchIndicator.setVisibility(View.GONE);

            branchName.setClickable(false);
            title.setClickable(false);
            changeBranchIndicator.setClickable(false);
        }

        ImageButton filterButton = navigationHeader.findViewById(R.id.filterButton);
        // The filter button only opens the END drawer and never closes it.
        filterButton.setOnClickListener(this::toggleFilterDrawer);
    }

    /**
     * Opens the filter drawer if it is not already open
     *
     * @param view
     */
    private void toggleFilterDrawer(View view) {
        // The open check keeps a repeat tap from restarting the drawer animation.
        if (!activity.binding.mainDrawer.isDrawerOpen(Gravity.END)) {
            activity.binding.mainDrawer.openDrawer(Gravity.END);
        }
    }

    private void removeFromWaitlist(BookingButton button, TorlalioClass cc) {
        // The sheet is dismissed and the button starts its progress before the request.
        // processBookingResult later releases the adapter's button.
        bottomSheet.dismiss();
        button.startProgress();
        viewModel.setSelectedClass(cc);
        screenTracker.trackAction(getString(R.string.ActionNamesClassWaitlistRemoved));
        viewModel.getLeaveWaitlistResult().observe(this, x -> processBookingResult((ApiResult) x));
        // The leave result skips onCancelResult, so leaving a waitlist does not touch the device
        // calendar.
        viewModel.leaveWaitlist(cc);
    }

    private void confirmRemoveFromWaitlist(BookingButton button, TorlalioClass cc, View v) {
        ActivityUtils.disableInteraction(activity);
        // Disables interaction at the tap, then waits the platform's short animation time before
        // acting. processBookingResult re-enables interaction.
        new Handler().postDelayed(() -> removeFromWaitlist(button, cc), getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    private void cancelBooking(BookingButton button, TorlalioClass cc) {
        bottomSheet.dismiss();
        button.startProgress();
        // This selected class is what removeFromCalendar removes once the cancellation succeeds.
        viewModel.setSelectedClass(cc);
        screenTracker.trackAction(getString(R.string.ActionNamesClassBookingRemoved));
        // Cancellation results go through onCancelResult, while waitlist removal goes straight
        // to processBookingResult. So only a cancellation starts a calendar sync.
        viewModel.getCancelResult().observe(this, x -> onCancelResult((ApiResult) x));
        viewModel.cancelClass(cc);
    }

    private void confirmCancelBooking(BookingButton button, TorlalioClass cc, View v) {
        ActivityUtils.disableInteraction(activity);
        new Handler().postDelayed(() -> cancelBooking(button, cc), getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    /**
     * Takes the set of filter options loaded from the viewModel and sets them on the filter
     * menu
     *
     * @param filterData - 'ScheduleFilterState' with filter categories and values
     */
    private void setFilterData(ScheduleFilterState filterData) {
        // Every new filter state rebuilds the summaries, the value list and the badge.
        this.filterData = filterData;
        refreshFilters();
    }

    private void updateFilterBadge() {
        // For example, a count of 3 shows the badge with "3". A count of 0 hides it with
        // INVISIBLE, which keeps its space, and sets its text to "0".
        int filterCount = viewModel.getActiveFilterCount();
        View navigationHeader = activity.binding.appBarBinding.appBarBinding.contentFrame;
        FrameLayout filterCountBadge = navigationHeader.findViewById(R.id.filterCountBadge);
        TextView filterCountText = navigationHeader.findViewById(R.id.filterCountBadgeText);
        String filterCountValue = "0";
        if (filterCount > 0) {
            filterCountBadge.setVisibility(View.VISIBLE);
            filterCountValue = Integer.toString(filterCount);
        } else {
            filterCountBadge.setVisibility(View.INVISIBLE);
        }

        filterCountText.setText(filterCountValue);
    }

    /**
     * Refreshes the filter summary list and the filter value menu (if it is visible) with the values
     * from the current filter context. This would be executed whenever a filter is added or removed.
     */
    private void refreshFilters() {
        // The summaries are rebuilt first, then the value list for the current title, then the
        // badge count.
        updateFilterSummaries();
        showFilterDetail();
        updateFilterBadge();
    }

    private void updateFilterSummaries() {
        // Creates option summary for the top level filter menu
        ListView filterCategoryList = activity.binding.drawerAppBarBinding.branchesList;

        // Rows follow a fixed order: class names, class groups, instructors, time periods. Empty
        // groups are omitted, so row positions shift.
        List<FilterItem> filterGroups = new ArrayList<>();
        // Each group is built the same way. If all values are selected, the row shows the "all"
        // text and its flag is true. Otherwise the selected names are joined: Yoga and Spin give
        // "Yoga" + separator + " " + "Spin". If nothing is selected, the summary is empty.
        if (filterData.classNames.size() > 0) {
            FilterItem item;
            if (viewModel.isAllSelected(filterData.classNames)) {
                item = new FilterItem(getString(R.string.ClassNameFilterText), getString(R.string.AllClassNamesText), true);
            } else {
                String filterItem = "";
                for (FilterValue fv : filterData.classNames) {
                    if (fv.isSelected()) {
                        if (!filterItem.isEmpty()) {
                            filterItem = filterItem.concat(getString(R.string.FilterValuesSeparator)).concat(" ");
                        }
                        filterItem = filterItem.concat(fv.getName());
                    }
                }

                item = new FilterItem(getString(R.string.ClassNameFilterText), filterItem, false);
            }

            filterGroups.add(item);
        }

        if (filterData.classGroups.size() > 0) {
            FilterItem item;
            if (viewModel.isAllSelected(filterData.classGroups)) {
                item = new FilterItem(getString(R.string.ClassGroupFilterText), getString(R.string.AllClassGroupsText), true);
            } else {
                String filterItem = "";
                for (FilterValue fv : filterData.classGroups) {
                    if (fv.isSelected()) {
                        if (!filterItem.isEmpty()) {
                            filterItem = filterItem.concat(getString(R.string.FilterValuesSeparator)).concat(" ");
                        }

                        filterItem = filterItem.concat(fv.getName());
                    }
                }

                item = new FilterItem(getString(R.string.ClassGroupFilterText), filterItem, false);
            }

            filterGroups.add(item);
        }

        if (filterData.instructors.size() > 0) {
            FilterItem item;
            if (viewModel.isAllSelected(filterData.instructors)) {
                item = new FilterItem(getString(R.string.InstructorFilterText), getString(R.string.AllInstructorsText), true);
            } else {
                String filterItem = "";
                for (FilterValue fv : filterData.instructors) {
                    if (fv.isSelected()) {
                        if (!filterItem.isEmpty()) {
                            filterItem = filterItem.concat(getString(R.string.FilterValuesSeparator)).concat(" ");
                        }

                        filterItem = filterItem.concat(fv.getName());
                    }
                }
                item = new FilterItem(getString(R.string.InstructorFilterText), filterItem, false);
            }

            filterGroups.add(item);
        }

        if (filterData.timePeriods.size() > 0) {
            FilterItem item;
            if (viewModel.isAllSelected(filterData.timePeriods)) {
                item = new FilterItem(getString(R.string.TimePeriodFilterText), getString(R.string.AnyTimePeriodText), true);
            } else {
                String filterItem = "";
                for (FilterValue fv : filterData.timePeriods) {
                    if (fv.isSelected()) {
                        if (!filterItem.isEmpty()) {
                            filterItem = filterItem.concat(getString(R.string.FilterValuesSeparator)).concat(" ");
                        }
                        filterItem = filterItem.concat(fv.getName());
                    }
                }

                item = new FilterItem(getString(R.string.TimePeriodFilterText), filterItem, false);
            }

            filterGroups.add(item);
        }

        // A new adapter is set on every refresh, and row clicks go to onItemClick.
        FilterCategoryAdapter adapter = new FilterCategoryAdapter(filterGroups, requireContext());
        filterCategoryList.setAdapter(adapter);
        filterCategoryList.setOnItemClickListener(this);
    }

    /**
     * Show the filter menu items with the 'title' of the current filter
     */
    private void showFilterDetail() {
        // Update the filter detail when a filter is added or selected
        // Include options for these items
        String filterTitle = filterData.title;
        ListView filterValueList = activity.binding.filterBinding.categoryList;

        // A null title leaves the value list as it was. Any title other than the first three is
        // treated as the time period filter.
        if (filterTitle != null) {
            List<FilterValue> filterValues;
            if (filterTitle.equals(getString(R.string.ClassNameFilterText))) {
                screenTracker.trackPage(getString(R.string.PageNamesTimetableFilterClassName));
                activity.binding.filterBinding.headerTitle.setText(getString(R.string.ClassNameFilterTitle));
                activity.binding.filterBinding.filterPanel.valueName.setText(getString(R.string.AllClassNamesText));
                filterValues = filterData.classNames;
            } else if (filterTitle.equals(getString(R.string.ClassGroupFilterText))) {
                screenTracker.trackPage(getString(R.string.PageNamesTimetableFilterClassType));
                activity.binding.filterBinding.headerTitle.setText(getString(R.string.ClassGroupFilterTitle));
                activity.binding.filterBinding.filterPanel.valueName.setText(getString(R.string.AllClassGroupsText));
                filterValues = filterData.classGroups;
            } else if (filterTitle.equals(getString(R.string.InstructorFilterText))) {
                screenTracker.trackPage(getString(R.string.PageNamesTimetableFilterInstructor));
                activity.binding.filterBinding.headerTitle.setText(getString(R.string.InstructorFilterTitle));
                activity.binding.filterBinding.filterPanel.valueName.setText(getString(R.string.AllInstructorsText));
                filterValues = filterData.instructors;
            } else {
                screenTracker.trackPage(getString(R.string.PageNamesTimetableFilterTime));
                activity.binding.filterBinding.headerTitle.setText(getString(R.string.TimePeriodFilterTitle));
                activity.binding.filterBinding.filterPanel.valueName.setText(getString(R.string.AnyTimePeriodText));
                filterValues = filterData.timePeriods;
            }

            FilterValueAdapter adapter = new FilterValueAdapter(filterValues, requireContext());
            filterValueList.setAdapter(adapter);

            // With every value selected, the "all" row is drawn in the Secondary color with its
            // tick visible. Otherwise it is drawn in MonoChromeSecondary with the tick hidden but
            // still taking its space.
            if (viewModel.isAllSelected(filterValues)) {
                activity.binding.filterBinding.filterPanel.valueName.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.Secondary));
                activity.binding.filterBinding.filterPanel.valueTick.setVisibility(View.VISIBLE);
            } else {
                activity.binding.filterBinding.filterPanel.valueName.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.MonoChromeSecondary));
                activity.binding.filterBinding.filterPanel.valueTick.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the provided error message
     *
     * @param result - ApiResult containing Message String identifier
     */
    private void showErrorResult(ApiResult result) {
        // Every load result dismisses the progress dialog. Only an ERROR result shows its message.
        progressHelper.dismiss();

        if (result.status == Status.ERROR) {
            toast.setText(getString(result.messageId));
            toast.show();
        }
    }

    private void openClassDetails(ApiResult result) {
        progressHelper.dismiss();
        if (result.status == Status.ERROR) {
            toast.setText(getString(result.messageId));
            toast.show();
        } else {
            TorlalioClass cc = (TorlalioClass) result.data;
            // The scene transition bundle comes from the host activity, and the class travels as a
            // Serializable extra.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
            Intent intent = new Intent(activity, ClassDetailsActivity.class);
            // This uses the same "torlalio_class" key that onCreateView reads from its arguments.
            intent.putExtra("torlalio_class", cc);
            screenTracker.trackPage(getString(R.string.PageNamesTimetableClassDetails));
            startActivity(intent, options.toBundle());
        }
    }

    private void markBookedDates(ArrayList<DateTime> bookedDates) {
        // Marks.refreshMarks runs before the new dates are marked. Null dates are skipped, and the
        // calendar is told to redraw its marks last.
        Marks.refreshMarks();
        for (DateTime dateTime : bookedDates) {
            if (dateTime != null) {
                Marks.markCustom(dateTime, Marks.CustomMarks.BOOKING_EXISTS, true);
            }
        }

        binding.calendar.refreshMarks();
    }

    private void showNoClassesState(Boolean isClosed) {
        Drawable icon;
        int title;

        // A true value picks the "no classes yet" icon and label. False picks the plain "no
        // classes" pair. Both are set on the month label and the header icon.
        if (isClosed) {
            icon = androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_available_classes);
            title = R.string.NoClassesYetLabel;
        } else {
            icon = androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_classes);
            title = R.string.NoClassesLabel;
        }

        binding.monthLabel.setText(title);
        binding.headerIcon.setImageDrawable(icon);
    }

    /**
     * Instructs the view-model to reserve the class
     */
    private void addToCalendar() {
        // Without permission the request uses code 1, and onRequestPermissionsResult's case 1
        // reserves the selected class on a grant. When shouldShowRequestPermissionRationale is
        // true, a dialog is shown first, and any of its buttons leads to the same request.
        if (permissionHelper.hasCalendarPermission(requireContext())) {
            // With permission, the selected class set by processBookingResult is reserved
            // immediately.
            viewModel.reserveClass(requireContext(), viewModel.getSelectedClass());
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
                permissionHelper.showPermissionDialog(requireActivity(), (dialog, which) -> onCalendarRationaleBookConfirmed(dialog, which));
            } else {
                permissionHelper.requestPermissionFromFragment(this, 1);
            }
        }
    }

    /**
     * Requests permission to access the user's calendar
     */
    private void onCalendarRationaleBookConfirmed(DialogInterface dialog, int which) {
        // Every rationale dialog button leads here, and which button was pressed is ignored. The
        // request reuses code 1.
        permissionHelper.requestPermissionFromFragment(this, 1);
    }

    private void requestCalendarPermission() {
        // Same flow as addToCalendar but with code 2, so a grant ends in removing the selected
        // class instead of reserving it.
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
            permissionHelper.showPermissionDialog(requireActivity(), (dialog, which) -> onCalendarRationaleCancelConfirmed(dialog, which));
        } else {
            permissionHelper.requestPermissionFromFragment(this, 2);
        }
    }

    /**
     * Requests calendar access once the permission dialog is answered
     *
     * @param dialog - dialog instance
     * @param which  - button clicked
     */
    private void onCalendarRationaleCancelConfirmed(DialogInterface dialog, int which) {
        permissionHelper.requestPermissionFromFragment(this, 2);
    }

    private void connectGoogleFit(View view) {
        // Starts the fitness sign-in with this fragment as the caller, so its result comes back to
        // this fragment.
        googleFitManager.requestSignIn(this);
    }

    private void dismissGoogleFitPrompt(View view) {
        // The dismissal is saved in the helper, so updateGoogleFitPrompt keeps the banner hidden
        // later on.
        googleFitManager.markBannerDismissed();
        screenTracker.trackAction(getString(R.string.ActionNamesGoogleFitPermissionDismissed));
        binding.contentLayout.setVisibility(View.GONE);
    }

    private void updateGoogleFitPrompt() {
        // The banner is hidden once it has been dismissed or the fitness permission is held.
        // Otherwise it is shown, with scrollToTodayButton bound to sign-in and todayButton bound
        // to dismissal.
        if (googleFitManager.isBannerDismissed() || googleFitManager.hasFitnessPermission()) {
            binding.contentLayout.setVisibility(View.GONE);
            return;
        }
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.scrollToTodayButton.setOnClickListener((v) -> connectGoogleFit(v));
        binding.todayButton.setOnClickListener((v) -> dismissGoogleFitPrompt(v));
    }

    private void applyFilterCategory(View view) {
        // The category comes from the header text that showFilterDetail set.
        String filterTitle = activity.binding.filterBinding.headerTitle.getText().toString();
        viewModel.selectAllInFilter(filterTitle);
    }

    private void resetFilters(View view) {
        // Resets every category, unlike applyFilterCategory, which resets only the open one.
        viewModel.selectAllFilters();
        screenTracker.trackAction(getString(R.string.ActionNamesTimetableFiltersReset));
    }

    /**
     * Binds the set of view models to this fragment.
     *
     * @param viewModel
     */
    private void observeViewModel(TimetableViewModel viewModel) {
        // Each LiveData value is cast without a check. All observers are bound to this fragment's
        // lifecycle, so none outlive it.
        viewModel.getClassesLive().observe(this, x -> showClasses(viewModel, (ArrayList<TorlalioClass>) x));
        viewModel.getDateDisabledLive().observe(this, x -> showNoClassesState((Boolean) x));
        viewModel.getLoadResultLive().observe(this, x -> showErrorResult((ApiResult) x));
        viewModel.getDatesWithClassesLive().observe(this, x -> markBookedDates((ArrayList<DateTime>) x));
        viewModel.getFilterOptionsLive().observe(this, x -> setFilterData((ScheduleFilterState) x));
        viewModel.getUpdatedClassesLive().observe(this, x -> onBookingsChanged((ArrayList<TorlalioClass>) x));
    }

}
