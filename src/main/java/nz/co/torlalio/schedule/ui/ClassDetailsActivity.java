/*
 * Shows one class session, lets the user share it, and lets them book, cancel, join or leave the
 * waitlist. onCreate takes the class from the intent on first creation only, wires LiveData
 * observers on the view model and builds the animated header. Taps go through onBookingAction,
 * chosen by the booking button's state, to view model calls. The observed results come back to
 * handler methods that update the selected class, the calendar and toasts. Each action disables
 * interaction and starts button progress, and each result handler undoes both through
 * resetBookingButton. Calendar writes need WRITE_CALENDAR: request code 1 adds a booking and code
 * 2 removes one.
 */
package nz.co.torlalio.schedule.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.AnalyticsEvents;
import app.core.CalendarPermissions;

import app.timetable2.ClassDetailViewModel;

import app.ui.binding.ClassDetailBinding;

import fitness.google.GoogleFitHelper;

import base.BaseActivity;
import base.LoadingDialog;

import purchase.PurchaseDialogHelper;

import dagger.android.AndroidInjection;

import util.ActivityUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import android.graphics.drawable.ColorDrawable;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import nz.co.torlalio.App;
import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;
import nz.co.torlalio.schedule.model.BookingResponse;
import nz.co.torlalio.schedule.model.TorlalioClass;

public class ClassDetailsActivity extends BaseActivity
{
    /**
     * Read from the "dismiss_after_cancelling" intent extra. When true, a successful cancel also
     * finishes the activity.
     */
    private boolean dismissAfterCancelling = false;

    private ClassDetailBinding binding;
    private ClassDetailViewModel viewModel;
    private LoadingDialog loadingDialog;
    private BottomSheetDialog removeBottomSheet;
    public AnalyticsEvents analyticsEvents;

    /**
     * Presentation model bound to the layout. Its description is also the share text. It is
     * rebuilt in setupHeaderImage and whenever onClassLoaded gets a non-null class.
     */
    private ClassSlotViewModel shareContent;

    CalendarPermissions calendarPermissions;

    Toast toast;

    PurchaseDialogHelper purchaseDialogHelper;

    GoogleFitHelper googleFitHelper;

    ViewModelProvider.Factory viewModelFactory;

    private Drawable headerDrawable;

    /**
     * Runs the delayed removal actions from the bottom sheet. onDestroy clears its queue so a
     * pending removal never runs against a destroyed activity.
     */
    private final Handler handler = new Handler();

    @OnClick
    void closeButtonClicked(View view){
        finishActivity();
    }

    /**
     * Mirrors onCreate, which sets up the slide-in only when FLAG_ACTIVITY_CLEAR_TASK is absent.
     * Only that case finishes with the reverse transition; a cleared-task launch finishes plainly.
     */
    private void finishActivity(){
        // A zero result means the flag bit is clear, i.e. a normal launch from another activity.
        boolean shouldFinish = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0;
        if(shouldFinish){
            finishAfterTransition();
        }else{
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @OnClick
    void shareButtonClicked(View view){
        // A null or empty description ends the method before the analytics event, so only real
        // shares are tracked.
        String text = shareContent.getDescription();
        if(TextUtils.isEmpty(text)) {
            return;
        }
        analyticsEvents.trackAction(getString(R.string.ActionNamesClassShared));

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title leaves the chooser with its default heading.
        startActivity(Intent.createChooser(shareIntent, null));
    }

    @OnClick
    void onBookingButtonClicked(View view){
        onBookingAction();
    }

    @OnClick
    void onBookingTextButtonClicked(View view){
        onBookingAction();
    }

    /**
     * Maps the button's current state to an action. Booking and joining act at once, while
     * cancelling and leaving first ask for confirmation in the bottom sheet. States not listed do
     * nothing.
     */
    private void onBookingAction(){
        switch (binding.bookingButton.getState()){
            case UNBOOKED_CAN_BOOK:
                onBooked();
                break;
            case BOOKED_CAN_CANCEL:
                showRemoveBookingSheet();
                break;
            case CLASS_FULL_CAN_WAITLIST:
                onWaitlistJoined();
                break;
            case IN_WAITLIST:
                showRemoveWaitlistSheet();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Defaults to false when the caller did not supply the extra.
        dismissAfterCancelling = getIntent().getBooleanExtra("dismiss_after_cancelling", false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_class_details);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ClassDetailViewModel.class);
        // On recreation the retained view model already holds the selection, so the intent's class
        // is only applied on a fresh start.
        if(savedInstanceState == null){
            TorlalioClass classItem = (TorlalioClass) getIntent().getSerializableExtra("torlalio_class");
            viewModel.setSelectedClass(classItem);
        }

        ((App) getApplication()).getComponent().inject(viewModel);

        // A restored activity whose view model has no classes has nothing to show, so it restarts
        // and returns before binding views or observers.
        if(savedInstanceState != null && !viewModel.hasClasses()){
            ActivityUtils.restart(this);
            return;
        }

        // Must follow setContentView so the click targets in the generated binder exist.
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(this);
        // Booking and cancelling have their own handlers. Joining and leaving the waitlist share
        // onWaitlistResult.
        viewModel.getBookingResult().observe(this, result -> onBookResult((ApiResult) result));
        viewModel.getCancelResult().observe(this, result -> onCancelResult((ApiResult) result));
        viewModel.getClassLiveData().observe(this, c -> onClassLoaded((TorlalioClass) c));
        viewModel.getWaitlistResult().observe(this, result -> onWaitlistResult((ApiResult) result));
        viewModel.getLeaveWaitlistResult().observe(this, result -> onWaitlistResult((ApiResult) result));
        // One sheet serves both booking and waitlist removal. The show methods rewrite its text
        // and click listener each time.
        removeBottomSheet = new BottomSheetDialog(this);
        removeBottomSheet.setContentView(R.layout.confirmation_bottom_sheet);
        setupHeaderImage();
        // The callback only rebinds the layout. The index it receives is ignored by
        // refreshBookingState.
        googleFitHelper.loadFitnessData(viewModel.getSelectedClass(), index -> refreshBookingState(index), false);

        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0){
            // Only animate the entry when not started in a cleared task.
            setupEnterTransition();
            // With overlap off, this enter slide waits for the calling activity's exit transition
            // to finish.
            getWindow().setAllowEnterTransitionOverlap(false);
        }
    }

    private void setupEnterTransition() {
        // Slide in from bottom
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.BOTTOM);
        // Uses the platform's medium animation time, the same duration as the header expansion.
        slide.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        getWindow().setEnterTransition(slide);
    }

