/*
 * Imports a picked score by running UriImportTask on the IO dispatcher, then stores the resulting
 * songs in the model, shows a toast with the file name held in ref, and passes the list to the
 * model and fragment for display. A null result ends the import with nothing stored or shown.
 */
package com.allelia.criacao

import android.net.Uri
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

internal class PickedFilesImporter(
    private val fragment: SelecaoCriacaoFragment,
    private val ref: AtomicReference<String?>,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val songsImported = withContext(Dispatchers.IO, UriImportTask(uri, fragment, ref))
            ?: return

        if (songsImported.size == 1) {
            val song = songsImported[0]
            fragment.model.insertSong(song, false)
        } else {
            // Several parts: each one gets its number appended to the name.
            var index = 0
            songsImported.forEach { song ->
                index++
                song.songName += "_pt$index"
                fragment.model.insertSong(song, false)
            }
        }

        // An empty list inserts nothing and skips the toast but still reaches setSongList and
        // showImported.
        if (songsImported.isNotEmpty()) {
            Toast.makeText(
                fragment.requireContext(),
                "${ref.get()} ${fragment.resources.getString(R.string.imported_msg)}",
                Toast.LENGTH_SHORT,
            ).show()
        }
        fragment.model.setSongList(songsImported)
        fragment.showImported(songsImported)
    }
}
