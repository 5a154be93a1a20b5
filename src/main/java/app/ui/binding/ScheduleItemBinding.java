/*
 * Binds one timetable row to a ClassSlotViewModel. setViewModel stores the model, sets bit 0x1 and
 * asks for a rebind, while invalidateAll sets bit 0x2. On the next pass executeBindings snapshots
 * the flags, reads every value from the model and its classInfo, and turns booleans into
 * visibility constants and text. It writes them all to the row's views, but only when bit 0x1 or
 * 0x2 was set. Nothing is observed, so changes inside the model show up only after another
 * setViewModel or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import nz.co.torlalio.R;
import nz.co.torlalio.schedule.model.TorlalioClass;
import nz.co.torlalio.schedule.ui.ClassSlotViewModel;
import nz.co.zenlerio.components.ui.BookingButton;

public class ScheduleItemBinding extends AbstractBookingBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray indexedViews = new SparseIntArray();

    static {
        // Only these two views are found by id, into slots 12 and 13. Slots 0 to 11 are tagged
        // views whose tags are cleared in the constructor.
        indexedViews.put(R.id.item_time_duration, 12);
        indexedViews.put(R.id.fitness_loading_spinner, 13);
    }

    /**
     * All bits are set at first, so the row stays pending until invalidateAll narrows the flags to
     * 0x2.
     */
    private long  dirtyFlags = -1L;

    public ScheduleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, indexedViews));
    }

    private ScheduleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the row observes nothing, so onFieldChange returns false. The slot
        // order given here must match the superclass constructor's parameter order, or views land
        // in the wrong fields or fail their casts.
        super(bindingComponent, root, 0, (BookingButton) bindings[8], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[10], (ProgressBar) bindings[13], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (View) bindings[3], (TextView) bindings[1], (LinearLayout) bindings[12], (TextView) bindings[9], (TextView) bindings[7], (ConstraintLayout) bindings[0] );
        this.bookingButton.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.descriptionText.setTag(null);
        this.priceText.setTag(null);
        this.capacityText.setTag(null);
        this.instructorText.setTag(null);
        this.divider.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        this.actionText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from setViewModel is dropped. 0x2 alone
            // still passes the 0x3 check in executeBindings, so all views are rebound.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ClassSlotViewModel ViewModel) {
        // There is no equality check: setting the same model again still schedules a full rebind.
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property id 1 changed; the rebind below is what
        // updates the views.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Runs on the pass requested by requestRebind. Reads from the model and writes to the views
     * happen in two separate blocks guarded by the same flag test.
     */
    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a setViewModel arriving mid-pass sets
        // 0x1 again and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when viewModel is null: every flag false,
        // every text null and no colour.
        TorlalioClass classInfo = null;
        ClassSlotViewModel viewModel = this.mViewModel;
        String timeTextViewModelStartTimeText = null;
        boolean viewModelIsBookingClosed = false;
        boolean viewModelIsFewSpotsLeft = false;
        boolean viewModelIsClassFull = false;
        BookingButton.StatusEnum viewModelButtonStatus = null;
        boolean viewModelHasMoreThanOneSpot = false;
        String plusTextSpotsSuffixText = null;
        boolean viewModelHasSteps = false;
        boolean viewModelHasCalories = false;
        String durationText = null;
        int viewModelHasLocationViewVISIBLEViewINVISIBLE = 0;
        String stringValueOfViewModelClassInfoGetSpotsRemaining = null;
        String spotsRemainingText = null;
        String viewModelClassInfoGetName = null;
        String viewModelClassInfoGetInstructorName = null;
        Integer colourValue = null;
        String viewModelGetCaloriesText = null;
        boolean viewModelHasLocation = false;
        String viewModelGetStepsText = null;
        int viewModelHasCaloriesViewVISIBLEViewGONE = 0;
        int viewModelIsFewSpotsLeftViewVISIBLEViewINVISIBLE = 0;
        int viewModelHasStepsViewVISIBLEViewGONE = 0;
        int viewModelIsBookingClosedViewVISIBLEViewINVISIBLE = 0;
        int viewModelIsClassFullViewVISIBLEViewINVISIBLE = 0;

        // Everything is recomputed if the model changed (0x1) or everything was invalidated (0x2).
        // With neither bit set, the method does nothing.
        long dirtyFlagsAnd0x3L = dirtyFlags & 0x3L;
        if (dirtyFlagsAnd0x3L != 0) {

            // With a null model, all the flags below stay false and the texts stay null. classInfo
            // is read once here and null-checked again at each use.
            if (viewModel != null) {
                // read ViewModel.classInfo
                classInfo = viewModel.classInfo;
                // read ViewModel.hasLocation
                viewModelHasLocation = viewModel.hasLocation();
                // read ViewModel.hasMoreThanOneSpot
                viewModelHasMoreThanOneSpot = viewModel.hasMoreThanOneSpot();
                // read ViewModel.isFewSpotsLeft
                viewModelIsFewSpotsLeft = viewModel.isFewSpotsLeft();
                // read ViewModel.startTimeText
                timeTextViewModelStartTimeText = viewModel.getStartTimeText();
                // read ViewModel.hasCalories
                viewModelHasCalories = viewModel.hasCalories();
                // read ViewModel.hasSteps
                viewModelHasSteps = viewModel.hasSteps();
                // read ViewModel.caloriesText
                viewModelGetCaloriesText = viewModel.getCaloriesText();
                // read ViewModel.isBookingClosed
                viewModelIsBookingClosed = viewModel.isBookingClosed();
                // read ViewModel.stepsText
                viewModelGetStepsText = viewModel.getStepsText();
                // read ViewModel.isClassFull
                viewModelIsClassFull = viewModel.isClassFull();
                // read ViewModel.buttonStatus
                viewModelButtonStatus = viewModel.getButtonStatus();
            }

            if (dirtyFlagsAnd0x3L != 0) {
                if (viewModelHasLocation) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelHasMoreThanOneSpot) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsFewSpotsLeft) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelHasCalories) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelHasSteps) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsBookingClosed) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsClassFull) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }

            // read viewModelHasLocation ? View.VISIBLE : View.INVISIBLE
            viewModelHasLocationViewVISIBLEViewINVISIBLE = viewModelHasLocation ? View.VISIBLE : View.INVISIBLE;
            // Picks the plural or singular suffix from string resources; the footer view is used
            // here only as a source of Resources.
            plusTextSpotsSuffixText = viewModelHasMoreThanOneSpot
                    ? footerText.getResources().getString(R.string.SpotsLeftSuffixText)
                    : footerText.getResources().getString(R.string.SpotLeftSuffixText);
            // read ViewModel.isFewSpotsLeft ? View.VISIBLE : View.INVISIBLE
            viewModelIsFewSpotsLeftViewVISIBLEViewINVISIBLE = viewModelIsFewSpotsLeft ? View.VISIBLE : View.INVISIBLE;
            // read ViewModel.hasCalories ? View.VISIBLE : View.GONE
            viewModelHasCaloriesViewVISIBLEViewGONE = viewModelHasCalories ? View.VISIBLE : View.GONE;
            // read ViewModel.hasSteps ? View.VISIBLE : View.GONE
            viewModelHasStepsViewVISIBLEViewGONE = viewModelHasSteps ? View.VISIBLE : View.GONE;
            // read ViewModel.isBookingClosed ? View.VISIBLE : View.INVISIBLE
            viewModelIsBookingClosedViewVISIBLEViewINVISIBLE = viewModelIsBookingClosed ? View.VISIBLE : View.INVISIBLE;
            // read ViewModel.isClassFull ? View.VISIBLE : View.INVISIBLE
            viewModelIsClassFullViewVISIBLEViewINVISIBLE = viewModelIsClassFull ? View.VISIBLE : View.INVISIBLE;
            // read ViewModel.classInfo.SpotsRemaining + " "
            stringValueOfViewModelClassInfoGetSpotsRemaining = (classInfo != null ? classInfo.getSpotsRemaining() : 0) + " ";
            // Example: 3 spots with hasMoreThanOneSpot true gives "3 " plus the plural suffix.
            // With a null classInfo the count falls back to 0, giving "0 " plus whichever suffix
            // the flag picked.
            spotsRemainingText = stringValueOfViewModelClassInfoGetSpotsRemaining + plusTextSpotsSuffixText;
            // read ViewModel.classInfo.Name
            viewModelClassInfoGetName = classInfo != null ? classInfo.getName() : null;
            // read ViewModel.classInfo.InstructorName
            viewModelClassInfoGetInstructorName = classInfo != null ? classInfo.getInstructorName() : null;
            // read ViewModel.classInfo.Colour
            colourValue = classInfo != null ? classInfo.getColour() : null;
            // read ViewModel.classInfo.DurationText + " "
            durationText = (classInfo != null ? classInfo.getDurationText() : null) + " ";
            // read (ViewModel.classInfo.DurationText + " ") + (instructorText.getResources().getString(R.string.MinuteSuffixText))
            durationText = durationText
                    + (instructorText.getResources().getString(R.string.MinuteSuffixText));
        }

        // INVISIBLE keeps a view's space in the row while GONE removes it. The views driven by
        // booking closed, class full, location and few spots keep their place, while the calories
        // and steps views collapse when absent.
        if ((dirtyFlags & 0x3L) != 0) {
            // buttonStatus is passed through as-is, so a null model hands null to
            // BookingButton.setState.
            this.bookingButton.setState(viewModelButtonStatus);
            this.titleText.setVisibility(viewModelIsBookingClosedViewVISIBLEViewINVISIBLE);
            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelGetCaloriesText);
            this.timeText.setVisibility(viewModelHasCaloriesViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelClassInfoGetInstructorName);
            this.descriptionText.setVisibility(viewModelIsClassFullViewVISIBLEViewINVISIBLE);
            this.priceText.setVisibility(viewModelHasLocationViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.capacityText, viewModelClassInfoGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.instructorText, durationText);
            // A null colour becomes 0, which convertColorToDrawable turns into a fully transparent
            // ColorDrawable, so the divider shows no colour when classInfo has none.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(colourValue != null ? colourValue : 0));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, timeTextViewModelStartTimeText);
            // The footer gets both visibility and text; the spot count text is written even when
            // isFewSpotsLeft hides the view.
            this.footerText.setVisibility(viewModelIsFewSpotsLeftViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, spotsRemainingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelGetStepsText);
            this.actionText.setVisibility(viewModelHasStepsViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