    /**
     * Re-evaluates every binding expression so the booking state shown matches the latest data.
     * sessionId is not used.
     */
    private void refreshBookingState(int sessionId){
        binding.invalidateAll();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        if(removeBottomSheet != null){
            removeBottomSheet.dismiss();
        }
        handler.removeCallbacksAndMessages(null);
    }

    // Set up the header image and details.
    private void setupHeaderImage() {
        // Builds the bound model from the selected class, with 24-hour formatting taken from the
        // system setting.
        shareContent = new ClassSlotViewModel(this, viewModel.getSelectedClass(),
            DateFormat.is24HourFormat(getApplication()), true);
        binding.setClassItem(shareContent);
        binding.classImageBackground.setVisibility(View.VISIBLE);
        // Set default background to semi-transparent version of app color.
        int appColor = ContextCompat.getColor(this, R.color.Main);
        // Alpha 205 of 255 is about 80 percent opaque. The app's Main color keeps its red, green
        // and blue and only gains this transparency.
        int semiTransparentColor = Color.argb(205, Color.red(appColor), Color.green(appColor), Color.blue(appColor));
        // Disk and memory caching are both off, so the image is fetched on every load. The tinted
        // color shows until it arrives.
        Glide.with(this).load(viewModel.getSelectedClass().getClassImageUrl())
            .placeholder(new ColorDrawable(semiTransparentColor))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    applyHeaderImage((Drawable) resource, transition);
                }

