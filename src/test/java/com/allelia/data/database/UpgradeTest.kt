/*
 * Checks what the app's database holds the first time it is opened. With old database files on
 * disk, their settings, own songs and scores are carried over and the files removed; with none,
 * only the built-in data is present. forgetDatabase runs before each test to reset the statics of
 * AppDatabase. oldDatabase writes raw SQLite files, and the first access to appContainer then
 * reads them.
 */
package com.allelia.data.database

import android.database.sqlite.SQLiteDatabase
import app.song.AppContainer
import com.allelia.LearnToSingApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The database is opened once a process; tests share the class, so each starts from no database. */
internal fun forgetDatabase() {
    // Closing before dropping the instance releases its open connection, so the next test's files
    // are not held by a stale one.
    AppDatabase.getInstance()?.close()
    AppDatabase.setInstance(null)
    // Cached scores, new songs, user type and the numeric settings are reset too, so values read
    // by an earlier test cannot show up in the next.
    AppDatabase.getScores().clear()
    AppDatabase.getNovaSongs().clear()
    AppDatabase.setUserType(null)
    AppDatabase.setHasVale(0)
    AppDatabase.setBpm(0)
    AppDatabase.setTom(0)
}

@RunWith(RobolectricTestRunner::class)
class UpgradeTest {

    private val app get() = RuntimeEnvironment.getApplication() as LearnToSingApplication

    @Before
    fun noDatabase() = forgetDatabase()

    private fun oldDatabase(name: String, version: Int, vararg sql: String) {
        // The databases folder may not exist yet in a fresh app, so it is made first. Setting
        // db.version writes SQLite's user_version, the schema number SQLiteOpenHelper compares.
        val db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name).apply { parentFile?.mkdirs() }, null)
        sql.forEach { db.execSQL(it) }
        db.version = version
        db.close()
    }

    private fun songs(dao: AppContainer) = runBlocking { dao.getNewSongsFlow().first() }

    @Test
    fun firstOpenTakesOverTheOldDatabases() {
        oldDatabase(
            "SingDatabase.db", 3,
            "CREATE TABLE tbl_usuario (tipo TEXT)", "INSERT INTO tbl_usuario VALUES ('(C4-F5) high voice')",
            "CREATE TABLE tbl_vale (item TEXT)", "INSERT INTO tbl_vale VALUES ('remove_ads')",
            "CREATE TABLE tbl_variavel (bpm INTEGER, tom INTEGER)", "INSERT INTO tbl_variavel VALUES (10, -2)",
            "CREATE TABLE tbl_pontuacao (_idexercicio INTEGER, pontos INTEGER, time INTEGER)",
            "INSERT INTO tbl_pontuacao VALUES (3, 40, 3000), (1, 80, 1000), (2, 120, 2000)"
        )
        oldDatabase(
            "Song_novaListDatabase.db", 1,
            "CREATE TABLE tbl_songs_novas (_id INTEGER PRIMARY KEY, song_nome TEXT, song_text TEXT, song_nota TEXT," +
                " song_intervalo TEXT, rating INTEGER, author TEXT, pontuacao INTEGER)",
            "INSERT INTO tbl_songs_novas VALUES (1, 'Old One', '{{la,la}}', '{{7,9}}', '{{3,3}}', 4, 'Ann', 150)",
            "INSERT INTO tbl_songs_novas VALUES (2, 'Old Two', '{{lu}}', '{{12}}', '{{2}}', NULL, NULL, -5)"
        )

        // This first access opens the database and takes over both old files.
        val dao = app.appContainer
        val settings = runBlocking { dao.getVariable() }
        assertEquals(10, settings.bpm)
        assertEquals(-2, settings.tom)
        // The stored user type keeps only its bracketed range, and the expected bounds 19 and 36
        // go with that range.
        assertEquals(19, settings.minTom)
        assertEquals(36, settings.maxTom)
        assertEquals("(C4-F5)", settings.userType)
        // A row in tbl_vale is expected to turn propaganda on.
        assertTrue(settings.propaganda)

        val own = runBlocking { dao.getNewSongsExercise0Flow().first() }.associateBy { it.songName }
        assertEquals(setOf("Old One", "Old Two"), own.keys)
        assertEquals("{{7,9}}", own.getValue("Old One").songNotes)
        assertEquals("Ann", own.getValue("Old One").songAuthorName)
        // Old scores are held within 0 to 100, so 150 becomes 100 and -5 becomes 0. A NULL author
        // stays null.
        assertEquals(100, own.getValue("Old One").songScore)
        assertEquals(0, own.getValue("Old Two").songScore)
        assertNull(own.getValue("Old Two").songAuthorName)

        // The old scores, sorted by exercise, go to the new ids in the order of correctMusicsId: 2, 1, 3
        val byId = songs(dao).associateBy { it.localId }
        assertEquals(80, byId.getValue(2).songScore)
        assertEquals(1000L, byId.getValue(2).time)
        assertEquals(120, byId.getValue(1).songScore)
        assertEquals(40, byId.getValue(3).songScore)

        assertFalse(app.getDatabasePath("SingDatabase.db").exists())
        assertFalse(app.getDatabasePath("Song_novaListDatabase.db").exists())
    }

    @Test
    fun withoutOldDatabasesOnlyTheBuiltInDataIsThere() {
        val dao = app.appContainer
        val all = songs(dao)
        // The built-in data is 47 songs, none with onlyExercise 0 (the value the own songs flow
        // reads), and none played yet.
        assertEquals(47, all.size)
        assertTrue(all.none { it.onlyExercise == 0 })
        assertTrue(all.all { it.songScore == 0 && it.time == null })
        val settings = runBlocking { dao.getVariable() }
        // These are the settings expected when no old settings exist.
        assertEquals(listOf(0, 0, 7, 23), listOf(settings.bpm, settings.tom, settings.minTom, settings.maxTom))
        assertEquals(1.0f, settings.metronome)
        assertNull(settings.userType)
        assertFalse(settings.propaganda)
        assertFalse(app.getDatabasePath("SingDatabase.db").exists())
    }
}
