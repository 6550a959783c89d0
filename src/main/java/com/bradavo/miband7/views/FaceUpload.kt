package com.bradavo.miband7.views

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ScrollFormBinding
import app.filter.FaceUploadViewModel
import app.watchface.WatchFace
import app.watchface2.showErrorToast
import com.bradavo.miband7.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The upload form: a face's title, author, file and image addresses, language, time format, type, category,
 * background and the data it shows. Upload sends it through FaceUploadViewModel; once it is saved the screen
 * returns RESULT_OK; a failed save is told in a toast.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class FaceUpload : Hilt_FaceUpload() {
    private val viewModel: FaceUploadViewModel by viewModels()
    private lateinit var binding: ScrollFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScrollFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.actionButton.setOnClickListener { viewModel.uploadFace(formFace()) }
        binding.secondActionButton.setOnClickListener { finish() }
        viewModel.succeeded.observe(this) { saved ->
            if (saved) {
                setResult(RESULT_OK)
                finish()
            } else showErrorToast(getString(R.string.uploadFailed))
        }
    }

    private fun formFace() = with(binding) {
        val shown = listOf(
            firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, fifthCheckBox, sixthCheckBox,
            seventhCheckBox, eighthCheckBox, ninthCheckBox, tenthCheckBox, eleventhCheckBox
        ).filter { it.isChecked }
        // The catalog's categories are lower case (WatchFacePagingSource); the first entry means none.
        val category = fourthSpinner.selectedItemPosition
        WatchFace(
            title = firstEditText.text.toString(),
            author = secondEditText.text.toString(),
            url = thirdEditText.text.toString(),
            image = fourthEditText.text.toString(),
            language = firstSpinner.selectedItem.toString(),
            timeformat = secondSpinner.selectedItem.toString(),
            type = thirdSpinner.selectedItem.toString(),
            category = if (category == 0) "" else resources.getStringArray(R.array.categories)[category].lowercase(),
            background = fifthSpinner.selectedItem.toString(),
            specification = shown.joinToString(",") { it.text },
            time = firstCheckBox.isChecked,
            battery = secondCheckBox.isChecked,
            date = thirdCheckBox.isChecked,
            day = fourthCheckBox.isChecked,
            weather = fifthCheckBox.isChecked,
            steps = sixthCheckBox.isChecked,
            pulse = seventhCheckBox.isChecked,
            distance = eighthCheckBox.isChecked,
            calorie = ninthCheckBox.isChecked,
            alarm = tenthCheckBox.isChecked,
            pai = eleventhCheckBox.isChecked
        )
    }
}
