/*
 * Lists the user's past or upcoming class bookings, chosen by the "type" argument that the two
 * factory methods store. In onActivityCreated it gets a FitnessClassesViewModel from the injected
 * factory and observes its LiveData: new lists rebuild a MyBookingSectionAdapter through
 * setBookings, and removal events drop whole sections or single classes. Cancelling a booking or
 * leaving a waitlist goes through one shared bottom sheet whose click handler is replaced on each
 * request. The action runs after a short delay, and its result comes back to onCancelResult or
 * onLeaveWaitlistResult. A successful cancellation removes the class from the device calendar,
 * first requesting WRITE_CALENDAR with request code 2 if needed. The injected fields must be set
 * in onAttach before onActivityCreated reads them.
 */
package nz.co.torlalio.schedule.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.AnalyticsEvents;
import app.core.CalendarPermissions;

import app.timetable2.FitnessClassesViewModel;

import app.ui.binding.RecyclerNoBookingBinding;

import fitness.google.GoogleFitHelper;

import base.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import util.ActivityUtils;

import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;
import nz.co.torlalio.schedule.model.ClassDateGroup;
import nz.co.torlalio.schedule.model.TorlalioClass;
import nz.co.torlalio.schedule.model.MyBookingSectionAdapter;
import nz.co.torlalio.schedule.model.MyBookingSectionDataSource;
import nz.co.zenlerio.components.ui.BookingButton;

public class MyBookingFragment extends Fragment implements TimetableAdapter.ClassClickListener, TimetableAdapter.BookingActionListener {
    /**
     * Chooses which list and which empty-state art the fragment shows; passed through the
     * arguments bundle under "type".
     */
    public enum MyBookingType { past, upcoming }

    /**
     * Package-visible so MyBookingFragmentInjector can assign them; set during
     * AndroidSupportInjection in onAttach.
     */
    ViewModelProvider.Factory viewModelFactory;
    GoogleFitHelper googleFitHelper;
    AnalyticsEvents analyticsEvents;
    CalendarPermissions calendarPermissions;
    Toast toast;

    private RecyclerNoBookingBinding binding;
    /**
     * Last item received from the removal LiveData, compared by reference so the same event object
     * is not applied twice; cleared whenever a new list arrives.
     */
    private Object selectedItem = null;
    private MyBookingSectionAdapter sectionAdapter;
    private MyBookingSectionDataSource dataSource;
    private FitnessClassesViewModel viewModel;
    private MyBookingType type;
    /**
     * Current list from the view model; setBookings compares against it by reference and ignores
     * an identical list.
     */
    private List bookings = null;
    /**
     * One sheet serves both cancel-booking and leave-waitlist; its label and click listener are
     * rewritten each time it is shown.
     */
    private com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    private LoadingDialog loadingIndicator;


    /**
     * Arguments survive fragment recreation, so onCreate can read the type back even after a
     * configuration change.
     */
    private static MyBookingFragment newInstance(MyBookingType bookingType) {
        MyBookingFragment fragment = new MyBookingFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", bookingType);
        fragment.setArguments(args);
        return fragment;
    }

    public static MyBookingFragment newPastBookings() {
        return newInstance(MyBookingType.past);
    }

    public static MyBookingFragment newUpcomingBookings() {
        return newInstance(MyBookingType.upcoming);
    }


    /**
     * The selected class is set before removal because removeFromCalendar and
     * onRequestPermissionsResult both read it from the view model.
     */
    private void removeWaitlistEntry(BookingButton button, TorlalioClass classInfo) {
        bottomSheet.dismiss();
        button.startProgress();
        viewModel.setSelectedClass(classInfo);
        analyticsEvents.trackAction(getString(R.string.ActionNamesClassWaitlistRemoved));
        viewModel.leaveWaitlist(classInfo);
    }

