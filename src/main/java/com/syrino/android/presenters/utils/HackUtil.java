package com.syrino.android.presenters.utils;

/**
 * Casts the compiler can't check.
 */
public final class HackUtil
{
    private HackUtil() {}

    @SuppressWarnings("unchecked")
    public static <T> T magicCast(Object value)
    {
        return (T) value;
    }

    public static <T> T last(java.util.List<T> list)
    {
        return list.get(list.size() - 1);
    }
}
