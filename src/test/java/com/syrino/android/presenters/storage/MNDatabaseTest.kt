package com.syrino.android.presenters.storage

import android.util.Log
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.syrino.android.data.models.LogcatEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MNDatabaseTest {
    @Test
    fun storedLinesReadBackInOrder() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MNDatabase::class.java)
            .allowMainThreadQueries().build()
        db.logcatDAO().insert(LogcatEntry("first", Log.INFO))
        db.logcatDAO().insert(LogcatEntry("second", Log.ERROR))
        val entries = db.logcatDAO().entries.blockingGet()
        assertEquals(listOf("first" to Log.INFO, "second" to Log.ERROR), entries.map { it.message to it.priority })
        assertEquals(listOf(1L, 2L), entries.map { it.id })
    }
}
