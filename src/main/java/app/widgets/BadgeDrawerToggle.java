/*
 * Drawer toggle whose arrow icon is replaced by a BadgeDrawable, so the toolbar's drawer button
 * can show or hide a badge. The constructor lets the parent set up, then builds the badge with a
 * themed context found by reflection, or with the activity if that fails. It installs the badge as
 * the toggle's arrow drawable, and setBadgeVisible forwards to it afterwards.
 */
package app.widgets;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BadgeDrawerToggle extends ActionBarDrawerToggle {

    private BadgeDrawable badge;

    public BadgeDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar
            , int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.attachBadge(activity);
    }

    private Context getActionBarContext() {
        Context actionBarContext = null;
        try {
            // Read the toggle's private delegate and ask it for its themed context
            Field delegateField = ActionBarDrawerToggle
                    .class.getDeclaredField("mActivityImpl");
            delegateField.setAccessible(true);
            Object delegate = delegateField.get(this);
            // getDeclaredMethod looks only at the delegate's own class, not its superclasses; if
            // the field or method is missing or the call fails, the catch leaves the result null.
            Method getActionBarThemedContext = delegate.getClass()
                    .getDeclaredMethod("getActionBarThemedContext");
            actionBarContext = (Context) getActionBarThemedContext.invoke(delegate);
        } catch (Exception e) {
            // do nothing
        }
        return actionBarContext;
    }

    private void attachBadge(Activity activity) {
        // Try to get the "actionBarThemedContext", or fallback to the "activity" context if unable
        Context actionBarContext = getActionBarContext();
        Context themedContext = actionBarContext != null ? actionBarContext : activity;

        badge = new BadgeDrawable(themedContext);
        this.setDrawerArrowDrawable(badge);
    }

    public void setBadgeVisible(boolean visible) {
        badge.setIndicatorVisible(visible);
    }

}
