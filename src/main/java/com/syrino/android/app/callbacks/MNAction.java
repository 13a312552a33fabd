package com.syrino.android.app.callbacks;

/**
 * No-argument callback. Implementations write runThrows; run rethrows a checked exception
 * unchecked.
 */
public interface MNAction
{
    void runThrows() throws Exception;

    default void run()
    {
        try
        {
            runThrows();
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
