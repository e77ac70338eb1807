/*
 * Collects the view model's song list flow and shows a star count against a maximum in two text
 * views. On each emission it keeps some songs, turns each kept song's score into zero to five
 * stars, and adds five to the maximum per kept song. Back on the main dispatcher, the maximum is
 * lowered for some default languages, and the star sum is capped at it before both views are set.
 */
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
                    // Songs with any other onlyExercise value count toward neither total.
                    if (song.onlyExercise == 1 || song.onlyExercise == 2 || song.onlyExercise == 3) {
                        songList.add(song)
                    }
                }

                val maxStars = AtomicReference<Int?>(0)
                val stars = AtomicReference<Int?>(0)


                for (song in songList) {
                    // A null score counts as 0. For example, scores 25, 55 and 95 give 0, 2 and 5
                    // stars, which is 7 stars out of a maximum of 15.
                    val songScore = song.songScore ?: 0
                    stars.set((stars.get() ?: 0) +
                        when (songScore) {
                        in 0..29 -> 0
                        in 30..49 -> 1
                        in 50..59 -> 2
                        in 60..69 -> 3
                        in 70..89 -> 4
                        else -> 5
                    })
                    maxStars.set((maxStars.get() ?: 0) + 5)
                }

                withContext(Dispatchers.Main) {
                    // Locale-specific adjustment of the total
                    if (Locale.getDefault().language.equals("ru")) {
                        maxStars.set((maxStars.get() ?: 0) - 15)
                    } else if
                            (Locale.getDefault().language.equals("it")) {
                        maxStars.set((maxStars.get() ?: 0) - 10)
                    } else if
                            (Locale.getDefault().language.equals("fr")) {
                        maxStars.set((maxStars.get() ?: 0) - 5)
                    }

                    fragment.binding.caption.text = (maxStars.get() ?: 0).toString()
                    // The cap keeps the shown stars from exceeding the shown maximum. With "fr",
                    // 15 drops to 10 and 7 stays 7.
                    if ((stars.get() ?: 0) > (maxStars.get() ?: 0)){
                        stars.set(maxStars.get())
                    }
                    fragment.binding.label.text = (stars.get() ?: 0).toString()
                }
            }
        })
    }
}
