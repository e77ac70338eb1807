package com.allelia.dranomex

import app.song.Song
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the timer text to display the selected duration score in seconds.
 */
class TimerTextUpdater(private val fragment: PreSustentacaoFragment) : 
    FlowCollector<Song?> {
    
    override suspend fun emit(value: Song?) {
        // A song score of 12 shows the string resource followed by "12s". A null song shows
        // "nulls".
        fragment.binding.timeText.text = 
            fragment.getString(R.string.pre_sustentacao_duration) + value?.songScore.toString() + "s"
    }
}
