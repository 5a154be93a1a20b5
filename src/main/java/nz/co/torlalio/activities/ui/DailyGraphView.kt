/*
 * Hosts a horizontal RecyclerView from daily_graph_layout and drives it through a
 * DailyGraphAdapter created once in init, to which every public method delegates. Callers pass
 * visit and class counts with setData and fitness data with loadStepsAndCalories. The latter also
 * reveals the max labels and fills them from the maxima the adapter reports through a callback.
 * start resets those maxima and stop clears the adapter's data. setShowVisits toggles the
 * adapter's selection display and moves the titles and max labels to matching top margins.
 */
package nz.co.torlalio.activities.ui

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.graphics.drawable.VectorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ringprogress.DailyGraphAdapter
import formatting.NumberFormats
import nz.co.torlalio.R
import nz.co.torlalio.fitness.FitnessData
import java.util.HashMap

class DailyGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {
    private val adapter: DailyGraphAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.daily_graph_layout, this, true)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Items are stacked from the end, so on first layout the last items are in view rather
        // than the first.
        layoutManager.stackFromEnd = true
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = layoutManager
        adapter = DailyGraphAdapter(context)
        recyclerView.adapter = adapter
        // Icons are only passed to the adapter when XML attributes exist; without them the adapter
        // keeps whatever icons it already has.
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(it, R.styleable.DailyGraphView, 0, 0)
            // The walking and energy icons both fall back to the default. A non-vector drawable
            // makes the cast throw.
            val walkingDrawable = ContextCompat.getDrawable(
                context,
                a.getResourceId(R.styleable.DailyGraphView_walkingIcon, R.drawable.ic_daily_graph_icon_default)
            ) as VectorDrawable
            val energyDrawable = ContextCompat.getDrawable(
                context,
                a.getResourceId(R.styleable.DailyGraphView_energyIcon, R.drawable.ic_daily_graph_icon_default)
            ) as VectorDrawable
            adapter.setIcons(walkingDrawable, energyDrawable)
            // The TypedArray is recycled only after both resource ids have been read; reading from
            // it afterwards is not allowed.
            a.recycle()
        }
    }

    /**
     * INVISIBLE, here and in hideMaxValues, keeps the labels' space, so toggling them does not
     * shift the rest of the layout.
     */
    private fun showMaxValues() {
        findViewById<TextView>(R.id.maxSteps).visibility = View.VISIBLE
        findViewById<TextView>(R.id.maxCalories).visibility = View.VISIBLE
    }

    fun start() {
        adapter.resetMaxima()
    }

    fun stop() {
        adapter.clearData()
    }

    fun hideMaxValues() {
        findViewById<TextView>(R.id.maxSteps).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.maxCalories).visibility = View.INVISIBLE
    }

    fun setData(
        visitData: HashMap<String, Int>,
        classData: HashMap<String, Int>
    ) {
        adapter.setVisitAndClassData(visitData, classData)
    }

    fun loadStepsAndCalories(fitnessData: SparseArray<FitnessData>) {
        // The labels are made visible before the data arrives, so they may briefly show their
        // previous text until the callback sets new values.
        showMaxValues()
        // The adapter computes the maxima and hands them back, and NumberFormats formats them into
        // the unit-bearing label strings.
        adapter.setFitnessData(fitnessData) { maxSteps: Int, maxCalories: Int ->
            findViewById<TextView>(R.id.maxSteps).text = context.getString(R.string.MaxStepsWithUnit, NumberFormats.format(maxSteps))
            findViewById<TextView>(R.id.maxCalories).text = context.getString(R.string.MaxCaloriesLabel, NumberFormats.format(maxCalories))
        }
    }

    fun setShowVisits(showVisits: Boolean) {
        adapter.setShowSelection(showVisits)
        // Both branches pick dimension resources; getDimension returns pixels as a float that
        // toInt truncates, so 12.6 px becomes 12.
        val stepsMarginDp = if (showVisits) R.dimen.steps_top_margin_with_visits else R.dimen.steps_top_margin_without_visits
        val energyMarginDp = if (showVisits) R.dimen.energy_top_margin_with_visits else R.dimen.energy_top_margin_without_visits
        (findViewById<TextView>(R.id.stepsTitle).layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            context.resources.getDimension(stepsMarginDp).toInt()
        (findViewById<TextView>(R.id.maxSteps).layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            context.resources.getDimension(stepsMarginDp).toInt()
        (findViewById<TextView>(R.id.energyTitle).layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            context.resources.getDimension(energyMarginDp).toInt()
        (findViewById<TextView>(R.id.maxCalories).layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            context.resources.getDimension(energyMarginDp).toInt()
    }
}
