package com.syrino.android.app.navigation;

import androidx.fragment.app.Fragment;

import com.syrino.android.contexts.MBApplication;
import com.syrino.android.contexts.MainActivity;
import com.syrino.android.presenters.utils.SubscriptionHandler;

/**
 * Screen navigation inside the main activity.
 */
public final class FragmentNavigator
{
    private FragmentNavigator() {}

    /** What requests made from the shown screen belong to: the main activity. */
    public static SubscriptionHandler getSubscriptionHandler()
    {
        return MBApplication.mainActivity;
    }

    /** Shows fragment over the current screen; back returns to it. */
    public static void showFragment(Fragment fragment)
    {
        MainActivity activity = MBApplication.mainActivity;
        if (activity == null || activity.isFinishing()) { return; }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /** Goes back as the system back button does: the screen shown last closes. */
    public static void handleBackPressed()
    {
        MainActivity activity = MBApplication.mainActivity;
        if (activity == null || activity.isFinishing()) { return; }
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
