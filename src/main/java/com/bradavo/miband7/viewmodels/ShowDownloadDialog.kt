/*
 * Inflates the downloading layout, fills in its text and problem button, and shows it in a
 * cancellable dialog. The progress bar and the dialog are stored on the view model, so
 * UpdateProgress and the dismissing handlers only work after this has run.
 */
package com.bradavo.miband7.viewmodels

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.core.main.listener.ProblemClickListener
import app.widget.dialog.ViewDialog
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.button.MaterialButton
import com.bradavo.miband7.R
import kotlinx.coroutines.CoroutineScope

/**
 * Builds and shows the syncing dialog with its progress bar and problem button.
 */
class ShowDownloadDialog(
    private val viewModel: FaceDetailViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; all view setup happens directly in this call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the root is not attached here; the dialog takes it through
        // setView below.
        val dialogView = inflater.inflate(R.layout.downloading_dialog, null)

        // Bind progress bar
        viewModel.progressBar = dialogView.findViewById<RoundCornerProgressBar>(R.id.progress)

        // Set downloading text
        val textView = dialogView.findViewById<TextView>(R.id.downloadingText)
        textView.text = context.getString(R.string.syncing)

        // Setup problem button
        val button = dialogView.findViewById<MaterialButton>(R.id.problem)
        button.visibility = View.VISIBLE
        button.setOnClickListener(ProblemClickListener(viewModel))

        // Create dialog
        val dialog = ViewDialog(context, false)

        // Each call replaces the stored dialog, so later dismiss calls reach only the most recent
        // one.
        viewModel.syncingDialog = dialog

        // Set content view
        dialog.setView(dialogView)

        // Set theme/color
        dialog.setBackgroundColor(R.color.lightdark)

        dialog.cancelOnTouchOutside = true

        // Make cancellable
        dialog.setCancelable(true)

        // Show
        dialog.show()
    }
}
