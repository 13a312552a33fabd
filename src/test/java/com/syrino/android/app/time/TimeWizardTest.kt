/*
 * Tests TimeWizard's relative, smart and standard formatting against a TimeKeeper server clock set
 * to the instant in start. UTC is the default zone, so day boundaries fall at midnight UTC.
 * relative() formats start against startMillis plus a delta, so a positive delta reads as time
 * since start and a negative one as time until it.
 */
package com.syrino.android.app.time

import com.syrino.android.app.time.format.TimeFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class TimeWizardTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val deviceZone = TimeZone.getDefault()
    private val start = "2016-12-08T16:00:00Z"
    /**
     * Epoch milliseconds of start.
     */
    private val startMillis = 1_481_212_800_000L

    @Before
    fun serverClockAtStart() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        TimeKeeper.instance = null
        TimeKeeper.getInstance(context).apply { setServerTime(start); markSystemBootDelta() }
    }

    @After
    fun restoreZone() = TimeZone.setDefault(deviceZone)

    private fun relative(deltaMillis: Long, format: TimeFormat.Relative = TimeFormat.Relative.Short, minimum: Long = 0) =
        TimeWizard.formatRelative(start, format, startMillis + deltaMillis, minimum, context)

    @Test
    fun twoDigitYearsGainTheirCentury() {
        // A two-digit year gains the 2000s, and a four-digit year passes through unchanged.
        assertEquals(2027, TimeWizard.convertTwoDigitYearToFourDigitYear(27))
        assertEquals(2027, TimeWizard.convertTwoDigitYearToFourDigitYear(2027))
    }

    @Test
    fun relativeTextCountsTimeSince() {
        assertEquals("5m", relative(5 * 60_000L))
        assertEquals("5m ago", relative(5 * 60_000L, TimeFormat.Relative.Long))
        // A negative delta puts start in the future, and the text drops "ago".
        assertEquals("3 hours", relative(-3 * 3_600_000L))
    }

    @Test
    fun smartDateNamesTodayAndTomorrow() {
        assertEquals("Today", TimeWizard.formatSmart("2016-12-08T23:00:00Z", TimeFormat.Smart.ShortDate, context))
        // This string has no zone suffix and still parses, landing on the day after start.
        assertEquals("Tomorrow", TimeWizard.formatSmart("2016-12-09T00:30:00", TimeFormat.Smart.MediumDate, context))
        assertEquals("Today, December 8", TimeWizard.formatSmart(start, TimeFormat.Smart.LongDate, context))
        // A later day in the same year shows weekday, month and day; a date in the next year adds
        // the year.
        assertEquals("Tue, Dec 20", TimeWizard.formatSmart("2016-12-20T10:00:00Z", context = context))
        assertEquals("Fri, Dec 8, 2017", TimeWizard.formatSmart("2017-12-08T10:00:00Z", context = context))
    }

    @Test
    fun standardTextFormatsTimeAndDate() {
        assertEquals("4:00pm", TimeWizard.formatStandard(start, TimeFormat.Standard.Time, context))
        assertEquals("Dec 8, 2016", TimeWizard.formatStandard(start, TimeFormat.Standard.ShortDate, context))
    }

    @Test
    fun relativeBucketsChangeAtTheirBounds() {
        val s = 1_000L
        val m = 60 * s
        val h = 60 * m
        val d = 24 * h
        val cases = listOf(
            44_999L to "now", 45 * s to "1m", 90 * s to "2m", 44 * m + 10 * s to "45m", 45 * m to "1h", 90 * m to "2h",
            22 * h to "1d", 36 * h to "2d", 6 * d to "1w", 8 * d to "2w", 25 * d to "1mo", 60 * d to "2mo", 365 * d to "1y",
        )
        cases.forEach { (delta, text) -> assertEquals("delta $delta", text, relative(delta)) }
        assertEquals("just now", relative(0, TimeFormat.Relative.Long))
        // In the Long format, a year-old time becomes a date instead of "1y".
        assertEquals("Dec 8, 2016", relative(365 * d, TimeFormat.Relative.Long))
    }

    @Test
    fun futureTextTurnsIntoDates() {
        val d = 86_400_000L
        assertEquals("a few seconds", relative(-30_000L))
        // The minimum of 60,000 ms lifts a 5-second span to "1 minute".
        assertEquals("1 minute", relative(-5_000L, minimum = 60_000L))
        // A start seven days ahead shows month and day; one more than a year ahead adds the year.
        assertEquals("Dec 8", relative(-7 * d))
        assertEquals("Dec 8, 2016", relative(-366 * d))
    }

    @Test
    fun timeZoneShrinksToAGmtOffset() {
        val at = ZonedDateTime.parse("2016-12-08T16:00:00Z")
        // A GMT offset zone is shortened by dropping a leading zero and a zero minute part. A
        // named zone shows its abbreviation instead.
        assertEquals("9:30pm GMT+5:30", TimeWizard.formatStandard(at.withZoneSameInstant(ZoneId.of("GMT+05:30")), TimeFormat.Standard.TimeWithTimeZone, context))
        assertEquals("GMT-8", TimeWizard.minimizeTimeZone(at.withZoneSameInstant(ZoneId.of("GMT-08:00")), context))
        assertEquals("PST", TimeWizard.minimizeTimeZone(at.withZoneSameInstant(ZoneId.of("America/Los_Angeles")), context))
    }

    @Test
    fun unsupportedUnitGivesZeroAndNegativeCountsRoundTowardZero() {
        assertEquals(0L, TimeWizard.epochTimeDifference(7L, 0L, 1_000L))
        // These times differ by 1,000 ms and the expected count is -1.
        assertEquals(-1L, TimeWizard.epochTimeDifference(60_000L, 61_000L, 0L, false))
        // The two instants are two minutes apart but on different calendar days, so the count is
        // 1.
        assertEquals(1, TimeWizard.calendarDaysBetween(ZonedDateTime.parse("2016-12-08T23:59:00Z"), ZonedDateTime.parse("2016-12-09T00:01:00Z")))
    }
}
