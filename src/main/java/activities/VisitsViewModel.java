/*
 * Maps the repository's activities LiveData into two UI streams, visits and summary, both read
 * from the ActivitiesResult overview. stopObservingVisits registers visitsObserver, every
 * delivered ApiResult goes straight to postVisits with no gating flag, and onCleared unregisters
 * it. Both streams are set together, so after each delivery they describe the same result or are
 * both null.
 */
package activities;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import features.FeaturesRepository;

import nz.co.torlalio.common.model.ApiResult;
import nz.co.torlalio.common.model.Status;


import featureflags.VisitsRequest;

import activitydata.ActivitiesResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel for Visits.
 * <p>
 * Manages and transforms Activities data for use by the UI.
 */
public final class VisitsViewModel extends ViewModel {
    /**
     * Null until VisitsViewModelInjector sets it, and getActivitiesRepository throws while it is
     * null.
     */
    public app.activities.ActivitiesViewModel activitiesRepository;
    public FeaturesRepository featuresRepository;
    private final MutableLiveData visitsLiveData = new MutableLiveData();
    private final MutableLiveData summaryLiveData = new MutableLiveData();
    /**
     * Kept in a field so onCleared removes the same instance that stopObservingVisits registered.
     */
    private final Observer visitsObserver = it -> forwardVisits(this, (ApiResult) it);

    /**
     * Forwards every value, including the one the LiveData already holds when the observer is
     * registered.
     */
    private static final void forwardVisits(VisitsViewModel $this, ApiResult it) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        $this.postVisits(it);
    }

    /**
     * Only a SUCCESS with non-null data fills the streams. An error, or a success without data,
     * sets both to null, and data of a type other than ActivitiesResult throws ClassCastException.
     */
    private final void postVisits(ApiResult result) {
        if (result.status == Status.SUCCESS) {
            Object data = result.data;
            if (data != null) {
                this.visitsLiveData
                        .setValue(((ActivitiesResult)data)
                                .getOverview()
                                .getVisits());
                this.summaryLiveData
                        .setValue(((ActivitiesResult)result.data)
                                .getOverview()
                                .getSummary());
                return;
            }
        }

        this.visitsLiveData.setValue(null);
        this.summaryLiveData.setValue(null);
    }

    /**
     * visitsObserver was added with observeForever, which has no lifecycle, so it must be removed
     * here to stop deliveries into the cleared ViewModel.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        this.getActivitiesRepository()
                .getActivitiesLiveData()
                .removeObserver(this.visitsObserver);
    }

    /**
     * Passes visitsObserver to observeForever; there is no flag or fetch, unlike the other view
     * models.
     */
    public final void stopObservingVisits() {
        this.getActivitiesRepository()
                .getActivitiesLiveData()
                .observeForever(this.visitsObserver);
    }

    public final app.activities.ActivitiesViewModel getActivitiesRepository() {
        app.activities.ActivitiesViewModel repository = this.activitiesRepository;
        if (repository != null) return repository;
        Intrinsics.throwUninitializedPropertyAccessException("activitiesRepository");
        return null;
    }

    public final MutableLiveData getSummaryLiveData() {
        return this.summaryLiveData;
    }

    public final FeaturesRepository getFeaturesRepository() {
        FeaturesRepository repository = this.featuresRepository;
        if (repository != null) return repository;
        Intrinsics.throwUninitializedPropertyAccessException("featuresRepository");
        return null;
    }

    public final MutableLiveData getVisitsLiveData() {
        return this.visitsLiveData;
    }

    /**
     * True when the features repository enables the visitsInActivity request, and throws if
     * featuresRepository was never injected.
     */
    public final boolean hasVisitsInActivity() {
        return this.getFeaturesRepository()
                .isFeatureEnabled(new VisitsRequest("visitsInActivity"));
    }
}
