/*
 * Turns ISO-8601 strings and ZonedDateTime values into localized display text by choosing string
 * resources and DateTimeFormat patterns. formatRelative takes the signed millisecond gap from
 * epochTimeDifference and walks ascending thresholds until one matches. Each threshold picks a
 * fixed phrase, a counted template, or an absolute date from formatStandard. The string overloads
 * of formatSmart and formatStandard parse in the system default zone and then delegate to their
 * ZonedDateTime overloads. minimizeTimeZone condenses GMT-style zone names into offsets, and the
 * remaining helpers read clock time from TimeKeeper or compare calendar days.
 */
package com.syrino.android.app.time

import android.content.Context
import android.text.format.DateFormat

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.time.format.TimeFormat
import com.syrino.android.extensions.isCurrentYear
import com.syrino.android.extensions.isToday
import com.syrino.android.extensions.isTomorrow
import com.syrino.android.extensions.parseAsISO8601
import com.syrino.android.extensions.resolveString

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.ceil

import timber.log.Timber

/**
 * Holds no fields. Functions marked JvmStatic can be called from Java as plain static methods.
 */
object TimeWizard {
    /**
     * Returns end minus start, converted to the requested unit and rounded up with ceil. For
     * example, unit 60_000 and a 90_000 ms gap gives ceil(1.5) = 2. With useAbsoluteValue false a
     * negative gap keeps its sign, so -90_000 gives ceil(-1.5) = -1. The default end comes from
     * whole seconds times 1000, so it never carries sub-second precision.
     */
    @JvmOverloads
    @JvmStatic
    fun epochTimeDifference(
        unit: Long,
        start: Long,
        end: Long = TimeKeeper.getLocalTimeSeconds() * 1000,
        useAbsoluteValue: Boolean = true,
    ): Long {
        var delta = end - start
        if (useAbsoluteValue) delta = kotlin.math.abs(delta)

        // unit is a duration in milliseconds: millisecond, second, minute, hour, day, week, month or year
        when (unit) {
            // A unit of one millisecond returns the raw gap without going through a Double.
            1L -> return delta
            // Only these exact values are accepted. The month is 30.42 days (2_628_288_000 ms) and
            // the year is 365 days, so any other multiple falls through to the error branch.
            1_000L,
            60_000L,
            3_600_000L,
            86_400_000L,
            604_800_000L,
            2_628_288_000L,
            31_536_000_000L,
            -> return ceil(delta / unit.toDouble()).toLong()
            else ->
                Timber.e("Unsupported Time Unit: $unit")
        }

        // Reached only after an unsupported unit has been logged, and a caller cannot tell this 0
        // apart from a real zero gap.
        return 0
    }

