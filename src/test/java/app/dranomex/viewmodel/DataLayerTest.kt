/*
 * Checks SingViewModel against the application's database under Robolectric. Settings survive a
 * reopened database, the built-in exercises are listed, inserts pick a free name or overwrite, a
 * score is replaced only by a higher one, a cloned song's durations are converted, and deleting by
 * name spares built-in songs. forgetDatabase runs before each test, and each model comes from
 * SettingsViewModelFactory. settle drains the main looper between an action and its check, because
 * the model's writes run in viewModelScope coroutines.
 */
package app.dranomex.viewmodel

import android.os.Looper
import app.song.AppContainer
import app.song.Song
import com.allelia.LearnToSingApplication
import com.allelia.data.database.AppDatabase
import com.allelia.data.database.forgetDatabase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private val app get() = RuntimeEnvironment.getApplication() as LearnToSingApplication

    @Before
    fun noDatabase() = forgetDatabase()

    /**
     * Defaults to the application's container. The reopening test passes the songDao of a freshly
     * opened database instead.
     */
    private fun viewModel(dao: AppContainer = app.appContainer) =
        SettingsViewModelFactory(dao).create(SingViewModel::class.java)

    // Runs the main looper until the view model's coroutines have finished
    private fun settle(vm: SingViewModel) {
        // Polls up to 500 times, 10 ms apart, so a model still busy after about 5 seconds fails
        // the test. Idling the looper lets main-thread continuations run. A scope with no child
        // jobs left means every coroutine the model launched has completed.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.viewModelScope.coroutineContext.job.children.none()) return
            Thread.sleep(10)
        }
        throw AssertionError("view model still busy")
    }

    /**
     * Looks up part 0 of a song by name. Null means there is no such row.
     */
    private fun stored(name: String) = runBlocking { app.appContainer.findSongByNameAndPart(name, 0) }

    /**
     * Builds a one-group song with the given name and notes and durations "{{3,3}}". The score
     * defaults to 0, and passing null gives an unscored song.
     */
    private fun song(name: String, notes: String, score: Int? = 0) =
        Song(0, 0, name, "{{la,la}}", notes, "{{3,3}}", "", 0, 120, 0, 0, 4, 4, null, "", 0.0, score, 0, false)

    @Test
    fun settingsLoadSaveAndLoadAgainAfterReopening() {
        val vm = viewModel()
        vm.startLoading()
        settle(vm)
        // A fresh database yields offset 0, key shift 0 and speed 1.0.
        assertEquals(listOf<Any?>(0, 0, 1.0f), listOf(vm.bpmOffset.value, vm.keyShift.value, vm.speedValue.value))

        vm.bpmOffset.value = 15
        vm.keyShift.value = -3
        vm.speedValue.value = 2.0f
        vm.saveSettings()
        settle(vm)

        // Closing the database and clearing the singleton makes getDatabase open it again. The
        // values read next therefore come from storage, not from the first instance.
        AppDatabase.getInstance()!!.close()
        AppDatabase.setInstance(null)
        val reopened = viewModel(with(AppDatabase.Companion) { getDatabase(app).songDao })
        reopened.startLoading()
        settle(reopened)
        assertEquals(listOf<Any?>(15, -3, 2.0f), listOf(reopened.bpmOffset.value, reopened.keyShift.value, reopened.speedValue.value))
    }

    @Test
    fun allSongsListsTheBuiltInExercises() {
        val names = runBlocking { viewModel().allSongs().first() }.map { it.songName }
        assertTrue(names.containsAll(listOf("Exercise01", "Exercise32", "Siren 1", "Song 3", "Major Scale final", "Support")))
    }

    @Test
    fun insertSongTakesAFreeNameOrOverwrites() {
        val vm = viewModel()
        vm.insertSong(song("Mine", "{{7,9}}"))
        settle(vm)
        // A second insert under an existing name is stored as "Mine 1", and the first row is left
        // untouched.
        vm.insertSong(song("Mine", "{{11,12}}"))
        settle(vm)
        assertEquals("{{11,12}}", stored("Mine 1")!!.songNotes)
        assertEquals("{{7,9}}", stored("Mine")!!.songNotes)

        // Passing true overwrites "Mine" in place, so customSongs still holds exactly two names.
        vm.insertSong(song("Mine", "{{14,16}}"), true)
        settle(vm)
        assertEquals("{{14,16}}", stored("Mine")!!.songNotes)
        assertEquals(listOf("Mine", "Mine 1"), runBlocking { vm.customSongs().first() }.map { it.songName }.sorted())
    }

    @Test
    fun persistCurrentSongStoresTheFirstScoreThenOnlyAHigherOne() {
        val vm = viewModel()
        runBlocking { app.appContainer.insertSong(song("Unscored", "{{7,9}}", null)) }
        // Loads the current song freshly from the database and reports correct answers out of 10,
        // so the saved score is correct × 10. A score of 6 stores 60, 4 leaves 60 because it is
        // lower, and 9 raises it to 90.
        fun sing(correct: Int) {
            vm.currentSongLive.value = stored("Unscored")
            vm.correctCount = correct
            vm.totalCount = 10
            vm.persistCurrentSong()
            settle(vm)
        }
        sing(6)
        assertEquals(60, stored("Unscored")!!.songScore)
        sing(4)
        assertEquals(60, stored("Unscored")!!.songScore)
        sing(9)
        assertEquals(90, stored("Unscored")!!.songScore)
    }

    @Test
    fun cloneWritesCommaSeparatedGroupsThatReadBack() {
        val vm = viewModel()
        // Durations written as 3 become 480 and 4 becomes 240 in the copy, so the one-note second
        // group gives {240}. The durationValues check shows that the comma-separated string parses
        // back to the same lists.
        vm.currentSongLive.value = song("Two", "{{7,9},{9,7}}").apply { songDurations = "{{3,3},{4}}" }
        val copy = vm.cloneCurrentSongWithIntervals()!!
        assertEquals("{{480,480},{240}}", copy.songDurations)
        assertEquals(listOf(listOf(480, 480), listOf(240)), copy.durationValues)
        assertEquals(listOf(listOf(7, 9), listOf(9, 7)), copy.songNotesGroups)
    }

    @Test
    fun deleteByNameRemovesOnlyOwnSongs() {
        val vm = viewModel()
        runBlocking { app.appContainer.insertSong(song("Mine", "{{7}}")) }
        vm.deleteByName("Mine")
        // Exercise01 is built in, so deleting it by name leaves its part 2 in place, while the
        // user's "Mine" is removed.
        vm.deleteByName("Exercise01")
        settle(vm)
        assertNull(stored("Mine"))
        assertNotNull(runBlocking { app.appContainer.findSongByNameAndPart("Exercise01", 2) })
    }
}
