package com.syrino.android.app.callbacks;

/** A callback that answers three values, e.g. an editor's model, IME action id and key event. */
public interface MNTriResponder
{
    Object respond(Object first, Object second, Object third);
}
