package com.syrino.android.app.managers

/** Links the app opens in the browser. */
object AppConfig {
    @JvmStatic
    fun getSubscriptionAppleManageLink() = "https://apps.apple.com/account/subscriptions"

    @JvmStatic
    fun getHelpPageLink() = "https://help.syrino.com/"
}
