package com.allelia.dranomex

import app.song.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

class ScoreFlowCollection(val fragment: MainScreenFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.singViewModel().allSongs().collect(object: FlowCollector<List<Song>> {

            override suspend fun emit(value: List<Song>) {
                val songList = mutableListOf<Song>()
                for (song in value) {
                    if (song.onlyExercise == 1 || song.onlyExercise == 2 || song.onlyExercise == 3) {
                        songList.add(song)
                    }
                }

                val rat = AtomicReference<Int?>(0)
                val ratStars = AtomicReference<Int?>(0)


                for (song in songList) {
                    val songScore = song.songScore ?: 0
                    ratStars.set((ratStars.get() ?: 0) +
                        when (songScore) {
                        in 0..29 -> 0
                        in 30..49 -> 1
                        in 50..59 -> 2
                        in 60..69 -> 3
                        in 70..89 -> 4
                        else -> 5
                    })
                    rat.set((rat.get() ?: 0) + 5)
                }

                withContext(Dispatchers.Main) {
                    // Locale-specific adjustment of the total
                    if (Locale.getDefault().language.equals("ru")) {
                        rat.set((rat.get() ?: 0) - 15)
                    } else if
                            (Locale.getDefault().language.equals("it")) {
                        rat.set((rat.get() ?: 0) - 10)
                    } else if
                            (Locale.getDefault().language.equals("fr")) {
                        rat.set((rat.get() ?: 0) - 5)
                    }

                    fragment.binding.caption.text = (rat.get() ?: 0).toString()
                    if ((ratStars.get() ?: 0) > (rat.get() ?: 0)){
                        ratStars.set(rat.get())
                    }
                    fragment.binding.label.text = (ratStars.get() ?: 0).toString()
                }
            }
        })
    }
}
