package com.syrino.android.data.constants;

/**
 * How a command treats server errors.
 */
public enum ServerErrorPolicy
{
    DEFAULT
}
