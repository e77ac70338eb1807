/*
 * Fills and shows the end-of-exercise dialog: a title from the star rating, a status line with
 * stars and score percent, and buttons that either repeat the exercise or leave it.
 * showResultDialog prepares the builder, then after 300 ms shows it on the main thread. Each click
 * handler sets the fragment's state and the repeating flag that loadSong reads, then navigates.
 */
package com.allelia.dranomex

import android.annotation.SuppressLint
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Suppress("UNUSED_PARAMETER")
private fun onPositiveClick(
        fragment: ExerciseFragment,
        di: android.content.DialogInterface,
        i: Int
) {
    // Subtracts the section count from the key shift; a null shift stays null.
    fragment.viewModel.keyShift.value =
            fragment.viewModel.keyShift.value?.minus(fragment.viewModel.sectionCount)
    fragment.state = fragment.runningState
    // Makes the next loadSong start the engine directly instead of showing the pause dialog.
    fragment.viewModel.repeating = true
    NavHostFragment.findNavController(fragment).navigate(R.id.action_exercise_repeat)
}

@Suppress("UNUSED_PARAMETER")
private fun onNegativeClick(
        fragment: ExerciseFragment,
        di: android.content.DialogInterface,
        i: Int
) {
    fragment.viewModel.repeating = false
    fragment.state = fragment.pausedState
    fragment.startPending = true
    NavHostFragment.findNavController(fragment).popBackStack()
}

private fun buildResultMessage(
        fragment: ExerciseFragment,
        vm: app.dranomex.viewmodel.SingViewModel
): String {
    var base = fragment.resources.getString(R.string.well_done)
    // Ratings 0 to 4 pick their own line; 0 adds only a line break, and any other value, such as
    // 5, uses the fifth message.
    return when (vm.computeStarRating()) {
        0 -> base + "\n"
        1 -> base + "\n" + fragment.getString(R.string.result_message1)
        2 -> base + "\n" + fragment.getString(R.string.result_message2)
        3 -> base + "\n" + fragment.getString(R.string.result_message3)
        4 -> base + "\n" + fragment.getString(R.string.result_message4)
        else -> base + "\n" + fragment.getString(R.string.result_message5)
    }
}

private fun updateResultDialog(
        fragment: ExerciseFragment,
        message: String,
        status: String
) {
    fragment.dialogBuilder?.setTitle(message)
    fragment.dialogBuilder?.setMessage(status)
    fragment.dialogBuilder?.show()
}

/**
 * Builds the result dialog with the star rating message and the score, then shows it on the
 * main thread.
 */
@SuppressLint("InflateParams")
suspend fun ExerciseFragment.showResultDialog() {
    val inflater = requireActivity().layoutInflater
    dialogBuilder?.setView(inflater.inflate(R.layout.star_result_dialog, null))

    var message = ""
    var status = ""
    // Both branches build the same title and status, so the playing flag does not change the
    // result.
    if (!viewModel.playing) {
        message = buildResultMessage(this, viewModel)
        // With totalCount at 0 the status stays empty and the song is not persisted.
        if (viewModel.totalCount > 0) {
            val stars = viewModel.computeStarRating()
            status = getString(R.string.you_got) + stars + getString(R.string.result_stars) +
                    " (" + viewModel.scorePercent() + "%)"
            viewModel.persistCurrentSong()
        }
    } else {
        message = buildResultMessage(this, viewModel)
        if (viewModel.totalCount > 0) {
            val stars = viewModel.computeStarRating()
            status = getString(R.string.you_got) + stars + getString(R.string.result_stars) +
                    " (" + viewModel.scorePercent() + "%)"
            viewModel.persistCurrentSong()
        }
    }

    // Set button callbacks
    dialogBuilder?.setPositiveButton(getString(R.string.repeat)) { di, i ->
        onPositiveClick(this, di, i)
    }
    dialogBuilder?.setNegativeButton(getString(R.string.next)) { di, i ->
        onNegativeClick(this, di, i)
    }

    delay(300)
    withContext(Dispatchers.Main) {
        updateResultDialog(this@showResultDialog, message, status)
    }
}
