/*
 * Tests TimeKeeper's singleton server clock, its ISO 8601 parsing and its day-count texts. Each
 * test clears the singleton and DateTimeFormat's lookup, then sets a non-UTC default zone. That
 * way a result that ignored the zone would show up as an offset. The device zone is restored after
 * every test.
 */
package com.syrino.android.app.time

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.DateTimeException
import java.time.Duration
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class TimeKeeperTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val deviceZone = TimeZone.getDefault()

    @Before
    fun fresh() {
        TimeKeeper.instance = null
        DateTimeFormat.resetLookup()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
    }

    @After
    fun restoreZone() = TimeZone.setDefault(deviceZone)

    @Test
    fun serverClockRunsOnFromTheMarkedServerTime() {
        val keeper = TimeKeeper.getInstance(context)
        // setServerTime gives the base, and markSystemBootDelta ties it to the current boot clock,
        // so advancing that clock moves the server time forward.
        keeper.setServerTime("2016-12-08T16:00:00Z")
        keeper.markSystemBootDelta()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))

        // Three seconds after the marked time, that is 1_481_212_800 plus 3.
        assertEquals(1_481_212_803L, keeper.serverTimeSeconds)
        assertEquals("2016-12-08T16:00:03Z", keeper.serverTimeISO8601)
    }

    @Test
    fun parseReadsUtcAndFallsBack() {
        // The first parse after a lookup reset reads the strings as UTC, not in the device zone (M6).
        assertEquals(1_481_212_800_000L, TimeKeeper.parseISO8601("2016-12-08T16:00:00Z", false).time)
        assertEquals(1_481_212_800_000L, TimeKeeper.parseISO8601("2016-12-08T16:00:00", false).time)
        // With the flag false, unparsable or blank text yields Date(0) instead of an exception.
        assertEquals(Date(0), TimeKeeper.parseISO8601("next tuesday", false))
        assertEquals(Date(0), TimeKeeper.parseISO8601(" ", false))
        // With the flag true, a fraction is accepted but its 750 ms are not added, and text
        // without a zone throws DateTimeException.
        assertEquals(1_481_212_800_000L, TimeKeeper.parseISO8601("2016-12-08T16:00:00.750Z", true).time)
        assertThrows { TimeKeeper.parseISO8601("2016-12-08T16:00:00", true) }
    }

    @Test
    fun daysAsTextPicksDayWeekOrMonth() {
        // Zero gives an empty string. The counts round down: 13 days give 1 week, 29 give 4 weeks
        // and 59 give 1 month. Passing true keeps the unit singular.
        assertEquals("", TimeKeeper.getDaysAsText(0))
        assertEquals("1 day", TimeKeeper.getDaysAsText(1))
        assertEquals("6 days", TimeKeeper.getDaysAsText(6))
        assertEquals("6 day", TimeKeeper.getDaysAsText(6, true))
        assertEquals("1 week", TimeKeeper.getDaysAsText(13))
        assertEquals("4 weeks", TimeKeeper.getDaysAsText(29))
        assertEquals("1 month", TimeKeeper.getDaysAsText(59))
        assertEquals("12 months", TimeKeeper.getDaysAsText(365))
    }

    /**
     * Passes only if block throws DateTimeException. Any other exception propagates, and no
     * exception at all fails with an AssertionError.
     */
    private fun assertThrows(block: () -> Unit) {
        try {
            block()
        } catch (e: DateTimeException) {
            return
        }
        throw AssertionError("expected a DateTimeException")
    }
}
