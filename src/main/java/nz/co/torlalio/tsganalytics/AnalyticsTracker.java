/*
 * Wraps a Mixpanel client for analytics. initialize stores the context and gets the client for a
 * token, and every other method returns silently until that has happened. Action and page tracking
 * copy the caller's properties, add a data-type entry taken from string resources, send the event
 * and log it with the current super properties. Super properties registered or unregistered here
 * are kept by Mixpanel for later events.
 */
package nz.co.torlalio.tsganalytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import nz.co.torlalio.R;

public abstract class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    /**
     * Null until initialize gets a non-null context and a non-empty token; the guard at the top of
     * each method relies on this field and context being set together.
     */
    private MixpanelAPI mixpanel;
    protected Context context;

    /**
     * Opts the user out of tracking.
     */
    public void optOut() {
        if (mixpanel == null || context == null) {
            return;
        }
        mixpanel.optOutTracking();
        Log.d(TAG, "Analytics: user opted out");
    }

    /**
     * Opts the user in to tracking.
     */
    public void optIn() {
        if (mixpanel == null || context == null) {
            return;
        }

        mixpanel.optInTracking();
        Log.d(TAG, "Analytics: user opted in");
    }

    /**
     * This causes locally queued data to be sent to mixpanel immediately.
     */
    public void flush() {
        if (mixpanel == null || context == null) {
            return;
        }
        Log.d(TAG, "Analytics: flashing data");
        mixpanel.flush();
    }

    /**
     * Initialize the analytics object with this type of tracker.
     */
    public void initialize(Context context, String mixPanelToken) {
        // A rejected call leaves any earlier context and client in place rather than clearing
        // them.
        if (context == null || TextUtils.isEmpty(mixPanelToken)) {
            return;
        }
        this.context = context;
        mixpanel = MixpanelAPI.getInstance(context, mixPanelToken, true);
    }

    /**
     * Unregister super properties list.
     */
    public void unregisterSuperProperties(List<String> keys) {
        if (mixpanel == null || context == null) {
            return;
        }

        if (!keys.isEmpty()) {
            for (String key : keys) {
                mixpanel.unregisterSuperProperty(key);
            }
        }
    }

    /**
     * Register super properties.
     */
    public void registerSuperProperties(Map<String, String> eventProps) {
        if (mixpanel == null || context == null) {
            return;
        }

        JSONObject mixPanelProperties = new JSONObject();
        // Each key is put inside its own try, so a JSONException on one entry prints a stack trace
        // and the remaining entries are still registered.
        for (String key : eventProps.keySet()) {
            try {
                mixPanelProperties.put(key, eventProps.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mixpanel.registerSuperProperties(mixPanelProperties);
    }

    /**
     * Track an action.
     */
    public void trackAction(String eventName) {
        // Delegates with an empty map, so the event still carries the data-type property.
        trackActionWithProperties(eventName, new HashMap<>());
    }

    /**
     * Track an action with properties.
     */
    public void trackActionWithProperties(String eventName, Map<String, String> eventProps) {
        if (mixpanel == null || context == null) {
            return;
        }

        // Copying leaves the caller's map unchanged; the data-type entry is written after the
        // copy, so it replaces any value the caller put under the same localized key.
        Map<String, String> localizedEventProps = new HashMap<>(eventProps);
        localizedEventProps.put(context.getString(R.string.AnalyticsKeysDataType), context.getString(R.string.AnalyticsKeysAction));

        mixpanel.track(eventName, new JSONObject(localizedEventProps));

        Log.d(TAG, "Analytics: track [" + eventName + "] action with properties: " + localizedEventProps + ", super properties: " + mixpanel.getSuperProperties());
    }

    /**
     * Track a page.
     */
    public void trackPage(String eventName) {
        trackPageWithProperties(eventName, new HashMap<>());
    }

    /**
     * Track a page with properties.
     */
    public void trackPageWithProperties(String eventName, Map<String, String> eventProps) {
        if (mixpanel == null || context == null) {
            return;
        }

        Map<String, String> localizedEventProps = new HashMap<>(eventProps);
        // This value is the only difference from trackActionWithProperties: the page resource
        // instead of the action one.
        localizedEventProps.put(context.getString(R.string.AnalyticsKeysDataType), context.getString(R.string.AnalyticsKeysPage));

        mixpanel.track(eventName, new JSONObject(localizedEventProps));

        Log.d(TAG, "Analytics: track [" + eventName + "] page with properties: " + localizedEventProps + ", super properties: " + mixpanel.getSuperProperties());
    }
}
