/*
 * Settings screen that hosts a PreferencesFragment under a toolbar with an up button. onCreate
 * runs Dagger injection, sets the layout, styles the toolbar and adds the fragment once by tag.
 * Each onStart logs a page view through analyticsHelper, and the up button finishes with a closing
 * slide. The empty Companion class has a private constructor and one static instance.
 */
package nz.co.torlalio.main.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.core.AnalyticsEvents;

import base.BaseActivity;

import butterknife.ButterKnife;

import java.util.LinkedHashMap;
import java.util.Map;

import nz.co.torlalio.R;

import settings.PreferencesFragment;

import util.ActivityUtils;

public final class SettingsActivity extends BaseActivity
{

    public static final Companion Companion = new Companion();
    public AnalyticsEvents analyticsHelper;
    /**
     * Maps view ids to views already found, and is filled only by findCachedViewById.
     */
    public Map viewCache = new LinkedHashMap<>();

    private final void addPreferencesFragment() {
        // The tag check stops a second fragment from being added after recreation, when the
        // manager has already restored the first.
        if (getSupportFragmentManager().findFragmentByTag("fragment_attached") == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.preferences, new PreferencesFragment(), "fragment_attached").commit();
        }
    }

    // caches looked-up views by id
    public View findCachedViewById(int id) {
        // Only views that were found are stored, so a missing id is searched for again on every
        // call. Keys are boxed Integer ids.
        Map cache = viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    public final AnalyticsEvents getAnalyticsHelper() {
        return this.analyticsHelper;
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setSupportActionBar(((Toolbar) findCachedViewById(R.id.toolbar)));
        setTitle(R.string.SettingsScreenTitle);
        ActionBar actBar = this.getSupportActionBar();
        ActivityUtils.setupStatusBar(this);

        if (actBar != null) {
            actBar.setDisplayHomeAsUpEnabled(true);
        }

        ActivityUtils.styleToolbar(this, (Toolbar) findCachedViewById(R.id.toolbar));
        this.addPreferencesFragment();
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Up finishes the screen with a close animation, and then still passes the item to the
            // superclass.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
                return super.onOptionsItemSelected(item);

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void onStart() {
        super.onStart();

        // Logs the page on every start, including a return from another screen.
        this.getAnalyticsHelper().trackPage(this.getString(R.string.PageNamesSettings));
    }

    public static final class Companion
    {
        private Companion() {
        }
    }
}
