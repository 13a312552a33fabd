package com.syrino.android.presenters.storage

import android.util.Log
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class MNDatabaseTest {
    @Test
    fun loggedLinesAreStoredAndReadBack() {
        // Every test's application plants a tree in the one static forest: keep only this test's.
        Timber.forest().dropLast(1).forEach { Timber.uproot(it) }
        Timber.tag("Feed").i("first")
        Timber.e("second")
        val dao = MNDatabase.getInstance(RuntimeEnvironment.getApplication()).logcatDAO()
        var entries = emptyList<com.syrino.android.data.models.LogcatEntry>()
        for (i in 1..50) {
            entries = dao.entries.subscribeOn(Schedulers.io()).blockingGet().filter { it.message.endsWith("first") || it.message.endsWith("second") }
            if (entries.size == 2) break
            Thread.sleep(100)
        }
        assertEquals(listOf(Log.INFO, Log.ERROR), entries.map { it.priority })
        assertTrue(entries[0].message, entries[0].message.matches(Regex("\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} Feed: first")))
        assertTrue(entries[0].id < entries[1].id)
    }
}
