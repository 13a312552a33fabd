/*
 * Shows a user's badges for one custom field as a popup Compose screen with a back-arrow title
 * bar. `create` writes the user and custom-field ids into the fragment arguments. `Screen` reads
 * those ids back and passes them to the view model's `load`. The title slot and the screen slot
 * each collect the view model's `badgeListScreenModel` state, so both redraw from the same model.
 * Each new screen model also triggers a refresh of its list.
 */
package com.syrino.android.features.badges.screens

import android.os.Bundle
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.viewModels
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.CurrentNetworkContext
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.models.generic.SimpleIndexablePageableModel
import com.syrino.android.features.badges.components.models.BadgeListModel
import com.syrino.android.features.badges.components.models.BadgeListScreenModel
import badgebar.BadgeClickAction
import com.syrino.android.features.badges.samples.SampleBadgeData
import com.syrino.android.features.badges.viewmodels.BadgeListFragmentModel
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.compose.components.title.ColorStyle
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.compose.BaseComposeFragment
import te.bundleToMap
import java.io.Serializable

class BadgeListFragment : BaseComposeFragment<BadgeListFragmentModel>(), CurrentNetworkContext {

    /**
     * Created through `BadgeListFragmentModel.Factory` and exposed unchanged through the
     * overridden `viewModel` property.
     */
    private val _viewModel: BadgeListFragmentModel by viewModels { BadgeListFragmentModel.Factory }

    override val viewModel: BadgeListFragmentModel
        get() = _viewModel

    companion object {
        @JvmStatic
        fun create(
            userId: Long,
            customFieldId: Long,
        ): BadgeListFragment {
            val fragment = BadgeListFragment()
            // A freshly built fragment normally has no arguments yet, so this usually starts from
            // an empty Bundle.
            val arguments = fragment.arguments ?: Bundle()
            // Merge the new values into any existing arguments before writing them back
            val map = bundleToMap(arguments)
            map["user_id"] = userId
            map["custom_field_id"] = customFieldId
            for ((key, value) in map) {
                // The ids are boxed Longs, which are Serializable, so the cast holds for them;
                // `Screen` reads them back with `getLong`.
                arguments.putSerializable(key, value as Serializable?)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Marks this screen as opened as a popup rather than as a step in the main navigation.
     */
    override val isPopupNavigation: Boolean
        get() = true

    /**
     * Always false, so the title bar below is always drawn in its not-scrolled state.
     */
    override fun canScrollUp() = false
    override fun canScrollDown() = false

    override var canSwipeToDismiss = false

    @Composable
    override fun TitleComponentSlot() {
        // Collected as Compose state, so a new screen model from the view model recomposes the
        // title with the new parent space name.
        val screenModel by _viewModel.badgeListScreenModel.collectAsState()
        MNTheme {
            BadgeListScreenTitle(
                screenModel.parentSpaceName.orEmpty(),
                canScrollUp = canScrollUp(),
                onBack = { parentFragmentManager.popBackStack() },
            )
        }
    }

    @Composable
    override fun Screen(content: (@Composable () -> Unit)?) {
        val screenModel by _viewModel.badgeListScreenModel.collectAsState()
        MNTheme {
            BadgeListScreen(
                model = screenModel,
                topBar = content,
                onClick = { BadgeClickAction(it.badge) },
            )
        }

        // Keyed on the model instance, so a refresh runs once per distinct screen model rather
        // than on every recomposition.
        LaunchedEffect(screenModel) {
            screenModel.list.refresh()
        }

        LaunchedEffect(arguments) {
            // With no arguments there are no ids, so nothing is loaded.
            val args = arguments ?: return@LaunchedEffect
            // `getLong` returns 0 for a missing key, so a fragment not built through `create`
            // would load with ids of 0.
            _viewModel.load(args.getLong("user_id"), args.getLong("custom_field_id"))
        }
    }

}

@Composable
private fun BadgeListScreen(
    model: BadgeListScreenModel,
    modifier: Modifier = Modifier,
    topBar: (@Composable () -> Unit)? = null,
    onClick: (UserAction) -> Unit = {},
) {
    Scaffold(
        modifier = modifier,
        topBar = { topBar?.invoke() }
    ) {
        // Each click on a list item is passed unchanged to the caller's `onClick`. The fragment
        // turns it into a `BadgeClickAction` for that item's badge.
        BadgeList(model.list) { onClick.invoke(it) }
    }
}


@Composable
internal fun BadgeListScreenTitle(
    spaceTitle: String,
    canScrollUp: Boolean = false,
    onBack: () -> Unit = {},
) {
    val backIcon = IconModel(
        R.drawable.arrow_back_24,
        MNTheme.colors.icon,
        MNString.EMPTY,
        null
    )
    // The parent space name is put into a string template. If the name is null, the fragment
    // passes an empty string instead.
    val titleText = TextModel(MNString.fromStringRes(R.string.users_badges_template, spaceTitle))
    TitleComponent(
        model = TitleModel(
            canScrollUp = canScrollUp,
            colorStyle = ColorStyle.LIGHT,
        ),
        leftActionComponent = {
            IconComponent(backIcon, onClick = onBack)
        },
        centerComponent = {
            TextComponent(titleText)
        }
    )
}

@Preview
@Composable
internal fun BadgeListScreenPreview() {
    // A fixed model made from sample badge items, with loading off, so the preview needs no view
    // model or network.
    val model by remember {
        mutableStateOf(
            BadgeListScreenModel(
                list = BadgeListModel(
                    SimpleIndexablePageableModel(SampleBadgeData.badgeListItems())
                ),
                isLoading = false
            )
        )
    }
    MNTheme {
        BadgeListScreen(model)
    }
}
