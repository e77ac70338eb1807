/*
 * Runs the view model against a local SongServer that is started for each test, with its address
 * passed to the app through the song.server system property. One test uploads a song, finds it by
 * name, posts two ratings and checks their sum. The other checks that a stopped server yields an
 * empty result. searchUntil repeats searches because uploads and ratings complete in the
 * background.
 */
package app.dranomex.viewmodel

import android.os.Looper
import app.song.Song
import com.allelia.LearnToSingApplication
import com.allelia.data.database.forgetDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SongServer

@RunWith(RobolectricTestRunner::class)
class ServerTest {

    private val server = SongServer()
    private lateinit var vm: SingViewModel

    @Before
    fun startServer() {
        forgetDatabase()
        // Port 0 lets start choose a free port, and the port it returns goes into the URL.
        System.setProperty("song.server", "http://127.0.0.1:${server.start(0)}/")
        val app = RuntimeEnvironment.getApplication() as LearnToSingApplication
        vm = SettingsViewModelFactory(app.appContainer).create(SingViewModel::class.java)
    }

    @After
    fun stopServer() {
        server.stop()
        // Clearing the property keeps this address from reaching later tests in the same JVM.
        System.clearProperty("song.server")
    }

    // Searches by name until a new answer satisfies the condition (uploads and ratings are sent in the background)
    private fun searchUntil(name: String, done: (List<Song>) -> Boolean): List<Song> {
        // Makes up to 100 searches, each waiting through up to 100 polls of 10 ms. Only a result
        // list that is a different object from the one present before the search counts as the
        // server's answer. An answer that fails done starts the next search instead of waiting
        // longer.
        repeat(100) {
            val before = vm.searchResults.value
            vm.search("name", name)
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                val answer = vm.searchResults.value
                if (answer != null && answer !== before) if (done(answer)) return answer else return@repeat
                Thread.sleep(10)
            }
        }
        throw AssertionError("no such answer from the server")
    }

    @Test
    fun uploadedSongIsFoundByNameAndItsRatingsAccumulate() {
        val song = Song(0, 0, "Ode to Joy", "{{Freu,de}}", "{{23,23}}", "{{480,480}}", "", 0, 120, 0, 0, 4, 4, null, "", 0.0, 0, 0, false)
        vm.postSong(song, "Ana", "first upload")
        val found = searchUntil("ode") { it.isNotEmpty() }.single()
        assertEquals(listOf("Ode to Joy", "{{23,23}}", "{{480,480}}", "{{Freu,de}}", "Ana", "first upload"),
            listOf(found.songName, found.songNotes, found.songDurations, found.songLyric, found.songAuthorName, found.songAuthorComment))

        vm.postComment(found.serverId, "4")
        vm.postComment(found.serverId, "5")
        // Ratings 4 and 5 add up to 9.0. The search repeats until that total shows.
        assertEquals(9.0, searchUntil("ode") { it.single().songRating == 9.0 }.single().songRating!!, 0.0)
        assertEquals(emptyList<Song>(), searchUntil("waltz") { true })
    }

    @Test
    fun searchWithTheServerStoppedEndsEmpty() {
        server.stop()
        // With nothing listening, the search still produces an empty list rather than leaving the
        // result unset.
        assertEquals(emptyList<Song>(), searchUntil("ode") { true })
    }
}
