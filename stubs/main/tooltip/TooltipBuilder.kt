// Replacement for the BubbleShowCase-style tooltip library (not served): a bubble with a text, pointing at a view, shown once per name.
package tooltip

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat

/** Shows [title] in a bubble above [targetView] in a PopupWindow; a touch anywhere closes it. */
class TooltipBuilder(private val activity: Activity) {
    private var title = ""
    private var backgroundColorRes = 0
    private var textColor = Color.WHITE
    private var textSizeSp = 14
    private var style = 0
    private var durationMs = -1L
    private var showOnceName: String? = null
    private var target: View? = null

    fun title(title: String) = apply { this.title = title }

    fun arrowPosition(position: Tooltip.TooltipPosition) = apply { }

    fun highlightMode(mode: Tooltip.TooltipSurface) = apply { }

    /** A colour resource id; without it the bubble takes the theme's accent colour. */
    fun backgroundColorRes(colorRes: Int) = apply { backgroundColorRes = colorRes }

    fun textColor(color: Int) = apply { textColor = color }

    fun textSize(sp: Int) = apply { textSizeSp = sp }

    /** The theme whose accent colour fills the bubble. */
    fun setStyle(style: Int) = apply { this.style = style }

    /** Closes the bubble after [ms] milliseconds; -1 keeps it until a touch. */
    fun setDuration(ms: Long) = apply { durationMs = ms }

    /** The bubble is shown only the first time a builder with this name shows it (kept in SharedPreferences). */
    fun showOnce(name: String) = apply { showOnceName = name }

    fun targetView(view: View) = apply { target = view }

    /** Shows the bubble once the target is laid out in its window; does nothing if it was shown before under the same name. */
    fun show() {
        val target = target ?: return
        val prefs = activity.getSharedPreferences("tooltip", Context.MODE_PRIVATE)
        val name = showOnceName
        if (name != null && prefs.getBoolean(name, false)) return
        target.post {
            if (target.windowToken == null || activity.isFinishing) return@post
            name?.let { prefs.edit().putBoolean(it, true).apply() }
            showBubble(target)
        }
    }

    private fun showBubble(target: View) {
        val themed = if (style != 0) ContextThemeWrapper(activity, style) else activity
        val color = if (backgroundColorRes != 0) ContextCompat.getColor(activity, backgroundColorRes) else accent(themed)
        val density = activity.resources.displayMetrics.density
        val pad = (12 * density).toInt()
        val text = TextView(activity).apply {
            text = title
            setTextColor(textColor)
            textSize = textSizeSp.toFloat()
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply { setColor(color); cornerRadius = 8 * density }
        }
        val arrowSide = (12 * density).toInt()
        val arrow = View(activity).apply {
            background = ShapeDrawable(PathShape(Path().apply { lineTo(2f, 0f); lineTo(1f, 1f); close() }, 2f, 1f))
                .apply { paint.color = color }
        }
        val bubble = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(text)
            addView(arrow, LinearLayout.LayoutParams(arrowSide * 2, arrowSide).apply { gravity = Gravity.CENTER_HORIZONTAL })
        }
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popup = PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        bubble.setOnClickListener { popup.dismiss() }
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        popup.showAtLocation(target, Gravity.NO_GRAVITY,
            at[0] + (target.width - bubble.measuredWidth) / 2, at[1] - bubble.measuredHeight)
        if (durationMs > 0) bubble.postDelayed({ popup.dismiss() }, durationMs)
    }

    private fun accent(themed: Context): Int {
        val values = themed.obtainStyledAttributes(intArrayOf(android.R.attr.colorAccent))
        return values.getColor(0, Color.DKGRAY).also { values.recycle() }
    }
}
