/*
 * Two Compose screens for onboarding steps: the social sign-in screen reads the model's Compose
 * state to gate its button and forwards clicks and back presses to the model, while the membership
 * status screen hosts a view-based component through AndroidView.
 */
package com.syrino.android.features.onboarding.external.screens.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.onboarding.external.screens.authentication.social.BaseExternalSocialAuthFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.components.ExternalMembershipStatusStepComponent
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.components.ExternalMembershipStatusStepModel

/** Sign-up (or log-in) with a social account; back returns to the chooser, or first closes a screen shown above it. */
@Composable
fun SocialAuthScreen(model: BaseExternalSocialAuthFragmentModel, title: Int) {
    // With fragments on the activity's back stack, back pops only the top one; only when the stack
    // is empty does the model return onboarding to the chooser.
    BackHandler { MBApplication.mainActivity!!.supportFragmentManager.let { if (it.backStackEntryCount > 0) it.popBackStack() else model.goBack() } }
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(stringResource(title))
        // isAuthenticating is Compose state, so the button re-enables as soon as the model clears
        // it, as it does when no account is returned.
        Button(onClick = { model.authenticate() }, enabled = !model.isAuthenticating) {
            Text(stringResource(R.string.continue_with_social))
        }
    }
}

/** Shows a signed-in user who is not (yet) a member where their membership stands. */
@Composable
fun MembershipStatusScreen() {
    // Read here because stringResource is composable and AndroidView's factory lambda is not.
    val subtitle = stringResource(R.string.membership_pending)
    AndroidView({ ExternalMembershipStatusStepComponent(it, ExternalMembershipStatusStepModel(subtitle)).apply { renderAndPopulate() }.rootView })
}
