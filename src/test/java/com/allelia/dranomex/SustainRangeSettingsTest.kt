/*
 * Robolectric tests of three screens opened from MainActivity: the sustain exercise, the vocal
 * range screen and the settings volume bar. Before each test, start() calls forgetDatabase, builds
 * a new activity and finds its NavHostFragment. The tests then move through navigation, clicks and
 * settle, which polls the main looper in 16 ms steps. The sustain test records every MediaPlayer
 * created, to finish clips and check looping and volume. The vocal range test feeds the microphone
 * a sine whose frequency the test sets through hz. The volume test moves STREAM_MUSIC and the
 * SeekBar against each other.
 */
package com.allelia.dranomex

import android.Manifest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.allelia.LearnToSingApplication
import com.allelia.MainActivity
import com.allelia.data.database.forgetDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import kotlin.math.PI
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class SustainRangeSettingsTest {

    private val app get() = RuntimeEnvironment.getApplication() as LearnToSingApplication
    private val main = shadowOf(Looper.getMainLooper())
    private lateinit var activity: MainActivity
    private lateinit var nav: NavHostFragment

    @Before
    fun start() {
        forgetDatabase()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = activity.supportFragmentManager.findFragmentById(R.id.navContainer) as NavHostFragment
        main.idle()
    }

    private fun settle(millis: Long, until: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            main.idleFor(Duration.ofMillis(16))
            if (until()) return true
            Thread.sleep(4)
        }
        return false
    }

    /**
     * Waits up to 4 s for navigation to reach the destination id.
     */
    private fun at(id: Int) = settle(4000) { nav.navController.currentDestination?.id == id }
    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
    private fun click(id: Int) = activity.findViewById<View>(id)!!.performClick()
    /**
     * Reads the stored settings, blocking the test thread until they are returned.
     */
    private fun settings() = runBlocking { app.appContainer.getVariable() }

    @Test
    fun sustainRunShowsItsTimeAndKeepsTheBest() {
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600000, 0) }
        // Every player is kept in creation order, so players.last() is the newest.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        nav.navController.navigate(R.id.selecaoExercicioFragment)
        main.idle()
        click(R.id.btnSustain)
        assertTrue(at(R.id.preSustentacaoFragment))
        val best = activity.getString(R.string.pre_sustentacao_duration)
        // No run yet, so the best shows as 0s.
        assertTrue(settle(4000) { text(R.id.timeText) == best + "0s" })
        click(R.id.closeButton)
        assertTrue(at(R.id.sustentacaoFragment))
        val sustain = nav.childFragmentManager.primaryNavigationFragment as SustentacaoFragment

        // 5S.mp3 plays; when it ends, Sss.ogg loops until the run is stopped
        fun start() {
            click(R.id.sustainButton)
            // Ends the first clip by hand; the player created after it must loop.
            shadowOf(players.last()).invokeCompletionListener()
            assertTrue(players.last().isLooping)
        }
        val shown = activity.getString(R.string.sustain)

        // counts down, then counts the held seconds; stopping shows and stores them as the best
        start()
        // Waits until at least 2 seconds are counted and the screen shows that same count.
        assertTrue(settle(20000) { sustain.sustainCount.get().let { it >= 2 && text(R.id.countText) == "$it" } })
        click(R.id.sustainButton)
        val held = sustain.sustainCount.get()
        // Exactly the two players of one run were created.
        assertEquals(2, players.size)
        assertEquals("1", text(R.id.sessionText))
        assertTrue(settle(4000) { text(R.id.timeText) == shown + held + "s" })

        // a shorter, muted run (stopped in the countdown) keeps the best
        click(R.id.muteCheck)
        start()
        // 300 ms stays in the countdown, so this run counts fewer seconds than held.
        settle(300) { false }
        click(R.id.sustainButton)
        assertTrue(sustain.sustainCount.get() < held)
        // Muted, the new player's left volume is 0.
        assertEquals(0f, shadowOf(players.last()).leftVolume)
        assertEquals("2", text(R.id.sessionText))
        settle(500) { false }
        // Half a second later the best shown is still the first run's.
        assertEquals(shown + held + "s", text(R.id.timeText))

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(at(R.id.preSustentacaoFragment))
        // The pre-screen shows the stored best as well.
        assertTrue(settle(4000) { text(R.id.timeText) == best + held + "s" })
    }

    /**
     * Frequency the fake microphone sings, changed by the test while the recording thread reads
     * it.
     */
    @Volatile private var hz = 0.0

    @Test
    fun vocalRangeIsSungSavedPresetAndCleared() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        var phase = 0.0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(3)
                // Phase advances 2π·hz/44100 per sample; at 0 Hz it stops, and every sample
                // repeats one value.
                for (i in 0 until size) data[offset + i] = (12000 * sin(phase).also { phase += 2 * PI * hz / 44100 }).toInt().toShort()
                return size
            }
        })
        nav.navController.navigate(R.id.selecaoExercicioFragment)
        fun open() {
            assertTrue(at(R.id.selecaoExercicioFragment))
            click(R.id.btnFilter)
            assertTrue(at(R.id.vocalRangeFragment))
        }
        fun note() = text(R.id.noteText)
        val to = activity.getString(R.string.to)

        // sung A3 (220 Hz), then A4: that range is shown and saved
        open()
        // Nothing heard yet: both ends show as underscores.
        assertEquals("_ $to _", note())
        hz = 220.0
        settle(1000) { false }
        hz = 440.0
        assertTrue(settle(15000) { note() == "A3 $to A4" })
        click(R.id.saveButton)
        // A3 is saved as 16 and A4 as 28, one octave of 12 apart.
        assertTrue(settle(4000) { settings().let { it.minTom == 16 && it.maxTom == 28 } })

        // a preset stores its range and voice type
        open()
        click(R.id.firstPresetButton)
        val low = activity.resources.getStringArray(R.array.UserSettingsSpinner)[0]
        // The first preset gives 7 to 23 and the first voice type of the UserSettingsSpinner
        // array.
        assertTrue(settle(4000) { settings().let { it.minTom == 7 && it.maxTom == 23 && it.userType == low } })

        // clear forgets the notes sung so far (C4 to A4 then, not A3 to A4); back leaves without saving
        open()
        // hz is still 440 here, so A4 is heard first and A3 after it.
        settle(1000) { false }
        hz = 220.0
        assertTrue(settle(15000) { note() == "A3 $to A4" })
        click(R.id.clearButton)
        assertEquals("_ $to _", note())
        // 261.63 Hz is C4.
        hz = 261.63
        settle(1000) { false }
        hz = 440.0
        assertTrue(settle(15000) { note() == "C4 $to A4" })
        click(R.id.backButton)
        assertTrue(at(R.id.selecaoExercicioFragment))
        settle(300) { false }
        // Still the preset's 7: leaving with back did not store C4.
        assertEquals(7, settings().minTom)
        hz = 0.0
    }

    @Test
    fun settingsVolumeBarFollowsTheMediaVolumeAndGoesBack() {
        (nav.childFragmentManager.primaryNavigationFragment as MainScreenFragment).binding.thirdButton.performClick()
        assertTrue(at(R.id.settingsFragment))
        val view = nav.childFragmentManager.primaryNavigationFragment!!.requireView()
        val bar = view.findViewById<SeekBar>(R.id.volumeSeekBar)!!
        val audio = activity.getSystemService(AudioManager::class.java)!!
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0)
        main.idleFor(Duration.ofSeconds(1))
        // The bar shows the volume as a percent of the stream's 15 steps: 9 gives 60, and 3 gives
        // 20.
        assertEquals(60, bar.progress)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        main.idleFor(Duration.ofSeconds(1))
        assertEquals(20, bar.progress)
        // dragged by the user to 60%: the media volume follows and the bar stays there
        val x = bar.paddingLeft + 0.6f * (bar.width - bar.paddingLeft - bar.paddingRight)
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x))
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, bar.height / 2f, 0))
        assertEquals(60, bar.progress)
        // 60% of 15 steps is 9.
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        main.idleFor(Duration.ofSeconds(2))
        // Two seconds on, the bar has not been moved away from where the user left it.
        assertEquals(60, bar.progress)
        // a device whose media volume has 25 steps: the bar spans them all, both ways
        shadowOf(audio).setStreamMaxVolume(25)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0)
        main.idleFor(Duration.ofSeconds(1))
        // With 25 steps, 10 gives 40.
        assertEquals(40, bar.progress)
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x))
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, bar.height / 2f, 0))
        // 60% of 25 steps is 15.
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        view.findViewById<Button>(R.id.firstButton)!!.performClick()
        assertTrue(at(R.id.mainScreenFragment))
        // firstButton goes back to the main screen and leaves no earlier entry on the back stack.
        assertNull(nav.navController.previousBackStackEntry)
    }
}
