/*
 * Turns the repository's shared activities LiveData into three UI streams: a checked ApiResult, a
 * summary, and visits data. refresh registers resultObserver and starts a fetch, and the
 * initialLoadPending flag lets one result per refresh through to postResult. stopObservingSummary
 * and stopObservingVisits register observers with no flag that map every value. onCleared removes
 * all three observers, and both repositories must be injected before use or the getters throw.
 */
package activities;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import features.FeaturesRepository;

import nz.co.torlalio.R;
import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;


import featureflags.VisitsRequest;

import activitydata.ActivitiesResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel for Activities.
 * <p>
 * Manages and transforms Activities data for use by the UI.
 */
public final class ActivitiesViewModel extends ViewModel {

    public FeaturesRepository featuresRepository;
    /**
     * Supplies the activities LiveData and fetchActivities, and stays null until injected.
     */
    public app.activities.ActivitiesViewModel activitiesRepository;
    /**
     * While true, resultObserver drops values; refresh clears it and postResult sets it again, so
     * each refresh forwards at most the first result after it.
     */
    private boolean initialLoadPending = true;

    private final MutableLiveData activitiesLiveData = new MutableLiveData();
    /**
     * Holds the overview summary of the latest successful ActivitiesResult, or null after any
     * other outcome.
     */
    private final MutableLiveData summaryLiveData = new MutableLiveData();
    private final MutableLiveData visitsLiveData = new MutableLiveData();

    /**
     * The observers are kept in fields so the same instances that were given to observeForever
     * can be passed to removeObserver in onCleared.
     */
    private final Observer resultObserver = it -> onResult(this, (ApiResult) it);
    private final Observer summaryObserver = it -> updateSummary(this, (ApiResult) it);
    private final Observer visitsObserver = it -> updateVisits(this, (ApiResult) it);

    /**
     * Values pass only while the gate is open, and postResult closes it again after posting.
     */
    private static final void onResult(ActivitiesViewModel $this, ApiResult it) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        if (!$this.initialLoadPending) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            $this.postResult(it);
        }

    }

    /**
     * Anything but a success with non-null data posts null, so a failure clears the earlier visits
     * value. For example, SUCCESS with null data takes the null branch.
     */
    private static final void updateVisits(ActivitiesViewModel $this, ApiResult it) {
        Intrinsics.checkNotNullParameter($this, "this$0");

        MutableLiveData liveData;
        Object value;
        if (it.status == Status.SUCCESS) {
            liveData = $this.visitsLiveData;
            value = it.data;
            if (value != null) {
                liveData.setValue(value);
                return;
            }
        }

        liveData = $this.visitsLiveData;
        value = null;
        liveData.setValue(value);

    }

    /**
     * A successful result is cast to ActivitiesResult, and data of another type throws
     * ClassCastException.
     */
    private static final void updateSummary(ActivitiesViewModel $this, ApiResult it) {
        Intrinsics.checkNotNullParameter($this, "this$0");

        MutableLiveData liveData;
        Object value;
        if (it.status == Status.SUCCESS) {
            liveData = $this.summaryLiveData;
            value = it.data;
            if (value != null) {
                ActivitiesResult data = (ActivitiesResult) value;
                value = data.getOverview()
                        .getSummary();
                liveData.setValue(value);
                return;
            }
        }

        liveData = $this.summaryLiveData;
        value = null;
        liveData.setValue(value);

    }

    /**
     * A non-success result is replaced by a toast error built from its code, so a failure with
     * code 500 posts newToastError(500, GeneralErrorMessage). Both branches then reset the flag.
     */
    private final void postResult(ApiResult result) {
        MutableLiveData liveData;
        Object value;
        if (result.status != Status.SUCCESS) {
            result = ApiResult.newToastError(result.code, R.string.GeneralErrorMessage);
            Intrinsics.checkNotNullExpressionValue(result, "{\n            Response.e…alErrorMessage)\n        }");
            liveData = this.activitiesLiveData;
            value = result;
            liveData.setValue(value);
            this.initialLoadPending = true;
        } else {
            liveData = this.activitiesLiveData;
            value = result;
            liveData.setValue(value);
            this.initialLoadPending = true;
        }
    }

    /**
     * observeForever registrations have no lifecycle, so they must be removed here or the
     * repository keeps calling into this cleared ViewModel. LiveData ignores the removal of an
     * observer that was never added.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        this.getActivitiesRepository()
                .getActivitiesLiveData()
                .removeObserver(this.resultObserver);
        this.getActivitiesRepository()
                .getActivitiesLiveData()
                .removeObserver(this.summaryObserver);
        this.getActivitiesRepository()
                .getActivitiesLiveData()
                .removeObserver(this.visitsObserver);
    }

    /**
     * The observer goes to observeForever and the flag is cleared before the fetch starts, so a
     * result delivered during fetchActivities is not dropped.
     */
    public final void refresh() {
        // If the flag is still true here, observeForever delivers any value the LiveData already
        // holds at once, and that value is dropped instead of posted. Registering the same
        // observer again is ignored.
        this.getActivitiesRepository()
                .getActivitiesLiveData()
                .observeForever(this.resultObserver);
        this.initialLoadPending = false;
        this.getActivitiesRepository()
                .fetchActivities();
    }

    public final MutableLiveData getActivities() {
        return this.activitiesLiveData;
    }

    /**
     * If the repository was never injected, Intrinsics.throwUninitializedPropertyAccessException is called; null is returned only if that call
     * returns normally.
     */
    public final app.activities.ActivitiesViewModel getActivitiesRepository() {
        app.activities.ActivitiesViewModel repository = this.activitiesRepository;
        if (repository != null) return repository;
        Intrinsics.throwUninitializedPropertyAccessException("activitiesRepository");
        return null;
    }

    /**
     * If the repository was never injected, Intrinsics.throwUninitializedPropertyAccessException is called; null is returned only if that call
     * returns normally.
     */
    public final FeaturesRepository getFeaturesRepository() {
        FeaturesRepository repository = this.featuresRepository;
        if (repository != null) return repository;
        Intrinsics.throwUninitializedPropertyAccessException("featuresRepository");
        return null;
    }

    public final MutableLiveData getSummary() {
        return this.summaryLiveData;
    }

    public final MutableLiveData getVisits() {
        return this.visitsLiveData;
    }

    /**
     * Registers summaryObserver with observeForever, so the current value is mapped at once and
     * later values follow until onCleared.
     */
    public final void stopObservingSummary() {
        this.getActivitiesRepository()
                .getActivitiesLiveData()
                .observeForever(this.summaryObserver);
    }

    /**
     * Registers visitsObserver the same way for visitsLiveData.
     */
    public final void stopObservingVisits() {
        this.getActivitiesRepository()
                .getActivitiesLiveData()
                .observeForever(this.visitsObserver);
    }

    /**
     * Asks the features repository about the visitsInActivity request, and throws if
     * featuresRepository was never injected.
     */
    public final boolean hasVisitsInActivity() {
        return this.getFeaturesRepository()
                .isFeatureEnabled(new VisitsRequest("visitsInActivity"));
    }
}
