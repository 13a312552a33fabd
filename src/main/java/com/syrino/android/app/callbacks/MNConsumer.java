package com.syrino.android.app.callbacks;

/**
 * One-argument callback. Implementations write acceptThrows; accept rethrows a checked exception
 * unchecked.
 */
public interface MNConsumer<T>
{
    void acceptThrows(T value) throws Exception;

    default void accept(T value)
    {
        try
        {
            acceptThrows(value);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
