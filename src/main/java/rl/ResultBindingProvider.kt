/*
 * Serves as a no-argument function whose result is selected by kind. Most kinds bind a generated
 * view-binding class to the root view of the component held in source. The rest read a fragment or
 * dialog argument with a fallback, build a wallet message, create a provider prefix or clear a
 * title's divider color. Every branch casts source to the type its kind expects, so the pair must
 * match when the provider is built; a mismatch surfaces only as a ClassCastException on invoke.
 * Kinds 6, 9 and 15 share bindArticleView, and kinds 1 and 21 share intArgument.
 */
package rl

import com.syrino.android.data.json.finance.BundleThinData
import com.syrino.android.databinding.ComponentPostChecklistBinding
import com.syrino.android.databinding.ComponentSearchInitialStateHeaderBinding
import com.syrino.android.databinding.ComponentSearchResultAppLinkBinding
import com.syrino.android.databinding.ComponentSearchResultArticleBinding
import com.syrino.android.databinding.ComponentSearchResultCommentBinding
import com.syrino.android.databinding.ComponentSearchResultEventBinding
import com.syrino.android.databinding.ComponentSearchResultSolmeBexBinding
import com.syrino.android.databinding.ComponentSearchResultMemberBinding
import com.syrino.android.databinding.ComponentSearchResultPollBinding
import com.syrino.android.databinding.ComponentSearchResultSegmentBinding
import com.syrino.android.databinding.ComponentSearchResultSimplePostBinding
import com.syrino.android.databinding.ComponentSettingsEditBinding
import com.syrino.android.databinding.ComponentSettingsLabelBinding
import com.syrino.android.databinding.ComponentSettingsSwitchBinding
import com.syrino.android.databinding.ComponentSettingsSwitchCardBinding
import com.syrino.android.databinding.ComponentSuggestionChecklistBinding
import com.syrino.android.databinding.ComponentWelcomeDetailBinding
import com.syrino.android.databinding.ComponentWelcomeProgressBinding
import com.syrino.android.databinding.ComposeViewLayoutBinding
import com.syrino.android.features.quiz.components.QuizResultsItemComponent
import com.syrino.android.features.quiz.data.QuizAttemptData
import com.syrino.android.features.quiz.screens.QuizQuestionFragment
import com.syrino.android.features.quiz.screens.QuizResultsFragment
import com.syrino.android.features.search.components.LegacySearchResultSegmentComponent
import com.syrino.android.features.search.components.SearchInitialStateHeaderComponent
import com.syrino.android.features.search.components.SearchResultAppLinkComponent
import com.syrino.android.features.search.components.SearchResultArticleComponent
import com.syrino.android.features.search.components.SearchResultCommentComponent
import com.syrino.android.features.search.components.SearchResultEventComponent
import com.syrino.android.features.search.components.SearchResultEventPageComponent
import com.syrino.android.features.search.components.SearchResultSolmeBexComponent
import com.syrino.android.features.search.components.SearchResultMemberComponent
import com.syrino.android.features.search.components.SearchResultPollComponent
import com.syrino.android.features.search.components.SearchResultSegmentComponent
import com.syrino.android.features.search.components.SearchResultSimplePostComponent
import com.syrino.android.features.search.components.SearchResultSpacePageComponent
import com.syrino.android.features.settings.components.SettingsEditComponent
import com.syrino.android.features.settings.components.SettingsLabelComponent
import com.syrino.android.features.settings.components.SettingsSwitchCardComponent
import com.syrino.android.features.settings.components.SettingsSwitchComponent
import com.syrino.android.features.settings.fragments.SettingsProductsFragment
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.features.web3.connection.BaseWalletConnector
import com.syrino.android.features.web3.connection.walletconnect.WalletConnectConnector
import com.syrino.android.features.welcomechecklist.components.WelcomeDetailComponent
import com.syrino.android.features.welcomechecklist.components.WelcomeProgressComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.PostChecklistComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.SuggestionChecklistComponent
import com.syrino.android.features.welcomechecklist.views.dialogs.WelcomeChecklistCompleteDialog
import com.syrino.android.presenters.utils.RxUtil
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.todo_base.getRootView
import com.syrino.android.ui.components.todo_base.getViewContext
import com.syrino.android.ui.views.IconView

