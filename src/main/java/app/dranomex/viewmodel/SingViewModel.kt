/*
 * Holds the state of a singing-practice screen and connects it to a song store (AppContainer) and
 * an HTTP song server. The UI observes the LiveData fields. startLoading copies the stored
 * settings into them, and saveSettings writes them back. During an exercise, correctCount and
 * totalCount build up; scorePercent and computeStarRating turn them into a percentage and a star
 * count, and persistCurrentSong stores the result. The companion object shares state with code
 * that has no view model reference, and init records the most recently created instance there.
 */
package app.dranomex.viewmodel

import android.Manifest
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dranomex.NoteDefaults
import app.song.AppContainer
import app.song.GeneralData
import app.song.Song
import com.google.android.gms.ads.AdRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Parameters
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

@Suppress("unused")
class SingViewModel(mySingDao: AppContainer) : ViewModel() {

    var sectionCount = 0
    var currentMode: Int = 0
    var playing: Boolean = false
    var recordingJob: Job? = null
    var noteText: String? = null
    var correctCount = 0
    var totalCount = 0
    private var vowelIndex: Int = 0
    var settings: GeneralData? = null

    val singDao = mySingDao

    val readyLive = MutableLiveData(false)
    val ready: LiveData<Boolean> = readyLive

    /**
     * Starts at 1, not 0.
     */
    var stepCounter = 1
    /**
     * Set once, when the view model is constructed.
     */
    private var startTime: Long = System.currentTimeMillis()

    /**
     * Written with postValue, so it is safe to call from any thread. importedSongs is updated at
     * once, while this LiveData updates later.
     */
    private var songsLive = MutableLiveData<List<Song>>()

    internal val searchResultsLive = MutableLiveData<List<Song>>()
    val searchResults: LiveData<List<Song>> = searchResultsLive

    private val scoreLive = MutableLiveData<Int>()
    val scoreState: LiveData<Int> = scoreLive

    val bpmOffset = MutableLiveData(0)
    val speedValue = MutableLiveData(1.0f)
    val keyShift = MutableLiveData(0)
    val lowestNoteLive = MutableLiveData<Int?>()
    val highestNoteLive = MutableLiveData<Int?>()

    val currentSongLive = MutableLiveData<Song>()

    /**
     * Looked up once, at construction, under the fixed name "Support".
     */
    val supportLog = singDao.findSongByName("Support")

    val importedSongs = arrayListOf<Song>()

    // the setting "song.server" points the app at another server, e.g. the stand-in in stubs/server
    val baseUrl = System.getProperty("song.server") ?: "https://www.sing-service.example/"

    // true when the ads were removed
    val historyFlow: Flow<Boolean> = singDao.getPropagandaFlow()

    // true after "repeat": the exercise starts again without the pause dialog
    var repeating = false
    // the pause dialog's answer, handed to the exercise engine
    var hasChanges = false
    var isScoreFixed = false
    // while "repeat" replaces the exercise screen: it neither goes back nor shows the pause dialog
    val isTransitioning get() = repeating
    val showSettingsLive = MutableLiveData(false)
    val showSettings: LiveData<Boolean> = showSettingsLive
    // the microphone level 0..100
    val micLevel = MutableLiveData(0)
    private val seekBarProgressLive = MutableLiveData(0)
    // minimum rating of the server search, in stars
    var starRange = 0

    init {
        // Each new view model replaces the previous one in the shared instance field. Code without
        // a view model reference reaches the latest screen through it.
        instance = this
    }

    companion object {
        var primaryToggle = false
        var secondaryToggle = false
            private set
        var selectedIndex = 0
        var adRequest: AdRequest? = null
        /**
         * Starts at 0. Only setPitchIndex changes it from outside, because the setter is private.
         */
        var pitchIndex = MutableLiveData<Int>(0)
            private set
        var silenceLevel = 20
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        /**
         * The request code to match in the permission-result callback when RECORD_AUDIO is
         * requested.
         */
        val permissionRequestCode = 200
        // Read by RenderThread and MidiPlayer, which hold no view model
        var practiceActive: Boolean = false
        var looping: Boolean = false
        var instance: SingViewModel? = null
            private set

        // Scale of the lyric text (x 20 = text size)
        fun getTextScale() = Resources.getSystem().displayMetrics.scaledDensity
    }

