package com.syrino.android.data.constants;

/**
 * Why a post is hidden from the member's feeds, as the server names it.
 */
public final class BlacklistTypes
{
    public static final String NOT_INTERESTING = "not_interesting";
    public static final String OFFENSIVE = "offensive";
    public static final String SPAM = "spam";

    private BlacklistTypes() {}
}
