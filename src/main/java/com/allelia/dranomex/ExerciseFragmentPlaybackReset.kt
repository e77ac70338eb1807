package com.allelia.dranomex

internal suspend fun resetPlayback() {
    PlaybackHolder.reset()
}
