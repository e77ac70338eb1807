/*
 * Drives the user's own-song screens through the activity and helpers inherited from OwnSongsRun.
 * It writes a song by touch in the score editor, saves and overwrites it and opens it to sing;
 * draws the editor's twelve note buttons in each of three sets; exports a stored song to MusicXML,
 * shares it and reads it back; and checks that each microphone permission answer reaches the
 * screen that asked. Dialogs are answered through ShadowAlertDialog, system prompts through the
 * shadow activity's queue of started activities, and settle waits for screens and database writes
 * between steps.
 */
package com.allelia.criacao

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dranomex.viewmodel.SingViewModel
import app.song.Song
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditorTest : OwnSongsRun() {

    /**
     * Clicks a view found by id among the activity's current views. The !! fails the test when the
     * view is absent.
     */
    private fun click(id: Int) = activity.findViewById<View>(id)!!.performClick()

    // The staff is drawn 1000 x 500: the cursor at x 500, ten rows of 50, a quarter 480 wide
    private fun touch(x: Float, row: Int) = activity.findViewById<EditScoreView>(R.id.scoreView)!!
        .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, row * 50f + 25, 0))

    /**
     * Types into a field of the most recent dialog and confirms it with the positive button.
     */
    private fun answer(id: Int, text: String) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<EditText>(id)!!.setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    private fun stored(name: String) = runBlocking { dao.findSongByNameAndPart(name, 0) }

    @Test
    fun writtenByTouchSavedOverwrittenAndSung() {
        openOwnSongs().binding.firstButton.performClick()
        assertTrue(settle(2000) { screen is CrieFragment })
        // The touch coordinates below are placed for a drawing of this size.
        activity.findViewById<EditScoreView>(R.id.scoreView)!!.draw(Canvas(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888)))
        click(R.id.bNota3)          // quarter notes
        touch(600f, 0)              // A3 (pitch 16) after the cursor
        touch(990f, 2)              // G3
        click(R.id.bDireita)        // scroll one step (960) to the right
        click(R.id.alterarColuna)   // rests
        click(R.id.bNota3)
        touch(900f, 1)
        click(R.id.alterarColuna)   // tools: 1 lyric
        click(R.id.bNota1)
        touch(10f, 0)               // the first note, now left of the cursor
        answer(R.id.editText, "la")
        click(R.id.bNota5)          // 5 dots the note still chosen: a dotted quarter
        click(R.id.salvarbutton)
        answer(R.id.praise_dialog_edit_text, "Mine")
        assertTrue(settle(3000) { stored("Mine") != null })
        // Three entries result: note 16 made a dotted quarter (720), note 14 a quarter (480), and
        // the rest, stored as pitch -1, a quarter (480). The lyric goes only to the first note,
        // leaving two empty syllables.
        assertEquals("{{16,14,-1}}", stored("Mine")!!.songNotes)
        assertEquals("{{720,480,480}}", stored("Mine")!!.songDurations)
        assertEquals("{{la,,}}", stored("Mine")!!.songLyric)

        // 3 duplicates the second note; saving under the same name asks first
        click(R.id.bNota3)
        touch(500f, 0)
        click(R.id.salvarbutton)
        answer(R.id.praise_dialog_edit_text, "Mine")
        val overwrite = activity.getString(R.string.overwrite_score)
        // Saving under an existing name opens a dialog, recognised here by its overwrite title.
        // Confirming it replaces "Mine" instead of creating a numbered copy, which is why "Mine 2"
        // must not exist.
        assertTrue(settle(3000) { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title == overwrite })
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(settle(3000) { stored("Mine")?.songNotes == "{{16,14,14,-1}}" })
        assertNull(stored("Mine 2"))

        // The sing button moves to the exercise screen and makes the saved notes the shared
        // model's current song.
        click(R.id.buttonCantar)
        assertEquals(R.id.exerciseFragment, host.navController.currentDestination!!.id)
        assertEquals("{{16,14,14,-1}}", SingViewModel.instance!!.currentSongLive.value!!.songNotes)

        // Popping back to the list, not past it, lets the check find "Mine" among its rows.
        host.navController.popBackStack(R.id.selecaoCriacaoFragment, false)
        assertTrue(settle(2000) { screen is SelecaoCriacaoFragment && rows(screen as SelecaoCriacaoFragment).any { it.text == "Mine" } })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTwelveNoteButtonsAreSeen() {
        openOwnSongs().binding.firstButton.performClick()
        assertTrue(settle(2000) { screen is CrieFragment })
        // the three sets of backgrounds the column button goes through, the tools' set with its own words
        for ((set, i) in (1..3).flatMap { set -> (1..12).map { set to it } }) {
            if (i == 1) click(R.id.alterarColuna).also { settle(300) }
            // Button 6's word tells the sets apart: "Help" in the second set and "1/32" in the
            // others.
            if (i == 6) assertEquals(if (set == 2) "Help" else "1/32", activity.findViewById<TextView>(R.id.noteWord6)!!.text.toString())
            // Buttons are found by resource name, bNota1 to bNota12.
            val button = activity.findViewById<View>(activity.resources.getIdentifier("bNota$i", "id", activity.packageName))!!
            val picture = Bitmap.createBitmap(button.width, button.height, Bitmap.Config.ARGB_8888)
            button.draw(Canvas(picture))
            val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
            // ushr 24 takes the alpha byte of each ARGB pixel. More than half of a button's pixels
            // must be fully opaque, so a blank or undrawn background fails.
            assertTrue("set $set, bNota$i", pixels.count { it ushr 24 == 0xff } > pixels.size / 2)
        }
    }

    @Test
    fun ownSongExportedAsMusicXmlAndShared() {
        val song = Song(0, 0, "Export me", "{{do,di,,fa}}", "{{19,20,-1,0}}", "{{480,720,240,960}}",
            "composer, Ana", 0, 120, 0, 0, 3, 4, null, "", 0.0, 0, 0, false)
        val list = openOwnSongs()
        runBlocking { dao.insertSong(song) }
        assertTrue(settle(2000) { rows(list).any { it.text == "Export me" } })
        rows(list).first { it.text == "Export me" }.performClick()
        assertTrue(settle(2000) { screen is PreExercicioCriadoFragment })
        // The title joins the lyric syllables with ", ", so the rest's empty syllable leaves a
        // blank between two commas.
        assertEquals("do, di, , fa", activity.findViewById<android.widget.TextView>(R.id.titleText)!!.text.toString())
        // the key, tempo and speed pairs show their values, which follow a press; every button says what it does
        val model = SingViewModel.instance!!
        fun shown() = listOf(R.id.secondText, R.id.thirdText, R.id.fourthText).map { activity.findViewById<TextView>(it)!!.text.toString() }
        val key = model.keyShift.value!!
        assertEquals(activity.getString(R.string.value_key, key), shown()[0])
        assertEquals(activity.getString(R.string.value_bpm, model.bpmOffset.value), shown()[1])
        assertEquals(activity.getString(R.string.value_speed, model.speedValue.value), shown()[2])
        val plus = activity.findViewById<View>(R.id.secondButton)!!
        // The plus button is pressed with raw down and up events. Afterwards the key shown must be
        // one higher.
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        settle(100)
        assertEquals(activity.getString(R.string.value_key, key + 1), shown()[0])
        assertTrue(listOf(R.id.checkBox, R.id.secondCheckBox, R.id.actionButton, R.id.seventhButton, R.id.eighthButton)
            .all { activity.findViewById<TextView>(it)!!.text.isNotEmpty() })

        click(R.id.eighthButton)
        // The export button asks the system for a document to create, suggesting the song name
        // plus ".xml" as its title.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        assertEquals("Export me.xml", request.intent.getStringExtra(Intent.EXTRA_TITLE))
        val file = File(activity.cacheDir, "export.xml")
        val uri = Uri.fromFile(file)
        // the host's file descriptors need java.io opened to it; the document's stream is the file's
        shadowOf(activity.contentResolver).registerOutputStream(uri, file.outputStream())
        // Returning the file URI as the chosen document makes the app write the export there. The
        // app then starts an activity whose EXTRA_INTENT is a send intent carrying that URI as
        // XML.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))

        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("application/xml", share.type)
        assertEquals(uri, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // Importing the written file gives back a single song with the same name, notes,
        // durations, lyric and author text.
        val back = runBlocking { MusicXmlImporter.importScore(uri, activity, "export.xml") }!!.single()
        assertEquals(listOf("Export me", "{{19,20,-1,0}}", "{{480,720,240,960}}", "{{do,di,,fa}}", "composer, Ana"),
            listOf(back.songName, back.songNotes, back.songDurations, back.songLyric, back.songAuthorName))
        click(R.id.actionButton)
        assertEquals(R.id.exerciseFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun theMicrophoneAnswerReachesTheScreenThatAsked() {
        val list = openOwnSongs()
        val app = shadowOf(activity.application)
        // The microphone starts out denied, so each request goes through a prompt that the test
        // answers.
        app.denyPermissions(Manifest.permission.RECORD_AUDIO)
        // answers the system's latest microphone prompt
        fun answer(granted: Boolean) {
            // generateSequence drains the queue of activities started for a result and stops at
            // the first null, so last() is the newest prompt. The grant is applied before the
            // result arrives, so any later permission check sees it too.
            val prompt = generateSequence { shadowOf(activity).nextStartedActivityForResult }.last()
            if (granted) app.grantPermissions(Manifest.permission.RECORD_AUDIO)
            shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.RECORD_AUDIO))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                    intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED)))
        }
        fun song(name: String) = Song(0, 0, name, "{{la}}", "{{19}}", "{{480}}", "", 0, 120, 0, 0, 4, 4, null, "", 0.0, 0, 0, false)
        runBlocking { dao.insertSong(song("Ask me")) }
        assertTrue(settle(2000) { rows(list).any { it.text == "Ask me" } })
        rows(list).first { it.text == "Ask me" }.performClick()
        assertTrue(settle(2000) { screen is PreExercicioCriadoFragment })
        answer(false)               // the screen asks as it opens
        // the record button asks again: refused, the screen says why; allowed, the exercise opens
        click(R.id.actionButton)
        answer(false)
        // After a refusal from the record button, the dialog shows the audio permission text.
        assertEquals(activity.getString(R.string.audio_permission), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        click(R.id.actionButton)
        answer(true)
        assertEquals(R.id.exerciseFragment, host.navController.currentDestination!!.id)

        // the part choice of a score asks the same way
        host.navController.popBackStack(R.id.selecaoCriacaoFragment, false)
        assertTrue(settle(2000) { screen is SelecaoCriacaoFragment })
        app.denyPermissions(Manifest.permission.RECORD_AUDIO)
        // Puts two songs named with _pt1 and _pt2 into the model's list, then navigates to the
        // part-choice screen.
        list.model.setSongList(listOf(song("Ask me_pt1"), song("Ask me_pt2")))
        host.navController.navigate(R.id.action_selecaoCriacaoFragment_to_painelListaFragment)
        assertTrue(settle(2000) { screen is PreExercicioPartituraFragment })
        answer(false)
        // On the part-choice screen, saveButton is the control that asks again. Allowing it opens
        // the exercise.
        click(R.id.saveButton)
        answer(true)
        assertEquals(R.id.exerciseFragment, host.navController.currentDestination!!.id)
    }
}
