package app.dranomex.viewmodel

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.song.Song

internal fun SingViewModel.nameResolveJob(
    page: Song,
    clean: Boolean,
    baseName: AtomicReference<String?>,
    suffix: AtomicReference<Int?>
): suspend CoroutineScope.() -> Unit = {
    val durations = page.durationValues
    if (durations.size == 1) {
        page.songDurations = durations
            .joinToString(",", prefix = "{{", postfix = "}}")
            .replace("[", "")
            .replace("]", "")
            .replace(" ", "")
    }
    withContext<Unit>(Dispatchers.IO) {
        if (clean) {
            singDao.deleteSongByName(page.songName)
        } else {
            // Append a counter to the name until no stored song uses it
            var probe = singDao.findSongByNameAndPart(baseName.get(), 0)
                ?: singDao.findSongByName(baseName.get()!!).first()
            while (probe != null) {
                suffix.set(suffix.get()!! + 1)
                baseName.set(page.songName + " " + suffix.get())
                probe = singDao.findSongByNameAndPart(baseName.get(), 0)
                    ?: singDao.findSongByName(baseName.get()!!).first()
            }
            page.songName = baseName.get()
        }
        singDao.insertSong(page)
    }
}
