package com.syrino.android;

import android.content.Context;

import androidx.annotation.PluralsRes;

import com.syrino.android.contexts.MBApplication;

/**
 * Static access to the application context for code that is not handed one.
 */
public final class TechDebt
{
    public static Context getContext()
    {
        return MBApplication.context;
    }

    public static String resolvePluralString(@PluralsRes int pluralRes, int quantity, Object... args)
    {
        return getContext().getResources().getQuantityString(pluralRes, quantity, args);
    }
}
