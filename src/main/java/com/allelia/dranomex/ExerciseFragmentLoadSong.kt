/*
 * Builds a render engine on a copy of the current song, then either shows the pause dialog or, on
 * a repeat, starts the engine at once with the view model's change flag.
 */
package com.allelia.dranomex

import androidx.navigation.fragment.NavHostFragment
import kotlin.random.Random

suspend fun loadSong(fragment: ExerciseFragment) {

    // a copy: the engine adds the bpm offset to it and moves through its sections
    val song = fragment.viewModel.currentSongLive.value?.copy()
    if (song == null) {
        fragment.startPending = true
        NavHostFragment.findNavController(fragment).popBackStack()
        return
    }
    fragment.engine =
        RenderThread(
            context = fragment.requireContext(),
            song,
            fragment.binding!!.surfaceView,
            viewModel = fragment.viewModel,
            resources = fragment.resources
        )
    fragment.engine?.name = "Render Thread + ${Random.nextInt(0, 100)}"
    if (!fragment.viewModel.repeating) {
        fragment.pauseDialog?.show()
    } else {
        fragment.engine?.setHasChanges(fragment.viewModel.hasChanges)
        fragment.startEngine()
    }

    // Cleared afterwards so only the run that follows a repeat skips the pause dialog.
    fragment.viewModel.repeating = false
}
