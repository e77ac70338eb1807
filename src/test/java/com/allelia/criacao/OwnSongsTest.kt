/*
 * Drives the app under Robolectric through importing score files into the user's own songs, then
 * checks what lands in the database and on screen. OwnSongsRun holds the shared steps: start
 * MainActivity, reach the own songs list, run the main looper until a condition holds, and read
 * the stored songs keyed by name. OwnSongsTest feeds files through the document picker with pick,
 * building MusicXML text with note and score, or calls MusicXmlImporter.importScore directly. Each
 * navigation or import is followed by settle, because fragments and database reads only move
 * forward while the main looper runs.
 */
package com.allelia.criacao

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.allelia.LearnToSingApplication
import com.allelia.MainActivity
import com.allelia.dranomex.MainScreenFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Runs the app from MainActivity to the own songs screen (helpers of OwnSongsTest and EditorTest). */
abstract class OwnSongsRun {

    /**
     * Set by openOwnSongs, and every getter below reads through it, so openOwnSongs must run
     * before any of them is used.
     */
    protected lateinit var activity: MainActivity
    /**
     * These are getters, not stored values, so host and screen are looked up again on each use.
     * After a navigation, screen names the fragment now shown, which is why the waits below can
     * test it inside a lambda.
     */
    protected val host get() = activity.supportFragmentManager.findFragmentById(R.id.navContainer) as NavHostFragment
    protected val screen: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!
    protected val dao get() = (activity.application as LearnToSingApplication).appContainer

    /**
     * Runs pending main-looper work every 20 ms of wall-clock time until until() holds or millis
     * have passed, then checks once more. With the default condition it idles for the whole time
     * and returns false, which makes it a fixed wait.
     */
    protected fun settle(millis: Long, until: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return true
            Thread.sleep(20)
        }
        return until()
    }

    protected fun openOwnSongs(): SelecaoCriacaoFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Grants the microphone before leaving the main screen, so no permission prompt stands
        // between it and the own songs list.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        settle(200)
        (screen as MainScreenFragment).binding.secondButton.performClick()
        assertTrue(settle(2000) { screen is SelecaoCriacaoFragment })
        return screen as SelecaoCriacaoFragment
    }

    /**
     * Takes the first value the flow emits, a snapshot of the stored own songs; associateBy keeps
     * only the last song of a repeated name.
     */
    protected fun ownSongs() = runBlocking { dao.getNewSongsExercise0Flow().first() }.associateBy { it.songName }

    /**
     * RecyclerView only makes child views in a layout pass, which is not run here on its own, so
     * measure and layout are forced; only rows that fit the 480 by 2000 pixel frame come back as
     * buttons.
     */
    protected fun rows(list: SelecaoCriacaoFragment) = list.binding.recyclerView.let { view ->
        view.measure(0, 0); view.layout(0, 0, 480, 2000)
        (0 until view.childCount).map { view.getChildAt(it).findViewById<Button>(R.id.btn_exercise_item)!! }
    }
}

@RunWith(RobolectricTestRunner::class)
class OwnSongsTest : OwnSongsRun() {

