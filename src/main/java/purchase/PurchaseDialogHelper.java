package purchase;

import android.app.Activity;
import android.content.Intent;

import nz.co.torlalio.accounts.ui.VisitPassesActivity;

/**
 * A class that needs a purchase before it can be booked: opens the visit passes on sale for it.
 */
public class PurchaseDialogHelper {

    public void show(Activity activity, int sessionId) {
        Intent intent = new Intent(activity, VisitPassesActivity.class);
        intent.putExtra("sessionId", sessionId);
        activity.startActivity(intent);
    }
}
