/*
 * Shows a class booking status as a tinted icon on top of FabButton and can start a progress
 * indicator while a booking action runs. getStateDrawable maps each StatusEnum value to an icon,
 * tint, alpha and accessibility description. applyStateTransition then hands the drawables for
 * previousState and currentState to the inherited progress-state drawables. setState shows a state
 * directly, while setTransitionState keeps the old state as the start drawable; startProgress
 * starts the ProgressHelper only for states that allow an action and records this in inProgress.
 */
package nz.co.zenlerio.components.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import progress.ProgressHelper;

import display.DisplayUtils;

import nz.co.zenlerio.components.R;
import nz.co.zenlerio.components.fabbutton.FabButton;

public class BookingButton extends FabButton {
    public enum StatusEnum {
        /**
         * Unbooked - can book
         */
        UNBOOKED_CAN_BOOK,
        /**
         * Unbooked - can't book
         */
        UNBOOKED_CANT_BOOK,
        /**
         * Booked - can cancel
         */
        BOOKED_CAN_CANCEL,
        /**
         * Booked - can't cancel
         */
        BOOKED_CANT_CANCEL,
        /**
         * Booking pending
         */
        PENDING,
        /**
         * Booking class full - no waitlist
         */
        CLASS_FULL,
        /**
         * Unmarked
         */
        UNMARKED,
        /**
         * The three waitlist states have their own icons, and CLASS_FULL_CAN_WAITLIST and
         * IN_WAITLIST are also accepted by startProgress.
         */
        CLASS_FULL_CAN_WAITLIST,
        IN_WAITLIST_CANT_CANCEL,
        IN_WAITLIST
    }

    private StatusEnum currentState;
    /**
     * Provides the start drawable for the next transition; setState makes it equal to
     * currentState.
     */
    private StatusEnum previousState;
    private Context context;

    final ProgressHelper progressHelper;

    /**
     * Set true only when startProgress starts the helper, and cleared again by initView and
     * resetIcon.
     */
    public boolean inProgress;