// `kind` selects which value is produced from `source`.
class ResultBindingProvider
                (@JvmField val source: Any?,
                 @JvmField val kind: Int) : () -> Any? {

    // Binds the same article layout for three component types, so search articles, event pages and
    // space pages share one view structure. Kind 6 uses SearchResultArticleComponent, 9 the event
    // page, and every other kind the space page; from invoke, only 15 reaches that last branch.
    fun bindArticleView(): ComponentSearchResultArticleBinding {
        return when(kind) {
            6 -> ComponentSearchResultArticleBinding.bind((source as SearchResultArticleComponent).getRootView())
            9 -> ComponentSearchResultArticleBinding.bind((source as SearchResultEventPageComponent).getRootView())
            else -> ComponentSearchResultArticleBinding.bind((source as SearchResultSpacePageComponent).getRootView())
        }
    }

    // Reads an integer argument for the two kinds routed here: kind 1 takes the quiz question
    // position, and every other kind takes the popup's type argument with 2 as the fallback. From
    // invoke, only 21 reaches the popup branch.
    fun intArgument(): Int {
        return when(kind) {
            // Yields 0 when the fragment has no arguments bundle, and Bundle.getInt also gives 0
            // when the key is absent, so both cases read as position 0.
            1 -> (source as QuizQuestionFragment).arguments?.getInt("position") ?: 0
            else -> (source as StrictPrivacyPopup).getArgumentSafe("type", 2)
        }
    }

    // Each call repeats its work: binding kinds create a new binding object over the existing root
    // view, and argument kinds reread the argument, so keeping a single instance is up to the
    // caller.
    public override operator fun invoke(): Any? {
        return when(kind) {
            // Builds a fresh IconView on the component's view context and wraps it, so each call
            // yields a new view.
            0 -> ViewComponent(IconView((source as QuizResultsItemComponent).getViewContext()))
            1 -> intArgument()
            // The fallback QuizAttemptData is constructed on every call, even when the argument
            // exists, because Kotlin evaluates arguments before the call.
            2 -> (source as QuizResultsFragment).getArgumentSafe("attempt_data", QuizAttemptData())
            3 -> ComponentSearchResultSegmentBinding.bind((source as LegacySearchResultSegmentComponent).getRootView())
            4 -> ComponentSearchInitialStateHeaderBinding.bind((source as SearchInitialStateHeaderComponent).getRootView())
            5 -> ComponentSearchResultAppLinkBinding.bind((source as SearchResultAppLinkComponent).getRootView())
            6 -> bindArticleView()
            7 -> ComponentSearchResultCommentBinding.bind((source as SearchResultCommentComponent).getRootView())
            8 -> ComponentSearchResultEventBinding.bind((source as SearchResultEventComponent).getRootView())
            9 -> bindArticleView()
            10 -> ComponentSearchResultSolmeBexBinding.bind((source as SearchResultSolmeBexComponent).getRootView())
            11 -> ComponentSearchResultMemberBinding.bind((source as SearchResultMemberComponent).getRootView())
            12 -> ComponentSearchResultPollBinding.bind((source as SearchResultPollComponent).getRootView())
            // Kind 13 binds the generic compose view layout rather than a search-result layout,
            // unlike the legacy segment component at kind 3.
            13 -> ComposeViewLayoutBinding.bind((source as SearchResultSegmentComponent).getRootView())
            14 -> ComponentSearchResultSimplePostBinding.bind((source as SearchResultSimplePostComponent).getRootView())
            15 -> bindArticleView()
            16 -> ComponentSettingsEditBinding.bind((source as SettingsEditComponent).getRootView())
            17 -> ComponentSettingsLabelBinding.bind((source as SettingsLabelComponent).getRootView())
            18 -> ComponentSettingsSwitchCardBinding.bind((source as SettingsSwitchCardComponent).getRootView())
            19 -> ComponentSettingsSwitchBinding.bind((source as SettingsSwitchComponent).getRootView())
            20 -> (source as SettingsProductsFragment).getArgumentSafe("bundle", BundleThinData())
            21 -> intArgument()
            22 -> {
                val connector = source as BaseWalletConnector
                // The built message is stored on the connector before being returned, so a later
                // read of connector.message sees the same value; each call rebuilds it from the
                // two current parts.
                connector.message = connector.createMessage(connector.messageFirstPart, connector.messageSecondPart)
                connector.message
            }
            23 -> (source as WalletConnectConnector).createProviderPrefix()
            // Clearing is done only for its side effect; Unit is returned explicitly so the branch
            // still has a value for the Any? result.
            24 -> {
                (source as TitleModel).clearCustomBottomDividerColor()
                Unit
            }
            25 -> ComponentWelcomeDetailBinding.bind((source as WelcomeDetailComponent).getRootView())
            26 -> ComponentWelcomeProgressBinding.bind((source as WelcomeProgressComponent).getRootView())
            27 -> ComponentPostChecklistBinding.bind((source as PostChecklistComponent).getRootView())
            28 -> ComponentSuggestionChecklistBinding.bind((source as SuggestionChecklistComponent).getRootView())
            else -> (source as WelcomeChecklistCompleteDialog).getArgumentSafe("dismiss", RxUtil.getEmptyAction())
        }
    }
}
