/*
 * Shows the settings stored in the view model's visitCounts SparseArray as title and value rows,
 * and opens a numeric input dialog when a row is tapped. The adapter keeps no list of its own:
 * getItemCount, binding and both update methods all go through the view model, and each update
 * redraws every row. updateSettings replaces the whole list, while setValues writes only into the
 * entries at keys 0 and 1. The Context passed in must be an AppCompatActivity, because the dialog
 * is shown through its support fragment manager.
 */
package nz.co.torlalio.activities.ui

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.widgets.TextInputDialogFragment
import nz.co.torlalio.R
import activities.ActivityDetailViewModel
import settings.SettingItem

class ActivitySettingsAdapter(
    private val goalsActivityContext: Context,
    private val viewModel: ActivityDetailViewModel
) : RecyclerView.Adapter<ActivitySettingsAdapter.SettingViewHolder>() {

    class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.activitySettingsTitle)
        val valueView: TextView = itemView.findViewById(R.id.activitySettingsValue)
    }

    /**
     * Builds a dialog for one row, prefilled with the row's current value; a null value leaves the
     * builder to decide what is shown, and the given listener receives the accepted entry.
     */
    private fun createSettingDialog(
            value: Int?,
            title: String,
            dialogTag: String,
            textEntryListener: TextInputDialogFragment.TextEntryListener
        ): TextInputDialogFragment {
            val builder: TextInputDialogFragment.Builder = TextInputDialogFragment.Builder(dialogTag)
            builder.withTitle(title)
                .withListener(textEntryListener)
                // Only values from 1 to 99 are accepted
                .withValidate { input: Int -> input in 1..99 }
                .withValue(value)
            return builder.build()
    }

    fun updateSettings(list: SparseArray<SettingItem>) {
        // The list is stored in the view model, so it survives this adapter and is what
        // getItemCount and onBindViewHolder read afterwards.
        viewModel.setVisitCounts(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: SettingViewHolder, position: Int
    ) {
        // valueAt reads by index, so rows appear in the SparseArray's ascending key order, not in
        // insertion order.
        val item = viewModel.visitCounts.valueAt(position)

        holder.titleView.text = item.title

        // A missing or zero value is shown as empty
        if (item.value != 0 && item.value != null) {
                holder.valueView.text = item.value.toString()
            } else { holder.valueView.text = "" }

        // The listener captures the item bound here, so after a rebind the dialog reflects the
        // newer item.
        holder.itemView.setOnClickListener {
            val settingDialog = createSettingDialog(
                value = item.value,
                title = item.title,
                dialogTag = item.dialogTag,
                textEntryListener = item.listener
            )
            // The cast throws ClassCastException if the adapter was built with a Context that is
            // not an AppCompatActivity.
            settingDialog.show((goalsActivityContext as AppCompatActivity).supportFragmentManager, "dialog")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.activity_settings_item, parent, false)
        return SettingViewHolder(view)
    }

    /**
     * The entry at key 0 may be missing and is then skipped, but the entry at key 1 must exist,
     * since it is dereferenced unchecked.
     */
    fun setValues (firstTime: Int?, duration: Int) {
        if (viewModel.visitCounts.get(0) != null) {
            viewModel.visitCounts.get(0).value =  firstTime
        }
        viewModel.visitCounts.get(1).value = duration
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return viewModel.visitCounts.size()
    }
}
