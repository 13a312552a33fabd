package com.syrino.android.app.time;

import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.syrino.android.R;
import com.syrino.android.TechDebt;
import com.syrino.android.presenters.utils.MathUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Responsible for Keeping Time.
 */
public class TimeKeeper
{
    /**
     * Server time is serverTimeBase plus the elapsedRealtime passed since systemBootElapsed.
     * Example: base 1,000,000 marked at elapsed 50,000; at elapsed 53,000 the result is 1,003,000.
     */
    public static final ZoneId UTC_ZONE_ID = ZoneId.of("UTC");

    /**
     * Our singleton instance.
     */
    public static TimeKeeper instance;

    /**
     * The server epoch at some point in time.
     */
    public volatile long serverTimeBase;

    /**
     * The system ElapsedTimeMillis at some point in time
     * NOTE: elapsedRealTime is "uptime since boot", not chronometer clock time
     * we therefore need to track this value in regards to the server epoch to get accurate time
     */
    public volatile long systemBootElapsed;

    /******************************************************************
     /* Public
     /*****************************************************************/

    public static void applyUtcTimeZone(Context context)
    {
        // Sets UTC on the cached shared formatters, so every user of these two patterns formats
        // and parses in UTC.
        DateTimeFormat.ISO_8601.getFormat(context).setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID.getId()));
        DateTimeFormat.ISO_8601_FALLBACK.getFormat(context).setTimeZone(TimeZone.getTimeZone(UTC_ZONE_ID.getId()));
    }

    public static String formatDate(DateTimeFormat dateTimeFormat, Date date)
    {
        return dateTimeFormat.getLocalizedFormat(TechDebt.getContext()).format(date);
    }

    public static String formatISO8601(DateTimeFormat dateTimeFormat, String date)
    {
        DateFormat dateFormat = dateTimeFormat.getLocalizedFormat(TechDebt.getContext());
        return dateFormat.format(parseISO8601(date, false));
    }

    public static String formatMonthDayYear(String isoDate)
    {
        DateTimeFormat format = DateTimeFormat.LOCALIZED_MONTH_DAY_YEAR;

        return formatDate(format, parseISO8601(isoDate, false));
    }

    public static String formatNow(DateTimeFormat dateTimeFormat)
    {
        return dateTimeFormat.getLocalizedFormat(TechDebt.getContext()).format(new Date());
    }

    public static int getCurrentYear()
    {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    public static long getDateDiff(String startDate, String endDate, TimeUnit timeUnit)
    {
        Date date1 = parseISO8601(startDate, false);
        Date date2 = parseISO8601(endDate, false);
        return getDateDiff(date1, date2, timeUnit);
    }

    public static long getDateDiff(Date date1, Date date2, TimeUnit timeUnit)
    {
        return getDateDiff(date1.getTime(), date2.getTime(), timeUnit);
    }

    public static long getDateDiff(long date1, long date2, TimeUnit timeUnit)
    {
        // Uses the absolute value, so argument order does not matter; convert truncates, so 47
        // hours gives 1 day.
        return timeUnit.convert(Math.abs(date2 - date1), TimeUnit.MILLISECONDS);
    }

    public static String getDaysAsText(int diffInDays)
    {
        return getDaysAsText(diffInDays, false);
    }

    /**
     * Will calculate the days in between now and the given date string.
     * @param dateTime An ISO date string.
     * @return The number of days between now and the given date.
     */
    public static int getDaysFromNow(String dateTime)
    {
        // Days can exceed the int range, hence the clamp.
        long l = getDateDiff(getInstance().getServerTimeISO8601(),
                             dateTime,
                             TimeUnit.DAYS);
        //TODO: return a long instead of clamping up to an int
        return (int) MathUtil.clamp(l, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public static String getDeviceTimeZoneID()
    {
        return Calendar.getInstance().getTimeZone().getID();
    }

    public static String getFutureDateFromToday(int days)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return formatDate(DateTimeFormat.LOCALIZED_MONTH_DAY_YEAR, calendar.getTime());
    }

    @kotlin.Deprecated(message = "Use getInstance(Context) instead")
    public static TimeKeeper getInstance()
    {
        return getInstance(TechDebt.getContext());
    }

    public static long getLocalTimeSeconds()
    {
        return new Date().getTime() / 1000;
    }

    /**
     * @param epoch An ISO date string.
     * @return The difference between now and the server time.
     */
    public static long getServerDeltaMillis(String epoch)
    {
        return getInstance().getServerTimeMillis() - parseISO8601(epoch, false).getTime();
    }

    public static String getTimeOfDay(String date, Context context)
    {
        if (TimeWizard.is24hFormat(context))
        {
            return formatISO8601(DateTimeFormat.TIME_24, date);
        }
        else
        {
            // For example "3:05" plus "PM" gives "3:05pm".
            return formatISO8601(DateTimeFormat.TIME_12, date)
                    + formatISO8601(DateTimeFormat.AM_PM, date).toLowerCase();
        }
    }

    public static boolean isAprilFirst()
    {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.MONTH) == Calendar.APRIL && cal.get(Calendar.DAY_OF_MONTH) == 1;
    }

    /**
     * Checks if the given datetime is today
     * @param date ISO date string
     * @return true if date is today
     */
    public static boolean isToday(String date)
    {
        // Instant.parse throws on blank or malformed input instead of returning the epoch like
        // parseISO8601. isToday compares in the device time zone.
        Instant instant = Instant.parse(date);
        Date date_ = new Date(instant.toEpochMilli());
        return DateUtils.isToday(date_.getTime());
    }

    /**
     * @return The provided Unix time in milliseconds converted to seconds.
     */
    public static int millisToSeconds(long ms)
    {
        // Truncates toward zero; a result beyond the int range wraps.
        return (int) (ms / 1000);
    }

    /**
     * Parses a String in the ISO date format
     *
     * @param date          The ISO date string.
     * @param linuxForSmall Whether to parse the string as an ISO instant.
     * @return the parsed value in a date object, or the epoch (with a printed warning) if failed
     */
    public static Date parseISO8601(String date, boolean linuxForSmall)
    {
        // Blank input yields epoch 0, the same value as a failed parse.
        if (StringUtils.isBlank(date))
        {
            Timber.v("parseISO8601 - Empty Date Time String");
            return new Date(0);
        }

        if (linuxForSmall)
        {
            // Only whole seconds are kept, so 12:00:00.750Z comes back as 12:00:00.000; bad input
            // throws here with no fallback.
            return new Date(1000 * Instant.from(DateTimeFormatter.ISO_INSTANT.parse(date)).getEpochSecond());
        }

        try
        {
            // 2016-12-08T16:00:00Z
            // yyyy-MM-dd'T'HH:mm:ss'Z'

            applyUtcTimeZone(TechDebt.getContext());
            Date parsed = DateTimeFormat.ISO_8601.getFormat(TechDebt.getContext()).parse(date);
            return parsed;
        }
        catch (ParseException ex)
        {
            try
            {
                // The first ISO 8601 Parser failed, so try one more time (once) with a
                // fallback formatter.
                Timber.d("Invalid ISO 8601 Format Detected. Attempting ISO 8601 Fallback Format...");
                applyUtcTimeZone(TechDebt.getContext());
                Date fallBackDate = DateTimeFormat.ISO_8601_FALLBACK.getFormat(TechDebt.getContext()).parse(date);
                return fallBackDate;
            }
            catch (ParseException fallBackException)
            {
                Timber.w("ISO 8601 Fallback Parser Failed");
                // Logs the first parser's exception, not the fallback's.
                Timber.w(ex);
                return new Date(0);
            }
        }
    }

    /**
     * This returns the correct server time based on the delta offset recorded.
     *
     * @return The server time (in millis)
     */
    public long getServerTimeMillis()
    {
        // Use a local copy of the volatile value so it doesn't change during this section of code
        long serverTimeBase = this.serverTimeBase;

        // Discern the difference from the systemBootElapsed to the current elapsedRealtime
        long timePassed = SystemClock.elapsedRealtime() - systemBootElapsed;

        // Lastly, return the base of the local time delta + the server time delta
        return serverTimeBase + timePassed;
    }

    public String getServerTimeISO8601()
    {
        // ISO_8601 is not localizable, so this uses the cached UTC formatter with its literal Z.
        return formatDate(DateTimeFormat.ISO_8601, new Date(getServerTimeMillis()));
    }

    public long getServerTimeSeconds()
    {
        return getServerTimeMillis() / 1000;
    }

    public long getSystemBootDelta()
    {
        return systemBootElapsed;
    }

    /**
     * Will mark the base system boot delta.
     */
    public void markSystemBootDelta()
    {
        // Pair with setServerTime at the same moment; any time between the two calls becomes an
        // error in getServerTimeMillis.
        systemBootElapsed = SystemClock.elapsedRealtime();
    }

    /**
     * Sets the last recorded server time to the given ISO 8601 date string
     *
     * @param serverTime a parse-able ISO 8601 date string
     */
    public void setServerTime(String serverTime)
    {
        // An unparseable string sets the base to epoch 0.
        serverTimeBase = parseISO8601(serverTime, false).getTime();
    }

    public void setServerTimeAsLocal()
    {
        serverTimeBase = System.currentTimeMillis();
    }

    public static long secondsToMillis(int seconds)
    {
        // Widening first avoids int overflow: 3,000,000 seconds times 1000 is 3,000,000,000, above
        // Integer.MAX_VALUE.
        return ((long) seconds) * 1000;
    }

    public static String getDaysAsText(int diffInDays, boolean showSingular)
    {
        //Non-sensical
        if (diffInDays <= 0)
        {
            // Zero or negative days, such as past dates, give an empty string.
            return StringUtils.EMPTY;
        }

        //For "in 1 day" special case
        if (diffInDays == 1)
        {
            return TechDebt.resolvePluralString(R.plurals.x_days_template, 1, 1);
        }

        //If days is up to 7 days
        if (diffInDays < 7)
        {
            // showSingular changes only the plural form chosen; the number shown stays diffInDays.
            int days = showSingular ? 1 : diffInDays;
            return TechDebt.resolvePluralString(R.plurals.x_days_template, days, diffInDays);
        }

        //If days is up to 2 weeks
        else if (diffInDays >= 7 && diffInDays < 14)
        {
            return TechDebt.resolvePluralString(R.plurals.x_weeks_template, 1, 1);
        }

        //If days is more than 2 weeks, but less than 1 month
        else if (diffInDays >= 14 && diffInDays < 30)
        {
            // Integer division already floors: 20 days gives 2 weeks, 29 gives 4.
            int weeks = (int) (Math.floor(diffInDays / 7));
            int weeksToShow = showSingular ? 1 : weeks;
            return TechDebt.resolvePluralString(R.plurals.x_weeks_template, weeksToShow, weeks);
        }

        //If days is less than 2 months
        else if (diffInDays >= 30 && diffInDays < 60)
        {
            return TechDebt.resolvePluralString(R.plurals.x_months_template, 1, 1);
        }

        //If it is more than 2 months
        else
        {
            // 30-day months: 75 days gives 2, 365 gives 12.
            int months = (int) (Math.floor(diffInDays / 30));
            int monthsToShow = showSingular ? 1 : months;
            return TechDebt.resolvePluralString(R.plurals.x_months_template, monthsToShow, months);
        }
    }

    public static TimeKeeper getInstance(Context context)
    {
        // Lazy and unsynchronized; UTC is applied only when the instance is first created, so
        // formatters recreated after resetLookup get UTC from the next parseISO8601 or
        // applyUtcTimeZone call.
        if (instance == null)
        {
            instance = new TimeKeeper();
            applyUtcTimeZone(context);
        }

        return instance;
    }
}