    /**
     * Interaction across the whole activity stays disabled until onLeaveWaitlistResult re-enables
     * it. The removal runs after the platform's short animation duration in milliseconds.
     */
    private void onRemoveWaitlistClicked(BookingButton button, TorlalioClass classInfo, View v) {
        ActivityUtils.disableInteraction(requireActivity());
        // The Handler is bound to the calling thread's looper, which is the main thread for a
        // click callback, so the runnable touches views on that thread.
        new Handler().postDelayed(() -> {
            removeWaitlistEntry(button, classInfo);
        }, getResources().getInteger(android.R.integer.config_shortAnimTime));
    }



    /**
     * Overwrites the listener set by any earlier onCancelBooking call, so the sheet always
     * performs the action of whichever request opened it last.
     */
    @Override
    public void onRemoveWaitlist(TorlalioClass classInfo, BookingButton button) {
        ViewGroup removeContainer = bottomSheet.findViewById(R.id.removeContainer);
        ((TextView) bottomSheet.findViewById(R.id.removeText)).setText(R.string.RemoveWaitlistAction);
        removeContainer.setOnClickListener((v) -> onRemoveWaitlistClicked(button, classInfo, v));
        bottomSheet.show();
    }

    /**
     * Request code 2 is the one matched in onRequestPermissionsResult.
     */
    private void requestCalendarPermission(DialogInterface dialog, int which) {
        calendarPermissions.requestPermissionFromFragment(MyBookingFragment.this, 2);
    }

