package tasks

import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.features.settings.fragments.SettingsPlanFragment

/** Counts what a screen shows once it is laid out again; kind 23: the plan screen's bundle. */
class ImpressionCheckTask(val target: Any, val kind: Int) : Runnable {
    override fun run() = LegacyAnalytics.sendGAEvent("impression", "check $kind", (target as SettingsPlanFragment).bundle.name)
}