    // Called by the pitch detector's thread
    fun setPitchIndex(index: Int) {
        // postValue, not value, because this runs off the main thread. If several values are
        // posted before the main thread runs, observers see only the last one.
        pitchIndex.postValue(index)
    }

    fun setSeekBarProgress(progress: Int) {
        // Posted, like the pitch index, so a non-UI thread can call this.
        seekBarProgressLive.postValue(progress)
    }

    // Makes the stored own song of that name the current song
    fun prepareSong(songName: String) {
        viewModelScope.launch {
            // If no song with that name is stored, the coroutine returns and the current song
            // stays as it was. The lookup runs on IO through findByName, with part 0.
            currentSongLive.value = findByName(songName) ?: return@launch
        }
    }

    // The songs of the last import; null when none was made
    fun fetchAllSongs(): List<Song>? = songsLive.value

    fun allSongs() = singDao.getNewSongsFlow()

    fun customSongs() = singDao.getNewSongsExercise0Flow()

    fun toggleFirst() {
        primaryToggle = !primaryToggle
    }

    fun toggleSecond() {
        secondaryToggle = !secondaryToggle
    }

    // Loads the stored settings and publishes them to the LiveData fields
    fun startLoading() {
        viewModelScope.launch {
            // Waits for the load job on IO. The reads below run back on the main thread only after
            // it finishes, so they see the settings it left.
            withContext(Dispatchers.IO, settingsLoadJob())
            // If settings is still null, the defaults apply: bpm offset 0, speed 1.0, key shift 0.
            // The note range stays null.
            bpmOffset.value = settings?.bpm ?: 0
            speedValue.value = settings?.metronome ?: 1.0f
            keyShift.value = settings?.tom ?: 0
            lowestNoteLive.value = settings?.minTom
            highestNoteLive.value = settings?.maxTom
        }
    }

    fun saveSettings() {
        // Does nothing when no settings were loaded. The LiveData values are copied into the
        // settings object first, so the save job stores what the UI shows.
        val current = settings
        if (current != null) {
            current.metronome = speedValue.value ?: 1.0f
            current.bpm = bpmOffset.value ?: 0
            current.tom = keyShift.value ?: 0
            viewModelScope.launch {
                withContext(Dispatchers.IO, settingsSaveJob(current))
            }
        }
    }

