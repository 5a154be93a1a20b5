/*
 * Feeds a RecyclerView with one cell per calendar day, running from the first day of the previous
 * month to the last day of the current week. Each cell shows visit and class markers, step and
 * calorie bars, the weekday name, and a date header at the start of each week. Callers push data
 * through setIcons, setVisitAndClassData and setFitnessData, and each setter copies what it gets
 * and calls notifyDataSetChanged. On bind, bindItem turns the adapter position into a day offset
 * from today and looks the day up. Visits and classes are keyed by a date string, while fitness
 * entries are keyed by adapter position.
 */
package app.ringprogress

import android.app.Activity
import android.content.Context
import android.graphics.drawable.VectorDrawable
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import display.DisplayUtils
import formatting.NumberFormats
import app.widgets.ProgressAnimation
import nz.co.torlalio.R
import nz.co.torlalio.fitness.FitnessData
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * activityContext must be an Activity, because onCreateViewHolder casts it to one to measure the
 * screen width.
 */
class DailyGraphAdapter(activityContext: Context) : RecyclerView.Adapter<DailyGraphAdapter.DayViewHolder>() {
    private var showSelection: Boolean = false
    private val context: Context = activityContext
    /**
     * These icons are lateinit and read only in showVisitIcon and showClassIcon, so setIcons has
     * to run before any day with visits or classes is bound.
     */
    private lateinit var visitIcon: VectorDrawable
    private lateinit var classIcon: VectorDrawable

    // Days left from today until the last day of the current week
    private val weekOffset: Int = run {
        val calendar = Calendar.getInstance()
        val firstDayOfWeek = calendar.firstDayOfWeek
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        val dayOffset = firstDayOfWeek - 1
        // With Sunday as first day (dayOffset 0) and today a Wednesday (4), this gives 7 - 4 = 3
        // days until Saturday; the last day of the week gives 0.
        (7 - (dayOfWeek - dayOffset)) % 7
    }

    // Whole previous month plus the current month up to the end of this week
    private val itemCount: Int = run {
        val calendar = Calendar.getInstance()
        // weekOffset is added here so the count reaches past today to the end of the week.
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH] + weekOffset
        calendar.add(Calendar.MONTH, -1)
        // The month is stepped back before getActualMaximum so it reads the previous month's
        // length. For example, on the 15th with weekOffset 3 after a 28-day month, this gives 15 +
        // 3 + 28 = 46 cells. It is computed once, at construction.
        dayOfMonth + calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Keyed by the formatDate string of a day. The value is the count that drives the badge.
     */
    private val visitData = HashMap<String, Int>()
    private val classData = HashMap<String, Int>()
    /**
     * Keyed by adapter position rather than by date, so callers must supply keys in 0 until
     * itemCount.
     */
    private val fitnessData = SparseArray<FitnessData>()
    /**
     * Positions whose bars have already run their fill animation. Steps and calories share one
     * flag, and neither resetMaxima nor setFitnessData clears it.
     */
    private val animatedSteps = SparseBooleanArray()

    /**
     * Largest non-null values from the last setFitnessData, used as the 100% mark for the bars.
     * Both start at 0, so negative values never become the maximum.
     */
    private var maxSteps: Int = 0
    private var maxCalories: Int = 0

    private fun percent(value: Int, max: Int): Int {
        // The result is truncated toward zero. For example, 4500 steps against a 9000 maximum
        // gives 50.0, then 50.
        return (value * 100.0F / max).toInt()
    }

    companion object

    private fun formatDate(c: Calendar): String {
        // Four-digit year, two-digit month and two-digit day joined by hyphens. This must match
        // the keys callers put in visitData and classData.
        return String.format("%1\$tY-%1\$tm-%1\$td", c)
    }

