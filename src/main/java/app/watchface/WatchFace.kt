/*
 * A mutable data holder whose twelve nullable properties default to null and eleven Boolean flags
 * default to false, so the no-argument constructor works; as a data class, its equals, hashCode,
 * toString and copy cover all twenty-three properties.
 */
package app.watchface

data class WatchFace(
    var title: String? = null,
    var url: String? = null,
    var image: String? = null,
    var specification: String? = null,
    var downloads: Int? = null,
    var timeformat: String? = null,
    var type: String? = null,
    var background: String? = null,
    var language: String? = null,
    var tag: String? = null,
    var author: String? = null,
    var category: String? = null,
    var time: Boolean = false,
    var battery: Boolean = false,
    var date: Boolean = false,
    var day: Boolean = false,
    var weather: Boolean = false,
    var steps: Boolean = false,
    var pulse: Boolean = false,
    var distance: Boolean = false,
    var calorie: Boolean = false,
    var alarm: Boolean = false,
    var pai: Boolean = false
)
