/*
 * Shows and edits two monthly goals, visits and classes, as rows in a list backed by an
 * ActivitySettingsAdapter that is handed the shared ActivityDetailViewModel. Goal figures arrive
 * on detailLiveData and become one or two SettingItem rows. Each row's text-entry dialog reports
 * back through onValueEntered with its tag, which logs an analytics action, shows the loading
 * dialog and asks the view model to save. The save outcome arrives on eventLiveData, refreshes
 * both row values and marks the screen's result OK for its caller. Every response hides the
 * loading dialog, and an error shows the result's message in the injected toast.
 */
package nz.co.torlalio.activities.ui

import activities.ActivityDetailViewModel
import app.core.AnalyticsEvents
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import base.LoadingDialog
import app.widgets.TextInputDialogFragment
import activitydata.ActivitiesResult
import activitydata.GoalsResult
import settings.SettingItem
import dagger.android.AndroidInjection
import javax.inject.Inject
import nz.co.torlalio.R
import nz.co.torlalio.common.model.ApiResult
import nz.co.torlalio.common.model.Status
import util.ActivityUtils

class GoalsActivity : BaseActivity(), TextInputDialogFragment.TextEntryListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var toast: Toast

    @Inject
    lateinit var analyticsHelper: AnalyticsEvents

    private lateinit var viewModel: ActivityDetailViewModel
    private lateinit var loadingDialog: LoadingDialog
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val activitySettingsRecyclerView get() = findViewById<RecyclerView>(R.id.activitySettingsRecyclerView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goals)

        // Injection must finish before viewModelFactory is used below, and the view model must
        // exist before setupRecyclerView passes it to the adapter and before either observer
        // attaches.
        AndroidInjection.inject(this)
        setupToolbar()
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ActivityDetailViewModel::class.java)
        loadingDialog = LoadingDialog(this)

        setupRecyclerView()
        observeActivityStats()
        observeGoalUpdates()

        // On a recreated activity, such as after rotation, neither the loading dialog nor the load
        // step runs; the view model from ViewModelProviders outlives the recreation, and its
        // LiveData hands its latest value to the new observers.
        if (savedInstanceState == null) {
            loadingDialog.show()
            loadGoals()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.eventLiveData.removeObservers(this)
        loadingDialog.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        analyticsHelper.trackPage(getString(R.string.PageNamesActivityGoals))
    }

    /**
     * Called with the tag of the row whose dialog was used; a tag other than the two constants is
     * ignored.
     */
    override fun onValueEntered(dialogTag: String, value: Int?) {
        // An empty entry is sent as a zero goal.
        when (dialogTag) {
            VISITS_DATA_TAG -> updateVisitsGoal(value ?: 0)
            CLASSES_DATA_TAG -> updateClassesGoal(value ?: 0)
        }
    }

    private fun loadGoals() {
        viewModel.stopObservingVisits()
    }

    private fun setupRecyclerView() {
        activitySettingsRecyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = ActivitySettingsAdapter(this, viewModel)
        activitySettingsRecyclerView.adapter = adapter
    }

    private fun observeActivityStats() {
        viewModel.detailLiveData.observe(this) { handleActivityStats(it as ApiResult<*>) }
    }

    /**
     * Rows go into a SparseArray keyed by index, so the visits row, when present, comes before
     * classes; without a session only the classes row is built, giving keys {1}. On error or
     * missing data the rows are still built with 0, so the goals stay editable.
     */
    private fun handleActivityStats(result: ApiResult<*>) {
        loadingDialog.hide()
        val values = SparseArray<SettingItem>()

        if (result.status == Status.ERROR || result.data == null) {
            toast.setText(getString(result.messageId))
            toast.show()

            if (viewModel.hasSession()) {
                values.append(VISITS_INDEX,
                    SettingItem(getString(R.string.VisitsPerMonthTitle), 0, VISITS_DATA_TAG, this))
            }
            values.append(CLASSES_INDEX,
                    SettingItem(getString(R.string.ClassesPerMonthTitle), 0, CLASSES_DATA_TAG, this))
        } else {
            // On success the data is cast to GoalsResult, so this stream is expected to carry that
            // type whenever data is present.
            if (viewModel.hasSession()) {
                values.append(VISITS_INDEX, SettingItem(
                        getString(R.string.VisitsPerMonthTitle),
                        (result.data as GoalsResult).visitsPerMonth,
                        VISITS_DATA_TAG,
                        this))
            }
            values.append(CLASSES_INDEX, SettingItem(
                    getString(R.string.ClassesPerMonthTitle),
                    (result.data as GoalsResult).classesPerMonth,
                    CLASSES_DATA_TAG,
                    this))
        }

        (activitySettingsRecyclerView.adapter as ActivitySettingsAdapter)
                .updateSettings(values)
    }

    private fun observeGoalUpdates() {
        viewModel.eventLiveData.observe(this) { handleGoalUpdate(it as ApiResult<*>) }
    }

    /**
     * Unlike the stats handler, an error here returns early and leaves the current row values as
     * they are.
     */
    private fun handleGoalUpdate(result: ApiResult<*>) {
        loadingDialog.hide()

        if (result.status == Status.ERROR || result.data == null) {
            toast.setText(getString(result.messageId))
            toast.show()
            return
        }

        // RESULT_OK with an empty intent tells the launching screen that a goal was saved; it is
        // set only after a successful save, then the adapter receives visits and classes values
        // from the returned settings, in that order.
        setResult(Activity.RESULT_OK, Intent())
        (activitySettingsRecyclerView.adapter as ActivitySettingsAdapter)
                .setValues((result.data as ActivitiesResult).settings.goals.visits.value,
                        (result.data as ActivitiesResult).settings.goals.classes.value)
    }

    /**
     * A goal of null or 0 counts as clearing: 5 logs the "changed" action, 0 logs "cleared";
     * either way the value is saved and the loading dialog stays up until handleGoalUpdate hides
     * it.
     */
    private fun updateClassesGoal(goal: Int?) {
        if (goal == null || goal == 0) {
            analyticsHelper.trackAction(getString(R.string.ActionNamesActivityClassesGoalCleared))
        } else {
            analyticsHelper.trackAction(getString(R.string.ActionNamesActivityClassesGoalChanged))
        }
        loadingDialog.show()
        viewModel.saveClassesGoal(goal)
    }

    /**
     * Same rule as the classes goal: 0 or null logs "cleared", any other number logs "changed",
     * and the dialog waits for the save response.
     */
    private fun updateVisitsGoal(goal: Int?) {
        if (goal == null || goal == 0) {
            analyticsHelper.trackAction(getString(R.string.ActionNamesActivityVisitsGoalCleared))
        } else {
            analyticsHelper.trackAction(getString(R.string.ActionNamesActivityVisitsGoalChanged))
        }

        loadingDialog.show()
        viewModel.saveVisitsGoal(goal)
    }

    /**
     * The toolbar must be the support action bar before supportActionBar is read; the up arrow
     * enabled here is handled in onOptionsItemSelected by finishing.
     */
    private fun setupToolbar() {
        this.setSupportActionBar(toolbar)
        setTitle(R.string.GoalScreenTitle)
        val actionBar = supportActionBar
        ActivityUtils.setupStatusBar(this)

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        ActivityUtils.styleToolbar(this, toolbar)
    }

    /**
     * The tags route dialog results to the matching goal; the indices are SparseArray keys that
     * fix the row order.
     */
    companion object {
        private const val VISITS_DATA_TAG = "visits"
        private const val CLASSES_DATA_TAG = "classes"
        private const val VISITS_INDEX = 0
        private const val CLASSES_INDEX = 1
    }
}
