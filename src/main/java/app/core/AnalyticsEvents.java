/*
 * Adds project tracking calls on top of the analytics tracker: trackBranch and trackMemberId
 * register the selected branch id, branch name and member id as super properties, and
 * trackSelectionKeys unregisters those same three keys. Each call does nothing while the inherited
 * context is null, because every key is read from string resources through that context.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import nz.co.torlalio.R;
import nz.co.torlalio.common.model.Branch;
import nz.co.torlalio.tsganalytics.AnalyticsTracker;

/**
 * Use this class to extend {@link AnalyticsTracker} with
 * project specific event tracking implementation
 */
public final class AnalyticsEvents extends AnalyticsTracker {

    public final void trackSelectionKeys() {
        if (context == null) return;

        unregisterSuperProperties(CollectionsKt.listOf(
                new String[]{
                        context.getString(R.string.AnalyticsKeysSelectedBranchId),
                        context.getString(R.string.AnalyticsKeysSelectedBranchName),
                        context.getString(R.string.AnalyticsKeysMemberId)
                }
        ));
    }

    public final void trackBranch(Branch branch) {
        if (context == null) return;

        Map<String, String> event = new HashMap<>();
        String key = context.getString(R.string.AnalyticsKeysSelectedBranchId);
        // The numeric branch id is stored as its decimal text, so 42 becomes "42"; branch must be
        // non-null or this line throws NullPointerException.
        String value = Integer.toString(branch.getBranchId());
        event.put(key, value);
        key = context.getString(R.string.AnalyticsKeysSelectedBranchName);
        value = branch.getPublicName();
        event.put(key, value);
        registerSuperProperties(event);
    }

    public final void trackMemberId(int member_id) {
        if (context == null) return;

        Map<String, String> event = new HashMap<>();
        String key = context.getString(R.string.AnalyticsKeysMemberId);
        event.put(key, String.valueOf(member_id));
        registerSuperProperties(event);
    }
}
