/*
 * A Toast that shows an inflated custom layout holding a message TextView. It must be built
 * through makeText, because both setText overloads write into that view's message field and throw
 * when the toast has no view.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import nz.co.torlalio.R

class TsgToast(private val context: Context) : Toast(context) {
    override fun setText(resId: Int) {
        // Resolves the resource as styled text and delegates to the CharSequence overload.
        val resourceString = context.getText(resId)
        setText(resourceString)
    }

    override fun setText(s: CharSequence) {
        val view = getView()
        if (view != null) {
            val textView = view.findViewById<TextView>(R.id.message)!!
            textView.text = s
        } else {
            throw RuntimeException("This Toast was not created with TSGToast.makeText()")
        }
    }

    companion object {
        fun makeText(context: Context, text: CharSequence, duration: Int): Toast {
            val result = TsgToast(context)

            val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val v = li.inflate(R.layout.layout_tsg_toast, null)

            val textView = v.findViewById<TextView>(R.id.message)!!
            textView.text = text

            // Attaching the inflated view is what lets setText find R.id.message later.
            result.view = v
            result.duration = duration

            return result
        }
    }
}
