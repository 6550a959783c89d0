/*
 * Holds the watch-face list and the sort and filter dialogs that shape it, and keeps every user
 * choice in the injected preference store. Both dialogs are rebuilt in code each time they are
 * shown. Each chip view keeps its own state in its tag as "selected" or "unselected", and applying
 * reads those tags into language, type and feature-tag lists plus a category index. Every path
 * that saves choices then sets queryTrigger, which through switchMap makes loadWatchFaces fetch a
 * new paged stream, and sets filtersChanged to true for observers. showSortDialog or
 * showFilterDialog must run before their click handlers, because those handlers dismiss the
 * lateinit dialogs.
 */
package app.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.watchface.paging.WatchFaceRepository
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.bradavo.miband7.models.WatchFaceItem
import dialog.ActionDialog
import app.watchface2.PreferenceStore
import com.bradavo.miband7.R.id as ViewIds
import com.bradavo.miband7.R.drawable as ChipDrawables
import com.bradavo.miband7.R.string as DialogResources
import com.bradavo.miband7.R.layout as LayoutIds
import app.band.BandType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies the repository and the preference store through the injected constructor, so this
 * view model is obtained through Hilt rather than built by hand.
 */
@HiltViewModel
class WatchFaceFilterViewModel @Inject constructor(
    private val repository: WatchFaceRepository,
    private val preferences: PreferenceStore
) : ViewModel() {

    /**
     * Spinner position of the chosen category, loaded from and saved to the "selectedCategory"
     * preference; 0 is treated as nothing to restore.
     */
    private var selectedCategory = 0
    /**
     * Working lists of selected languages, watch types and feature tags. showFilterDialog replaces
     * them with the stored lists, and applyFilters rebuilds them from chip tags before saving them
     * under "langList", "typeList" and "selectedTags".
     */
    private var langList = ArrayList<String>()
    private var typeList = ArrayList<String>()
    private var tagList = ArrayList<String>()

    /**
     * Set to true whenever sorting or filters are saved or reset, so an observer can react;
     * nothing in this class sets it back to false.
     */
    val filtersChanged = MutableLiveData<Boolean>()
    private var query = ""

    /**
     * Both dialogs are assigned only inside their show methods, so the dismiss and apply handlers
     * must not run before the matching dialog has been shown once; each show replaces the previous
     * instance.
     */
    private lateinit var filterDialog: ActionDialog
    private lateinit var sortDialog: ActionDialog

    /**
     * Empties the three working lists, stores them, resets category and sorting to 0, then starts
     * the list refresh. Any exception from the store skips the remaining steps, so the trigger and
     * filtersChanged are set only after every write has succeeded; the message is printed and
     * nothing is rethrown.
     */
    fun resetFilters() {
        langList.clear()
        typeList.clear()
        tagList.clear()

        try {
            preferences.putStringList("langList", langList)
            preferences.putStringList("typeList", typeList)
            preferences.putStringList("selectedTags", tagList)
            // Category and sorting go back to index 0, which showFilterDialog treats as nothing to
            // restore and which showSortDialog maps to the date button.
            preferences.putInt("selectedCategory", 0)
            preferences.putInt("sorting", 0)
            queryTrigger.value = "changed"
            filtersChanged.value = true
        } catch (e: Exception) {
            println(e.message)
        }

    }

    /**
     * Wired to the newest button. Android updates isChecked before the click listener runs, so the
     * tapped button already reads as checked. If both buttons report checked, firstOption wins and
     * sorting becomes 0. If neither is checked, the stored sorting is left unchanged, but the
     * dialog still closes and the refresh still fires.
     */
    private fun onSortOptionChanged(
        firstOption: MaterialRadioButton,
        secondOption: MaterialRadioButton,
        view: View,
    ) {

        if (firstOption.isChecked) {
            preferences.putInt("sorting", 0)
        } else if (secondOption.isChecked) {
            preferences.putInt("sorting", 1)
        }

        sortDialog.dismiss()
        queryTrigger.value = "changed"
        filtersChanged.value = true
    }

    /**
     * Close-button handler; it only dismisses, so no preference is written and the list is not
     * reloaded.
     */
    private fun dismissSortDialog(
        view: View,
    ) {
        sortDialog.dismiss()
    }

    /**
     * Builds a new sort dialog and preselects a radio button from the stored "sorting" value: 0
     * checks the date button, 1 checks the newest button, and any other value leaves both
     * unchecked.
     */
    fun showSortDialog(context: Context) {
        val root = LayoutInflater.from(context).inflate(LayoutIds.dialogSort, null)
        val activeSub = root.findViewById<MaterialRadioButton>(ViewIds.date)
        val newestSub = root.findViewById<MaterialRadioButton>(ViewIds.newest)
        val close = root.findViewById<MaterialButton>(ViewIds.close)

        val sorting = preferences.getInt("sorting")
        if (sorting == 0) {
            activeSub.isChecked = true
        } else if (sorting == 1) {
            newestSub.isChecked = true
        }

        close.setOnClickListener { dismissSortDialog(it) }
        // The date button calls onSortOptionSelected and the newest button calls
        // onSortOptionChanged. Both handlers run the same steps, so either choice stores 0 or 1
        // and refreshes the list.
        activeSub.setOnClickListener{ onSortOptionSelected(activeSub, newestSub, it)  }
        newestSub.setOnClickListener{ onSortOptionChanged(activeSub, newestSub, it)  }

        // The listeners above read sortDialog only when clicked, so assigning it after wiring them
        // works: no click can arrive before show.
        sortDialog = ActionDialog(context, true)
        sortDialog.setTitle(DialogResources.title)
        sortDialog.setView(root)
        sortDialog.setCancelable(true)
        sortDialog.show()


    }

    /**
     * Same rule as onSortOptionChanged: a checked firstOption stores sorting 0, otherwise a
     * checked secondOption stores 1, and then the dialog closes and the list refreshes.
     */
    private fun onSortOptionSelected(
        firstOption: MaterialRadioButton,
        secondOption: MaterialRadioButton,
        view: View
    ) {
        if (firstOption.isChecked) {
            preferences.putInt("sorting", 0)
        } else if (secondOption.isChecked) {
            preferences.putInt("sorting", 1)
        }

        sortDialog.dismiss()
        queryTrigger.value = "changed"
        filtersChanged.value = true
    }

    private var isInitial = true
    /**
     * Changing this value is what reloads the list. Every save path writes "changed", and
     * MutableLiveData notifies on each set even when the value is equal, so repeated saves still
     * reach switchMap.
     */
    private val queryTrigger = MutableLiveData("default_query") // Trigger for updates

    /**
     * Must stay declared after queryTrigger, because property initializers run in order and
     * switchMap needs queryTrigger to be set already. Each trigger value switches the observed
     * source to the LiveData that loadWatchFaces returns and drops the previous one.
     */
    val watchFaces: LiveData<PagingData<WatchFaceItem>> = queryTrigger.switchMap { query ->
        loadWatchFaces(query) // Observe LiveData changes dynamically
    }

    /**
     * Asks the repository for paged watch faces and caches the paging data in viewModelScope. The
     * loaded pages then survive configuration changes and are shared by observers until the view
     * model is cleared.
     */
    private fun loadWatchFaces(query: String): LiveData<PagingData<WatchFaceItem>> {
       return repository.getPagedWatchFaces().cachedIn(viewModelScope)
    }

    /**
     * Builds a new filter dialog from the layout, restores chip and category state from
     * preferences, then shows it. Nothing is saved unless apply or delete is pressed; closing or
     * cancelling leaves the working lists holding the stored values loaded here.
     */
    fun showFilterDialog(context: Context) {
        // Clear old values
        langList.clear()
        typeList.clear()
        tagList.clear()

        // Load saved values from preferences
        langList = preferences.getStringList("langList")
        typeList = preferences.getStringList("typeList")
        tagList = preferences.getStringList("selectedTags")
        selectedCategory = preferences.getInt("selectedCategory")

        // Inflate dialog layout
        val dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialogFilter, null)
        val english = dialogView.findViewById<TextView>(ViewIds.english)
        val russian = dialogView.findViewById<TextView>(ViewIds.russian)
        val portuguese = dialogView.findViewById<TextView>(ViewIds.portuguese)
        val spanish = dialogView.findViewById<TextView>(ViewIds.spanish)
        val italian = dialogView.findViewById<TextView>(ViewIds.italian)
        val korean = dialogView.findViewById<TextView>(ViewIds.korean)
        val polish = dialogView.findViewById<TextView>(ViewIds.polish)
        val german = dialogView.findViewById<TextView>(ViewIds.german)
        val french = dialogView.findViewById<TextView>(ViewIds.french)
        val chinese = dialogView.findViewById<TextView>(ViewIds.chinese)
        val turkish = dialogView.findViewById<TextView>(ViewIds.turkish)
        val digital = dialogView.findViewById<TextView>(ViewIds.digital)
        val analog = dialogView.findViewById<TextView>(ViewIds.analog)
        val spinner = dialogView.findViewById<Spinner>(ViewIds.categorySpinner)
        val battery = dialogView.findViewById<TextView>(ViewIds.battery)
        val day = dialogView.findViewById<TextView>(ViewIds.day)
        val date = dialogView.findViewById<TextView>(ViewIds.date)
        val step = dialogView.findViewById<TextView>(ViewIds.steps)
        val distance = dialogView.findViewById<TextView>(ViewIds.distance)
        val calorie = dialogView.findViewById<TextView>(ViewIds.calorie)
        val pulse = dialogView.findViewById<TextView>(ViewIds.pulse)
        val weather = dialogView.findViewById<TextView>(ViewIds.weather)
        val pai = dialogView.findViewById<TextView>(ViewIds.pai)
        val alarm = dialogView.findViewById<TextView>(ViewIds.alarm)
        val close = dialogView.findViewById<MaterialButton>(ViewIds.close)
        val apply = dialogView.findViewById<MaterialButton>(ViewIds.apply)
        val delete = dialogView.findViewById<MaterialButton>(ViewIds.delete)
        val flex = dialogView.findViewById<FlexboxLayout>(ViewIds.tagsLayout)
        val tagText = dialogView.findViewById<TextView>(ViewIds.tagsTitle)

        close.setOnClickListener { dismissFilterDialog(it) }

        // Tag filters are only shown for some bands
        val band = preferences.getInt("selectedBand")
        if (band == BandType.BAND_5) {
            flex.visibility = View.GONE
            tagText.visibility = View.GONE
        } else if (band == BandType.BAND_4) {
            flex.visibility = View.GONE
            tagText.visibility = View.GONE
        } else if (band == BandType.BAND_6) {
            flex.visibility = View.VISIBLE
            tagText.visibility = View.VISIBLE
        } else if (band == BandType.BAND_7) {
            flex.visibility = View.VISIBLE
            tagText.visibility = View.VISIBLE
        } else if (band == BandType.BAND_9) {
            flex.visibility = View.VISIBLE
            tagText.visibility = View.VISIBLE
        } else {
            flex.visibility = View.GONE
            tagText.visibility = View.GONE
        }


        // The handler is given every chip view and the spinner, so applyFilters reads their tags
        // and position at the moment apply is pressed, not when the dialog opened.
        apply.setOnClickListener {
            applyFilters(
                english, russian, portuguese, french, spanish, italian, polish, german,
                chinese, korean, turkish, battery, date, day, step, distance, calorie,
                pulse, weather, alarm, pai, digital, analog, spinner, it
            )
        }

        // Delete closes the dialog and resets everything through resetFilters, including the
        // sorting choice made in the other dialog.
        delete.setOnClickListener { clearFilters(it) }

        // Toggle chip click listeners
        english.setOnClickListener { toggleEnglishChip(it) }
        russian.setOnClickListener { toggleRussianChip(it) }
        portuguese.setOnClickListener { togglePortugueseChip(it) }
        spanish.setOnClickListener { toggleSpanishChip(it) }
        italian.setOnClickListener { toggleItalianChip(it) }
        polish.setOnClickListener { togglePolishChip(it) }
        german.setOnClickListener { toggleGermanChip(it) }
        french.setOnClickListener { toggleFrenchChip(it) }
        chinese.setOnClickListener { toggleChineseChip(it) }
        korean.setOnClickListener { toggleKoreanChip(it) }
        turkish.setOnClickListener { toggleTurkishChip(it) }
        analog.setOnClickListener { toggleAnalogChip(it) }
        digital.setOnClickListener { toggleDigitalChip(it) }
        battery.setOnClickListener { toggleBatteryChip(it) }
        date.setOnClickListener { toggleDateChip(it) }
        day.setOnClickListener { toggleDayChip(it) }
        step.setOnClickListener { toggleStepChip(it) }
        distance.setOnClickListener { toggleDistanceChip(it) }
        calorie.setOnClickListener { toggleCalorieChip(it) }
        pulse.setOnClickListener { togglePulseChip(it) }
        weather.setOnClickListener { toggleWeatherChip(it) }
        alarm.setOnClickListener { toggleAlarmChip(it) }
        pai.setOnClickListener { togglePaiChip(it) }

        // Restoring marks a chip by setting both its tag and its background, because applyFilters
        // reads only the tag. The stored strings must match the ones applyFilters writes exactly,
        // for example "Steps" for the step chip. Unknown strings match no chip and are ignored. An
        // exception anywhere in this block is printed, and the dialog is still shown.
        try {
            if (langList.isNotEmpty()) {
                for (lang in langList) {
                    if (lang == "English") {
                        english.tag = "selected"
                        english.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (lang == "Russian") {
                        russian.tag = "selected"
                        russian.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (lang == "Portuguese") {
                        portuguese.tag = "selected"
                        portuguese.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (lang == "Spanish") {
                        spanish.tag = "selected"
                        spanish.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (lang == "Italian") {
                        italian.tag = "selected"
                        italian.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (lang == "German") {
                        german.tag = "selected"
                        german.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (lang == "Polish") {
                        polish.tag = "selected"
                        polish.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (lang == "French") {
                        french.tag = "selected"
                        french.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (lang == "Chinese") {
                        chinese.tag = "selected"
                        chinese.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (lang == "Korean") {
                        korean.tag = "selected"
                        korean.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (lang == "Turkish") {
                        turkish.tag = "selected"
                        turkish.setBackgroundResource(ChipDrawables.selected)
                    }
                }
            }
            if (tagList.isNotEmpty()) {
                for (tag in tagList) {
                    if (tag == "Battery") {
                        battery.tag = "selected"
                        battery.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (tag == "Date") {
                        date.tag = "selected"
                        date.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (tag == "Day") {
                        day.tag = "selected"
                        day.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (tag == "Distance") {
                        distance.tag = "selected"
                        distance.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (tag == "Steps") {
                        step.tag = "selected"
                        step.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (tag == "Calorie") {
                        calorie.tag = "selected"
                        calorie.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (tag == "Pulse") {
                        pulse.tag = "selected"
                        pulse.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (tag == "Alarm") {
                        alarm.tag = "selected"
                        alarm.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (tag == "Weather") {
                        weather.tag = "selected"
                        weather.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (tag == "PAI") {
                        pai.tag = "selected"
                        pai.setBackgroundResource(ChipDrawables.selected)
                    }
                }
            }
            if (typeList.isNotEmpty()) {
                println(typeList.toString())
                for (type in typeList) {
                    if (type == "Digital") {
                        digital.tag = "selected"
                        digital.setBackgroundResource(ChipDrawables.selected)
                    }
                    if (type == "Analog") {
                        analog.tag = "selected"
                        analog.setBackgroundResource(ChipDrawables.selected)
                    }
                }
            }
            // Position 0 is left to the spinner's own initial selection, and any other stored
            // index is applied; for example, a stored 3 selects the fourth item.
            if (selectedCategory != 0) {
                spinner.setSelection(selectedCategory)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A fresh dialog is created each time, and filterDialog now points at it, so the apply,
        // close and delete handlers dismiss this instance.
        filterDialog = ActionDialog(context, true)
        filterDialog.setTitle(DialogResources.title)
        filterDialog.setView(dialogView)
        filterDialog.setCancelable(true)
        filterDialog.show()
    }

    // Dismiss dialog and reset filters
    private fun clearFilters(view: View) {
        // The dialog is dismissed before the reset, so it closes even when a store write inside
        // resetFilters fails and skips the refresh.
        filterDialog.dismiss()
        resetFilters()
    }

    // Dismiss dialog
    private fun dismissFilterDialog(view: View) {
        // Unlike apply and delete, closing saves nothing and does not fire the refresh.
        filterDialog.dismiss()
    }

    // Apply selected filters
    private fun applyFilters(
        english: TextView, russian: TextView, portuguese: TextView, french: TextView,
        spanish: TextView, italian: TextView, polish: TextView, german: TextView,
        chinese: TextView, korean: TextView, turkish: TextView, battery: TextView,
        date: TextView, day: TextView, step: TextView, distance: TextView,
        calorie: TextView, pulse: TextView, weather: TextView, alarm: TextView,
        pai: TextView, digital: TextView, analog: TextView, spinner: Spinner, view: View
    ) {
        // The lists are rebuilt from scratch, so a chip switched off since the dialog opened drops
        // out. Entries follow the fixed order below, not the order in which chips were tapped:
        // selecting Russian and then English saves English followed by Russian.
        langList.clear()
        typeList.clear()
        tagList.clear()

        // Collect selected languages
        if (english.tag == "selected") langList.add("English")
        if (russian.tag == "selected") langList.add("Russian")
        if (portuguese.tag == "selected") langList.add("Portuguese")
        if (french.tag == "selected") langList.add("French")
        if (spanish.tag == "selected") langList.add("Spanish")
        if (italian.tag == "selected") langList.add("Italian")
        if (polish.tag == "selected") langList.add("Polish")
        if (german.tag == "selected") langList.add("German")
        if (chinese.tag == "selected") langList.add("Chinese")
        if (korean.tag == "selected") langList.add("Korean")
        if (turkish.tag == "selected") langList.add("Turkish")

        // Collect selected tags
        if (battery.tag == "selected") tagList.add("Battery")
        if (date.tag == "selected") tagList.add("Date")
        if (day.tag == "selected") tagList.add("Day")
        if (step.tag == "selected") tagList.add("Steps")
        if (distance.tag == "selected") tagList.add("Distance")
        if (calorie.tag == "selected") tagList.add("Calorie")
        if (pulse.tag == "selected") tagList.add("Pulse")
        if (weather.tag == "selected") tagList.add("Weather")
        if (alarm.tag == "selected") tagList.add("Alarm")
        if (pai.tag == "selected") tagList.add("PAI")

        // Collect selected types
        if (digital.tag == "selected") typeList.add("Digital")
        if (analog.tag == "selected") typeList.add("Analog")

        // The spinner position is stored as a plain index, and 0 means no category is restored
        // next time.
        selectedCategory = spinner.selectedItemPosition

        // If any store write throws, the remaining steps are skipped: the dialog stays open,
        // neither the trigger nor filtersChanged is set, and the message is only printed.
        try {
            preferences.putStringList("langList", langList)
            preferences.putStringList("typeList", typeList)
            preferences.putInt("selectedCategory", selectedCategory)
            preferences.putStringList("selectedTags", tagList)
            filterDialog.dismiss()
            queryTrigger.value = "changed"
            filtersChanged.value = true
        } catch (e: Exception) {
            println(e.message)
        }
    }

    /**
     * Toggle Chip Buttons for Filtering
     */
    private fun toggleEnglishChip(view: View) {
        // Flips a chip between the two tag values and their matching backgrounds. A tag that is
        // neither value, such as null, makes the click do nothing. Each toggle method in this
        // class repeats this logic for its own chip and changes only the view, never the stored
        // lists.
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun toggleRussianChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun togglePortugueseChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun toggleSpanishChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun toggleItalianChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun togglePolishChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun toggleFrenchChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun toggleGermanChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun toggleChineseChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun toggleKoreanChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun toggleTurkishChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    /**
     * Analog and digital toggle independently, so both can be selected, and applyFilters then
     * saves Digital followed by Analog in the type list.
     */
    private fun toggleAnalogChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun toggleDigitalChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    /**
     * Feature-tag chips like this one can be tapped only on bands that show the tag layout, but
     * their tag feeds applyFilters on every band.
     */
    private fun toggleBatteryChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun toggleDateChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun toggleDayChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    /**
     * This chip is saved and restored under the string Steps, so that spelling must stay the same
     * in applyFilters and in the restore loop.
     */
    private fun toggleStepChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun toggleDistanceChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun toggleCalorieChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun togglePulseChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun toggleWeatherChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    private fun toggleAlarmChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
    /**
     * The PAI chip maps to the upper-case string PAI in the stored tag list, which the restore
     * loop compares exactly.
     */
    private fun togglePaiChip(view: View) {
        if (view.tag == "unselected") {
            view.setBackgroundResource(ChipDrawables.selected)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            view.setBackgroundResource(ChipDrawables.unselected)
            view.tag = "unselected"
        }
    }
}
