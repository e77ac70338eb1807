package com.allelia.dranomex

import android.Manifest
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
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

    /** The host's side of a SurfaceView: its surface is created when attached and draws into a bitmap. */
    @Implements(SurfaceView::class)
    class ShownSurfaceView : ShadowSurfaceView() {
        private val shown = object : ShadowSurfaceView.FakeSurfaceHolder() {
            private val surface = Surface(SurfaceTexture(0))
            override fun getSurface() = surface
            override fun lockHardwareCanvas() = Canvas(Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888))
            override fun unlockCanvasAndPost(canvas: Canvas) { frames++ }
        }

        @Implementation
        override fun getHolder(): SurfaceHolder = shown

        @Implementation
        override fun onAttachedToWindow() = shown.callbacks.forEach {
            it.surfaceCreated(shown)
            it.surfaceChanged(shown, PixelFormat.RGBA_8888, 240, 160)
        }
    }

    companion object {
        @Volatile var frames = 0
    }

    /** The exercise screen whose target notes are sung into the microphone, while sing is true. */
    @Volatile private var exercise: ExerciseFragment? = null
    @Volatile private var sing = true
    private val target = RenderThread::class.java.getDeclaredField("targetPitch").apply { isAccessible = true }
    private fun sung(): Int? =
        exercise?.engine?.takeIf { sing }?.let { target.getInt(it) }?.takeIf { it > RenderThread.getBaseNote() }

    private val main = shadowOf(Looper.getMainLooper())
    private val dao get() = (RuntimeEnvironment.getApplication() as LearnToSingApplication).appContainer

    private fun settle(millis: Long, step: Long = 16, until: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            main.idleFor(Duration.ofMillis(step))
            if (until()) return true
            Thread.sleep(4)
        }
        return false
    }

    private fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }

    private fun tempo(midi: ByteArray) = (0 until midi.size - 6).first { midi[it] == 0xff.toByte() && midi[it + 1] == 0x51.toByte() }
        .let { t -> (t + 3..t + 5).joinToString(" ") { "%02x".format(midi[it]) } }

    private fun dialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }

    /** Sings the exercise to its end and returns the result dialog's status line. */
    private fun singToTheEnd(nav: NavHostFragment): String {
        exercise = nav.childFragmentManager.fragments.first() as ExerciseFragment
        assertTrue(settle(60000) { dialog()?.let { shadowOf(it).message?.contains("%") } == true })
        return shadowOf(dialog()).message.toString()
    }

    @Test
    fun builtInExerciseIsPlayedDrawnHeardAndScored() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600000, 0) }
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        var phase = 0.0
        ShadowAudioRecord.setSourceProvider { object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(3)
                val pitch = sung()
                val step = 2 * PI * 440 * 2.0.pow(((pitch ?: 0) - 28) / 12.0) / 44100
                val volume = if (pitch == null) 0 else 12000
                for (i in 0 until size) data[offset + i] = (volume * sin(phase).also { phase += step }).toInt().toShort()
                return size
            }
        } }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val nav = activity.supportFragmentManager.findFragmentById(R.id.navContainer) as NavHostFragment
        main.idle()
        nav.navController.navigate(R.id.selecaoExercicioFragment)
        val label = activity.getString(R.string.txt_exercise_02)
        fun row() = find(activity.window.decorView) { it is Button && it.text == label }
        assertTrue(settle(8000) { row() != null })
        row()!!.performClick()
        assertTrue(settle(4000) { nav.navController.currentDestination?.id == R.id.preExerciseFragment })

        // the key one semitone up and 1 bpm more, then start
        for (id in listOf(R.id.removeButton, R.id.editButton)) {
            val up = activity.requireViewById<Button>(id)
            up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            main.idleFor(Duration.ofMillis(100))
            up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        }
        assertEquals(1, SingViewModel.instance!!.tempoValue.value)
        activity.requireViewById<Button>(R.id.saveButton).performClick()

        // the start dialog listens to the microphone; confirming starts the lesson and the MIDI
        assertTrue(settle(8000) { dialog()?.findViewById<TextView>(R.id.currNo)?.text?.isNotEmpty() == true })
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val midi = File(app.filesDir, "arquivo.mid")
        assertTrue(settle(8000) { midi.exists() && MidiPlayer.accessMediaPlayer()?.isPlaying == true })
        assertEquals(DataSource.toDataSource(app, android.net.Uri.parse(app.filesDir.toString() + "/arquivo.mid")),
            shadowOf(MidiPlayer.accessMediaPlayer()).dataSource)
        val bytes = midi.readBytes()
        assertEquals("MThd", String(bytes, 0, 4))
        assertEquals("07 90 fb", tempo(bytes)) // 60 / 121 bpm = 495867 µs a beat
        // Exercise02 is 7,11,7,11,7,14,7,14; + 1 semitone + 41 = MIDI notes 49, 53, 56, played at velocity 0x6f
        val notes = (0 until bytes.size - 1).filter { bytes[it + 1] == 0x6f.toByte() }.map { bytes[it].toInt() }
        assertEquals(listOf(49, 53, 49, 53, 49, 56, 49, 56), notes)

        // sung at the target notes: heard as those notes, scored high; the surface shows the frames
        val good = singToTheEnd(nav)
        assertTrue(frames > 300)
        val percent = Regex("(\\d) .*\\((\\d+)%\\)").find(good)!!.groupValues
        assertTrue(good, percent[1].toInt() >= 4)
        val stored = runBlocking { dao.findSongByName("Exercise02").first()!! }
        assertEquals(percent[2].toInt(), stored.songScore)

        // repeat: the same exercise again without the start dialog; silence scores low
        sing = false
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val silent = singToTheEnd(nav)
        assertEquals("07 90 fb", tempo(midi.readBytes()))
        assertTrue(silent, silent.contains("0 stars"))
        assertEquals(percent[2].toInt(), runBlocking { dao.findSongByName("Exercise02").first()!!.songScore })

        // next: back to the pre-exercise screen; the list shows the best score and when it was played
        dialog()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertTrue(settle(4000) { nav.navController.currentDestination?.id == R.id.preExerciseFragment })
        assertNull(MidiPlayer.accessMediaPlayer()) // leaving the exercise stops the playback
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settle(8000) { row() != null })
        val item = row()!!.parent as View
        assertEquals(if (percent[2].toInt() >= 90) R.drawable.lmge else R.drawable.lmgd,
            shadowOf(item.requireViewById<ImageView>(R.id.iv_score).drawable).createdFromResId)
        assertEquals("0" + activity.getString(R.string.hh_hour), item.requireViewById<TextView>(R.id.tv_time).text.toString())
        controller.pause().stop().destroy()
    }

    @Test
    fun deltaTimesUseTheVariableLengthRule() {
        val app = RuntimeEnvironment.getApplication()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        MidiPlayer.createAndPlayMidi(app, arrayListOf(7), arrayListOf(16384), 120, "780", "0402", "1e0", false, false, 0)
        val bytes = File(app.filesDir, "arquivo.mid").readBytes()
        // note 7 + 41 = 0x30 on, 16384 ticks later off: 81 80 00
        val on = bytes.indices.first { bytes[it] == 0x30.toByte() && bytes[it + 1] == 0x6f.toByte() }
        assertArrayEquals(byteArrayOf(0x81.toByte(), 0x80.toByte(), 0x00, 0x30, 0x00), bytes.copyOfRange(on + 2, on + 7))
    }
}
