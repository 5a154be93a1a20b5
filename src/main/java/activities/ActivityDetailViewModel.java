package activities;

import android.util.SparseArray;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.booking.SingleLiveEvent;

import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;


import activitydata.GoalsResult;

import settings.SettingItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel for an Activity's Visit Detail.
 * <p>
 * Manages and transforms Activities data for use by the UI.
 */
public final class ActivityDetailViewModel extends ViewModel {

    public app.activities.ActivitiesViewModel activitiesRepository;
    private final MutableLiveData detailLiveData = new MutableLiveData();
    /**
     * Starts true, so forwardDetail drops goal results until stopObservingVisits() clears it;
     * postDetail sets it again after one result.
     */
    private boolean initialLoadPending = true;
    private final SingleLiveEvent eventLiveData = new SingleLiveEvent();
    /**
     * Starts true, so forwardEvent drops results until saveGoals clears it; postEvent sets it
     * again after one result.
     */
    private boolean visitsPending = true;

    private SparseArray<SettingItem> visitCounts = new SparseArray<>();
    private final Observer detailObserver = it -> forwardDetail(this, (ApiResult) it);
    private final Observer countsObserver = it -> forwardEvent(this, (ApiResult) it);

    private static final void forwardDetail(ActivityDetailViewModel $this, ApiResult it) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        if (!$this.initialLoadPending) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            $this.postDetail(it);
        }

    }

    private final void postDetail(ApiResult result) {
        // A failure is replaced by a toast error that keeps the original code.
        if (result.status != Status.SUCCESS) {
            result = ApiResult.newToastError(result.code, R.string.GeneralErrorMessage);
            Intrinsics.checkNotNullExpressionValue(result, "{\n            Response.e…alErrorMessage)\n        }");
        }
        this.detailLiveData.setValue(result);
        this.initialLoadPending = true;
    }

    private final void postEvent(ApiResult result) {
        // A failure is replaced by a toast error that keeps the original code.
        if (result.status != Status.SUCCESS) {
            result = ApiResult.newToastError(result.code, R.string.GeneralErrorMessage);
            Intrinsics.checkNotNullExpressionValue(result, "{\n            Response.e…alErrorMessage)\n        }");
        }

        this.eventLiveData.setValue(result);
        this.visitsPending = true;
    }

    /**
     * countsObserver goes to observeForever and the flag is cleared before setGoals runs, so a
     * result that arrives during the call is forwarded.
     */
    private final void saveGoals(Integer classesGoal, Integer visitsGoal) {
        this.getActivitiesRepository()
                .getActivitiesLiveData()
                .observeForever(this.countsObserver);
        this.visitsPending = false;
        this.getActivitiesRepository()
                .setGoals(classesGoal, visitsGoal);
    }

    private static final void forwardEvent(ActivityDetailViewModel $this, ApiResult it) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        if (!$this.visitsPending) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            $this.postEvent(it);
        }

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this
                .getActivitiesRepository()
                .getGoalsLiveData()
                .removeObserver(this.detailObserver);
        this.getActivitiesRepository()
                .getActivitiesLiveData()
                .removeObserver(this.countsObserver);
        // After the observers are removed, the detail data is reset to a success wrapping
        // GoalsResult(null, null).
        this.detailLiveData.setValue(ApiResult.newSuccess(new GoalsResult(null, null)));
    }

    public final app.activities.ActivitiesViewModel getActivitiesRepository() {
        app.activities.ActivitiesViewModel repository = this.activitiesRepository;
        if (repository != null) return repository;
        Intrinsics.throwUninitializedPropertyAccessException("activitiesRepository");
        return null;
    }

    /**
     * Passes detailObserver to observeForever, clears the flag, then fetches goals; this order keeps
     * a result delivered during fetchGoals from being dropped.
     */
    public final void stopObservingVisits() {
        this.getActivitiesRepository()
                .getGoalsLiveData()
                .observeForever(this.detailObserver);
        this.initialLoadPending = false;
        this.getActivitiesRepository()
                .fetchGoals();
    }

    public final MutableLiveData getDetailLiveData() {
        return this.detailLiveData;
    }

    public final SingleLiveEvent getEventLiveData() {
        return this.eventLiveData;
    }

    public final SparseArray<SettingItem> getVisitCounts() {
        return this.visitCounts;
    }

    /**
     * The visits goal is passed as null, so only the classes goal is sent.
     */
    public final void saveClassesGoal(Integer classesGoal) {
        this.saveGoals(classesGoal, null);
    }

    public final void setVisitCounts(SparseArray<SettingItem> visitCounts) {
        Intrinsics.checkNotNullParameter(visitCounts, "<set-?>");
        this.visitCounts = visitCounts;
    }

    /**
     * The classes goal is passed as null, so only the visits goal is sent.
     */
    public final void saveVisitsGoal(Integer visitsGoal) {
        this.saveGoals(null, visitsGoal);
    }

    public final boolean hasSession() {
        return this.getActivitiesRepository()
                .isVisitsInActivityEnabled();
    }
}
