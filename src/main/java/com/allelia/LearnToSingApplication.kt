package com.allelia

import android.app.Application
import app.song.AppContainer
import com.allelia.data.database.AppDatabase

class LearnToSingApplication : Application() {

    /** Data access shared by all screens; the database opens (and takes over the old app's files) on first use. */
    val appContainer: AppContainer by lazy {
        with(AppDatabase.Companion) { getDatabase(this@LearnToSingApplication).songDao }
    }
}
