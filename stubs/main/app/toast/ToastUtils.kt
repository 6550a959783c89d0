// Replacement for the Toasty library (not served): coloured info, error and success toasts, with an optional icon.
package app.toast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

object ToastUtils {
    @JvmStatic
    fun info(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        make(context, message, duration, withIcon, 0xFF3F51B5.toInt(), android.R.drawable.ic_dialog_info)

    @JvmStatic
    fun error(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        make(context, message, duration, withIcon, 0xFFD32F2F.toInt(), android.R.drawable.ic_dialog_alert)

    @JvmStatic
    fun success(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        make(context, message, duration, withIcon, 0xFF388E3C.toInt(), android.R.drawable.checkbox_on_background)

    /** A toast whose view is the message in white on a rounded bar of [color], after [icon] when [withIcon]. */
    private fun make(context: Context, message: CharSequence, duration: Int, withIcon: Boolean, color: Int, icon: Int): Toast {
        val density = context.resources.displayMetrics.density
        val pad = (12 * density).toInt()
        val text = TextView(context).apply {
            text = message
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER_VERTICAL
            if (withIcon) {
                // The icon is a stock Android drawable, not one of Toasty's own icons.
                setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                compoundDrawablePadding = pad
            }
        }
        val bar = LinearLayout(context).apply {
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply { setColor(color); cornerRadius = 24 * density }
            addView(text)
        }
        @Suppress("DEPRECATION")
        return Toast.makeText(context, message, duration).apply { view = bar }
    }
}