    /**
     * Chooses a relative phrase for iso8601 as seen from endTime. The order of the conditions
     * matters, because the first threshold the gap falls under wins. Counts inside templates come
     * from fresh absolute, ceil-rounded epochTimeDifference calls on the real start and endTime.
     * For example, a gap of 100 seconds lands in the under-45-minutes branch and shows
     * ceil(100/60) = 2 minutes.
     */
    @JvmOverloads
    @JvmStatic
    fun formatRelative(
        iso8601: String,
        format: TimeFormat.Relative = TimeFormat.Relative.Short,
        endTime: Long = TimeKeeper.getLocalTimeSeconds() * 1000,
        minimumAbsoluteDelta: Long = 0,
        context: Context,
    ): String {
        val start = TimeKeeper.parseISO8601(iso8601, true).time
        // The sign is kept here so the branches below can tell past from future.
        val x = epochTimeDifference(1L, start, endTime, false)// x = endTime - start, positive when iso8601 is in the past
        val delta = when {
            // Raises a gap smaller than minimumAbsoluteDelta up to that minimum and keeps its
            // sign, with a zero gap taken as positive. This only changes which branch is chosen.
            // With a 600_000 minimum and a real 60_000 gap, the minutes template is chosen, yet
            // its count still reads 1.
            minimumAbsoluteDelta > x.absoluteValue -> {
                if (x < 0) {
                    (-1 * minimumAbsoluteDelta)
                } else {
                    (minimumAbsoluteDelta)
                }
            }
            else -> {
                x
            }
        }
        // A gap of exactly zero counts as past, so it shows the "now" wording rather than the
        // future wording.
        val isFuture = delta < 0
        val relative = when {
            // Under 45 seconds, both formats share one future phrase but differ for the past:
            // Short uses time_now and Long uses time_just_now.
            abs(delta) < 45 * 1_000L ->
                context.resolveString(
                    when (format) {
                        TimeFormat.Relative.Short -> if (isFuture) {
                            R.string.time_a_few_seconds
                        } else {
                            R.string.time_now
                        }
                        TimeFormat.Relative.Long -> if (isFuture) {
                            R.string.time_a_few_seconds
                        } else {
                            R.string.time_just_now
                        }
                    }
                )
            // From 45 up to 90 seconds, the gap is shown as a single minute without a count.
            abs(delta) < 90 * 1_000L ->
                context.resolveString(
                    when (format) {
                        TimeFormat.Relative.Short -> if (isFuture) {
                            R.string.time_one_minute
                        } else {
                            R.string.time_one_minute_short
                        }
                        TimeFormat.Relative.Long -> if (isFuture) {
                            R.string.time_one_minute
                        } else {
                            R.string.time_one_minute_ago_short
                        }
                    }
                )
            // The count rounds up, so a 90-second gap shows 2 minutes and 44.5 minutes shows 45.
            abs(delta) < 45 * 60_000L ->
                context.resolveString(
                    when (format) {
                        TimeFormat.Relative.Short -> if (isFuture) {
                            R.string.time_x_minutes_template
                        } else {
                            R.string.time_x_minutes_short_template
                        }
                        TimeFormat.Relative.Long -> if (isFuture) {
                            R.string.time_x_minutes_template
                        } else {
                            R.string.time_x_minutes_ago_short_template
                        }
                    },
                    epochTimeDifference(60_000L, start, endTime)
                )
            // From 45 to 90 minutes, the gap is shown as one hour.
            abs(delta) < 90 * 60_000L ->
                context.resolveString(
                    when (format) {
                        TimeFormat.Relative.Short -> if (isFuture) {
                            R.string.time_one_hour
                        } else {
                            R.string.time_one_hour_short
                        }
                        TimeFormat.Relative.Long -> if (isFuture) {
                            R.string.time_one_hour
                        } else {
                            R.string.time_one_hour_ago_short
                        }
                    }
                )
            // From 90 minutes up to 22 hours, the count is ceil(hours), so 90 minutes gives 2 and
            // 21.2 hours gives 22.
            abs(delta) < 22 * 3_600_000L ->
                context.resolveString(
                    when (format) {
                        TimeFormat.Relative.Short -> if (isFuture) {
                            R.string.time_x_hours_template
                        } else {
                            R.string.time_x_hours_short_template
                        }
                        TimeFormat.Relative.Long -> if (isFuture) {
                            R.string.time_x_hours_template
                        } else {
                            R.string.time_x_hours_ago_short_template
                        }
                    },
                    epochTimeDifference(3_600_000L, start, endTime)
                )
            // From 22 to 36 hours, the gap is shown as one day.
            abs(delta) < 36 * 3_600_000L ->
                context.resolveString(
                    when (format) {
                        TimeFormat.Relative.Short -> if (isFuture) {
                            R.string.time_one_day
                        } else {
                            R.string.time_one_day_short
                        }
                        TimeFormat.Relative.Long -> if (isFuture) {
                            R.string.time_one_day
                        } else {
                            R.string.time_one_day_ago_short
                        }
                    }
                )
            // From 36 hours up to 6 days, the day count rounds up, so 36 hours shows 2 days.
            abs(delta) < 6 * 86_400_000L ->
                context.resolveString(
                    when (format) {
                        TimeFormat.Relative.Short -> if (isFuture) {
                            R.string.time_x_days_template
                        } else {
                            R.string.time_x_days_short_template
                        }
                        TimeFormat.Relative.Long -> if (isFuture) {
                            R.string.time_x_days_template
                        } else {
                            R.string.time_x_days_ago_short_template
                        }
                    },
                    epochTimeDifference(86_400_000L, start, endTime)
                )
            // From here on, future times stop using relative wording and show a month-day date via
            // formatStandard, which parses iso8601 a second time.
            abs(delta) < 8 * 86_400_000L ->
                when (format) {
                    TimeFormat.Relative.Short -> if (isFuture) {
                        formatStandard(iso8601, TimeFormat.Standard.TinyDate, context)
                    } else {
                        MNString.fromStringRes(R.string.time_one_week_short).get(context)
                    }
                    TimeFormat.Relative.Long -> if (isFuture) {
                        formatStandard(iso8601, TimeFormat.Standard.TinyDate, context)
                    } else {
                        MNString.fromStringRes(R.string.time_one_week_ago_short).get(context)
                    }
                }
            // The week count rounds up with 7-day weeks, so an 8-day gap already shows 2 weeks.
            abs(delta) < 25 * 86_400_000L ->
                when (format) {
                    TimeFormat.Relative.Short -> if (isFuture) {
                        formatStandard(iso8601, TimeFormat.Standard.TinyDate, context)
                    } else {
                        MNString.fromStringRes(R.string.time_x_weeks_short_template, epochTimeDifference(
                                604_800_000L, start, endTime)).get(context)
                    }
                    TimeFormat.Relative.Long -> if (isFuture) {
                        formatStandard(iso8601, TimeFormat.Standard.TinyDate, context)
                    } else {
                        MNString.fromStringRes(R.string.time_x_weeks_ago_short_template, epochTimeDifference(
                                604_800_000L, start, endTime)).get(context)
                    }
                }
            // From 25 up to 60 days in the past, the gap is shown as one month without a count.
            abs(delta) < 60 * 86_400_000L ->
                when (format) {
                    TimeFormat.Relative.Short -> if (isFuture) {
                        formatStandard(iso8601, TimeFormat.Standard.TinyDate, context)
                    } else {
                        MNString.fromStringRes(R.string.time_one_month_short).get(context)
                    }
                    TimeFormat.Relative.Long -> if (isFuture) {
                        formatStandard(iso8601, TimeFormat.Standard.TinyDate, context)
                    } else {
                        MNString.fromStringRes(R.string.time_one_month_ago_short).get(context)
                    }
                }
            // Future dates here switch to ShortDate, which includes the year. Past months use the
            // 30.42-day unit, so 60 days gives ceil(1.97) = 2 months.
            abs(delta) < 365 * 86_400_000L ->
                when (format) {
                    TimeFormat.Relative.Short -> if (isFuture) {
                        formatStandard(iso8601, TimeFormat.Standard.ShortDate, context)
                    } else {
                        MNString.fromStringRes(
                            R.string.time_x_month_short_template,
                            (epochTimeDifference(
                                2_628_288_000L,
                                start,
                                endTime,
                                true
                            ))
                        ).get(context)
                    }
                    TimeFormat.Relative.Long -> if (isFuture) {
                        formatStandard(iso8601, TimeFormat.Standard.ShortDate, context)
                    } else {
                        MNString.fromStringRes(
                            R.string.time_x_months_ago_short_template,
                            (epochTimeDifference(
                                2_628_288_000L,
                                start,
                                endTime,
                                true
                            ))
                        ).get(context)
                    }
                }
            // Short past gaps count 365-day years rounded up, so 400 days shows 2 years. Long
            // shows the ShortDate in both directions.
            abs(delta) >= 365 * 86_400_000L ->
                when (format) {
                    TimeFormat.Relative.Short -> if (isFuture) {
                        formatStandard(iso8601, TimeFormat.Standard.ShortDate, context)
                    } else {
                        MNString.fromStringRes(
                            R.string.time_x_years_short_template,
                            epochTimeDifference(
                                31_536_000_000L,
                                start,
                                endTime,
                                true
                            )
                        ).get(context)
                    }
                    TimeFormat.Relative.Long -> if (isFuture) {
                        formatStandard(iso8601, TimeFormat.Standard.ShortDate, context)
                    } else {
                        formatStandard(iso8601, TimeFormat.Standard.ShortDate, context)
                    }
                }
            else -> ""
        }

        return relative
    }

