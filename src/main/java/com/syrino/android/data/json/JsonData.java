package com.syrino.android.data.json;

import java.io.Serializable;

/**
 * Base of the Gson-parsed server payloads.
 */
public abstract class JsonData implements Serializable
{
    public abstract boolean isEmpty();
}
