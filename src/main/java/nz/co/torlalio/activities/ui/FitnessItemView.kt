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
     * Attribute index 0 is the title, 1 the icon (defaulting to ic_steps), 2 the initial value.
     * Without attributes the layout's own defaults remain.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.fitness_item_layout, this, true)
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(it,
                R.styleable.FitnessItemView, 0, 0)
            val drawable = ContextCompat.getDrawable(context,
                a.getResourceId(1, R.drawable.ic_steps)) as VectorDrawable
            findViewById<ImageView>(R.id.fitnessIcon).setImageDrawable(drawable)
            findViewById<TextView>(R.id.fitnessTitle).text = a.getString(0)
            findViewById<TextView>(R.id.fitnessValue).text = a.getString(2)
            a.recycle()
        }
    }

    /**
     * Replaces any value set from the attribute.
     */
    fun setFitnessValue(value: String) {
        findViewById<TextView>(R.id.fitnessValue).text = value
    }
}
