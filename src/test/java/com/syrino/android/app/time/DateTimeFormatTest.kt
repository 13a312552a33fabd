/*
 * Checks DateTimeFormat's localized patterns and formatters, first under Robolectric's default
 * English locale and then under a German locale qualifier.
 */
package com.syrino.android.app.time

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class DateTimeFormatTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Calendar months count from 0, so 11 is the twelfth month.
     */
    private val date = GregorianCalendar(2016, 11, 8).time

    @Test
    fun localizedPatternFollowsTheLocale() {
        assertEquals("MMM d, y", DateTimeFormat.LOCALIZED_MONTH_DAY_YEAR.getLocalizedPattern(context))
        assertEquals("Dec 8, 2016", DateTimeFormat.LOCALIZED_MONTH_DAY_YEAR.getLocalizedFormat(context).format(date))
        assertEquals("HH:mm", DateTimeFormat.TIME_24.getLocalizedPattern(context))
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun germanPutsTheDayFirst() {
        assertEquals("8. Dez. 2016", DateTimeFormat.LOCALIZED_MONTH_DAY_YEAR.getLocalizedFormat(context).format(date))
    }
}
