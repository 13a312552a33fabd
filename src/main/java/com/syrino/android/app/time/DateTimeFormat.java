/*
 * Names the date and time patterns the app uses and turns them into SimpleDateFormat or java.time
 * DateTimeFormatter objects. Fixed constants wrap literal pattern strings. LOCALIZED constants
 * wrap string resources and are marked localizable, so the localized getters first pass the
 * resource text through Android's best-pattern lookup for the effective locale. Built formatters
 * are cached in two static maps keyed by the final pattern string and shared by all constants and
 * callers.
 */
package com.syrino.android.app.time;

import android.content.Context;
import android.text.format.DateFormat;

import com.syrino.android.R;
import com.syrino.android.app.models.strings.MNString;
import com.syrino.android.models.utils.LocaleUtil;

import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;

public enum DateTimeFormat
{
    ISO_8601("yyyy-MM-dd'T'HH:mm:ss'Z'"),
    ISO_8601_FALLBACK("yyyy-MM-dd'T'HH:mm:ss"),
    DAY_OF_WEEK_SHORT("EE"),
    YEAR("yyyy"),
    MONTH("MM"),
    MONTH_SHORT("MMM"),
    DAY_OF_MONTH("d"),
    TIME_12("h:mm"),
    TIME_24("HH:mm"),
    AM_PM("a"),
    TIME_ZONE("zzz"),
    IMAGE_FILENAME("'IMG'_yyyyMMdd_HHmmss"),
    LOGCAT_ENTRY("MM-dd HH:mm:ss.SSS"),

    LOCALIZED_WEEK_MONTH_DAY(MNString.fromStringRes(R.string.localized_week_month_day_format)),
    LOCALIZED_WEEK_MONTH_DAY_YEAR(MNString.fromStringRes(R.string.localized_week_month_day_year_format)),
    LOCALIZED_WEEK_LONG_MONTH_DAY(MNString.fromStringRes(R.string.localized_week_long_month_day_format)),
    LOCALIZED_WEEK_LONG_MONTH_DAY_YEAR(MNString.fromStringRes(R.string.localized_week_long_month_day_year_format)),
    LOCALIZED_MONTH_DAY_YEAR(MNString.fromStringRes(R.string.localized_month_day_year_format)),
    LOCALIZED_MONTH_DAY(MNString.fromStringRes(R.string.localized_month_day_format)),
    LOCALIZED_LONG_MONTH_DAY(MNString.fromStringRes(R.string.localized_long_month_day_format)),
    LOCALIZED_MONTH_DAY_HOUR_MINUTE_24H(MNString.fromStringRes(R.string.localized_month_day_hour_minute_24h_format));

    /**
     * Read through get(context), so a localizable pattern depends on the context's resources.
     */
    private final MNString mPattern;

    /**
     * Keyed by pattern text only, not by locale. Two constants that resolve to the same text share
     * one instance, and a setTimeZone on a cached instance affects every later user of that
     * pattern.
     */
    private static final HashMap<String, SimpleDateFormat> sFormatMap = new HashMap<>();

    private static final HashMap<String, DateTimeFormatter> sNewFormatMap = new HashMap<>();

    /**
     * Fixed by the constructor that ran: false for literal strings, true for string resources.
     */
    private final Boolean mLocalizable;

    DateTimeFormat(String pattern)
    {
        mPattern = MNString.fromString(pattern);
        mLocalizable = false;
    }

    DateTimeFormat(MNString pattern)
    {
        mPattern = pattern;
        mLocalizable = true;
    }

    /**
     * Clears only the SimpleDateFormat cache, so the next getFormat or getLocalizedFormat call
     * rebuilds with the current effective locale.
     */
    public static void resetLookup()
    {
        sFormatMap.clear();
    }

    /**
     * Uses the raw pattern even for localizable constants; only the getLocalized methods apply the
     * best-pattern step.
     */
    public SimpleDateFormat getFormat(Context context)
    {
        String pattern = mPattern.get(context);

        // The locale is fixed when an entry is first built; later calls with another locale still
        // get that entry.
        if (!sFormatMap.containsKey(pattern))
        {
            sFormatMap.put(pattern, new SimpleDateFormat(pattern, LocaleUtil.getEffectiveLocale(context)));
        }

        return sFormatMap.get(pattern);
    }

    public SimpleDateFormat getLocalizedFormat(Context context)
    {
        if (mLocalizable)
        {
            String pattern = getLocalizedPattern(context);
            if (!sFormatMap.containsKey(pattern))
            {
                sFormatMap.put(pattern,
                               new SimpleDateFormat(pattern, LocaleUtil.getEffectiveLocale(context)));
            }

            return sFormatMap.get(pattern);
        }

        // Non-localizable constants fall back to getFormat, so both paths share one cache entry
        // for a literal pattern.
        return this.getFormat(context);
    }

    /**
     * The java.time twin of getLocalizedFormat, backed by sNewFormatMap instead.
     */
    public DateTimeFormatter getLocalizedNewFormat(Context context)
    {
        if (mLocalizable)
        {
            String pattern = getLocalizedPattern(context);
            if (!sNewFormatMap.containsKey(pattern))
            {
                sNewFormatMap.put(pattern, DateTimeFormatter.ofPattern(pattern, LocaleUtil.getEffectiveLocale(context)));
            }
            return sNewFormatMap.get(pattern);
        }

        return this.getNewFormat(context);
    }

    public String getLocalizedPattern(Context context)
    {
        if (mLocalizable)
        {
            // The resource text acts as a skeleton that Android reorders and punctuates to suit
            // the locale.
            return DateFormat.getBestDateTimePattern(LocaleUtil.getEffectiveLocale(), mPattern.get(context));
        }
        else
        {
            return this.getPattern(context);
        }
    }

    /**
     * Same lookup as getFormat, but it builds DateTimeFormatter objects, which are immutable.
     */
    public DateTimeFormatter getNewFormat(Context context)
    {
        String pattern = mPattern.get(context);

        if (!sNewFormatMap.containsKey(pattern))
        {
            sNewFormatMap.put(pattern, DateTimeFormatter.ofPattern(pattern, LocaleUtil.getEffectiveLocale(context)));
        }

        return sNewFormatMap.get(pattern);
    }

    public String getPattern(Context context)
    {
        return mPattern.get(context);
    }


}
