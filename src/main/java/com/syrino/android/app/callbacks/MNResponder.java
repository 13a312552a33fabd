package com.syrino.android.app.callbacks;

/** A callback that answers: respond gets a value and returns the answer. */
public interface MNResponder
{
    Object respond(Object value) throws Exception;
}
