package com.allelia.dranomex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ExerciseFragment.awaitStartAndLoadSong() {
    // Wait while the session is pending; load the song only once it has started
    while (state == initialState) {
        delay(200)
    }
    // Leaving the pending state for anything but the running state loads no song.
    if (state != runningState) return
    delay(300)
    withContext(Dispatchers.Main) {
        loadSong(this@awaitStartAndLoadSong)
    }
}
