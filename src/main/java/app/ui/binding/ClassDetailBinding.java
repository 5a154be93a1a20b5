/*
 * Declares the view fields and the single bindable variable for a class-detail screen: 31 final
 * view references, including four FitnessItemView panels and a BookingButton, plus the
 * ClassSlotViewModel held in mClassItem. A concrete subclass looks the views up, passes them to
 * the constructor and implements setClassItem so that a new view model is stored and the views are
 * refreshed from it. Callers read the public fields to reach views directly and call setClassItem
 * to change what is shown.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.activities.ui.FitnessItemView;
import nz.co.torlalio.schedule.ui.ClassSlotViewModel;
import nz.co.zenlerio.components.ui.BookingButton;

public abstract class ClassDetailBinding extends ViewDataBinding {
    /**
     * The 31 views are taken by position and stored under the same names, so an implementing
     * subclass must pass them in exactly this order. Many neighbours share a type (TextView,
     * ConstraintLayout, FitnessItemView), so a misordered call still compiles and puts the wrong
     * view behind a field. The first three arguments go unchanged to ViewDataBinding.
     */
    protected ClassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
    , BookingButton bookingButton, TextView waitlistLabel, TextView titleText
    , FitnessItemView intensityView, TextView spotsLabel, ImageView classImage
    , ImageView classImageBackground, TextView descriptionText, ImageButton closeButton
    , TextView durationText, TextView locationText, ConstraintLayout timeContainer
    , ConstraintLayout detailsSection, LinearLayout attendeeContainer, ConstraintLayout headerSection
    , FitnessItemView instructorIntensity, FitnessItemView difficultyView, TextView instructorLabel
    , TextView instructorNameText, ConstraintLayout actionContainer, TextView dateText
    , TextView roomText, TextView classNameText, TextView categoryText
    , FrameLayout selectedMemberContainer, TextView priceText, TextView minuteText
    , TextView spotsText, ImageButton shareButton, TextView timeText
    , FitnessItemView levelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingButton = bookingButton;
        this.waitlistLabel = waitlistLabel;
        this.titleText = titleText;
        this.intensityView = intensityView;
        this.spotsLabel = spotsLabel;
        this.classImage = classImage;
        this.classImageBackground = classImageBackground;
        this.descriptionText = descriptionText;
        this.closeButton = closeButton;
        this.durationText = durationText;
        this.locationText = locationText;
        this.timeContainer = timeContainer;
        this.detailsSection = detailsSection;
        this.attendeeContainer = attendeeContainer;
        this.headerSection = headerSection;
        this.instructorIntensity = instructorIntensity;
        this.difficultyView = difficultyView;
        this.instructorLabel = instructorLabel;
        this.instructorNameText = instructorNameText;
        this.actionContainer = actionContainer;
        this.dateText = dateText;
        this.roomText = roomText;
        this.classNameText = classNameText;
        this.categoryText = categoryText;
        this.selectedMemberContainer = selectedMemberContainer;
        this.priceText = priceText;
        this.minuteText = minuteText;
        this.spotsText = spotsText;
        this.shareButton = shareButton;
        this.timeText = timeText;
        this.levelView = levelView;
    }
    public final BookingButton bookingButton;
    public final TextView waitlistLabel;
    public final TextView titleText;
    public final FitnessItemView intensityView;
    public final TextView spotsLabel;
    public final ImageView classImage;
    public final ImageView classImageBackground;
    public final TextView descriptionText;
    public final ImageButton closeButton;
    public final TextView durationText;
    public final TextView locationText;
    public final ConstraintLayout timeContainer;
    public final ConstraintLayout detailsSection;
    public final LinearLayout attendeeContainer;
    public final ConstraintLayout headerSection;
    public final FitnessItemView instructorIntensity;
    public final FitnessItemView difficultyView;
    public final TextView instructorLabel;
    public final TextView instructorNameText;
    public final ConstraintLayout actionContainer;
    public final TextView dateText;
    public final TextView roomText;
    public final TextView classNameText;
    public final TextView categoryText;
    public final FrameLayout selectedMemberContainer;
    public final TextView priceText;
    public final TextView minuteText;
    public final TextView spotsText;
    public final ImageButton shareButton;
    public final TextView timeText;
    public final FitnessItemView levelView;
    /**
     * Current view model, written by setClassItem and read when bindings run; it may be null, in
     * which case the bound views are hidden and their texts set to null.
     */
    protected ClassSlotViewModel mClassItem;

    /**
     * In ClassDetailBindingImpl this stores the value, marks it dirty and requests a rebind; null
     * is accepted.
     */
    public abstract void setClassItem(@Nullable ClassSlotViewModel classItem);

}
