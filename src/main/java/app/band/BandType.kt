package app.band

/** The bands the catalog serves, as stored under the preference "selectedBand"; 0 (unset) means band 9. */
object BandType {
    const val BAND_4 = 4
    const val BAND_5 = 5
    const val BAND_6 = 6
    const val BAND_7 = 7
    /**
     * Any other stored value, including 0, also opens the band 9 detail screen in FaceListAdapter.
     */
    const val BAND_9 = 9
}
