/*
 * Extends the booking view model so that the class returned by each of the four overridden result
 * handlers (booking, waitlist, leave waitlist, cancel) is also set on classLiveData after the
 * parent has handled it, so a details screen observing it sees the updated class. It also keeps
 * the class the screen has selected.
 */
package app.timetable2;

import androidx.lifecycle.MutableLiveData;

import app.booking.ClassBookingViewModel;
import nz.co.torlalio.App;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.schedule.model.TorlalioClass;

/**
 * Publishes every class returned by a booking action so the class details can be refreshed.
 */
public class ClassDetailViewModel extends ClassBookingViewModel {
    private TorlalioClass selectedClass;
    /**
     * Each handler sets the value only after calling super, so observers see the class once the
     * parent's handling is done; setValue requires the main thread.
     */
    private MutableLiveData<TorlalioClass> classLiveData = new MutableLiveData<>();


    public ClassDetailViewModel(App application) {
        super(application);
    }

    @Override
    protected TorlalioClass handleLeaveWaitlistResult(ApiResult apiResult) {
        TorlalioClass torlalioClass = super.handleLeaveWaitlistResult(apiResult);
        classLiveData.setValue(torlalioClass);
        return torlalioClass;
    }
    @Override
    protected TorlalioClass handleBookingResult(ApiResult apiResult) {
        TorlalioClass torlalioClass = super.handleBookingResult(apiResult);
        classLiveData.setValue(torlalioClass);
        return torlalioClass;
    }
    @Override
    protected TorlalioClass handleWaitlistResult(ApiResult apiResult) {
        TorlalioClass torlalioClass = super.handleWaitlistResult(apiResult);
        classLiveData.setValue(torlalioClass);
        return torlalioClass;
    }
    @Override
    protected TorlalioClass handleCancelResult(ApiResult apiResult) {
        TorlalioClass torlalioClass = super.handleCancelResult(apiResult);
        classLiveData.setValue(torlalioClass);
        return torlalioClass;
    }

    public boolean hasClasses() {
        // True only when the branch repository returns a non-null list with at least one entry;
        // the list is fetched twice.
        return (branchRepository.getBranches() != null && branchRepository.getBranches().size() > 0);
    }

    /** Getters and setters */
    public TorlalioClass getSelectedClass() {
        return selectedClass;
    }

    public MutableLiveData getClassLiveData() {
        return classLiveData;
    }

    public void setSelectedClass(TorlalioClass selectedClass) {
        this.selectedClass = selectedClass;
    }
}
