/*
 * MNCallback.safeInvoke runs it, skipping null and logging what it throws.
 */
package com.syrino.android.app.callbacks;

/**
 * Two-argument callback.
 */
public interface MNBiConsumer<A, B>
{
    /**
     * Unlike MNAction, this declares no checked exceptions.
     */
    void accept(A first, B second);
}
