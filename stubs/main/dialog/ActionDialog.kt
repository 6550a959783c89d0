// Replacement for the DialogSheet-style dialog library (not served): a dialog showing the given view; CustomDialog is an import alias of this class.
package dialog

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

/**
 * Collects the settings, builds the dialog on the first show() and shows it again on later ones.
 * [newStyle] gives it rounded corners.
 */
class ActionDialog @JvmOverloads constructor(private val context: Context, newStyle: Boolean = false) {
    private var view: View? = null
    private var title = 0
    private var icon = 0
    private var backgroundColorRes = 0
    private var style = 0
    private var animation = 0
    private var fullWidth = false
    private var roundedCorners = newStyle
    private var indeterminate = false
    private var cancelable = true
    private var canceledOnTouchOutside = true
    private var dialog: AppCompatDialog? = null

    fun setView(view: View) = apply { this.view = view }

    /** A string resource shown as the heading above the view. */
    fun setTitle(title: Int) = apply { this.title = title }

    /** A drawable resource shown above the heading. */
    fun setIcon(icon: Int) = apply { this.icon = icon }

    /** A colour resource id (R.color.x), as every caller passes, resolved when the dialog is built. */
    fun setBackgroundColor(colorRes: Int) = apply { backgroundColorRes = colorRes }

    /** The dialog's theme (a style resource). */
    fun setStyle(style: Int) = apply { this.style = style }

    /** The window's enter/exit animations (a style resource). */
    fun setAnimation(animation: Int) = apply { this.animation = animation }

    fun setFullWidth(fullWidth: Boolean) = apply { this.fullWidth = fullWidth }

    fun setRoundedCorners(roundedCorners: Boolean) = apply { this.roundedCorners = roundedCorners }

    /** Adds a running indeterminate bar under the view. */
    fun setIndeterminate(indeterminate: Boolean) = apply { this.indeterminate = indeterminate }

    fun setCancelable(cancelable: Boolean) = apply {
        this.cancelable = cancelable
        dialog?.setCancelable(cancelable)
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) = apply {
        canceledOnTouchOutside = cancel
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    fun show() {
        (dialog ?: build().also { dialog = it }).show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    private fun build(): AppCompatDialog {
        val dialog = AppCompatDialog(context, style)
        val themed = dialog.context
        val density = themed.resources.displayMetrics.density
        val content = LinearLayout(themed).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (16 * density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        if (icon != 0) {
            content.addView(ImageView(themed).apply { setImageResource(icon) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { gravity = Gravity.CENTER_HORIZONTAL })
        }
        if (title != 0) {
            content.addView(TextView(themed).apply {
                setText(title)
                textSize = 18f
                setTypeface(typeface, Typeface.BOLD)
            })
        }
        view?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            content.addView(it)
        }
        if (indeterminate) {
            content.addView(ProgressBar(themed, null, android.R.attr.progressBarStyleHorizontal).apply { isIndeterminate = true })
        }
        dialog.setContentView(content)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog.window?.let { window ->
            if (backgroundColorRes != 0 || roundedCorners) {
                window.setBackgroundDrawable(GradientDrawable().apply {
                    setColor(if (backgroundColorRes != 0) ContextCompat.getColor(themed, backgroundColorRes) else themeBackground(themed))
                    cornerRadius = if (roundedCorners) 16 * density else 0f
                })
            }
            if (animation != 0) window.setWindowAnimations(animation)
            if (fullWidth) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    private fun themeBackground(themed: Context): Int {
        val values = themed.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground))
        return values.getColor(0, 0xFFFFFFFF.toInt()).also { values.recycle() }
    }
}