    // Hands the file to the document picker the import button opened
    private fun pick(list: SelecaoCriacaoFragment, name: String, bytes: ByteArray) {
        val file = File(activity.cacheDir, name).apply { writeBytes(bytes) }
        list.binding.secondButton.performClick()
        // Takes the intent the import button started, and receiveResult then answers it as the
        // picker would, with RESULT_OK and the file's Uri.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Every note is in octave 4 with a duration of 2. An empty lyric still writes an empty text
     * element, which is stored as an empty lyric slot.
     */
    private fun note(step: String, lyric: String = "") =
        "<note><pitch><step>$step</step><octave>4</octave></pitch><duration>2</duration><staff>1</staff>" +
            "<lyric><text>$lyric</text></lyric></note>"

    /**
     * Each vararg entry becomes its own part, P0, P1 and so on, with one measure of divisions 2 in
     * 3/4 time. With divisions 2, a duration of 2 is one quarter note.
     */
    private fun score(title: String, vararg parts: String) = """<?xml version="1.0" encoding="UTF-8"?>
        <score-partwise version="4.0"><work><work-title>$title</work-title></work>
        <identification><creator type="composer">Ana</creator></identification>
        ${parts.mapIndexed { i, notes -> """<part id="P$i"><measure number="1"><attributes><divisions>2</divisions>
            <time><beats>3</beats><beat-type>4</beat-type></time></attributes>$notes</measure></part>""" }.joinToString("")}
        </score-partwise>""".toByteArray()

    @Test
    fun importedScoresAreStoredListedAndOpened() {
        var list = openOwnSongs()
        pick(list, "scale.xml", score("Scale", note("C", lyric = "do") + note("D", lyric = "re") + "<note><rest/><duration>1</duration></note>"))
        assertTrue(settle(5000) { screen is PreExercicioCriadoFragment })
        assertEquals("scale.xml imported", ShadowToast.getTextOfLatestToast())
        val scale = ownSongs()["Scale"]!!
        // Worked trace: C, D and the rest are stored as 19, 21 and -1. Durations 2, 2 and 1 at
        // divisions 2 become 480, 480 and 240, and the rest adds an empty lyric slot.
        assertEquals("{{19,21,-1}}", scale.songNotes)
        assertEquals("{{480,480,240}}", scale.songDurations)
        assertEquals("{{do,re,}}", scale.songLyric)
        assertEquals("composer, Ana", scale.songAuthorName)
        // The 3 comes from the beats element of the time signature written by score.
        assertEquals(3, scale.timeBeats)
        // The imported song also becomes the current song of the list's model, which the
        // pre-exercise screen then shows.
        assertEquals("Scale", list.model.currentSongLive.value!!.songName)

        // a zipped score with two parts: a song a part, each with only its own notes, then the part choice
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settle(2000) { screen is SelecaoCriacaoFragment })
        list = screen as SelecaoCriacaoFragment
        val zipped = java.io.ByteArrayOutputStream()
        ZipOutputStream(zipped).use {
            // The container entry comes first, so the import must find duet.xml rather than just
            // read the archive's first entry.
            it.putNextEntry(ZipEntry("META-INF/container.xml")); it.write("<container/>".toByteArray())
            it.putNextEntry(ZipEntry("duet.xml")); it.write(score("Duet", note("E") + note("F"), note("G") + note("A")))
        }
        pick(list, "duet.mxl", zipped.toByteArray())
        assertTrue(settle(5000) { screen is PreExercicioPartituraFragment })
        assertEquals("duet.mxl imported", ShadowToast.getTextOfLatestToast())
        // Each part becomes a song named with _pt and its number. E and F are stored as 23 and 24,
        // G and A as 26 and 28.
        assertEquals("{{23,24}}", ownSongs()["Duet_pt1"]!!.songNotes)
        assertEquals("{{26,28}}", ownSongs()["Duet_pt2"]!!.songNotes)
        val parts = screen.requireView().findViewById<android.widget.RadioGroup>(R.id.dayGroup)!!
        assertEquals(listOf("Duet_pt1", "Duet_pt2"), (0 until parts.childCount).map { (parts.getChildAt(it) as RadioButton).text })
        (parts.getChildAt(1) as RadioButton).performClick()
        screen.requireView().findViewById<Button>(R.id.saveButton)!!.performClick()
        assertEquals(R.id.exerciseFragment, host.navController.currentDestination!!.id)
        assertEquals("{{26,28}}", list.model.currentSongLive.value!!.songNotes)

        // the list shows the stored songs; choosing one opens its pre-exercise screen
        host.navController.popBackStack(R.id.selecaoCriacaoFragment, false)
        // The row count is compared with the stored songs, so the wait ends only once the list has
        // caught up with the database.
        assertTrue(settle(2000) { screen is SelecaoCriacaoFragment && rows(screen as SelecaoCriacaoFragment).size == ownSongs().size })
        list = screen as SelecaoCriacaoFragment
        val row = rows(list).first { it.text == "Duet_pt1" }
        row.performClick()
        assertTrue(settle(2000) { screen is PreExercicioCriadoFragment })
        assertEquals("Duet_pt1", list.model.currentSongLive.value!!.songName)
    }