    private fun getDayOfWeekName(c: Calendar): String {
        return c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())!!
    }

    private fun formatDateShort(c: Calendar): String {
        // Abbreviated month name followed by the unpadded day of the month. It is used for the
        // week-start header.
        return String.format("%1\$tb %1\$te", c)
    }

    class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val visitLayout: View = itemView.findViewById<RelativeLayout>(R.id.visitItemLayout)
        val emptyVisitView: View = itemView.findViewById<ImageView>(R.id.emptyVisitView)
        val visitBackground: View = itemView.findViewById<ImageView>(R.id.visitBackground)
        val visitIcon: ImageView = itemView.findViewById(R.id.visitIcon)
        val visitBadgeBackground: View = itemView.findViewById<ImageView>(R.id.visitBadgeBackground)
        val visitBadgeText: TextView = itemView.findViewById(R.id.visitBadgeText)

        val emptyClassView: View = itemView.findViewById<ImageView>(R.id.emptyClassView)
        val classBackground: View = itemView.findViewById<ImageView>(R.id.classBackground)
        val classIcon: ImageView = itemView.findViewById(R.id.classIcon)
        val classBadgeBackground: View = itemView.findViewById<ImageView>(R.id.classBadgeBackground)
        val classBadgeText: TextView = itemView.findViewById(R.id.classBadgeText)

        val dayOfWeekName: TextView = itemView.findViewById(R.id.dayOfWeekName)
        val dateView: TextView = itemView.findViewById(R.id.dateView)
        val separator: View = itemView.findViewById(R.id.separator)
        val endSeparator: View = itemView.findViewById(R.id.endSeparator)

        val stepsProgress: ProgressBar = itemView.findViewById(R.id.stepsProgress)
        val stepsValue: TextView = itemView.findViewById(R.id.stepsValue)
        val caloriesProgress: ProgressBar = itemView.findViewById(R.id.caloriesProgress)
        val caloriesValue: TextView = itemView.findViewById(R.id.caloriesValue)
    }

    private fun bindDateLabels(holder: DayViewHolder, calendar: Calendar, position: Int) {
        // Only the first day of the week shows the separator and date. Other days use INVISIBLE
        // rather than GONE, so the cell keeps its height.
        if (calendar[Calendar.DAY_OF_WEEK] == calendar.firstDayOfWeek) {
            setHeaderVisibility(holder, View.VISIBLE)
            holder.dateView.text = formatDateShort(calendar)
        } else {
            setHeaderVisibility(holder, View.INVISIBLE)
        }

        // Gives the last day of the week in Calendar's 1–7 numbering. A Sunday start (1) gives (0
        // + 6) % 7 + 1 = 7, Saturday, and a Monday start (2) gives (1 + 6) % 7 + 1 = 1, Sunday.
        val weekendDay = (calendar.firstDayOfWeek - 1 + 6) % 7 + 1
        val isEndOfWeek = calendar[Calendar.DAY_OF_WEEK] == weekendDay
        // The closing separator appears only on the final cell, and only when that cell is the
        // last weekday.
        if (position == itemCount - 1 && isEndOfWeek) {
            holder.endSeparator.visibility = View.VISIBLE
        } else {
            holder.endSeparator.visibility = View.GONE
        }
    }

    private fun setTodayStyle(holder: DayViewHolder) {
        holder.dayOfWeekName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.Secondary))
    }

    private fun setNormalStyle(holder: DayViewHolder) {
        holder.dayOfWeekName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.MonoChromeSecondary))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.daily_graph_item_layout, parent, false)
        val ll = view.findViewById<LinearLayout>(R.id.dayItemLayout)
        // Each cell takes the screen width divided by 7.5, so roughly seven and a half days fit
        // across the screen.
        val width = (DisplayUtils.screenWidth(context as Activity) / 7.5).toInt()
        ll.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DayViewHolder(view)
    }

    fun setIcons(visitIcon: VectorDrawable, classIcon: VectorDrawable) {
        this.visitIcon = visitIcon
        this.classIcon = classIcon
    }

    /**
     * Every bind reads showSelection to show or hide visitLayout, so the full refresh applies it
     * to every visible cell.
     */
    fun setShowSelection(showSelection: Boolean) {
        this.showSelection = showSelection
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    /**
     * Clears only visits and classes. Fitness data and maxima stay until resetMaxima runs.
     */
    fun clearData() {
        visitData.clear()
        classData.clear()
        notifyDataSetChanged()
    }

    fun resetMaxima() {
        maxSteps = 0
        maxCalories = 0
        fitnessData.clear()
        notifyDataSetChanged()
    }

    fun setVisitAndClassData(visitData: HashMap<String, Int>, classData: HashMap<String, Int>) {
        // The entries are copied into this adapter's own maps, so later changes to the caller's
        // maps are not seen until this is called again.
        this.visitData.clear()
        this.classData.clear()
        this.visitData.putAll(visitData)
        this.classData.putAll(classData)
        notifyDataSetChanged()
    }

    fun setFitnessData(fitnessData: SparseArray<FitnessData>, onMaxCalculated: (Int, Int) -> Unit) {
        this.fitnessData.clear()
        maxSteps = 0
        maxCalories = 0

        // Scans every entry once, keeping the largest non-null steps and calories while copying
        // the entry under its position key.
        for (i in 0 until fitnessData.size()) {
            val key = fitnessData.keyAt(i)
            val value = fitnessData.valueAt(i)
            value.steps?.let { if (it > maxSteps) maxSteps = it }
            value.calories?.let { if (it > maxCalories) maxCalories = it }
            this.fitnessData.put(key, value)
        }
        // The maxima are reported before the refresh, from the same pass that fills
        // this.fitnessData.
        onMaxCalculated(maxSteps, maxCalories)

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Public, so callers can rebind a holder directly without going through the RecyclerView.
     */
    fun bindItem(holder: DayViewHolder, position: Int) {
        val calendar = Calendar.getInstance()
        // Days relative to today; 0 is today
        val dayOffset = position - itemCount + weekOffset + 1
        // With itemCount 46 and weekOffset 3, position 0 gives -42, the first day of the previous
        // month, and position 45 gives 3, the last day of the week. A fresh Calendar is taken on
        // each bind, while itemCount and weekOffset stay fixed.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset)

        val key = formatDate(calendar)

        val visits = visitData[key]
        val classes = classData[key]

        // A day missing from the map shows the empty placeholder. A present count, even 1, shows
        // the icon.
        if (visits == null) {
            showEmptyVisit(holder)
        } else {
            showVisitIcon(holder, visits)
        }

        if (classes == null) {
            showEmptyClass(holder)
        } else {
            showClassIcon(holder, classes)
        }

        bindFitness(holder, position)

        holder.dayOfWeekName.text = getDayOfWeekName(calendar)
        bindDateLabels(holder, calendar, position)

        // Only the cell whose offset is 0 gets the highlight colour. Every other cell is reset,
        // because holders are recycled.
        if (dayOffset == 0) {
            setTodayStyle(holder)
        } else {
            setNormalStyle(holder)
        }

        holder.visitLayout.visibility = if (showSelection) View.VISIBLE else View.GONE
    }

    private fun bindFitness(holder: DayViewHolder, position: Int) {
        val data = fitnessData[position]
        // The flag is read once, before either bar is touched. That way, on the first bind, steps
        // and calories both animate, even though the steps branch already set the flag.
        val isAnimated = animatedSteps[position]

        if (data != null) {
            val steps = data.steps
            // Null steps zero the steps bar, while calories are still handled below.
            if (steps == null) {
                holder.stepsProgress.progress = 0
                holder.stepsValue.text = "0"
            } else {
                val progress = percent(steps, maxSteps)
                // The first bind animates from 0 to the target over 300 ms. Later binds of the
                // same position set the progress directly.
                if (!isAnimated) {
                    val animation = ProgressAnimation(holder.stepsProgress, 0f, progress.toFloat()).apply {
                        duration = 300
                    }
                    holder.stepsProgress.startAnimation(animation)
                    animatedSteps.put(position, true)
                } else {
                    holder.stepsProgress.progress = progress
                }
                holder.stepsValue.text = NumberFormats.format(steps)
            }
            val calories = data.calories
            if (calories != null) {
                val progress = percent(calories, maxCalories)
                if (!isAnimated) {
                    val animation = ProgressAnimation(holder.caloriesProgress, 0f, progress.toFloat()).apply {
                        duration = 300
                    }
                    holder.caloriesProgress.startAnimation(animation)
                    animatedSteps.put(position, true)
                } else {
                    holder.caloriesProgress.progress = progress
                }
                holder.caloriesValue.text = NumberFormats.format(calories)
                // Returning here skips the zeroing below. That zeroing is reached only when the
                // data or its calories are null.
                return
            }
        } else {
            holder.stepsProgress.progress = 0
            holder.stepsValue.text = "0"
        }
        // Shared fallback for both null data and null calories. It clears values that a recycled
        // holder may still show.
        holder.caloriesProgress.progress = 0
        holder.caloriesValue.text = "0"
    }

    private fun setHeaderVisibility(holder: DayViewHolder, visibility: Int) {
        holder.separator.visibility = visibility
        holder.dateView.visibility = visibility
    }

    private fun showClassIcon(holder: DayViewHolder, classes: Int) {
        holder.emptyClassView.visibility = View.GONE
        holder.classBackground.visibility = View.VISIBLE
        holder.classIcon.visibility = View.VISIBLE
        holder.classIcon.setImageDrawable(classIcon)

        // The number badge appears only for two or more classes. A single class shows just the
        // icon.
        if (classes > 1) {
            holder.classBadgeBackground.visibility = View.VISIBLE
            holder.classBadgeText.visibility = View.VISIBLE
            holder.classBadgeText.text = classes.toString()
        } else {
            holder.classBadgeBackground.visibility = View.GONE
            holder.classBadgeText.visibility = View.GONE
        }
    }

    private fun showEmptyClass(holder: DayViewHolder) {
        holder.emptyClassView.visibility = View.VISIBLE
        // INVISIBLE keeps the background's space, while the icon and badge are removed from
        // layout.
        holder.classBackground.visibility = View.INVISIBLE
        holder.classIcon.visibility = View.GONE
        holder.classBadgeBackground.visibility = View.GONE
        holder.classBadgeText.visibility = View.GONE
    }

    private fun showEmptyVisit(holder: DayViewHolder) {
        holder.emptyVisitView.visibility = View.VISIBLE
        holder.visitBackground.visibility = View.INVISIBLE
        holder.visitIcon.visibility = View.GONE
        holder.visitBadgeBackground.visibility = View.GONE
        holder.visitBadgeText.visibility = View.GONE
    }

    private fun showVisitIcon(holder: DayViewHolder, visits: Int) {
        holder.emptyVisitView.visibility = View.GONE
        holder.visitBackground.visibility = View.VISIBLE
        holder.visitIcon.visibility = View.VISIBLE
        holder.visitIcon.setImageDrawable(visitIcon)

        // As with classes, the count badge appears only above one visit.
        if (visits > 1) {
            holder.visitBadgeBackground.visibility = View.VISIBLE
            holder.visitBadgeText.visibility = View.VISIBLE
            holder.visitBadgeText.text = visits.toString()
        } else {
            holder.visitBadgeBackground.visibility = View.GONE
            holder.visitBadgeText.visibility = View.GONE
        }
    }
}
