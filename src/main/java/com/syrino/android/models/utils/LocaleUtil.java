package com.syrino.android.models.utils;

import android.content.Context;

import com.syrino.android.TechDebt;

import java.util.Locale;

/**
 * The locale the app shows dates and text in: the first locale of the context's configuration.
 */
public final class LocaleUtil
{
    public static Locale getEffectiveLocale()
    {
        return getEffectiveLocale(TechDebt.getContext());
    }

    public static Locale getEffectiveLocale(Context context)
    {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
