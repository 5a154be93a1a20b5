/*
 * Shows a list of external links from the payment-helper view model in a RecyclerView under a
 * styled toolbar. onCreate sets the layout, injects dependencies and fetches the view model, then
 * sets up the toolbar and the list in that order. Both setups look up their views through a
 * per-activity cache that maps ids to views. The analytics-helper and factory getters throw when
 * their field was never injected, so injection must come before their first use.
 */
package nz.co.torlalio.main.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AnalyticsEvents;

import base.BaseActivity;

import helpers.PaymentHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import links.LinksAdapter;

import nz.co.torlalio.R;

import util.ActivityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ExternalLinksActivity extends BaseActivity {
    public AnalyticsEvents analyticsHelper;
    public Map _$_findViewCache = new LinkedHashMap();
    public ViewModelProvider.Factory viewModelFactory;
    private PaymentHelper viewModel;

    private final void setupLinksList() {
        LinksAdapter linksAdapter = new LinksAdapter(this, getAnalyticsHelper());
        // The recycler view is looked up twice by this id; the second lookup is served from the
        // cache.
        int recyclerViewId = R.id.linksRecyclerView;
        ((RecyclerView) _$_findCachedViewById(recyclerViewId)).setAdapter(linksAdapter);
        ((RecyclerView) _$_findCachedViewById(recyclerViewId)).setLayoutManager(new LinearLayoutManager(this));
        PaymentHelper helper = viewModel;
        // A null viewModel means onCreate did not assign it, and the Kotlin helper throws before
        // getLinks is reached.
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            helper = null;
        }
        ArrayList links = helper.getLinks();
        // A null links list leaves the adapter without links instead of failing.
        if (links != null) {
            linksAdapter.setLinks(links);
        }
    }

    private final void setupToolbar() {
        int toolbarId = R.id.toolbar;
        setSupportActionBar((Toolbar) _$_findCachedViewById(toolbarId));
        setTitle(R.string.ExternalLinksTitle);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        ActivityUtils.setupStatusBar(this);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActivityUtils.styleToolbar(this, (Toolbar) _$_findCachedViewById(toolbarId));
    }

    /**
     * Returns the cached view for id, or finds it and caches it. A view that is not found is not
     * cached, so a later call searches again, and the method can return null.
     */
    public View _$_findCachedViewById(int id) {
        Map map = _$_findViewCache;
        View view = (View) map.get(Integer.valueOf(id));

        if (view != null) {
            return view;
        }
        View viewFindViewById = findViewById(id);

        if (viewFindViewById != null) {
            map.put(Integer.valueOf(id), viewFindViewById);
        }

        return viewFindViewById;

    }

    public final AnalyticsEvents getAnalyticsHelper() {
        AnalyticsEvents analyticsEvents = this.analyticsHelper;
        if (analyticsEvents != null) {
            return analyticsEvents;
        }
        Intrinsics.throwUninitializedPropertyAccessException("analyticsHelper");
        return null;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_links);
        // Injection comes after setContentView here but must precede the getViewModelFactory call
        // below, which throws if the factory is missing.
        dagger.android.AndroidInjection.inject(this);
        viewModel = (PaymentHelper) ViewModelProviders.of(this, getViewModelFactory()).get(PaymentHelper.class);

        setupToolbar();
        setupLinksList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Kotlin's parameter check throws if a null item is passed.
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.activity_close_translate);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Uses the checked getter, so a missing analytics helper fails here with the property's
        // name.
        getAnalyticsHelper().trackPage(getString(R.string.PageNamesExternalLinks));
    }
}
