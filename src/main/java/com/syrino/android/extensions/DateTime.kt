package com.syrino.android.extensions

import android.content.Context
import com.syrino.android.app.time.TimeKeeper
import com.syrino.android.app.time.TimeWizard
import com.syrino.android.app.time.format.TimeFormat
import java.time.ZoneId
import java.time.ZonedDateTime

/** Parses with TimeKeeper's ISO 8601 rules (fallback form, epoch on failure) and moves the instant into zoneId. */
fun String.parseAsISO8601(zoneId: ZoneId, @Suppress("UNUSED_PARAMETER") context: Context): ZonedDateTime =
    TimeKeeper.parseISO8601(this, false).toInstant().atZone(zoneId)

/** Today by the server clock, in the device zone. */
fun ZonedDateTime.isToday(context: Context): Boolean =
    TimeWizard.calendarDaysBetween(TimeWizard.getLocalDateTime(context), this) == 0

fun ZonedDateTime.isTomorrow(context: Context): Boolean =
    TimeWizard.calendarDaysBetween(TimeWizard.getLocalDateTime(context), this) == 1

fun ZonedDateTime.isCurrentYear(context: Context): Boolean =
    withZoneSameInstant(ZoneId.systemDefault()).year == TimeWizard.getLocalDateTime(context).year

/** This ISO 8601 time relative to now, short form ("5m"). */
fun String.toRelativeShortTime(context: Context): String =
    TimeWizard.formatRelative(this, TimeFormat.Relative.Short, context = context)

/** How far a video's processing is, in percent (0-100), reckoned from the ISO 8601 times [start] and [predictedCompletion]. */
fun getEstimatedVideoProgressInPercent(start: String?, predictedCompletion: String?): Double {
    if (start.isNullOrBlank() || predictedCompletion.isNullOrBlank()) return 0.0
    val from = TimeKeeper.parseISO8601(start, false).time
    val until = TimeKeeper.parseISO8601(predictedCompletion, false).time
    return if (until <= from) 0.0 else ((System.currentTimeMillis() - from) * 100.0 / (until - from)).coerceIn(0.0, 100.0)
}
