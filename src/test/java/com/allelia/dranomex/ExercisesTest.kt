/*
 * Walks the built-in exercise screens of MainActivity under Robolectric: the three exercise lists
 * with their stars and last-played times, a topic's explaining pages, the pre-exercise settings
 * and the microphone check. Every test starts from a fresh database through forgetDatabase. It
 * then drives the UI with clicks or raw touches and waits with settle, which runs the main looper
 * until a condition holds. Screens are found through the nav host's current fragment. Values set
 * on one screen are checked in the database, in SingViewModel or on a second visit.
 */
package com.allelia.dranomex

import android.Manifest
import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dranomex.viewmodel.SingViewModel
import app.exercise.ExerciseAdapter
import com.allelia.LearnToSingApplication
import com.allelia.MainActivity
import com.allelia.data.database.forgetDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExercisesTest {

    /**
     * Both are getters, so dao is read only after forgetDatabase has run and reaches the new
     * database.
     */
    private val app get() = RuntimeEnvironment.getApplication() as LearnToSingApplication
    private val dao get() = app.appContainer

    // each test starts as a fresh install: a new database from its asset
    @Before
    fun freshInstall() = forgetDatabase()

    /**
     * Same polling as OwnSongsRun.settle: it idles the main looper every 20 ms until until() holds
     * or millis pass, then checks once more.
     */
    private fun settle(millis: Long, until: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return true
            Thread.sleep(20)
        }
        return until()
    }

    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.navContainer) as NavHostFragment

    private fun destination(activity: MainActivity) = navHost(activity).navController.currentDestination?.id

    /**
     * Re-read on each call, so after a navigation it gives the view of the screen now shown.
     */
    private fun screen(activity: MainActivity): View =
        navHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun text(activity: MainActivity, id: Int) = screen(activity).requireViewById<TextView>(id).text.toString()

    /**
     * Clicks go through performClick and then allow 300 ms for navigation and posted work to
     * finish.
     */
    private fun click(activity: MainActivity, id: Int) {
        screen(activity).requireViewById<View>(id).performClick()
        settle(300)
    }

    /** Main screen → the lists; waits until the first list shows its rows. */
    private fun openLists(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(300)
        click(activity, R.id.firstButton)
        assertEquals(R.id.selecaoExercicioFragment, destination(activity))
        // The lists fill from the database after the screen opens, so this waits up to 8 seconds
        // for the first list to show a row.
        assertTrue(settle(8000) { list(activity, R.id.listRecyclerA).childCount > 0 })
        return activity
    }

    private fun list(activity: MainActivity, id: Int) = screen(activity).requireViewById<RecyclerView>(id)

    /**
     * Finds a row among the views the RecyclerView has laid out, matched by its button text; first
     * throws if no such row is shown.
     */
    private fun row(activity: MainActivity, name: String, listId: Int = R.id.listRecyclerA): View {
        val recycler = list(activity, listId)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.requireViewById<Button>(R.id.btn_exercise_item).text == name }
    }

    private fun openPreExercise(): MainActivity {
        val activity = openLists()
        // Opens the first major scale exercise by its localized name.
        row(activity, app.getString(R.string.txt_exercise_major1)).requireViewById<Button>(R.id.btn_exercise_item).performClick()
        settle(300)
        assertEquals(R.id.preExerciseFragment, destination(activity))
        return activity
    }

    /**
     * Sends a touch down and a touch up 50 ms later instead of performClick, running the looper
     * after each, so views that act on touch events see a real press. The point 0,0 lies inside
     * the view's own frame.
     */
    private fun press(activity: MainActivity, id: Int) {
        val button = screen(activity).requireViewById<View>(id)
        val now = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun j4_listsShowBuiltInExercisesWithStarsAndLastPlayed() {
        val songs = runBlocking { dao.getNewSongsFlow().first() }
        // Gives Major Scale 1 a score of 65, played three hours ago, which its row below shows as
        // "3" followed by the hour string.
        runBlocking { dao.updateScoreIfHigher("Major Scale 1", 65, System.currentTimeMillis() - 3 * 3600_000L) }
        val activity = openLists()

        // Each list holds the songs of one exercise part: A shows part 1, B part 2 and C part 3.
        mapOf(R.id.listRecyclerA to 1, R.id.listRecyclerB to 2, R.id.listRecyclerC to 3).forEach { (id, part) ->
            assertEquals(songs.count { it.onlyExercise == part }, list(activity, id).adapter!!.itemCount)
        }
        val played = row(activity, app.getString(R.string.txt_exercise_major1))
        // The scored row shows the lmgc drawable, while the unplayed row shows the empty star and
        // no time.
        assertEquals(R.drawable.lmgc, shadowOf(played.requireViewById<ImageView>(R.id.iv_score).drawable).createdFromResId)
        assertEquals("3" + app.getString(R.string.hh_hour), played.requireViewById<TextView>(R.id.tv_time).text.toString())
        val unplayed = row(activity, app.getString(R.string.txt_exercise_major2))
        assertEquals(R.drawable.baseline_star_border_24,
            shadowOf(unplayed.requireViewById<ImageView>(R.id.iv_score).drawable).createdFromResId)
        assertEquals("", unplayed.requireViewById<TextView>(R.id.tv_time).text.toString())
        // the sustain entry shows its best time
        val sustain = songs.first { it.onlyExercise == 4 }
        assertEquals("${sustain.songScore}s", text(activity, R.id.subtitleText))

        click(activity, R.id.btnFilter)
        assertEquals(R.id.vocalRangeFragment, destination(activity))
    }

    @Test
    @Config(qualifiers = "ru")
    fun j4_aRowBoundAgainShowsItsNextExercise() {
        // a row hidden for the device's language and showing a time, bound again as a scrolling list does
        val songs = runBlocking { dao.getNewSongsFlow().first() }
        val hidden = songs.first { it.songName == "Song 1" }.apply { time = System.currentTimeMillis() - 3 * 3600_000L }
        // The adapter is used on its own, with an empty click handler and just two songs, so one
        // holder can be bound to both in turn.
        val adapter = ExerciseAdapter(app, { }, listOf(hidden, songs.first { it.songName == "Major Scale 2" }))
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(app, R.style.AppTheme)), 0)
        adapter.onBindViewHolder(holder, 0)
        // Under the ru locale, Song 1 is hidden (GONE) while its time still reads three hours.
        assertEquals(listOf(View.GONE, "3" + app.getString(R.string.hh_hour)), listOf(holder.rootView.visibility, holder.timeText.text.toString()))
        // Binding the same holder to the next song must undo both: the row is visible again and
        // the time text is empty.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(listOf(View.VISIBLE, ""), listOf(holder.rootView.visibility, holder.timeText.text.toString()))
    }

    @Test
    fun j4_listsStandWithoutASustainEntry() {
        // Reading the flow first makes the app create MainDatabase.db, so the raw delete below
        // finds the table.
        runBlocking { dao.getNewSongsFlow().first() }
        SQLiteDatabase.openDatabase(app.getDatabasePath("MainDatabase.db").path, null, SQLiteDatabase.OPEN_READWRITE)
            .use { it.execSQL("DELETE FROM tbl_songs_novas WHERE exercise_part = 4") }
        val activity = openLists()
        // With no part 4 row, the subtitle falls back to 0s.
        assertEquals("0s", text(activity, R.id.subtitleText))
    }

    @Test
    fun j4_everyRowOfTheListsIsScrolledToAndOpened() {
        val activity = openLists()
        for (id in listOf(R.id.listRecyclerA, R.id.listRecyclerB, R.id.listRecyclerC)) {
            val count = list(activity, id).adapter!!.itemCount
            for (position in 0 until count) {
                // the lists stand at their full height in one page: scrolled until the row is seen whole
                assertTrue(settle(2000) { list(activity, id).childCount == count })
                val recycler = list(activity, id)
                val row = recycler.getChildAt(position)
                // The scrolling page is the list's grandparent. Scrolling it to the list's top
                // plus the row's top brings the row's top edge to the page's top.
                val page = recycler.parent.parent as View
                page.scrollTo(0, recycler.top + row.top)
                val seen = Rect()
                // The visible rect must be as tall as the row, so the page clips no part of it.
                assertTrue(row.getGlobalVisibleRect(seen) && seen.height() == row.height)
                val name = row.requireViewById<Button>(R.id.btn_exercise_item).text
                row.requireViewById<Button>(R.id.btn_exercise_item).performClick()
                assertTrue("$name", settle(2000) { destination(activity) == R.id.preExerciseFragment })
                // A non-empty status text shows that the pre-exercise screen found its exercise.
                assertTrue("$name", text(activity, R.id.statusText).isNotEmpty())
                activity.onBackPressedDispatcher.onBackPressed()
                // After going back the list is made anew, so this waits for the full row count
                // before moving to the next position.
                assertTrue(settle(4000) { destination(activity) == R.id.selecaoExercicioFragment
                    && list(activity, id).childCount == count })
            }
        }
    }

    @Test
    fun j5_topicPagesThroughAndBack() {
        val activity = openLists()
        click(activity, R.id.btnRespiratory)
        assertEquals(R.id.explainingFragment, destination(activity))
        assertEquals(app.getString(R.string.subtitle_respiracao), text(activity, R.id.subtitle))
        assertEquals(app.getString(R.string.title_respiracao_1), text(activity, R.id.title))
        // The first page hides the primary button, since no page comes before it.
        assertEquals(View.INVISIBLE, screen(activity).requireViewById<View>(R.id.primaryButton).visibility)

        // Trace: secondary moves from page 1 to page 2, whose secondary button shows the back
        // string; primary returns to page 1. Two more secondary clicks pass page 2 and leave for
        // the main screen.
        click(activity, R.id.secondaryButton)
        assertEquals(app.getString(R.string.title_respiracao_2), text(activity, R.id.title))
        assertEquals(app.getString(R.string.back), text(activity, R.id.secondaryButton))
        click(activity, R.id.primaryButton)
        assertEquals(app.getString(R.string.title_respiracao_1), text(activity, R.id.title))

        click(activity, R.id.secondaryButton)
        click(activity, R.id.secondaryButton)
        assertEquals(R.id.mainScreenFragment, destination(activity))
    }

    @Test
    fun j6_preExerciseSettingsAreStoredAndReadBack() {
        val activity = openPreExercise()
        assertEquals(app.getString(R.string.major_one), text(activity, R.id.statusText))
        // The description lists the exercise's first three notes.
        assertEquals("  Do(C)  Re(D)  Mi(E).", text(activity, R.id.descriptionText))

        // no wired headphones: the check warns
        screen(activity).requireViewById<CheckBox>(R.id.enableCheckBox).isChecked = true
        // No wired headphones are reported under the test, so checking the box shows this toast.
        assertEquals(app.getString(R.string.with_headphones), ShadowToast.getTextOfLatestToast())

        // each "-"/"+" pair shows what it sets and its value; every button and checkbox says what it does
        assertEquals(listOf("Key: +0", "Tempo: +0 bpm", "Speed: ×1.0"), values(activity))
        // One press each on removeButton, addButton and cancelButton moves the key to +1, the
        // tempo to -1 and the speed to ×2.0.
        press(activity, R.id.removeButton)
        press(activity, R.id.addButton)
        press(activity, R.id.cancelButton)
        assertEquals(listOf("Key: +1", "Tempo: -1 bpm", "Speed: ×2.0"), values(activity))
        // The changes are saved in the background, so this waits until the database holds tom 1,
        // metronome 2 and bpm -1.
        assertTrue(settle(5000) { runBlocking { dao.getVariable() }.let { it.tom == 1 && it.metronome == 2f && it.bpm == -1 } })
        assertTrue(buttons(screen(activity)).all { it.text.isNotEmpty() })

        // A second activity reads the saved values back into SingViewModel and onto the screen.
        val restarted = openPreExercise()
        val viewModel = ViewModelProvider(restarted)[SingViewModel::class.java]
        assertTrue(settle(5000) { viewModel.keyShift.value == 1 && viewModel.speedValue.value == 2f })
        assertEquals(listOf("Key: +1", "Tempo: -1 bpm", "Speed: ×2.0"), values(restarted))
    }

    /**
     * Collects every Button in the view tree, depth first. CheckBox extends Button, so checkboxes
     * are included.
     */
    private fun buttons(view: View): List<Button> = if (view is Button) listOf(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList()

    // the value between the "-" and "+" of each pair
    private fun values(activity: MainActivity) = listOf(R.id.removeButton, R.id.editButton, R.id.addButton)
        .map { ((screen(activity).requireViewById<View>(it).parent as ViewGroup).getChildAt(1) as TextView).text.toString() }

    @Test
    fun j6_keyTempoAndSpeedWorkOnExercisesWithSections() {
        val activity = openLists()
        row(activity, app.getString(R.string.txt_exercise_03), R.id.listRecyclerB)
            .requireViewById<Button>(R.id.btn_exercise_item).performClick()
        assertTrue(settle(2000) { destination(activity) == R.id.preExerciseFragment })
        // These five presses leave the key at -1, the tempo at +1 and the speed at ×0.5, on an
        // exercise whose notes come in four groups.
        for (id in listOf(R.id.resetButton, R.id.removeButton, R.id.resetButton, R.id.editButton, R.id.deleteButton))
            press(activity, id)
        assertEquals(listOf("Key: -1", "Tempo: +1 bpm", "Speed: ×0.5"), values(activity))
        // The current song's note groups are checked once all five presses are done.
        assertEquals(listOf(listOf(7, 9, 14, 11), listOf(9, 7, 11, 14), listOf(11, 14, 7, 9), listOf(14, 11, 7, 9)),
            ViewModelProvider(activity)[SingViewModel::class.java].currentSongLive.value!!.songNotesGroups)
    }

    @Test
    @Config(qualifiers = "pt")
    fun j6_lyricsFollowTheDeviceLanguage() {
        val activity = openLists()
        row(activity, app.getString(R.string.txt_exercise_01), R.id.listRecyclerB)
            .requireViewById<Button>(R.id.btn_exercise_item).performClick()
        settle(300)
        assertEquals(app.getString(R.string.exercise_01), text(activity, R.id.statusText))
        // Under the pt locale, the current song carries the Portuguese lyrics of exercise 01.
        assertEquals("{{i,i,é,ó},{e,ó,i,i},{i,i,ó,é},{ó,é,i,i}}",
            ViewModelProvider(activity)[SingViewModel::class.java].currentSongLive.value!!.songLyric)
    }

    @Test
    fun j6_microphoneRefusedShowsMessageThenGrantedStarts() {
        val activity = openPreExercise()
        // With the permission denied and a rationale requested, the start button shows an
        // explanation dialog instead of opening the exercise.
        shadowOf(app as Application).denyPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        click(activity, R.id.saveButton)
        assertEquals(app.getString(R.string.audio_permission), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(R.id.preExerciseFragment, destination(activity))

        // The dialog is dismissed and the permission granted, so the same button now opens the
        // exercise.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        shadowOf(app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        click(activity, R.id.saveButton)
        assertEquals(R.id.exerciseFragment, destination(activity))
    }
}