    private void checkCalendarPermission() {
        // Android returns true when the user denied the permission before without choosing not to
        // be asked again. In that case an explanation dialog is shown first and its button makes
        // the request; otherwise the request goes straight out.
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
            calendarPermissions.showPermissionDialog(requireActivity(), (dialog, which) -> {
                requestCalendarPermission(dialog, which);
            });
        } else {
            calendarPermissions.requestPermissionFromFragment(MyBookingFragment.this, 2);
        }
    }


    /**
     * The pending booking and progress are cleared on every result. An ERROR status or null data
     * shows the messageId text; anything else goes on to remove the selected class from the
     * calendar.
     */
    private void onCancelResult(ApiResult result) {
        sectionAdapter.clearPendingBooking();
        ActivityUtils.enableInteraction(getActivity());
        if (result.status == Status.ERROR || result.data == null) {
            toast.setText(getString(result.messageId));
            toast.show();
        } else {
            removeFromCalendar();
        }
    }

    /**
     * Unlike onCancelResult, a success here shows nothing and makes no calendar change.
     */
    private void onLeaveWaitlistResult(ApiResult result) {
        sectionAdapter.clearPendingBooking();
        ActivityUtils.enableInteraction(requireActivity());
        if (result.status == Status.ERROR || result.data == null) {
            toast.setText(getString(result.messageId));
            toast.show();
        }
    }

    /**
     * Only a new object is acted on, so a LiveData redelivering its last value to a re-registered
     * observer does nothing. A ClassDateGroup removes a whole section and a TorlalioClass a single
     * class. The empty state is refreshed only when the adapter reports that something was
     * removed. Items of any other type are recorded but otherwise ignored.
     */
    private void onSelectedItemChanged(Object item) {
        if (selectedItem != item) {
            selectedItem = item;
            if (item instanceof ClassDateGroup) {
                if (sectionAdapter.removeSection((ClassDateGroup) item)) {
                    updateEmptyState();
                }
            } else if (item instanceof TorlalioClass) {
                if (sectionAdapter.removeClass((TorlalioClass) item)) {
                    updateEmptyState();
                }
            }
        }
    }

    /**
     * Forwards each result event to openClassDetails; held in a field so the same observer
     * instance is registered in onActivityCreated.
     */
    private Observer resultObserver = new Observer() {
        @Override
        public void onChanged(Object t) {
            openResult((ApiResult) t);
        }

        private void openResult(ApiResult result) {
            openClassDetails(result);
        }
    };

    /**
     * Hides the indicator shown by onClassClicked. A non-error result must carry a TorlalioClass
     * in data.
     */
    private void openClassDetails(ApiResult result) {
        loadingIndicator.hide();
        if (result.status == Status.ERROR) {
            toast.setText(getString(result.messageId));
            toast.show();
        } else {
            TorlalioClass classInfo = (TorlalioClass) result.data;
            // The scene transition has no shared elements, so only the window transition of the
            // new activity is animated.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity());
            Intent intent = new Intent(getActivity(), ClassDetailsActivity.class);
            intent.putExtra("torlalio_class", classInfo);
            intent.putExtra("dismiss_after_cancelling", true);
            analyticsEvents.trackPage(getString(R.string.PageNamesBookingsClassDetails));
            startActivity(intent, options.toBundle());
        }
    }

    /**
     * Any change of the selection triggers a full reload through the view model, whichever class
     * changed.
     */
    private void onWaitlistChanged(TorlalioClass classInfo) {
        viewModel.reload();
    }

    /**
     * Without permission the removal is deferred. It then happens in onRequestPermissionsResult once
     * the request is granted.
     */
    private void removeFromCalendar() {
        if (calendarPermissions.hasCalendarPermission(requireContext())) {
            viewModel.removeClassFromCalendar(requireContext(), viewModel.getSelectedClass());
        } else {
            // The permission check is passed to the view model as a callback instead of being run
            // here directly.
            viewModel.handleCancelRequest(()->{checkCalendarPermission();});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 matches every requestPermissionFromFragment call in this fragment. On a grant,
        // the class selected before the request is removed from the calendar and the selection is
        // cleared. onPermissionResult runs whether or not the permission was granted, using the
        // current rationale flag.
        switch (requestCode) {
            // calendar permission request
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.removeClassFromCalendar(requireContext(), viewModel.getSelectedClass());
                    viewModel.setSelectedClass(null);
                }
                calendarPermissions.onPermissionResult(getContext(), grantResults, shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a sheet left open when the fragment returns to the foreground; bottomSheet
        // already exists because onActivityCreated runs before onResume.
        bottomSheet.hide();
    }

    @Override
    public void onCancelBooking(TorlalioClass classInfo, BookingButton button) {
        ViewGroup removeContainer = bottomSheet.findViewById(R.id.removeContainer);
        ((TextView) bottomSheet.findViewById(R.id.removeText)).setText(R.string.RemoveBookingAction);
        removeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the waitlist flow, the selected class is stored at click time rather than
                // after the delay. onCancelResult and the permission result both read it.
                ActivityUtils.disableInteraction(getActivity());
                viewModel.setSelectedClass(classInfo);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The sheet is dismissed only once the delay ends, then the row's button
                        // shows progress until the adapter is told the action finished.
                        bottomSheet.dismiss();
                        button.startProgress();
                        analyticsEvents.trackAction(getString(R.string.ActionNamesClassBookingRemoved));
                        viewModel.cancelClass(classInfo);
                    }
                }, getResources().getInteger(android.R.integer.config_shortAnimTime));
            }
        });
        bottomSheet.show();
    }

    /**
     * Joining a waitlist is not offered from this list, so the callback does nothing.
     */
    @Override
    public void onJoinWaitlist(TorlalioClass classInfo) {

    }

    /**
     * The loading indicator stays up until a result event reaches openClassDetails, which hides
     * it.
     */
    @Override
    public void onClassClicked(TorlalioClass classInfo) {
        loadingIndicator.show();
        viewModel.cancelClass2(classInfo);
    }

    /**
     * Booking is not offered from this list, so the callback does nothing.
     */
    @Override
    public void onBookClass(TorlalioClass classInfo) {
    }

    /**
     * A new list replaces the adapter wholesale instead of updating it. selectedItem is cleared so
     * the next removal event is applied to the new adapter even if it is the same object as
     * before.
     */
    private void setBookings(List bookings) {
        if (this.bookings != bookings) {
            this.bookings = bookings;
            selectedItem = null;
            dataSource = new MyBookingSectionDataSource() {
                @Override
                public String getBranchName(int branchId) {
                    return viewModel.getBranchName(branchId);
                }

                @Override
                public List getSections() {
                    // Reads the method parameter, which shadows the field, and returns a fresh
                    // empty list for null on every call.
                    return bookings == null ? new ArrayList() : bookings;
                }
            };
            sectionAdapter = new MyBookingSectionAdapter(dataSource);
            sectionAdapter.setBookingListener(this);
            sectionAdapter.setTimetableListener(this);
            sectionAdapter.setGoogleFitHelper(googleFitHelper);

            binding.recyclerView.setAdapter(sectionAdapter);
            // The adapter is attached before the empty state is checked, because updateEmptyState
            // reads its item count.
            sectionAdapter.notifyDataSetChanged();
            updateEmptyState();
        }
    }

    /**
     * With zero items, the recycler is hidden and a type-specific icon and text are shown;
     * otherwise the empty view is hidden. The recycler starts INVISIBLE from onCreateView and
     * first becomes visible here.
     */
    private void updateEmptyState() {
        if (sectionAdapter.getItemCount() == 0) {
            //list is empty
            Drawable drawable;
            TextView noBookingDescription;
            int noBookingDescriptionId;
            if (type == MyBookingType.upcoming) {
                drawable = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_no_classes);
                noBookingDescription = binding.noBookingDescription;
                noBookingDescriptionId = R.string.EmptyUpcomingBookings;
            } else {
                drawable = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_past_booking_empty);
                noBookingDescription = binding.noBookingDescription;
                noBookingDescriptionId = R.string.EmptyPastBookings;
            }
            noBookingDescription.setText(noBookingDescriptionId);
            binding.noBookingIcon.setImageDrawable(drawable);
            binding.noBookingUiContainer.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.noBookingUiContainer.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadingIndicator = new LoadingDialog(getContext());
        // Needs viewModelFactory from injection in onAttach; the view model is scoped to this
        // fragment.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FitnessClassesViewModel.class);
        viewModel.observe();

        if (type == MyBookingType.upcoming) {
            // The cached value is read before observing. If it is non-null and no list is set yet,
            // the list is shown at once; a later redelivery of the same list is ignored by
            // setBookings' reference check.
            final List cachedBookings = (List) viewModel.getUpcomingClasses().getValue();
            viewModel.getUpcomingClasses().observe(this, items -> {
                setBookings((List) items);
            });
            if (bookings == null && cachedBookings != null) setBookings(cachedBookings);

            // Cancel, leave-waitlist and selection results are observed only for upcoming
            // bookings, the only list whose sheet actions produce them.
            viewModel.getCancelResult().observe(this, item -> onCancelResult((ApiResult) item));
            viewModel.getLeaveWaitlistResult().observe(this, item -> onLeaveWaitlistResult((ApiResult) item));
            viewModel.getSelectionLiveData().observe(this, item -> onWaitlistChanged((TorlalioClass) item));
        } else {
            viewModel.getPastClasses().observe(this, items -> {
                setBookings((List) items);
            });
            final List cachedBookings = (List) viewModel.getPastClasses().getValue();
            if (bookings == null && cachedBookings != null) setBookings(cachedBookings);
        }
        // Both list types observe removal and result events, so a tap on a past class can also
        // open its details.
        viewModel.getRemovalResultLiveData().observe(this, item -> onSelectedItemChanged(item));
        viewModel.getResultEvents().observe(this, resultObserver);

        // Created last; none of the setBookings calls above use the sheet.
        bottomSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(getContext());
        bottomSheet.setContentView(R.layout.confirmation_bottom_sheet);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 with RESULT_OK refreshes the sections of the current adapter. Other codes
        // and results are ignored, as is a result that arrives before any list was set.
        switch (requestCode) {
            case 3:
                if (resultCode == Activity.RESULT_OK && sectionAdapter != null) {
                    sectionAdapter.refreshSections();
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        // Runs before super.onAttach. viewModelFactory, analyticsEvents, toast, googleFitHelper and
        // calendarPermissions are used without null checks from onActivityCreated onward.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment built without the factory methods, so this line
        // needs them.
        type = (MyBookingType) getArguments().getSerializable("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_booking, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        binding.noBookingUiContainer.setVisibility(View.GONE);
        // Starts INVISIBLE rather than GONE until updateEmptyState decides which view to show.
        binding.recyclerView.setVisibility(View.INVISIBLE);
        // Tags the recycler with its booking type.
        binding.recyclerView.setTag(type);
        return binding.getRoot();
    }
}
