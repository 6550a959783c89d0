// Replacement for the BubbleShowCase-style tooltip library (not served): the options of TooltipBuilder; TooltipConfig is an import alias of this.
package tooltip

object Tooltip {
    /** Where the bubble's arrow is: BOTTOM puts the bubble above the target, its arrow pointing down at it. */
    enum class TooltipPosition { BOTTOM }

    /** What is highlighted: VIEW_SURFACE, the target view alone, which the arrow points at. */
    enum class TooltipSurface { VIEW_SURFACE }
}