    /**
     * Parses iso8601 in the device's default zone through the parseAsISO8601 extension, then uses
     * the ZonedDateTime overload.
     */
    @JvmOverloads
    @JvmStatic
    fun formatSmart(
        iso8601: String,
        format: TimeFormat.Smart = TimeFormat.Smart.MediumDate,
        context: Context,
    ): String {
        val zoneId = ZoneId.systemDefault()
        val zonedDateTime = iso8601.parseAsISO8601(zoneId, context)

        return formatSmart(zonedDateTime, format, context)
    }

    /**
     * Today and tomorrow are checked before the year, so they win even on the first or last day of
     * a year. ShortDate never shows a year. MediumDate and LongDate add the year only when
     * isCurrentYear is false. LongDate joins the today or tomorrow label to a long month-day
     * through comma_conjunction_template.
     */
    @JvmOverloads
    @JvmStatic
    fun formatSmart(
        datetime: ZonedDateTime,
        format: TimeFormat.Smart = TimeFormat.Smart.MediumDate,
        context: Context,
    ): String {

        return when (format) {
            TimeFormat.Smart.ShortDate -> when {
                datetime.isToday(context) -> MNString.fromStringRes(R.string.time_today).get(context)
                datetime.isTomorrow(context) ->
                    MNString.fromStringRes(R.string.time_tomorrow).get(context)
                else -> datetime.format(DateTimeFormat.LOCALIZED_MONTH_DAY.getNewFormat(context))
            }

            TimeFormat.Smart.MediumDate ->
                when {
                    datetime.isToday(context) ->
                        MNString.fromStringRes(R.string.time_today).get(context)
                    datetime.isTomorrow(context) ->
                        MNString.fromStringRes(R.string.time_tomorrow).get(context)
                    datetime.isCurrentYear(context) -> datetime.format(
                        DateTimeFormat.LOCALIZED_WEEK_MONTH_DAY.getNewFormat(context)
                    )
                    else -> datetime.format(
                        DateTimeFormat.LOCALIZED_WEEK_MONTH_DAY_YEAR.getNewFormat(context)
                    )
                }

            TimeFormat.Smart.LongDate ->
                when {
                    datetime.isToday(context) -> MNString.fromStringRes(
                        R.string.comma_conjunction_template,
                        MNString.fromStringRes(R.string.time_today),
                        datetime.format(
                            DateTimeFormat.LOCALIZED_LONG_MONTH_DAY.getNewFormat(context)
                        )
                    ).get(context)
                    datetime.isTomorrow(context) -> MNString.fromStringRes(
                        R.string.comma_conjunction_template,
                        MNString.fromStringRes(R.string.time_tomorrow),
                        datetime.format(
                            DateTimeFormat.LOCALIZED_LONG_MONTH_DAY.getNewFormat(context)
                        )
                    ).get(context)
                    datetime.isCurrentYear(context) -> datetime.format(
                        DateTimeFormat.LOCALIZED_WEEK_LONG_MONTH_DAY.getNewFormat(context)
                    )
                    else -> datetime.format(
                        DateTimeFormat.LOCALIZED_WEEK_LONG_MONTH_DAY_YEAR.getNewFormat(context)
                    )
                }
            else -> ""
        }
    }