    public BookingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentState = previousState = StatusEnum.UNBOOKED_CAN_BOOK;
        this.context = context;
        // Because of this cast, the view must be created with an Activity as its Context; any
        // other Context throws ClassCastException here.
        progressHelper = new ProgressHelper(this, (Activity) context);
        initView();
    }

    /**
     * getStateDrawable also sets the content description, and it runs for the end state last, so
     * the description that remains is the current state's.
     */
    private void applyStateTransition() {
        Drawable start = getStateDrawable(previousState);
        Drawable end = getStateDrawable(currentState);
        setProgressStateDrawables(start, end);
    }

    /**
     * Each call loads the icon from the context, tints it and sets the content description as a
     * side effect. UNBOOKED_CANT_BOOK, UNMARKED and any other value get the unmarked icon tinted
     * transparent with an empty description, so the icon is invisible.
     */
    private Drawable getStateDrawable(StatusEnum state) {
        Drawable drawable;
        String contentDescription="";
        switch (state) {
            case UNBOOKED_CAN_BOOK:
                drawable = context.getDrawable(R.drawable.ic_class_unbooked_bookable);
                drawable.setTint(ContextCompat.getColor(context,R.color.MonoChromeSecondary60));
                contentDescription=context.getString(R.string.UnbookedBookableAccessibilityText);
                break;
            case BOOKED_CAN_CANCEL:
                drawable = context.getDrawable(R.drawable.ic_class_booked_cancelable);
                drawable.setTint(ContextCompat.getColor(context, R.color.BookingButton));
                contentDescription=context.getString(R.string.BookedCancellableAccessibilityText);
                break;
            case BOOKED_CANT_CANCEL:
                drawable = context.getDrawable(R.drawable.ic_class_booked_uncancelable);
                drawable.setTint(ContextCompat.getColor(context, R.color.BookingButton));
                drawable.setAlpha(77);  // 30%rgba
                contentDescription=context.getString(R.string.BookedUncancellableAccessibilityText);
                break;
            case PENDING:
                drawable = context.getDrawable(R.drawable.ic_class_pending);
                drawable.setTint(ContextCompat.getColor(context, R.color.Warning));
                contentDescription=context.getString(R.string.BookingPendingAccessibilityText);
                break;
            case CLASS_FULL:
                drawable = context.getDrawable(R.drawable.ic_class_full);
                drawable.setTint(ContextCompat.getColor(context, R.color.MonoChromeSecondary30));
                contentDescription=context.getString(R.string.ClassFullAccessibilityText);
                break;
            case CLASS_FULL_CAN_WAITLIST:
                drawable = context.getDrawable(R.drawable.ic_class_can_waitlist);
                drawable.setTint(ContextCompat.getColor(context, R.color.MonoChromeSecondary));
                contentDescription=context.getString(R.string.ClassFullCanWaitlistAccessibilityText);
                break;
            case IN_WAITLIST:
                drawable = context.getDrawable(R.drawable.ic_in_waitlist_cancallable);
                drawable.setTint(ContextCompat.getColor(context, R.color.Orange));
                contentDescription=context.getString(R.string.ClassInWaitlistAccessibilityText);
                break;
            case IN_WAITLIST_CANT_CANCEL:
                drawable = context.getDrawable(R.drawable.ic_in_waitlist_uncancallable);
                drawable.setTint(ContextCompat.getColor(context, R.color.Orange));
                drawable.setAlpha(77);  // 30%rgba
                contentDescription=context.getString(R.string.ClassFullCantUnwaitlistAccessibilityText);
                break;
            case UNBOOKED_CANT_BOOK:
            case UNMARKED:
            default:
                drawable = context.getDrawable(R.drawable.ic_class_unmarked);
                drawable.setTint(Color.TRANSPARENT);
        }
        setContentDescription(contentDescription);
        return drawable;
    }

    /**
     * Sets up the inherited FabButton with transparent colours, no shadow, indeterminate progress
     * and the end bitmap shown, then applies 14 dp of padding on every side, converted to pixels.
     */
    private void initView() {
        setColor(Color.TRANSPARENT);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        setIndeterminate(true);
        setShowEndBitmap(true);
        setShadow(false);
        setEnabled(true);
        showProgress(true);
        int padding = DisplayUtils.dpToPx(getContext(), 14.0F);
        setPadding(padding, padding, padding, padding);
        inProgress = false;
    }

    /**
     * Keeps inProgress in step with the superclass reset.
     */
    @Override
    public void resetIcon() {
        super.resetIcon();
        inProgress = false;
    }

    public StatusEnum getState() {
        return currentState;
    }


    /**
     * Only UNBOOKED_CAN_BOOK, BOOKED_CAN_CANCEL, CLASS_FULL_CAN_WAITLIST and IN_WAITLIST start
     * progress; other states return without effect. inProgress is not checked first, so each call
     * in these states calls start again.
     */
    public void startProgress() {
        if (currentState == StatusEnum.UNBOOKED_CAN_BOOK
                || currentState == StatusEnum.BOOKED_CAN_CANCEL
            ||currentState== StatusEnum.CLASS_FULL_CAN_WAITLIST
        || currentState== StatusEnum.IN_WAITLIST) {
            // The book and join-waitlist states use the 80 shade, while BOOKED_CAN_CANCEL and
            // IN_WAITLIST use the 60 shade.
            if (currentState == StatusEnum.UNBOOKED_CAN_BOOK||currentState==StatusEnum.CLASS_FULL_CAN_WAITLIST) {
                setProgressColor(ContextCompat.getColor(context,R.color.MonoChromeSecondary80));
            }
            else {
                setProgressColor(ContextCompat.getColor(context,R.color.MonoChromeSecondary60));
            }

            progressHelper.start();
            inProgress = true;
        }
    }

    /**
     * Only delegates to FabButton and adds no behaviour.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
    }

    /**
     * Sets both start and end to the same state, so the icon changes with no transition; null is
     * ignored and leaves the button unchanged.
     */
    public void setState(StatusEnum newState) {
        if (newState == null) return;
        previousState = newState;
        currentState = newState;
        applyStateTransition();
    }

    public void setTransitionState(StatusEnum newState) {
        if (newState == null) return;
        // The old current state becomes the start drawable; for example, UNBOOKED_CAN_BOOK to
        // PENDING goes from the bookable icon to the pending icon. null is ignored.
        previousState = currentState;
        currentState = newState;
        applyStateTransition();
    }

}
