package com.allelia.dranomex

import android.Manifest
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dranomex.viewmodel.SingViewModel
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

    private val app get() = RuntimeEnvironment.getApplication() as LearnToSingApplication
    private val dao get() = app.appContainer

    // each test starts as a fresh install: a new database from its asset
    @Before
    fun freshInstall() = forgetDatabase()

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

    private fun screen(activity: MainActivity): View =
        navHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun text(activity: MainActivity, id: Int) = screen(activity).requireViewById<TextView>(id).text.toString()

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
        assertTrue(settle(8000) { list(activity, R.id.listRecyclerA).childCount > 0 })
        return activity
    }

    private fun list(activity: MainActivity, id: Int) = screen(activity).requireViewById<RecyclerView>(id)

    private fun row(activity: MainActivity, name: String, listId: Int = R.id.listRecyclerA): View {
        val recycler = list(activity, listId)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.requireViewById<Button>(R.id.btn_exercise_item).text == name }
    }

    private fun openPreExercise(): MainActivity {
        val activity = openLists()
        row(activity, app.getString(R.string.txt_exercise_major1)).requireViewById<Button>(R.id.btn_exercise_item).performClick()
        settle(300)
        assertEquals(R.id.preExerciseFragment, destination(activity))
        return activity
    }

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
        runBlocking { dao.updateScoreIfHigher("Major Scale 1", 65, System.currentTimeMillis() - 3 * 3600_000L) }
        val activity = openLists()

        mapOf(R.id.listRecyclerA to 1, R.id.listRecyclerB to 2, R.id.listRecyclerC to 3).forEach { (id, part) ->
            assertEquals(songs.count { it.onlyExercise == part }, list(activity, id).adapter!!.itemCount)
        }
        val played = row(activity, app.getString(R.string.txt_exercise_major1))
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
    fun j5_topicPagesThroughAndBack() {
        val activity = openLists()
        click(activity, R.id.btnRespiratory)
        assertEquals(R.id.explainingFragment, destination(activity))
        assertEquals(app.getString(R.string.subtitle_respiracao), text(activity, R.id.subtitle))
        assertEquals(app.getString(R.string.title_respiracao_1), text(activity, R.id.title))
        assertEquals(View.INVISIBLE, screen(activity).requireViewById<View>(R.id.primaryButton).visibility)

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
        assertEquals("  Do(C)  Re(D)  Mi(E).", text(activity, R.id.descriptionText))

        // no wired headphones: the check warns
        screen(activity).requireViewById<CheckBox>(R.id.enableCheckBox).isChecked = true
        assertEquals(app.getString(R.string.with_headphones), ShadowToast.getTextOfLatestToast())

        press(activity, R.id.removeButton)
        press(activity, R.id.addButton)
        assertTrue(settle(5000) { runBlocking { dao.getVariable() }.let { it.tom == 1 && it.metronome == 2f } })

        val restarted = openPreExercise()
        val viewModel = ViewModelProvider(restarted)[SingViewModel::class.java]
        assertTrue(settle(5000) { viewModel.tempoValue.value == 1 && viewModel.speedValue.value == 2f })
    }

    @Test
    @Config(qualifiers = "pt")
    fun j6_lyricsFollowTheDeviceLanguage() {
        val activity = openLists()
        row(activity, app.getString(R.string.txt_exercise_01), R.id.listRecyclerB)
            .requireViewById<Button>(R.id.btn_exercise_item).performClick()
        settle(300)
        assertEquals(app.getString(R.string.exercise_01), text(activity, R.id.statusText))
        assertEquals("{{i,i,é,ó},{e,ó,i,i},{i,i,ó,é},{ó,é,i,i}}",
            ViewModelProvider(activity)[SingViewModel::class.java].currentSongLive.value!!.songLyric)
    }

    @Test
    fun j6_microphoneRefusedShowsMessageThenGrantedStarts() {
        val activity = openPreExercise()
        shadowOf(app as Application).denyPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        click(activity, R.id.saveButton)
        assertEquals(app.getString(R.string.audio_permission), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(R.id.preExerciseFragment, destination(activity))

        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        shadowOf(app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        click(activity, R.id.saveButton)
        assertEquals(R.id.exerciseFragment, destination(activity))
    }
}