    /**
     * Parses iso8601 in the device's default zone, then uses the ZonedDateTime overload, which
     * does not look at the current date.
     */
    @JvmOverloads
    @JvmStatic
    fun formatStandard(
        iso8601: String,
        format: TimeFormat.Standard = TimeFormat.Standard.MediumDate,
        context: Context,
    ): String {
        val zoneId = ZoneId.systemDefault()
        val zonedDateTime = iso8601.parseAsISO8601(zoneId, context)

        return formatStandard(zonedDateTime, format, context)
    }

    @JvmOverloads
    @JvmStatic
    fun formatStandard(
        datetime: ZonedDateTime,
        format: TimeFormat.Standard = TimeFormat.Standard.MediumDate,
        context: Context,
    ): String {

        return when (format) {
            // Joins the 12-hour time and the AM/PM marker through conjunction_template, then
            // lowercases the whole resolved string.
            TimeFormat.Standard.Time -> MNString.fromStringRes(
                R.string.conjunction_template,
                datetime.format(DateTimeFormat.TIME_12.getNewFormat(context)),
                datetime.format(DateTimeFormat.AM_PM.getNewFormat(context))
            ).get(context).lowercase()
            // Only the AM/PM marker is lowercased here, so the zone text from minimizeTimeZone
            // keeps its case after space_conjunction_template appends it.
            TimeFormat.Standard.TimeWithTimeZone -> MNString.fromStringRes(
                R.string.space_conjunction_template,
                MNString.fromStringRes(
                    R.string.conjunction_template,
                    datetime.format(DateTimeFormat.TIME_12.getNewFormat(context)),
                    datetime.format(DateTimeFormat.AM_PM.getNewFormat(context)).lowercase()
                ),
                minimizeTimeZone(datetime, context)
            ).get(context)
            TimeFormat.Standard.TinyDate -> datetime.format(
                DateTimeFormat.LOCALIZED_MONTH_DAY.getNewFormat(context)
            )
            TimeFormat.Standard.ShortDate -> datetime.format(
                DateTimeFormat.LOCALIZED_MONTH_DAY_YEAR.getNewFormat(context)
            )
            TimeFormat.Standard.MediumDate -> datetime.format(
                DateTimeFormat.LOCALIZED_WEEK_MONTH_DAY_YEAR.getNewFormat(context)
            )
            TimeFormat.Standard.LongDate -> datetime.format(
                DateTimeFormat.LOCALIZED_WEEK_LONG_MONTH_DAY_YEAR.getNewFormat(context)
            )
            else -> ""
        }
    }

