/*
 * Connects a ClassSlotViewModel to the class-detail views by implementing ClassDetailBinding on
 * top of ViewDataBinding's dirty-flag cycle. The constructor collects 32 views through
 * mapBindings, clears their tags and calls invalidateAll. setClassItem and invalidateAll then set
 * a bit in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits, reads the view model once and pushes texts, visibilities, colour, clickability and alpha
 * into the views. The methods read and write mDirtyFlags under a lock on this, so a change that
 * arrives while bindings run sets a fresh bit and requests another rebind.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.schedule.model.TorlalioClass;
import nz.co.torlalio.schedule.ui.ClassSlotViewModel;
import nz.co.zenlerio.components.ui.BookingButton;

public class ClassDetailBindingImpl extends ClassDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for the include table.
        sIncludes = null;
        // Views looked up by id rather than by binding tag fill slots 24 to 31. None of them
        // receive values in executeBindings, so they are only exposed through the public fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(nz.co.torlalio.R.id.classImageBackground, 24);
        sViewsWithIds.put(nz.co.torlalio.R.id.classImage, 25);
        sViewsWithIds.put(nz.co.torlalio.R.id.headerSection, 26);
        sViewsWithIds.put(nz.co.torlalio.R.id.closeButton, 27);
        sViewsWithIds.put(nz.co.torlalio.R.id.shareButton, 28);
        sViewsWithIds.put(nz.co.torlalio.R.id.detailsSection, 29);
        sViewsWithIds.put(nz.co.torlalio.R.id.instructorLabel, 30);
        sViewsWithIds.put(nz.co.torlalio.R.id.selected_member_initial_background, 31);
    }
    /**
     * Root ConstraintLayout from slot 0; it has no public field and is used only to reset its tag
     * in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and fills a 32-slot array. Slot 0 is the root,
     * slots 1 to 23 are the views that receive values, and slots 24 to 31 come from sViewsWithIds.
     */
    public ClassDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order ClassDetailBinding's constructor expects. An
     * index that disagrees with the layout or sViewsWithIds either fails with a ClassCastException
     * or stores the wrong view. localFieldCount is 0 because no observable object is tracked.
     */
    private ClassDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (nz.co.zenlerio.components.ui.BookingButton) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (nz.co.torlalio.activities.ui.FitnessItemView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (nz.co.torlalio.activities.ui.FitnessItemView) bindings[14]
            , (nz.co.torlalio.activities.ui.FitnessItemView) bindings[15]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (nz.co.torlalio.activities.ui.FitnessItemView) bindings[13]
            );
        this.bookingButton.setTag(null);
        this.waitlistLabel.setTag(null);
        this.titleText.setTag(null);
        this.intensityView.setTag(null);
        this.spotsLabel.setTag(null);
        this.descriptionText.setTag(null);
        this.durationText.setTag(null);
        this.locationText.setTag(null);
        this.timeContainer.setTag(null);
        this.attendeeContainer.setTag(null);
        this.instructorIntensity.setTag(null);
        this.difficultyView.setTag(null);
        this.instructorNameText.setTag(null);
        this.actionContainer.setTag(null);
        this.dateText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.roomText.setTag(null);
        this.classNameText.setTag(null);
        this.categoryText.setTag(null);
        this.priceText.setTag(null);
        this.minuteText.setTag(null);
        this.spotsText.setTag(null);
        this.timeText.setTag(null);
        this.levelView.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll marks everything dirty, so
        // the first executeBindings pass fills every bound view with the null-model defaults even
        // if setClassItem is never called.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 instead of OR-ing, which drops a pending 0x1 from
     * setClassItem. This changes nothing in effect, because executeBindings tests both bits
     * together through the mask 0x3 and rebuilds everything either way.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including the all-ones starting value that is present
     * before the constructor runs invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is recognised, and it is routed to setClassItem. The value is cast, so an
     * object that is not a ClassSlotViewModel throws ClassCastException. Any other id returns
     * false without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setClassItem((nz.co.torlalio.schedule.ui.ClassSlotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising bit 0x1, then notifies listeners of property 2 and requests
     * a rebind. The views change only when executeBindings runs, not during this call. Passing
     * null is allowed and hides the bound views on the next pass.
     */
    public void setClassItem(@Nullable nz.co.torlalio.schedule.ui.ClassSlotViewModel ClassItem) {
        this.mClassItem = ClassItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Nothing observable is registered (local field count 0), so no field change can mark this
     * binding dirty; a new model must arrive through setClassItem.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared inside the lock, so a setClassItem arriving mid-pass
        // sets a new bit for the next pass instead of being wiped at the end of this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mClassItem is read once, so every value in this pass comes from the same model even if
        // the field is replaced meanwhile.
        ClassSlotViewModel classItem = mClassItem;
        java.lang.String minuteTextValue = null;
        java.lang.String spotsLeftText = null;
        BookingButton.StatusEnum classItemButtonStatus = null;
        int spotsLeftVisibility = 0;
        int attendeeContainerVisibility = 0;
        int timeContainerVisibility = 0;
        java.lang.String classItemClassInfoRoom = null;
        java.lang.String classItemPriceText = null;
        int actionContainerVisibility = 0;
        java.lang.String classItemDifficultyValue = null;
        int classItemTitleColor = 0;
        java.lang.String classItemLevelValue = null;
        boolean classItemIsTitleClickable = false;
        int levelVisibility = 0;
        java.lang.String classItemIntensityValue = null;
        java.lang.String classItemInstructorIntensityValue = null;
        java.lang.String classItemClassInfoDescription = null;
        float classItemTitleAlpha = 0;
        java.lang.String classItemSpotsText = null;
        java.lang.String classItemCategoryText = null;
        int durationVisibility = 0;
        java.lang.String classItemClassInfoDateText = null;
        java.lang.String classItemClassInfoDurationText = null;
        java.lang.String classItemClassInfoInstructorName = null;
        int titleVisibility = 0;
        int intensityVisibility = 0;
        int waitlistLabelVisibility = 0;
        int spotsLabelVisibility = 0;
        java.lang.String classItemTitleText = null;
        int fitnessDetailVisibility = 0;
        int roomVisibility = 0;

        // Runs when either the model changed (0x1) or everything was invalidated (0x2); with
        // neither bit set, the method touches no view.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean classItemIsTitleVisible = false;
            boolean classItemIsFitnessDetailVisible = false;
            boolean classItemIsSpotsLeftVisible = false;
            boolean classItemIsIntensityVisible = false;
            boolean classItemIsAttendeeContainerVisible = false;
            boolean classItemIsTimeContainerVisible = false;
            TorlalioClass classItemClassInfo = null;
            boolean classItemIsActionContainerVisible = false;
            boolean classItemIsLevelVisible = false;
            boolean classItemIsRoomVisible = false;
            boolean classItemIsWaitlistLabelVisible = false;
            boolean classItemHasMoreThanOneSpot = false;
            boolean classItemIsSpotsLabelVisible = false;
            boolean classItemIsDurationVisible = false;

                // With a null model every flag stays false, every string stays null, and
                // classItemTitleAlpha and classItemTitleColor stay 0. The later steps turn these
                // into hidden views and null texts.
                if (classItem != null) {
                    // isButtonEnabled is read three times, and those reads drive titleText
                    // visibility, titleText clickability and actionContainer visibility.
                    classItemIsTitleVisible = classItem.isButtonEnabled();
                    classItemIsFitnessDetailVisible = classItem.hasActivityData();
                    classItemButtonStatus = classItem.getButtonStatus();
                    classItemIsSpotsLeftVisible = classItem.isFewSpotsLeft();
                    classItemIsIntensityVisible = classItem.hasHeartRate();
                    classItemIsAttendeeContainerVisible = classItem.isBooked();
                    // hasLocation likewise feeds three flags, covering timeContainer, then
                    // roomText with classNameText, then durationText with locationText.
                    classItemIsTimeContainerVisible = classItem.hasLocation();
                    classItemClassInfo = classItem.classInfo;
                    classItemPriceText = classItem.getTimeRangeText();
                    classItemIsActionContainerVisible = classItem.isButtonEnabled();
                    classItemDifficultyValue = classItem.getCaloriesText();
                    classItemTitleColor = classItem.getButtonColor();
                    classItemLevelValue = classItem.getStepsText();
                    classItemIsTitleClickable = classItem.isButtonEnabled();
                    classItemIsLevelVisible = classItem.hasSteps();
                    classItemIsRoomVisible = classItem.hasLocation();
                    classItemIsWaitlistLabelVisible = classItem.isClassFull();
                    classItemIntensityValue = classItem.getHeartRateText();
                    classItemInstructorIntensityValue = classItem.getHeartRateRangeText();
                    classItemHasMoreThanOneSpot = classItem.hasMoreThanOneSpot();
                    classItemIsSpotsLabelVisible = classItem.isFewSpotsLeft();
                    classItemTitleText = classItem.getButtonText();
                    classItemTitleAlpha = classItem.getAlpha();
                    classItemSpotsText = classItem.getInitial();
                    classItemCategoryText = classItem.getCategoryText();
                    classItemIsDurationVisible = classItem.hasLocation();
                }

            // Each of these checks records one boolean as one bit of a pair in the local
            // dirtyFlags, for example 0x8000 when the title is visible and 0x4000 when not. The
            // bits stay in the local copy and are not written back to mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (classItemIsTitleVisible) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (classItemIsFitnessDetailVisible) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (classItemIsSpotsLeftVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (classItemIsIntensityVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (classItemIsAttendeeContainerVisible) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (classItemIsTimeContainerVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (classItemIsActionContainerVisible) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (classItemIsLevelVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (classItemIsRoomVisible) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (classItemIsWaitlistLabelVisible) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (classItemHasMoreThanOneSpot) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (classItemIsSpotsLabelVisible) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (classItemIsDurationVisible) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }

                // The VISIBLE/INVISIBLE choices keep a hidden view's space in the layout, while
                // VISIBLE/GONE removes it. Title, spots-left, attendee, waitlist and spots-label
                // views use INVISIBLE; the rest use GONE.
                titleVisibility = ((classItemIsTitleVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                fitnessDetailVisibility = ((classItemIsFitnessDetailVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                spotsLeftVisibility = ((classItemIsSpotsLeftVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                intensityVisibility = ((classItemIsIntensityVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                attendeeContainerVisibility = ((classItemIsAttendeeContainerVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                timeContainerVisibility = ((classItemIsTimeContainerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                actionContainerVisibility = ((classItemIsActionContainerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                levelVisibility = ((classItemIsLevelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                roomVisibility = ((classItemIsRoomVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                waitlistLabelVisibility = ((classItemIsWaitlistLabelVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // singular or plural suffix for the remaining spots
                java.lang.String spotsLeftSuffix = timeText.getResources().getString((classItemHasMoreThanOneSpot) ? (nz.co.torlalio.R.string.SpotsLeftSuffixText) : (nz.co.torlalio.R.string.SpotLeftSuffixText));
                spotsLabelVisibility = ((classItemIsSpotsLabelVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                durationVisibility = ((classItemIsDurationVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // Defaults used when classInfo is null are zero spots and a null duration.
                int classItemClassInfoSpotsRemaining = 0;
                java.lang.String classItemClassInfoDuration = null;
                // A null classInfo leaves the duration text, room, description, date and
                // instructor name null, even though the date is read from classItem rather than
                // classInfo.
                if (classItemClassInfo != null) {
                    classItemClassInfoDurationText = classItemClassInfo.getDurationText();
                    classItemClassInfoRoom = classItemClassInfo.getLocation();
                    classItemClassInfoSpotsRemaining = classItemClassInfo.getSpotsRemaining();
                    classItemClassInfoDescription = classItemClassInfo.getClassDescription();
                    classItemClassInfoDuration = String.valueOf(classItemClassInfo.getDuration());
                    classItemClassInfoDateText = classItem.getDateText();
                    classItemClassInfoInstructorName = classItemClassInfo.getInstructorName();
                }
                // For example, 3 remaining spots with hasMoreThanOneSpot true gives "3 " followed
                // by the SpotsLeftSuffixText string; with false, SpotLeftSuffixText is used
                // instead.
                spotsLeftText = classItemClassInfoSpotsRemaining + " " + spotsLeftSuffix;
                // The duration is turned into text with String.valueOf and joined to the
                // MinuteSuffixText string by a space. If getDuration returns 45, the text is "45 "
                // followed by that suffix.
                minuteTextValue = classItemClassInfoDuration + " " + minuteText.getResources().getString(nz.co.torlalio.R.string.MinuteSuffixText);
        }
        // Every bound view is written whenever bit 0x1 or 0x2 was set. There is no per-view
        // tracking, so any model change rewrites all of them.
        if ((dirtyFlags & 0x3L) != 0) {
            this.bookingButton.setState(classItemButtonStatus);
            this.waitlistLabel.setVisibility(waitlistLabelVisibility);
            this.titleText.setClickable(classItemIsTitleClickable);
            this.titleText.setVisibility(titleVisibility);
            // TextViewBindingAdapter.setText compares the new text with the current one and skips
            // the update when their contents match.
            TextViewBindingAdapter.setText(this.titleText, classItemTitleText);
            this.titleText.setTextColor(classItemTitleColor);
            this.intensityView.setFitnessValue(classItemIntensityValue);
            this.intensityView.setVisibility(intensityVisibility);
            this.spotsLabel.setVisibility(spotsLabelVisibility);
            TextViewBindingAdapter.setText(this.descriptionText, classItemClassInfoDescription);
            // durationVisibility is shared by durationText and locationText, so both follow
            // hasLocation.
            this.durationText.setVisibility(durationVisibility);
            TextViewBindingAdapter.setText(this.durationText, classItemClassInfoDurationText);
            this.locationText.setVisibility(durationVisibility);
            this.timeContainer.setVisibility(timeContainerVisibility);
            this.attendeeContainer.setVisibility(attendeeContainerVisibility);
            this.instructorIntensity.setFitnessValue(classItemInstructorIntensityValue);
            this.instructorIntensity.setVisibility(fitnessDetailVisibility);
            this.difficultyView.setFitnessValue(classItemDifficultyValue);
            this.difficultyView.setVisibility(fitnessDetailVisibility);
            TextViewBindingAdapter.setText(this.instructorNameText, classItemClassInfoInstructorName);
            this.actionContainer.setVisibility(actionContainerVisibility);
            TextViewBindingAdapter.setText(this.dateText, classItemClassInfoDateText);
            this.roomText.setVisibility(roomVisibility);
            TextViewBindingAdapter.setText(this.roomText, classItemClassInfoRoom);
            // classNameText follows roomVisibility and receives no text here.
            this.classNameText.setVisibility(roomVisibility);
            TextViewBindingAdapter.setText(this.categoryText, classItemCategoryText);
            TextViewBindingAdapter.setText(this.priceText, classItemPriceText);
            TextViewBindingAdapter.setText(this.minuteText, minuteTextValue);
            TextViewBindingAdapter.setText(this.spotsText, classItemSpotsText);
            // timeText shows the spots-left string and uses the isFewSpotsLeft visibility, which
            // is the same condition as spotsLabel.
            this.timeText.setVisibility(spotsLeftVisibility);
            TextViewBindingAdapter.setText(this.timeText, spotsLeftText);
            this.levelView.setFitnessValue(classItemLevelValue);
            this.levelView.setVisibility(levelVisibility);
            // View.setAlpha exists only from API level 11, so the alpha is applied only when
            // getBuildSdkInt reports 11 or higher.
            if (getBuildSdkInt() >= 11) { 
                this.titleText.setAlpha(classItemTitleAlpha);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): classItem
        flag 1 (0x2L): null
    flag mapping end*/
}
