/*
 * Handles each emission of the custom song list: asks the model to prepare songs that have an
 * empty filePath, hides the progress bar, and installs a new layout manager and SongListAdapter
 * over the list. The adapter's callbacks select a song and open the dashboard, prepare a song by
 * name, or delete one by name.
 */
package com.allelia.criacao

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.SongListAdapter
import app.song.Song
import kotlinx.coroutines.flow.FlowCollector

internal class SongListAdapterUpdater(private val fragment: SelecaoCriacaoFragment) :
    FlowCollector<List<Song>> {
    override suspend fun emit(value: List<Song>) {
        for (song in value) {
            // A song is prepared on every emission in which its filePath is still empty.
            if (song.filePath == "") {
                fragment.model.prepareSong(song.songName)
            }
        }
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        fragment.binding.recyclerView.adapter = SongListAdapter(
            { song: Song ->
                fragment.model.currentSongLive.value = song
                try {
                    fragment.view?.findNavController()
                        ?.navigate(R.id.action_selecaoCriacaoFragment_to_dashboardFragment)
                } catch (e: Exception) {
                    // Navigation errors are ignored.
                }
            },
            { songName: String -> fragment.model.prepareSong(songName) },
            value,
            fragment.requireContext(),
            { songName: String -> fragment.model.deleteByName(songName) },
        )
    }
}
