/*
 * Parses ListData from JSON with Gson and checks its counts, its bounds-safe item access and its
 * fallbacks when counts or items are missing.
 */
package com.syrino.android.data.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListDataTest {
    /**
     * The TypeToken subclass keeps the String type argument, which erasure would otherwise hide
     * from Gson.
     */
    private fun parse(json: String): ListData<String> =
        Gson().fromJson(json, object : TypeToken<ListData<String>>() {}.type)

    @Test
    fun parsesItemsAndCounts() {
        val list = parse("""{"items":["a","b"],"total_count":5,"total_count_before":1,"total_count_after":2}""")
        assertEquals(listOf(2, 5, 1, 2), listOf(list.size(), list.totalCount, list.totalCountBefore, list.totalCountAfter))
        assertEquals("a" to "b", list.first() to list.last())
        assertTrue(list.hasMoreItems())
        // Index 2 is past the end and -1 is before the start, so both give the default.
        assertEquals(listOf("b", "d", "d"), listOf(list.safeGet(1, "d"), list.safeGet(2, "d"), list.safeGet(-1, "d")))
    }

    @Test
    fun missingCountsAndEmptyListFallBack() {
        val list = parse("""{"items":[]}""")
        // Missing counts read as -1, and with no items hasMoreItems is false.
        assertEquals(listOf(-1, -1, -1), listOf(list.totalCount, list.totalCountBefore, list.totalCountAfter))
        assertFalse(list.hasMoreItems())
        assertTrue(list.isEmpty)
        assertEquals("d" to "d", list.firstOrDefault("d") to list.lastOrDefault("d"))
        // An object without an items key still reports size 0.
        assertEquals(0, parse("{}").size())
    }
}