    fun saveFlag(enabled: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO, flagSaveJob(enabled))
        }
    }

    fun setUserType(userType: String = "") {
        viewModelScope.launch {
            withContext(Dispatchers.IO, userTypeSaveJob(userType))
        }
    }

    fun setNoteRange(lowest: Int? = null, highest: Int? = null) {
        // A null argument leaves that LiveData unchanged but is still passed on to the save job.
        if (lowest != null) {
            lowestNoteLive.postValue(lowest)
        }
        if (highest != null) {
            highestNoteLive.postValue(highest)
        }
        viewModelScope.launch {
            withContext(Dispatchers.IO, rangeSaveJob(lowest, highest))
        }
    }

    fun logSupport(value: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO, supportLogJob(value))
        }
    }

    fun deleteByName(name: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO, songDeleteJob(name))
        }
    }

    /**
     * Stores the result of the current song. The score is only replaced when it
     * is missing or the new percentage is higher.
     */
    fun persistCurrentSong() {
        // A missing stored score counts as 0 here, but the branch below only runs when a score
        // exists.
        val bestScore = currentSongLive.value?.songScore ?: 0
        // Example: stored 80 and now 75 means only the play time is updated. Stored null or 70
        // with now 75 means the new score is written.
        if (currentSongLive.value?.songScore != null && scorePercent() <= bestScore) {
            viewModelScope.launch {
                val song = currentSongLive.value
                if (song != null) {
                    singDao.updateTimeByName(song.songName, System.currentTimeMillis())
                }
            }
            return
        }
        // Sets the in-memory score first, so the coroutine below reads the new value from the same
        // song object.
        currentSongLive.value?.songScore = scorePercent()
        viewModelScope.launch {
            val song = currentSongLive.value ?: return@launch
            singDao.updateScoreIfHigher(song.songName, song.songScore ?: 0, System.currentTimeMillis())
            singDao.updateTimeByName(song.songName, System.currentTimeMillis())
        }
    }

    fun postComment(songId: Int, rating: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each call builds its own client and closes it on both paths. Any exception is
            // swallowed, and the response is never read.
            val client = HttpClient(Android) {
                install(ContentNegotiation) {
                    json(Json { ignoreUnknownKeys = true })
                }
            }
            try {
                val url = baseUrl + "post_json.php/"
                client.post(url) {
                    header("Connection", "close")
                    // Sent as a form-encoded body. The "estado" field tells the server which
                    // action to take.
                    setBody(FormDataContent(Parameters.build {
                        append("estado", "envio_comentario")
                        append("id_song", songId.toString())
                        append("nota", rating)
                    }))
                }
                client.close()
            } catch (e: Exception) {
                client.close()
            }
        }
    }

    /**
     * Sends a song together with its author data to the server.
     */
    fun postSong(song: Song, authorName: String, authorNote: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same request pattern as postComment. The song's interval, note and lyric texts are
            // sent exactly as stored.
            val client = HttpClient(Android) {
                install(ContentNegotiation) {
                    json(Json { ignoreUnknownKeys = true })
                }
            }
            try {
                val url = baseUrl + "post_json.php/"
                client.post(url) {
                    header("Connection", "close")
                    setBody(FormDataContent(Parameters.build {
                        append("nome", song.songName)
                        append("intervalos", song.songDurations)
                        append("notas", song.songNotes)
                        append("letra", song.songLyric)
                        append("author_name", authorName)
                        append("author_note", authorNote)
                        append("estado", "insere_song")
                    }))
                }
                client.close()
            } catch (e: Exception) {
                client.close()
            }
        }
    }

    fun setSongList(songList: List<Song>) {
        // Replaces the import list in full, both in the LiveData and in importedSongs. Duplicates
        // are kept.
        songsLive.postValue(songList)
        importedSongs.clear()
        importedSongs.addAll(songList)
    }

    fun setScore(score: Int) {
        scoreLive.value = score
    }

    fun markReady() {
        readyLive.value = true
    }

    /**
     * Saves a copy of the song in the background.
     */
    fun insertSong(song: Song, overwrite: Boolean = false) {
        // Starts at 0, and name starts at the song's name. Both are shared with the insert job.
        val found = AtomicReference<Int?>(0)
        val name = AtomicReference<String?>(song.songName)
        // The job receives a copy, not the caller's song object.
        val copy = song.copy()
        viewModelScope.launch(block = songInsertJob(copy, overwrite, name, found))
    }

    // Cycles through the vowel sounds used for the current device language
    fun getNextVowelSound(): String {
        // The sequence depends on the language. English and most other languages give Ah, Eh, Ee,
        // Oh, Oo, Hum, then repeat. French and Italian give A, E, I, O, U, Hum. Portuguese cycles
        // through seven vowels. Russian gives five sounds, ending in Y.
        val isRussian = Locale.getDefault().language == "ru"
        var result = "A"
        var second = "E"
        if (!isRussian) {
            if (!Locale.getDefault().language.equals("fr", ignoreCase = true)
                && !Locale.getDefault().language.equals("it", ignoreCase = true)
            ) {
                val isPortuguese = Locale.getDefault().language.equals("pt", ignoreCase = true)
                second = "Ah"
                if (isPortuguese) {
                    if (Locale.getDefault().language.equals("pt", ignoreCase = true)) {
                        result = when (vowelIndex) {
                            0 -> "i"
                            1 -> "\u00ea"
                            2 -> "\u00e9"
                            3 -> "a"
                            4 -> "\u00f3"
                            5 -> "\u00f4"
                            else -> "u"
                        }
                    } else {
                        result = second
                    }
                } else {
                    result = when (vowelIndex) {
                        0 -> second
                        1 -> "Eh"
                        2 -> "Ee"
                        3 -> "Oh"
                        4 -> "Oo"
                        else -> {
                            // The extra step, combined with the final increment and % 7, sends the
                            // index from 5 back to 0, so this cycle has six sounds.
                            vowelIndex = vowelIndex + 1
                            "Hum"
                        }
                    }
                }
            } else {
                result = when (vowelIndex) {
                    0 -> result
                    1 -> second
                    2 -> "I"
                    3 -> "O"
                    4 -> "U"
                    else -> {
                        vowelIndex = vowelIndex + 1
                        "Hum"
                    }
                }
            }
        } else {
            result = when (vowelIndex) {
                0 -> result
                1 -> second
                2 -> "\u00cb"
                3 -> "O"
                else -> {
                    // Moves the index from 4 to 6, so the final increment wraps it to 0 after five
                    // sounds.
                    vowelIndex = vowelIndex + 2
                    "Y"
                }
            }
        }
        // The modulo keeps the index between 0 and 6. That range covers the seven Portuguese
        // entries.
        vowelIndex = (vowelIndex + 1) % 7
        return result
    }

    // Maps the tempo factor to a hexadecimal width code
    fun getWidthCode(): String {
        // toInt truncates toward zero. Speed 1.0 gives 4 and "1e0"; speed 0.5 gives 2 and "3c0".
        // Speed 0.75 gives 3, which is not listed, so it falls back to "780".
        var peso = 4 * (speedValue.value ?: 1.0f)
        val s = when (peso.toInt()) {
            1 -> {"780"}
            2 -> {"3c0"}
            4 -> {"1e0"}
            8 -> {"f0"}
            16-> {"78"}
            else-> {"780"}
            }
        return s
    }

    fun search(searchType: String, term: String? = null) {
        // The search job runs on the main-scope dispatcher and decides for itself where to do its
        // I/O.
        viewModelScope.launch(block = searchJob(searchType, term))
    }

    /**
     * Null arguments are sent as empty strings. Any failure, in the request or in decoding the
     * body, returns an empty list instead of throwing.
     */
    suspend fun fetchSongs(mode: String?, filter: String?, searchText: String?, extra: String?): List<Song> {
        val client = HttpClient(Android) {
            install(ContentNegotiation) {
                json(Json { ignoreUnknownKeys = true })
            }
        }
        try {
            val text = searchText ?: ""
            val response: HttpResponse = withContext(
                Dispatchers.IO,
                postSearchJob(client, mode ?: "", filter ?: "", text, extra ?: "")
            )
            client.close()
            // The body is decoded after close. This works because body() returns content the
            // client has already read in.
            return response.body()
        } catch (e: Exception) {
            client.close()
            return emptyList()
        }
    }

    suspend fun findByName(name: String?) = withContext(Dispatchers.IO) {
        // Only part 0 of the named song is looked up.
        singDao.findSongByNameAndPart(name, 0)
    }

    /**
     * Uses integer division, so correct 7 of total 8 gives 87. The result is kept between 0 and
     * 100. A total of 0 or less returns 0, which avoids dividing by zero.
     */
    fun scorePercent(): Int {
        val total = totalCount
        if (total <= 0) {
            return 0
        }
        val correct = correctCount
        if (correct * 100 / total > 100) {
            return 100
        }
        if (correct * 100 / total < 0) {
            return 0
        }
        return correct * 100 / total
    }

    fun computeStarRating(): Int {
        val percentage = scorePercent()

        // Example: 87 percent falls below 90, so it earns 4 stars. Exactly 90 or more earns 5.
        val rating = when {
            percentage < 25 -> 0  //poco o nada
            percentage < 50 -> 1  //un poco
            percentage < 60 -> 2  //mas o menos
            percentage < 70 -> 3  //más o menos mas palante
            percentage < 90 -> 4  //mucho
            else -> 5
        }
        return rating
    }

    /**
     * Returns a copy of the current song whose interval text is rebuilt from the
     * interval groups, e.g. "{{1,2},{3}}". Negative intervals are replaced.
     */
    fun cloneCurrentSongWithIntervals(): Song? {
        val song = currentSongLive.value ?: return null
        // toInt drops any fraction, so 2.7 becomes 2. Negative values are replaced with the
        // default rest interval before they are written out.
        val groups = song.durationValues.map { group ->
            group.map { value ->
                var interval = value.toInt()
                if (interval < 0) {
                    interval = NoteDefaults.restInterval()
                }
                interval.toString()
            }
        }
        var text = "{"
        for (group in groups) {
            // A comma goes only between groups. Groups [[1,2],[3]] give "{{1,2},{3}}", and no
            // groups give "{}".
            if (text != "{") text = text + ","
            text = text + group.joinToString(",", "{", "}")
        }
        val copy = song.copy()
        // Only the copy's interval text changes. The current song in currentSongLive keeps its
        // own.
        copy.songDurations = text + "}"
        return copy
    }
}
