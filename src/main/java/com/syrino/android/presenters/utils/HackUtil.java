/*
 * Small static helpers: an unchecked generic cast, the last element of a list, a Serializable
 * fragment argument, a mutable list from varargs, and a null-or-empty collection test.
 */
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
        // Nothing is checked here; a wrong type shows up as ClassCastException where the caller
        // uses the result.
        return (T) value;
    }

    public static <T> T last(java.util.List<T> list)
    {
        // An empty list throws IndexOutOfBoundsException.
        return list.get(list.size() - 1);
    }

    /** Puts value into the fragment's arguments under key. */
    public static void attachFragmentArg(androidx.fragment.app.Fragment fragment, String key, java.io.Serializable value)
    {
        // A fragment with no arguments gets a new Bundle first, so the value is always stored.
        if (fragment.getArguments() == null) { fragment.setArguments(new android.os.Bundle()); }
        fragment.getArguments().putSerializable(key, value);
    }

    @SafeVarargs
    public static <T> java.util.List<T> createList(T... items)
    {
        // Copied into an ArrayList so the result can grow and shrink, unlike the fixed-size view
        // from Arrays.asList.
        return new java.util.ArrayList<>(java.util.Arrays.asList(items));
    }

    public static boolean isNullOrEmpty(java.util.Collection<?> collection)
    {
        return collection == null || collection.isEmpty();
    }
}
