/*
 * Starts MainActivity under Robolectric and checks three things: the ad banner, the star counts on
 * the main screen together with its navigation buttons, and how buying ad removal and later store
 * states change the stored flag and the banner. Before each test, StandInStore and the database
 * singleton are cleared. settle then drives the main looper in real time while background work
 * completes.
 */
package com.allelia

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.allelia.data.database.AppDatabase
import com.android.billingclient.api.StandInStore
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * A getter, so each use fetches the container from the current application.
     */
    private val dao get() =
        (RuntimeEnvironment.getApplication() as LearnToSingApplication).appContainer

    // each test starts as a fresh install: no purchase, a new database from its asset
    @Before
    fun freshInstall() {
        StandInStore.clear()
        AppDatabase.setInstance(null)
    }

    /**
     * Idles the main looper every 20 ms until the condition holds or millis pass, then checks once
     * more. With the default condition it simply waits the full time and returns false.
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

    private fun banner(activity: MainActivity): View? = activity.findViewById(R.id.mainAdsBanner)

    /**
     * True only when the banner exists and it and its ancestors are visible. A removed banner
     * gives false.
     */
    private fun bannerShown(activity: MainActivity) = banner(activity)?.isShown == true

    /**
     * Reads the first value of the stored ads flag. These tests expect true once ads are removed
     * and false otherwise.
     */
    private fun adsRemoved() = runBlocking { dao.getPropagandaFlow().first() }

    @Test
    fun j1_bannerShownWhenUnpaid() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The banner appears asynchronously, so the check waits up to 8 s and also requires it to
        // be an AdView.
        assertTrue(settle(8000) { bannerShown(activity) && banner(activity) is AdView })
        assertFalse(adsRemoved())
    }

    @Test
    fun j2_mainScreenCountsStarsFromDatabase() {
        // Only exercises with onlyExercise 1 to 3 are counted, and the first three of them receive
        // scores.
        val exercises = runBlocking { dao.getNewSongsFlow().first() }.filter { it.onlyExercise in 1..3 }
        // 95 → 5 stars, 65 → 3, 35 → 1; the other exercises are unscored
        runBlocking {
            // On a fresh database these exercises are unscored, so each score is stored. The
            // expected 9 is 5 + 3 + 1.
            listOf(95, 65, 35).forEachIndexed { i, score ->
                dao.updateScoreIfHigher(exercises[i].songName, score, 1L)
            }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val earned = activity.requireViewById<TextView>(R.id.label)
        val total = activity.requireViewById<TextView>(R.id.caption)
        assertTrue(settle(8000) { earned.text.toString() == "9" })
        // The total is five stars per counted exercise.
        assertEquals((5 * exercises.size).toString(), total.text.toString())

        // the buttons lead to the exercises, the user's songs and the settings
        val navController = activity.requireViewById<View>(R.id.navContainer).findNavController()
        for ((button, screen) in listOf(
            R.id.firstButton to R.id.selecaoExercicioFragment,
            R.id.secondButton to R.id.selecaoCriacaoFragment,
            R.id.thirdButton to R.id.settingsFragment
        )) {
            activity.requireViewById<View>(button).performClick()
            assertTrue(settle(2000) { navController.currentDestination?.id == screen })
            // Each destination is popped back to the main screen before the next button is tried,
            // with a short settle for the transition.
            navController.popBackStack()
            settle(200)
        }
    }

    @Test
    fun j3_purchaseRemovesAdsAndNextStartFollowsTheStore() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(settle(8000) { bannerShown(first.get()) })
        // After the purchase, the banner view must be gone entirely, the stored flag must be set,
        // and the purchase must end up acknowledged.
        val purchase = StandInStore.purchase("remove_ads")
        assertTrue(settle(8000) { banner(first.get()) == null && adsRemoved() })
        assertTrue(purchase.isAcknowledged)
        first.pause().stop().destroy()

        // the stored flag is lost (new install): the store still holds the purchase, so the ads go off again
        runBlocking { withContext(Dispatchers.IO) { dao.setPropaganda(false) } }
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The first wait lets any banner shown before the store answers go away. Only the state
        // after that is checked.
        settle(6000)
        assertTrue(settle(4000) { !bannerShown(second.get()) && adsRemoved() })
        second.pause().stop().destroy()

        // no purchase any more: the flag is reset and the banner comes back
        StandInStore.clear()
        // With the store empty, the start must clear the flag that the second run set.
        val third = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(settle(8000) { bannerShown(third.get()) })
        assertFalse(adsRemoved())
    }
}
