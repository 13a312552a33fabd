/*
 * Handles one result for one of several callers. acceptThrows switches on index, casts funcName to
 * that caller's type and the incoming value to the result type that branch expects, then acts on
 * the UI, navigation or session. The param flag is fixed at construction and gates or steers each
 * branch. The casts are not checked against index, so an index paired with the wrong owner or
 * result type throws ClassCastException when the result arrives.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.OnDialogDismissListener
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.CoverPhotoDismissListener
import com.syrino.android.data.constants.SpacePrivacy
import com.syrino.android.extensions.gone
import com.syrino.android.features.camera.screens.CameraFragment
import com.syrino.android.features.content.shared.LegacyPresenceBarComponent
import com.syrino.android.features.feed.cards.post.StoryComponent
import com.syrino.android.features.feed.cards.post.StoryModel
import com.syrino.android.features.onboarding.external.screens.authentication.social.BaseExternalSocialAuthFragmentModel
import com.syrino.android.features.payments.screens.BaseAboutPlanFragment
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.ui.components.LinkModel
import com.syrino.android.ui.components.SwitchModel
import com.syrino.android.ui.fragments.AboutFragmentCoroutine
import com.syrino.android.ui.fragments.BaseAboutFragment
import com.syrino.android.ui.fragments.BaseInfoFragment
import com.syrino.android.ui.overlays.tips.TipTarget
import com.syrino.android.ui.overlays.tips.TipWithButton
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import kotlinx.coroutines.launch
import rk.SocialAuthAction
import rk.SocialAuthConsumer
import timber.log.Timber

// Consumer shared by several screens; index picks the behaviour, funcName is the captured owner.
class ActionConsumer(
    val funcName: Any,
    val param: Boolean,
    val index: Int
) : MNConsumer<Any>, Serializable {
    /**
     * Takes the same fields as the primary constructor with the Boolean first and forwards them in
     * primary order, so either argument order builds an equal instance.
     */
    constructor(param: Boolean, funcName: Any, index: Int) : this(
        funcName,
        param,
        index
    )
    override fun acceptThrows(appSessionResult: Any?) {
        when (index) {
            0 -> {
                // Index 0: the owner is a StoryComponent, and the tooltip text comes from its
                // story's owning space tag, not from the incoming StoryModel.
                val component = funcName as StoryComponent
                val storyModel = appSessionResult as StoryModel
                val tooltipMessage = MNString.fromStringRes(
                    R.string.feed_card_visibility_coachmark_template,
                    component.storyModel().owningSpaceTag.name,
                    SpacePrivacy.toUserFacingString(component.storyModel().owningSpaceTag.privacy),
                    Network.current().getSiloName(component.storyModel().owningSpaceTag.toSpaceType())
                )
                TipWithButton.create(tooltipMessage, TipTarget.fromView(component.rootView))
                    .show()
                // The shown flag is stored only when param is false, so a true param shows the tip
                // without recording it in preferences.
                if (!param) {
                    SharedPrefUtil.putBoolean("pref_showed_visibility_context_tooltip", true)
                }
                // The coachmark view is hidden after the tip is shown, whatever param is.
                component.binding().coachmark.gone()
            }
            1 -> {
                val completionListener = funcName as OnDialogDismissListener
                val didSelectFile = appSessionResult as Boolean
                // Index 1: a false result does nothing, and completionListener is not passed on.
                if (didSelectFile) {
                    // A true param opens the camera for an existing user; a false one opens it for
                    // network creation.
                    val cameraFragment =
                        if (this.param) CameraFragment.createForExistingUser(true)
                        else CameraFragment.createForNetworkCreation()

                    FragmentNavigator.showFragment(
                        cameraFragment,
                        dismissListener = CoverPhotoDismissListener(completionListener, 1)
                    )
                }
            }
            2 -> {
                val model = funcName as BaseExternalSocialAuthFragmentModel
                val result = appSessionResult as AppSessionResult
                // Index 2: on success, membership status is refreshed with an auth action and
                // consumer built from the same model. On failure, the original error is shown and
                // the screen goes back.
                if (result.isSuccess()) {
                    AppSession.membershipStatus.refreshMembershipStatus(
                        model.handler, SocialAuthAction(model, this.param, 0),
                        SocialAuthConsumer(model, 0)
                    )
                } else {
                    DialogUtil.showError(result.originalError)
                    model.goBack()
                }
                // Cleared on both paths, right after the refresh call returns rather than inside
                // its callbacks.
                model.isAuthenticating = false
            }
            3 -> {
                val component = funcName as BaseAboutPlanFragment
                val linkModel = appSessionResult as LinkModel
                // Index 3: the company URL from the fragment's space opens only when param is
                // true.
                if (this.param) {
                    Timber.d("Opening Link: %s", component.space.companyUrl)
                    AppUtil.launchBrowser(component.space.companyUrl)
                }
            }
            4 -> {
                val component = funcName as SwitchModel
                val error = appSessionResult as CommandError
                Timber.w(error)
                DialogUtil.showError(error)
                // Index 4: param is the value the switch was set to, so a true param leaves
                // toggled false after the failure.
                component.markIdle()
                // Revert the switch after a failed update
                component.toggled = !this.param
            }
            5 -> {
                val component = funcName as BaseAboutFragment
                val linkModel = appSessionResult as LinkModel
                // Index 5: the coroutine runs in the fragment's lifecycleScope, so it is cancelled
                // when that lifecycle is destroyed.
                if (this.param) {
                    component.lifecycleScope.launch(block = AboutFragmentCoroutine(component, null))
                }
            }
            else -> {
                // Any index outside 0 to 5 lands here, and the action runs only when param is
                // false.
                val action = funcName as MNAction
                val component = appSessionResult as LegacyPresenceBarComponent
                if (!this.param) {
                    action.run()
                }
            }
        }
    }
}
