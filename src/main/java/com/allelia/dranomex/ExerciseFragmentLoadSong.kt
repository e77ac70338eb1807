package com.allelia.dranomex

import androidx.navigation.fragment.NavHostFragment
import kotlin.random.Random

suspend fun loadSong(fragment: ExerciseFragment) {

    val song = fragment.viewModel.currentSong
    if (song == null) {
        fragment.setStartPending(true)
        NavHostFragment.findNavController(fragment).popBackStack()
        return
    }
    fragment.setEngine(
        RenderThread(
            context = fragment.requireContext(),
            song,
            fragment.binding.framexe,
            viewModel = fragment.viewModel,
            resources = fragment.resources
        )
    )
    fragment.engine?.name = "Render Thread + ${Random.nextInt(0, 100)}"
    if (!fragment.viewModel.muted) {
        fragment.pauseDialog?.show()
    } else {
        fragment.engine?.setHasChanges(fragment.viewModel.hasChanges)
        fragment.startEngine()
    }

    fragment.viewModel.muted = false
}
