package com.syrino.android.presenters.utils;

public final class MathUtil
{
    /**
     * @return value limited to the range [min, max].
     */
    public static long clamp(long value, long min, long max)
    {
        return Math.max(min, Math.min(max, value));
    }
}