    @Test
    fun tiedNotesAreOneNoteAndAZippedScoreIsFoundInItsFolder() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // Calls the importer without the UI. The nullable result is asserted non-null and must
        // hold exactly one song.
        fun import(name: String, bytes: ByteArray) = runBlocking {
            MusicXmlImporter.importScore(Uri.fromFile(File(context.cacheDir, name).apply { writeBytes(bytes) }), context, name)
        }!!.single()
        // Puts the tie elements just before staff, so one note can both stop a tie and start the
        // next.
        fun tied(step: String, lyric: String, vararg ties: String) =
            note(step, lyric).replace("<staff>", ties.joinToString("") { "<tie type=\"$it\"/>" } + "<staff>")
        // a chain of three C (the middle one ends a tie and starts the next), then a tie that no E ends
        val tiedSong = import("tied.xml", score("Tied", tied("C", "la", "start") + tied("C", "", "stop", "start") +
            tied("C", "", "stop") + note("D") + tied("E", "mi", "start") + note("F", lyric = "fa")))
        // The three tied C of 480 each become one C of 1440 that keeps the first lyric, la. The E
        // whose tie no later E stops stays a single 480 note with its lyric mi.
        assertEquals(listOf("{{19,21,23,24}}", "{{1440,480,480,480}}", "{{la,,mi,fa}}"),
            listOf(tiedSong.songNotes, tiedSong.songDurations, tiedSong.songLyric))

        val zipped = java.io.ByteArrayOutputStream()
        ZipOutputStream(zipped).use {
            it.putNextEntry(ZipEntry("META-INF/container.xml")); it.write("<container/>".toByteArray())
            // The score sits in a subfolder and ends in .musicxml rather than .xml.
            it.putNextEntry(ZipEntry("scores/folder.musicxml")); it.write(score("Folder", note("C") + note("G")))
        }
        assertEquals("{{19,26}}", import("folder.mxl", zipped.toByteArray()).songNotes)
    }

    @Test
    fun aBuiltInNameGetsACounterAndALongPressDeletes() {
        var list = openOwnSongs()
        // The built-in song is read first so its notes can be compared after the import and again
        // after the delete.
        val builtIn = runBlocking { dao.findSongByName("Song 1").first() }!!
        pick(list, "song.xml", score("Song 1", note("C") + note("D")))
        assertTrue(settle(5000) { ownSongs().keys.any { it.startsWith("Song 1 ") } })
        // A score titled like a built-in song is stored under that name plus a space and digits,
        // never over the built-in one.
        val stored = ownSongs().keys.single { it.startsWith("Song 1 ") }
        assertTrue(stored, Regex("Song 1 \\d+").matches(stored))
        assertEquals("{{19,21}}", ownSongs()[stored]!!.songNotes)
        assertEquals(builtIn.songNotes, runBlocking { dao.findSongByName("Song 1").first() }!!.songNotes)

        // a long press asks first: cancel keeps the song, yes deletes it from the list and the database
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(settle(2000) { screen is SelecaoCriacaoFragment && rows(screen as SelecaoCriacaoFragment).any { it.text == stored } })
        list = screen as SelecaoCriacaoFragment
        // Each call long-presses the row and returns the newest dialog, so the second call gets a
        // fresh dialog after the first was cancelled.
        fun ask(): AlertDialog {
            rows(list).first { it.text == stored }.performLongClick()
            return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        }
        ask().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Half a second gives a cancelled delete time to show up in the database if it were to
        // run.
        settle(500)
        assertTrue(stored in ownSongs())
        val question = ask()
        assertEquals("Delete \"$stored\"?", shadowOf(question).message)
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(settle(3000) { stored !in ownSongs() && rows(list).none { it.text == stored } })
        assertEquals(builtIn.songNotes, runBlocking { dao.findSongByName("Song 1").first() }!!.songNotes)
    }

    @Test
    fun filesThatAreNoScoreStoreNothing() {
        val list = openOwnSongs()
        // the database outlives the test's application (one per process), so compare before and after
        val before = ownSongs().keys
        // A plain text file and then an XML file that holds no score are picked in turn.
        pick(list, "notes.txt", "do re mi".toByteArray())
        pick(list, "page.xml", "<html><body/></html>".toByteArray())
        settle(1500)
        // A failed import leaves the list on screen instead of opening a pre-exercise screen.
        assertTrue(screen is SelecaoCriacaoFragment)
        assertEquals(before, ownSongs().keys)
        assertEquals(before.size, rows(list).size)
    }
}
