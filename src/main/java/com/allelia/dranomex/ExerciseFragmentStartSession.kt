package com.allelia.dranomex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ExerciseFragment.startSession(scope: CoroutineScope) {
    startPending = false
    exitRequested = false
    // Create the audio monitor
    val context = requireContext()
    val monitor = AudioLevelMonitor(context, viewModel)
    // Cancel previous recorder coroutine if any
    viewModel.recordingJob?.cancel()
    viewModel.recordingJob = null
    // Start recorder
    viewModel.recordingJob = scope.launch(Dispatchers.Default) { monitor.startRecording() }
    state = runningState
}
