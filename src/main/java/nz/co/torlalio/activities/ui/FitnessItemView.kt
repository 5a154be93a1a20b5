/*
 * A compound row showing an icon, a title and a value from fitness_item_layout; XML attributes set
 * its initial content, and setFitnessValue later replaces only the value text.
 */
package nz.co.torlalio.activities.ui

import android.content.Context
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import nz.co.torlalio.R

class FitnessItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * The attributes give the title, the icon (defaulting to ic_steps) and the initial value.
     * Without attributes the layout's own defaults remain.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.fitness_item_layout, this, true)
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(it,
                R.styleable.FitnessItemView, 0, 0)
            // The icon resource must be a VectorDrawable or the cast throws; an absent title or
            // value attribute yields null, which leaves that TextView empty.
            val drawable = ContextCompat.getDrawable(context,
                a.getResourceId(R.styleable.FitnessItemView_fitnessItemIcon, R.drawable.ic_steps)) as VectorDrawable
            findViewById<ImageView>(R.id.fitnessIcon).setImageDrawable(drawable)
            findViewById<TextView>(R.id.fitnessTitle).text = a.getString(R.styleable.FitnessItemView_fitnessItemTitle)
            findViewById<TextView>(R.id.fitnessValue).text = a.getString(R.styleable.FitnessItemView_fitnessItemValue)
            a.recycle()
        }
    }

    fun setFitnessValue(value: String) {
        // The view is looked up on every call instead of being held in a field, so each update
        // pays for a findViewById search.
        findViewById<TextView>(R.id.fitnessValue).text = value
    }
}
