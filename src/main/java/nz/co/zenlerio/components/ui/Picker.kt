/*
 * Wraps NumberPicker in the NumberPicker style and applies the constructor's range, value, wrap
 * setting, formatter and background colour when created. The colour argument is a resource id: it
 * is resolved for the background, but stored unresolved in backgroundColor. Through reflection it
 * reaches NumberPicker's private mInputText field and empties that text field's input filters.
 */
package nz.co.zenlerio.components.ui

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import nz.co.zenlerio.components.R

class Picker @JvmOverloads constructor(
    context: Context,
    minValue: Int = 1,
    maxValue: Int = 10,
    value: Int = 1,
    wrapSelectorWheel: Boolean = false,
    formatter: NumberPicker.Formatter? = null,
    color: Int = R.color.MonoChromePrimary
) : NumberPicker(
    ContextThemeWrapper(context, R.style.NumberPicker)) {

    val cache: MutableMap<Any, Any> = mutableMapOf()
    internal var backgroundColor = R.color.Background

    /**
     * Looked up once. Any reflection failure yields null, and then clearInputFilters does nothing.
     */
    private val inputEditTextLazy: Lazy<EditText?> = lazy {
        try {
            val mInputText = NumberPicker::class.java.getDeclaredField("mInputText")
            mInputText.isAccessible = true
            mInputText.get(this) as EditText
        } catch (e: Exception) {
            null
        }
    }

    internal var pickerFormatter: NumberPicker.Formatter? = null

    init {
        // Minimum is set before maximum and value, so NumberPicker keeps the value inside the
        // range; the defaults give 1 to 10 starting at 1.
        minValue.let { setMinValue(it) }
        maxValue.let { setMaxValue(it) }
        value.let { setValue(it) }
        wrapSelectorWheel.let { setWrapSelectorWheel(it) }
        backgroundColor = color
        setBackgroundColor(ContextCompat.getColor(context, color))
        formatter.let { setFormatter(it) }
        pickerFormatter = formatter

        clearInputFilters()
    }

    private fun clearInputFilters() {
        // Access the private mInputText field using reflection and clear input filters
        getInputEditText()?.filters = emptyArray()
    }

    private fun getInputEditText(): EditText? {
        // Use a lazy delegate to access the private mInputText field only once
        return inputEditTextLazy.value
    }

    companion object
}