                // Called when the image is available.
                public void applyHeaderImage(Drawable image, Transition transition) {
                    headerDrawable = image;
                    // Animate the header to its height with an image
                    ViewGroup.LayoutParams layoutParams = binding.classImageBackground.getLayoutParams();
                    // Grows from the header's current height to the taller dimension used when an
                    // image exists.
                    ValueAnimator layoutExpansion = ValueAnimator.ofInt(binding.classImageBackground.getLayoutParams().height,
                        getResources().getDimensionPixelSize(R.dimen.class_details_header_height_with_image))
                        .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
                    layoutExpansion.addUpdateListener(animation ->updateHeaderHeight(layoutParams, animation)
                    );
                    layoutExpansion.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Set image after the header has expanded.
                            binding.classImage.setImageDrawable(image);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    // Fade in the image view
                    ValueAnimator fadeIn = ValueAnimator.ofFloat(0,1).setDuration(getResources()
                        .getInteger(android.R.integer.config_longAnimTime));
                    // Raises the image's alpha from 0 to 1 over the platform's long animation
                    // time.
                    fadeIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = ((Float)(animation.getAnimatedValue())).floatValue();
                            binding.classImage.setAlpha(value);
                            binding.classImage.requestLayout();
                        }
                    });

                    AnimatorSet set = new AnimatorSet();
                    // Plays the expansion first, then the fade, which begins as the image is set.
                    // The interpolator applies to both.
                    set.playSequentially(layoutExpansion, fadeIn);
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    set.start();
                }

                // Writes the same animated height to the image, its background and the header
                // section. It then requests layout on the background and header so each frame
                // re-measures.
                private void updateHeaderHeight(ViewGroup.LayoutParams layoutParams, ValueAnimator animation) {
                    layoutParams.height = (Integer) animation.getAnimatedValue();
                    binding.classImage.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                    binding.classImageBackground.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                    binding.headerSection.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                    binding.classImageBackground.requestLayout();
                    binding.headerSection.requestLayout();
                }
            });
    }

    /**
     * Accepting the rationale during booking requests with code 1, which on grant adds the booking
     * to the calendar.
     */
    private void onCalendarRationaleBookConfirmed(DialogInterface dialog, int which) {
        calendarPermissions.requestPermissionFromContext(this, 1);
    }

    /**
     * Used on the cancel path. Both branches request with code 2, which on grant removes the
     * calendar entry; the first shows the rationale dialog first.
     */
    private void requestCalendarPermission() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
            calendarPermissions.showPermissionDialog(this, (dialogInterface, i) -> onCalendarRationaleCancelConfirmed(dialogInterface, i));
        } else {
            calendarPermissions.requestPermissionFromContext(this, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 grants add the booking to the calendar, and code 2 grants remove it. An empty
        // result array means the request was cancelled, so nothing is done.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.reserveClass(this, viewModel.getSelectedClass());
                }
                break;
            }

            case 2:{
                if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.removeClassFromCalendar(this, viewModel.getSelectedClass());
                }
                break;
            }

            // Unknown request codes return here, so calendarPermissions is only told about its own
            // two codes.
            default:
                return;
        }
        // Passes the grant results and the current rationale flag for both handled codes.
        calendarPermissions.onPermissionResult(this, grantResults, shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR));
    }

    private void onCalendarRationaleCancelConfirmed(DialogInterface dialog, int which) {
        calendarPermissions.requestPermissionFromContext(this, 2);
    }
    /**
     * Reuses the shared sheet, giving it waitlist text and a listener that replaces any booking
     * listener.
     */
    private void showRemoveWaitlistSheet(){
        ViewGroup container = removeBottomSheet.findViewById(R.id.removeContainer);
        TextView textView = removeBottomSheet.findViewById(R.id.removeText);
        textView.setText(R.string.RemoveWaitlistAction);
        container.setOnClickListener(view -> onWaitlistRemoveClicked(view));
        removeBottomSheet.show();
    }

    private void onWaitlistRemoveClicked(View view){
        // Interaction is disabled right away so no second tap lands during the delay.
        // resetBookingButton re-enables it once the leave result arrives.
        ActivityUtils.disableInteraction(this);
        // Act after a short animation delay.
        handler.postDelayed(()-> onWaitlistRemoved(),
                    getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    private void onWaitlistRemoved(){
        removeBottomSheet.dismiss();
        binding.bookingButton.startProgress();
        analyticsEvents.trackAction(getString(R.string.ActionNamesClassWaitlistRemoved));
        viewModel.leaveWaitlist(viewModel.getSelectedClass());
    }

    /**
     * Called after a successful cancel. With permission the entry is removed at once; otherwise
     * the permission request is passed to handleCancelRequest as a callback.
     */
    private void removeFromCalendar(){
        if(calendarPermissions.hasCalendarPermission(this)){
            viewModel.removeClassFromCalendar(this, viewModel.getSelectedClass());
        }else{
            viewModel.handleCancelRequest(()->requestCalendarPermission());
        }
    }

    /**
     * Called after a successful booking. It reserves with permission, shows the rationale when
     * Android asks for it, and otherwise requests with code 1.
     */
    private void addBookingToCalendar(){
        if(calendarPermissions.hasCalendarPermission(this)){
            viewModel.reserveClass(this, viewModel.getSelectedClass());
        }else if(shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)){
            calendarPermissions.showPermissionDialog(this, (dialog,which)-> onCalendarRationaleBookConfirmed(dialog, which));
        }else {
            calendarPermissions.requestPermissionFromContext(this, 1);
        }
    }

    /**
     * The booking result returns through the getBookingResult observer to onBookResult, which
     * resets the button and interaction.
     */
    private void onBooked(){
        analyticsEvents.trackAction(getString(R.string.ActionNamesClassBooked));
        ActivityUtils.disableInteraction(this);
        binding.bookingButton.startProgress();
        viewModel.bookClass(viewModel.getSelectedClass());
    }

    /**
     * The result returns through the getWaitlistResult observer to onWaitlistResult.
     */
    private void onWaitlistJoined(){
        analyticsEvents.trackAction(getString(R.string.ActionNamesClassWaitlisted));
        ActivityUtils.disableInteraction(this);
        binding.bookingButton.startProgress();
        viewModel.waitlistClass(viewModel.getSelectedClass());
    }

    private void showRemoveBookingSheet(){
        ViewGroup container = removeBottomSheet.findViewById(R.id.removeContainer);
        TextView textView = removeBottomSheet.findViewById(R.id.removeText);
        textView.setText(R.string.RemoveBookingAction);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the waitlist sheet, interaction stays off until onCancelResult calls
                // resetBookingButton.
                ActivityUtils.disableInteraction(ClassDetailsActivity.this);
                // Act after a short animation delay.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeBottomSheet.dismiss();
                        binding.bookingButton.startProgress();
                        analyticsEvents.trackAction(getString(R.string.ActionNamesClassBookingRemoved));
                        viewModel.cancelClass(viewModel.getSelectedClass());
                    }
                }, getResources().getInteger(android.R.integer.config_shortAnimTime));
            }
        });
        removeBottomSheet.show();

    }

    /**
     * On success the selection becomes the returned session info, then the booking goes to the
     * calendar. On failure a non-zero messageId shows a toast, and a purchaseRequired subCode with
     * session info opens the purchase dialog for that session.
     */
    private void onBookResult(ApiResult<BookingResponse> result){
        if(result.status == Status.SUCCESS && result.data != null){
            viewModel.setSelectedClass(result.data.getSessionInfo());
            addBookingToCalendar();
        }else{
            if(result.messageId != 0){
                toast.setText(getString(result.messageId));
                toast.show();
            }
            if(result.subCode == BookingResponse.BookingResponseType.purchaseRequired.getValue() &&
                result.data != null && result.data.getSessionInfo() != null){
                this.purchaseDialogHelper.show(this, result.data.getSessionInfo().getSessionId());
            }
        }
        // Runs on every outcome, undoing the progress and disabled interaction set in onBooked.
        resetBookingButton();
    }

    /**
     * On success the calendar entry is removed, and the activity closes if dismissAfterCancelling
     * is set. finish() does not return early, so resetBookingButton still runs.
     */
    private void onCancelResult(ApiResult<BookingResponse> result){
        if(result.status == Status.SUCCESS && result.data != null){
            removeFromCalendar();
            if(dismissAfterCancelling){
                finish();
            }
        }else{
            if(result.messageId != 0){
                toast.setText(getString(result.messageId));
                toast.show();
            }
        }
        resetBookingButton();
    }

    /**
     * Shared by join and leave. On success the returned session info becomes the selection, with
     * no calendar step. Failures toast and may open the purchase dialog, as in onBookResult.
     */
    private void onWaitlistResult(ApiResult<BookingResponse> result){
        if(result.status == Status.SUCCESS && result.data != null) {
            viewModel.setSelectedClass(result.data.getSessionInfo());
        }else{
            if(result.messageId != 0){
                toast.setText(getString(result.messageId));
                toast.show();
            }
            if(result.subCode == BookingResponse.BookingResponseType.purchaseRequired.getValue() &&
                result.data != null && result.data.getSessionInfo() != null){
                this.purchaseDialogHelper.show(this, result.data.getSessionInfo().getSessionId());
            }
        }
        resetBookingButton();
    }

    /**
     * resetIcon runs only while progress is showing. Interaction is re-enabled in every case,
     * since every action that disables it ends in a result handler that calls this.
     */
    private void resetBookingButton() {
        // resetIcon is only called while a progress state is shown.
        if(binding.bookingButton.inProgress){
            binding.bookingButton.resetIcon();
        }
        ActivityUtils.enableInteraction(this);
    }

    /**
     * A null class is ignored. Otherwise the bound model is rebuilt, the button and interaction
     * are reset, and fitness data reloads with no callback and the flag set to true.
     */
    private void onClassLoaded(TorlalioClass torlalioClass){
        if(torlalioClass != null) {
            shareContent = new ClassSlotViewModel(this, torlalioClass,
                    DateFormat.is24HourFormat(getApplication()), true);
            binding.setClassItem(shareContent);
            resetBookingButton();
            googleFitHelper.loadFitnessData(torlalioClass, null, true);
        }
    }
}