    /**
     * Converts TimeKeeper's server time into the device's default zone. formatRelative's default
     * end instead comes from getLocalTimeSeconds.
     */
    fun getLocalDateTime(context: Context): ZonedDateTime {
        return ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(TimeKeeper.getInstance(context).serverTimeMillis),
            ZoneId.systemDefault()
        )
    }

    /**
     * Returns the same server instant as getLocalDateTime, viewed in TimeKeeper.UTC_ZONE_ID.
     */
    fun getUTCDateTime(context: Context): ZonedDateTime {
        return ZonedDateTime.from(
            Instant.ofEpochMilli(TimeKeeper.getInstance(context).serverTimeMillis).atZone(
                TimeKeeper.UTC_ZONE_ID
            )
        )
    }

    /**
     * Reads the user's 12/24-hour preference through Android's DateFormat.is24HourFormat.
     */
    @JvmStatic
    fun is24hFormat(context: Context): Boolean {
        return DateFormat.is24HourFormat(context)
    }

    /**
     * Formats the zone name, and if it begins with the localized GMT label (ignoring case),
     * rebuilds it from the numeric offset. Otherwise the formatted name is returned unchanged. For
     * example, +05:30 gives 19800 s, then 330 min, then hours 5 and minutes 30, which go through
     * time_conjunction_template inside the positive sign template. An offset of -08:00 gives -480,
     * which becomes "8" in the negative template. A zero offset uses the positive template with
     * "0".
     */
    fun minimizeTimeZone(datetime: ZonedDateTime, context: Context): String {
        val gmt = MNString.fromStringRes(R.string.time_gmt)
        val timeZone = datetime.format(DateTimeFormat.TIME_ZONE.getNewFormat(context))

        if (timeZone.startsWith(gmt.get(context), true)) {
            // Integer division drops any seconds part of the offset. Keeping the sign here picks
            // the sign template, while hours and minutes are taken from the absolute value.
            val offset = datetime.offset.totalSeconds / 60
            val hours = offset.absoluteValue / 60
            val minutes = offset.absoluteValue % 60

            return MNString.fromStringRes(
                R.string.time_gmt_template,
                MNString.fromStringRes(
                    when (offset < 0) {
                        true -> R.string.symbol_negative_template
                        else -> R.string.symbol_positive_template
                    },
                    when {
                        minutes > 0 -> MNString.fromStringRes(
                            R.string.time_conjunction_template,
                            hours,
                            minutes
                        )
                        else -> hours.toString()
                    }
                )
            ).get(context)
        }

        return timeZone
    }

    /**
     * Moves both instants into zoneId, truncates them to midnight, and counts whole calendar days.
     * The result is negative when to is earlier. For example, 23:50 and 00:10 on the next day give
     * 1, even though they are 20 minutes apart. The Long result is narrowed to Int.
     */
    @JvmOverloads
    @JvmStatic
    fun calendarDaysBetween(
        from: ZonedDateTime,
        to: ZonedDateTime,
        zoneId: ZoneId = ZoneId.systemDefault()
    ): Int = ChronoUnit.DAYS.between(
        from.withZoneSameInstant(zoneId).truncatedTo(ChronoUnit.DAYS),
        to.withZoneSameInstant(zoneId).truncatedTo(ChronoUnit.DAYS)
    ).toInt()

    /**
     * Any value above 99 passes through unchanged, and values up to 99 are placed in the 2000s, so
     * 24 becomes 2024.
     */
    @JvmStatic
    fun convertTwoDigitYearToFourDigitYear(year: Int): Int =
        when {
            year > 99 -> year
            else -> 2000 + year
        }
}
