package com.syrino.android.app.time.format

/**
 * The text styles TimeWizard formats times in.
 */
sealed interface TimeFormat {
    /** Time relative to now: Short ("5m"), Long ("5m ago"). */
    enum class Relative : TimeFormat { Short, Long }

    /** A date that reads "Today" or "Tomorrow" when it is one. */
    enum class Smart : TimeFormat { ShortDate, MediumDate, LongDate }

    /** A plain time or date. */
    enum class Standard : TimeFormat { Time, TimeWithTimeZone, TinyDate, ShortDate, MediumDate, LongDate }
}
