/*
 * Builds a coroutine block that inserts a song on Dispatchers.IO. When overwrite is set, it first
 * deletes any song with the same name. Otherwise it renames the song until the name is unused. The
 * caller owns baseName and suffix, which the loop updates in place.
 */
package app.dranomex.viewmodel

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.song.Song

internal fun SingViewModel.songInsertJob(
    song: Song,
    overwrite: Boolean,
    baseName: AtomicReference<String?>,
    suffix: AtomicReference<Int?>
): suspend CoroutineScope.() -> Unit = {
    val durations = song.durationValues
    if (durations.size == 1) {
        // A single duration becomes a brace-wrapped string without brackets or spaces, so "[1, 2]"
        // turns into "{{1,2}}".
        song.songDurations = durations
            .joinToString(",", prefix = "{{", postfix = "}}")
            .replace("[", "")
            .replace("]", "")
            .replace(" ", "")
    }
    withContext<Unit>(Dispatchers.IO) {
        if (overwrite) {
            singDao.deleteSongByName(song.songName)
        } else {
            // Append a counter to the name until no stored song uses it
            var probe = singDao.findSongByNameAndPart(baseName.get(), 0)
                ?: singDao.findSongByName(baseName.get()!!).first()
            while (probe != null) {
                // If "Hymn" is taken and suffix is 1, suffix becomes 2 and "Hymn 2" is checked
                // next.
                suffix.set(suffix.get()!! + 1)
                baseName.set(song.songName + " " + suffix.get())
                probe = singDao.findSongByNameAndPart(baseName.get(), 0)
                    ?: singDao.findSongByName(baseName.get()!!).first()
            }
            song.songName = baseName.get()
        }
        singDao.insertSong(song)
    }
}
