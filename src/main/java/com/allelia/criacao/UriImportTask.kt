/*
 * Parses the score at uri with MusicXmlImporter, using the fragment's context and the file name
 * currently in ref; PickedFilesImporter runs it on Dispatchers.IO and stops early on null.
 */
package com.allelia.criacao

import android.net.Uri
import app.song.Song
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

internal class UriImportTask(
    private val uri: Uri,
    private val fragment: SelecaoCriacaoFragment,
    private val ref: AtomicReference<String?>,
) : suspend (CoroutineScope) -> List<Song>? {
    override suspend fun invoke(scope: CoroutineScope): List<Song>? = MusicXmlImporter.importScore(
        uri = uri,
        context = fragment.requireContext(),
        fileName = ref.get(),
    )
}
