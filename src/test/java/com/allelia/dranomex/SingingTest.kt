/*
 * Drives the whole app under Robolectric: choosing a built-in or imported exercise, starting it,
 * and singing it to the end, then checking the MIDI file written, its playback, the drawing and
 * the stored score. ShownSurfaceView replaces the SurfaceView shadow and gives the drawing side a
 * bitmap canvas. It records posted frames and the topmost bar in the companion's counters.
 * startTheApp installs a microphone source that sings the engine's current targetPitch, read by
 * reflection, whenever sing is true. So a run is on target unless sing is cleared. settle advances
 * the paused main looper in small steps until a condition holds, and every wait in the tests goes
 * through it.
 */
package com.allelia.dranomex

import android.Manifest
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.dranomex.viewmodel.SingViewModel
import com.allelia.LearnToSingApplication
import com.allelia.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SingingTest.ShownSurfaceView::class])
class SingingTest {

    /** The host's side of a SurfaceView: its surface is created when attached and draws into a bitmap; keeps the highest bar's top. */
    @Implements(SurfaceView::class)
    class ShownSurfaceView : ShadowSurfaceView() {
        /**
         * The holder given to the view's callbacks; each lockHardwareCanvas call returns a canvas
         * on a new 240×160 bitmap, so nothing drawn in an earlier frame is kept.
         */
        private val shown = object : ShadowSurfaceView.FakeSurfaceHolder() {
            private val surface = Surface(SurfaceTexture(0))
            override fun getSurface() = surface
            override fun lockHardwareCanvas() = object : Canvas(Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888)) {
                override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
                    // Keeps the smallest top of any rectangle drawn since highest was last reset,
                    // which is the highest point a bar reached; a negative value would mean a bar
                    // starting above the surface.
                    highest = minOf(highest, top)
                    super.drawRect(left, top, right, bottom, paint)
                }
            }
            // One count per posted frame; the first test needs more than 300 over one exercise.
            override fun unlockCanvasAndPost(canvas: Canvas) { frames++ }
        }

        @Implementation
        override fun getHolder(): SurfaceHolder = shown

        /**
         * Reports a created surface of the bitmaps' 240×160 size to every registered callback when
         * attached, as a real window does, so drawing can begin.
         */
        @Implementation
        override fun onAttachedToWindow() = shown.callbacks.forEach {
            it.surfaceCreated(shown)
            it.surfaceChanged(shown, PixelFormat.RGBA_8888, 240, 160)
        }
    }

    companion object {
        @Volatile var frames = 0
        @Volatile var highest = Float.MAX_VALUE
    }

    /** The exercise screen whose target notes are sung into the microphone, while sing is true. */
    @Volatile private var exercise: ExerciseFragment? = null
    @Volatile private var sing = true
    /**
     * The reflective handle to RenderThread's private targetPitch, the note the engine currently
     * expects.
     */
    private val target = RenderThread::class.java.getDeclaredField("targetPitch").apply { isAccessible = true }
    /**
     * Null when there is no exercise or engine, when sing is false, or when the target is not
     * above the base note; the fake microphone then sends silence.
     */
    private fun sung(): Int? =
        exercise?.engine?.takeIf { sing }?.let { target.getInt(it) }?.takeIf { it > RenderThread.getBaseNote() }

    private val main = shadowOf(Looper.getMainLooper())
    private val dao get() = (RuntimeEnvironment.getApplication() as LearnToSingApplication).appContainer

    /**
     * Advances the main looper by step ms at a time and checks until after each slice; the 4 ms
     * sleep gives other threads real time. Returns false once millis of wall time pass without the
     * condition.
     */
    private fun settle(millis: Long, step: Long = 16, until: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            main.idleFor(Duration.ofMillis(step))
            if (until()) return true
            Thread.sleep(4)
        }
        return false
    }

    /**
     * Depth-first: the view itself is tested first, then each child subtree in order; the first
     * match wins.
     */
    private fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }

    /**
     * Finds the first FF 51 meta event (MIDI Set Tempo) and returns its three data bytes in hex,
     * skipping FF, 51 and the length byte, as in "07 90 fb".
     */
    private fun tempo(midi: ByteArray) = (0 until midi.size - 6).first { midi[it] == 0xff.toByte() && midi[it + 1] == 0x51.toByte() }
        .let { t -> (t + 3..t + 5).joinToString(" ") { "%02x".format(midi[it]) } }

    /**
     * Only a dialog still showing counts, so a dismissed earlier one is not taken for the current
     * one.
     */
    private fun dialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }

    /** Sings the exercise to its end and returns the result dialog's status line. */
    private fun singToTheEnd(nav: NavHostFragment): String {
        exercise = nav.childFragmentManager.fragments.first() as ExerciseFragment
        // The result dialog is recognised by the percent sign in its message, with up to 60 s of
        // wall time allowed.
        assertTrue(settle(60000) { dialog()?.let { shadowOf(it).message?.contains("%") } == true })
        return shadowOf(dialog()).message.toString()
    }

    /** The host: microphone allowed, a player, frames every 16 ms, and a singer who sings each target note. */
    private fun startTheApp() = RuntimeEnvironment.getApplication().let { app ->
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Every media player reports a 600000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600000, 0) }
        // With the Choreographer paused, frames come only as the looper is idled, one per 16 ms.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // Shared across reads so the sine continues smoothly from one buffer to the next.
        var phase = 0.0
        ShadowAudioRecord.setSourceProvider { object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(3)
                val pitch = sung()
                // Phase step for 440 Hz × 2^((pitch − 28) / 12) at 44100 samples a second, so
                // pitch 28 sounds at 440 Hz and pitch 16 at 220 Hz.
                val step = 2 * PI * 440 * 2.0.pow(((pitch ?: 0) - 28) / 12.0) / 44100
                // No target means zero amplitude, otherwise 12000 of the 32767 a short can hold.
                val volume = if (pitch == null) 0 else 12000
                for (i in 0 until size) data[offset + i] = (volume * sin(phase).also { phase += step }).toInt().toShort()
                return size
            }
        } }
        // setup takes the activity through create, start and resume; idle then runs the
        // main-thread work this queued.
        Robolectric.buildActivity(MainActivity::class.java).setup().also { main.idle() }
    }

    private val MainActivity.nav get() = supportFragmentManager.findFragmentById(R.id.navContainer) as NavHostFragment

    /**
     * Takes each byte followed by 0x6f as a note number, since note-on events here carry velocity
     * 0x6f and note-offs velocity 0.
     */
    private fun notes(midi: ByteArray) = (0 until midi.size - 1).filter { midi[it + 1] == 0x6f.toByte() }.map { midi[it].toInt() }

    /** Confirms the start dialog, sings to the end; returns the MIDI notes of each section played and the result. */
    private fun singEverySection(nav: NavHostFragment): Pair<List<List<Int>>, String> {
        // The start dialog is ready once its currNo text is filled in.
        assertTrue(settle(8000) { dialog()?.findViewById<TextView>(R.id.currNo)?.text?.isNotEmpty() == true })
        val midi = File(RuntimeEnvironment.getApplication().filesDir, "arquivo.mid")
        midi.delete() // only files written after this Continue are recorded, not one an earlier exercise left
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        exercise = nav.childFragmentManager.fragments.first() as ExerciseFragment
        val sections = mutableListOf<List<Int>>()
        assertTrue(settle(90000) {
            val bytes = if (midi.exists()) midi.readBytes() else ByteArray(0)
            // A file is complete when it ends with the end-of-track meta event FF 2F 00 (-1 is
            // 0xFF).
            val written = bytes.size > 3 && bytes.copyOfRange(bytes.size - 3, bytes.size).contentEquals(byteArrayOf(-1, 0x2f, 0))
            // A section is added only when its notes differ from the last one added, so repeated
            // polls of the same file count once.
            if (written && notes(bytes) != sections.lastOrNull()) sections.add(notes(bytes))
            dialog()?.let { shadowOf(it).message?.contains("%") } == true
        })
        return sections to shadowOf(dialog()).message.toString()
    }

    @Test
    fun builtInExerciseIsPlayedDrawnHeardAndScored() {
        val app = RuntimeEnvironment.getApplication()
        val controller = startTheApp()
        val activity = controller.get()
        val nav = activity.nav
        nav.navController.navigate(R.id.selecaoExercicioFragment)
        val label = activity.getString(R.string.txt_exercise_02)
        fun row() = find(activity.window.decorView) { it is Button && it.text == label }
        assertTrue(settle(8000) { row() != null })
        row()!!.performClick()
        assertTrue(settle(4000) { nav.navController.currentDestination?.id == R.id.preExerciseFragment })

        // the key one semitone up and 1 bpm more, then start
        for (id in listOf(R.id.removeButton, R.id.editButton)) {
            val up = activity.requireViewById<Button>(id)
            // Down, 100 ms of looper time, then up: one tap sent as touch events rather than
            // performClick.
            up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            main.idleFor(Duration.ofMillis(100))
            up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        }
        assertEquals(1, SingViewModel.instance!!.keyShift.value)
        activity.requireViewById<Button>(R.id.saveButton).performClick()

        // the start dialog listens to the microphone; confirming starts the lesson and the MIDI
        assertTrue(settle(8000) { dialog()?.findViewById<TextView>(R.id.currNo)?.text?.isNotEmpty() == true })
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val midi = File(app.filesDir, "arquivo.mid")
        // The lesson has started once the file exists and the player reports that it is playing.
        assertTrue(settle(8000) { midi.exists() && MidiPlayer.accessMediaPlayer()?.isPlaying == true })
        assertEquals(DataSource.toDataSource(app, android.net.Uri.parse(app.filesDir.toString() + "/arquivo.mid")),
            shadowOf(MidiPlayer.accessMediaPlayer()).dataSource)
        val bytes = midi.readBytes()
        assertEquals("MThd", String(bytes, 0, 4))
        assertEquals("07 90 fb", tempo(bytes)) // 60 / 121 bpm = 495867 µs a beat
        // Exercise02 is 7,11,7,11,7,14,7,14; + 1 semitone + 41 = MIDI notes 49, 53, 56, played at velocity 0x6f
        assertEquals(listOf(49, 53, 49, 53, 49, 56, 49, 56), notes(bytes))

        // sung at the target notes: heard as those notes, scored high; the surface shows the frames
        val good = singToTheEnd(nav)
        // More than 300 frames at 16 ms each means at least 4.8 s of drawing.
        assertTrue(frames > 300)
        // Picks the star count and the percent out of a message such as "4 stars ... (85%)",
        // giving "4" and "85".
        val percent = Regex("(\\d) .*\\((\\d+)%\\)").find(good)!!.groupValues
        assertTrue(good, percent[1].toInt() >= 4)
        val stored = runBlocking { dao.findSongByName("Exercise02").first()!! }
        // The percent shown is the score saved for the song.
        assertEquals(percent[2].toInt(), stored.songScore)

        // repeat: the same exercise again without the start dialog; silence scores low
        sing = false
        assertTrue(midi.delete()) // the tempo below is then read from the repeat's own file
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val silent = singToTheEnd(nav)
        assertEquals("07 90 fb", tempo(midi.readBytes()))
        assertTrue(silent, silent.contains("0 stars"))
        // The silent run's low score leaves the stored score unchanged, so the better one is kept.
        assertEquals(percent[2].toInt(), runBlocking { dao.findSongByName("Exercise02").first()!!.songScore })

        // next: back to the pre-exercise screen; the list shows the best score and when it was played
        dialog()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertTrue(settle(4000) { nav.navController.currentDestination?.id == R.id.preExerciseFragment })
        assertNull(MidiPlayer.accessMediaPlayer()) // leaving the exercise stops the playback
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settle(8000) { row() != null })
        val item = row()!!.parent as View
        // The list's score icon depends on whether the stored score is at least 90.
        assertEquals(if (percent[2].toInt() >= 90) R.drawable.lmge else R.drawable.lmgd,
            shadowOf(item.requireViewById<ImageView>(R.id.iv_score).drawable).createdFromResId)
        // "0" before the hour label: played less than an hour ago.
        assertEquals("0" + activity.getString(R.string.hh_hour), item.requireViewById<TextView>(R.id.tv_time).text.toString())
        // Ends the activity through pause, stop and destroy.
        controller.pause().stop().destroy()
    }

    @Test
    fun exercisesWithSectionsAreSungThroughEverySection() {
        val controller = startTheApp()
        val activity = controller.get()
        val nav = activity.nav
        for ((name, label) in listOf("Exercise03" to R.string.txt_exercise_03, "Major Scale 1" to R.string.txt_exercise_major1)) {
            nav.navController.navigate(R.id.selecaoExercicioFragment)
            fun row() = find(activity.window.decorView) { it is Button && it.text == activity.getString(label) }
            assertTrue(settle(8000) { row() != null })
            row()!!.performClick()
            assertTrue(settle(4000) { nav.navController.currentDestination?.id == R.id.preExerciseFragment })
            // Each exercise runs in the key the view model already holds; the test does not change
            // it.
            val key = SingViewModel.instance!!.keyShift.value!!
            activity.requireViewById<Button>(R.id.saveButton).performClick()

            // each section is played in its turn, with the key, and the whole is scored
            val (sections, result) = singEverySection(nav)
            val song = runBlocking { dao.findSongByName(name).first()!! }
            // Every played section is the stored note group shifted by the key plus 41, the same
            // offset as in the first test.
            assertEquals(song.songNotesGroups.map { section -> section.map { it + key + 41 } }, sections)
            val percent = Regex("(\\d) .*\\((\\d+)%\\)").find(result)!!.groupValues
            assertTrue(result, percent[1].toInt() >= 4)
            assertEquals(percent[2].toInt(), song.songScore)
            dialog()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            assertTrue(settle(4000) { nav.navController.currentDestination?.id == R.id.preExerciseFragment })
        }

        // a song whose sections are each sung twice, the second time 10 semitones up:
        // every section is repeated, and the higher notes are still drawn inside the surface
        activity.onBackPressedDispatcher.onBackPressed()
        fun row() = find(activity.window.decorView) { it is Button && it.text == activity.getString(R.string.txt_exercise_03) }
        assertTrue(settle(8000) { row() != null })
        row()!!.performClick()
        assertTrue(settle(4000) { nav.navController.currentDestination?.id == R.id.preExerciseFragment })
        val key = SingViewModel.instance!!.keyShift.value!!
        // Changes only the view model's in-memory song, just before the exercise starts.
        SingViewModel.instance!!.currentSongLive.value!!.apply { numberRepetition = 1; toneVariationPerRepetition = 10 }
        // Reset so that highest reflects only the bars of this run.
        highest = Float.MAX_VALUE
        activity.requireViewById<Button>(R.id.saveButton).performClick()
        val (sections, _) = singEverySection(nav)
        // Eight files: each of the song's sections followed by its repeat.
        assertEquals(8, sections.size)
        assertEquals(listOf(7, 9, 14, 11).map { it + key + 41 }, sections[0])
        // In each consecutive pair, the repeat is the first play raised by 10.
        sections.chunked(2).forEach { (first, again) -> assertEquals(first.map { it + 10 }, again) }
        // Zero or more means no bar top lay above the surface's top edge.
        assertTrue("$highest", highest >= 0)
        controller.pause().stop().destroy()
    }

    @Test
    fun aRestOfAnImportedSongIsSilentAndNotScored() {
        val controller = startTheApp()
        val activity = controller.get()
        val nav = activity.nav
        activity.requireViewById<View>(R.id.secondButton).performClick()
        assertTrue(settle(4000) { nav.navController.currentDestination?.id == R.id.selecaoCriacaoFragment })
        val file = File(activity.cacheDir, "rest.xml")
        // MusicXML with divisions 2 and four events of duration 2: E4, a rest, D4 and C4.
        file.writeText("""<score-partwise><work><work-title>With a rest</work-title></work><part id="P1"><measure number="1">
            <attributes><divisions>2</divisions></attributes>${listOf("E", "R", "D", "C").joinToString("") { step ->
                if (step == "R") "<note><rest/><duration>2</duration></note>"
                else "<note><pitch><step>$step</step><octave>4</octave></pitch><duration>2</duration><staff>1</staff></note>" }}
            </measure></part></score-partwise>""")
        assertTrue(settle(4000) { activity.findViewById<View>(R.id.secondListButton) != null })
        activity.requireViewById<Button>(R.id.secondListButton).performClick()
        // Answers the picker the app launched, as if the user had chosen the file.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        assertTrue(settle(4000) { nav.navController.currentDestination?.id == R.id.preExercicioCriadoFragment })
        // E4, D4 and C4 become 23, 21 and 19, and the rest becomes -1.
        assertEquals("{{23,-1,21,19}}", SingViewModel.instance!!.currentSongLive.value!!.songNotes)
        val key = SingViewModel.instance!!.keyShift.value!!
        activity.requireViewById<Button>(R.id.actionButton).performClick()

        // no note at the rest; sung right elsewhere and silent there: full marks
        val (sections, result) = singEverySection(nav)
        // The rest writes no note-on, so only three notes are played.
        assertEquals(listOf(listOf(23, 21, 19).map { it + key + 41 }), sections)
        // At the rest sung() gives null and the microphone is silent, which still scores 100%.
        assertTrue(result, result.contains("(100%)"))
        controller.pause().stop().destroy()
    }

    @Test
    fun deltaTimesUseTheVariableLengthRule() {
        val app = RuntimeEnvironment.getApplication()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // One note, 7, lasting 16384 ticks.
        MidiPlayer.createAndPlayMidi(app, arrayListOf(7), arrayListOf(16384), 120, "780", "0402", "1e0", false, false, 0)
        val bytes = File(app.filesDir, "arquivo.mid").readBytes()
        // note 7 + 41 = 0x30 on, 16384 ticks later off: 81 80 00
        val on = bytes.indices.first { bytes[it] == 0x30.toByte() && bytes[it + 1] == 0x6f.toByte() }
        // 16384 is 2^14, so the delta takes three 7-bit groups, 0000001 0000000 0000000, with the
        // high bit set on all but the last: 81 80 00. Then comes 30 00, the same note at velocity
        // 0 with no status byte repeated.
        assertArrayEquals(byteArrayOf(0x81.toByte(), 0x80.toByte(), 0x00, 0x30, 0x00), bytes.copyOfRange(on + 2, on + 7))
    }
}
