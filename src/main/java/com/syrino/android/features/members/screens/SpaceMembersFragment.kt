/*
 * Builds a members screen for a space from its arguments: a required owning space, an optional
 * secondary space and an optional starting tab type. It sets up a title bar (networks only) and an
 * invite button. It then fills a tab list whose order depends on network feature flags and hands
 * that list to a view pager. Tabs are selected by type rather than by index, because which tabs
 * exist varies. For networks, event-bus events refresh the title bar's right icons. The companion
 * create functions write the argument bundle that the lazy properties read.
 */
package com.syrino.android.features.members.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNDebouncer
import com.syrino.android.app.component.floatingactionbutton.FloatingActionButtonComponent
import com.syrino.android.app.component.floatingactionbutton.FloatingActionButtonModel
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.NonOwnableSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.data.models.User
import com.syrino.android.databinding.SpaceMembersFragmentBinding
import com.syrino.android.extensions.autoCleared
import com.syrino.android.extensions.getEventBus
import com.syrino.android.extensions.gone
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.extensions.isCurrentNetwork
import com.syrino.android.extensions.setBackgroundColor
import com.syrino.android.features.bottomtabs.api.FeedNavigation
import com.syrino.android.features.customfields.constants.CustomFieldResponseType
import com.syrino.android.features.drawer.constants.ShowDrawerButton
import com.syrino.android.features.peopleexplorer.views.fragments.PeopleExplorerListFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.presenters.utils.HackUtil
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.BadgeView
import members.MemberTab
import java.io.Serializable
import timber.log.Timber

/**
 * Displays the members of a space
 */
@FeedNavigation
@ShowDrawerButton
class SpaceMembersFragment : MBFragment() {
    private var binding: SpaceMembersFragmentBinding by autoCleared()

    /**
     * Read on first access; a missing "owning_space" argument makes requireNotNull throw
     * IllegalArgumentException at that point.
     */
    private val owningSpaceLazy: Lazy<OwnableSpace> = lazy { requireNotNull(getArgumentSafe("owning_space")) }
    private val owningSpace: OwnableSpace get() = owningSpaceLazy.value

    /**
     * Falls back to a fresh NonOwnableSpace when absent. Its isValid/isNotValid decides the title,
     * the tabs, the starting tab and the navigation style below.
     */
    private val secondarySpaceLazy: Lazy<NonOwnableSpace> = lazy { getArgumentSafe("secondary_space", NonOwnableSpace()) }
    private val secondarySpace: NonOwnableSpace get() = secondarySpaceLazy.value

    private val titleModel: TitleModel = TitleModel.createFor(this)
    private val titleComponent: TitleComponent = TitleComponent(titleModel)

    private val floatingActionButtonComponent: FloatingActionButtonComponent = FloatingActionButtonComponent(FloatingActionButtonModel())

    /**
     * A SolmeBex owning space is used as context only when the current user is a member; every
     * other case uses the current network.
     */
    override val primarySpaceContext: OwnableSpace
        get() = if (owningSpace is SolmeBex && (owningSpace as SolmeBex).isMember()) owningSpace else Network.current()
    /**
     * True only for a valid secondary space that is a segment with BADGE custom-field responses.
     */
    override val isPopupNavigation: Boolean get() = secondarySpace.isValid && isBadgeSegment
    private val isBadgeSegment: Boolean get() = secondarySpace is Segment && (secondarySpace as Segment).customFieldResponseType == CustomFieldResponseType.BADGE

    /**
     * Kept only in source and used as a namespace for the int tab types. These ints are stored
     * under "type", passed to SpaceMembersListFragment and matched in switchToTab.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class MemberListType {
        companion object {
            const val EXPLORE = 0
            const val TOP = 1
            const val NEAR_YOU = 2
            const val NEWEST = 3
            const val ALL = 4
        }
    }

    private fun updatePrimaryRightIcon() {
        // The settings icon needs a non-badge segment view plus host/moderator rights:
        // network-wide for a Network, or for this SolmeBex id otherwise. When the check fails, no
        // icon is removed here, yet the model is still marked dirty.
        if(!isBadgeSegment && if(owningSpace is Network) User.current().isHostOrModerator() else User.current().isSolmeBexHostOrModerator(owningSpace.id)) {
            titleModel.setPrimaryRightIcon(R.drawable.settings_24, MNDebouncer().debouncedConsumer {
                NavigationController.navigateTo(
                    R.id.edit_member_list_dest,
                    FragmentArgument(requireArguments()))
            })
        }
        titleModel.markDirty()
    }

    private fun updateSecondaryRightIcon() {
        // Non-network spaces return before markDirty, so their title model is left untouched here.
        if(owningSpace !is Network) return

        // A badge-segment popup gets no secondary icon; otherwise the go-live icon appears only if
        // the network lets the current user go live.
        if(isPopupNavigation && isBadgeSegment) {
            titleModel.removeSecondaryRightItem()
        } else if((owningSpace as Network).canCurrentUserGoLive) {
            titleModel.setSecondaryRightIcon(R.drawable.go_live_24, MNDebouncer().debouncedConsumer {
                NavigationController.navigateTo(
                    R.id.participants_list_dest,
                    FragmentArgument(requireArguments()))
            })
        } else {
            titleModel.removeSecondaryRightItem()
        }

        titleModel.markDirty()
    }

    /**
     * Reads tabs live, so page positions equal tab-list indices. Only the visible page's fragment
     * is resumed.
     */
    inner class TabsAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment = tabs[position].fragment

        override fun getCount(): Int = tabs.size

        override fun getPageTitle(position: Int): String = tabs[position].title
    }

    /**
     * The subscription is tied to the CREATED lifecycle state; each event re-runs both icon
     * checks, since hosting rights or go-live permission may change.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (owningSpace is Network) {
            collectOnLifecycle(getEventBus().subscribe(), Lifecycle.State.CREATED) {
                updatePrimaryRightIcon()
                updateSecondaryRightIcon()
            }
        }
    }

    /**
     * Cleared and refilled in onCreateView, in display order.
     */
    private val tabs: MutableList<MemberTab> = mutableListOf()

    /**
     * Maps a tab type to its fragment and title. EXPLORE gets a people-explorer list; the other
     * known types get a SpaceMembersListFragment for the owning space id and secondary space. An
     * unknown type only logs a warning and adds no tab.
     */
    private fun addTab(
        tabType: Int
    ) {
        val fragment: MBFragment
        val titleRes = when (tabType) {
            MemberListType.EXPLORE -> {
                fragment = PeopleExplorerListFragment()
                R.string.tab_explore
            }

            MemberListType.TOP -> {
                fragment = SpaceMembersListFragment.newInstance(
                    tabType,
                    owningSpace.id,
                    secondarySpace,
                )
                R.string.tab_top
            }

            MemberListType.NEAR_YOU -> {
                fragment = SpaceMembersListFragment.newInstance(
                    tabType,
                    owningSpace.id,
                    secondarySpace,
                )
                R.string.tab_near_you
            }

            MemberListType.NEWEST -> {
                fragment = SpaceMembersListFragment.newInstance(
                    tabType,
                    owningSpace.id,
                    secondarySpace,
                )
                R.string.tab_newest
            }

            MemberListType.ALL -> {
                fragment = SpaceMembersListFragment.newInstance(
                    tabType,
                    owningSpace.id,
                    secondarySpace,
                )
                R.string.tab_all
            }

            else -> {
                Timber.w("Can't add tab type %s", tabType)
                return
            }
        }
        tabs.add(
            MemberTab(
                type = tabType,
                fragment = fragment,
                title = resolveString(titleRes),
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An explicit "type" argument wins. Otherwise the default is EXPLORE when the owning space
        // is the current network with no valid secondary space, then TOP when top members are
        // enabled, else ALL.
        var startingTabType: Int = getArgumentSafe(
            "type",
            when {
                (owningSpace as Space).isCurrentNetwork() && secondarySpace.isNotValid -> MemberListType.EXPLORE
                Network.current().isTopMembersFeatureEnabled -> MemberListType.TOP
                else -> MemberListType.ALL
            }
        )
        // NEAR_YOU is never added without the LOCATION flag, so a request for it would match no
        // tab; the user is told and ALL is used instead.
        if (!Network.current().isFeatureFlagEnabled(FeatureFlag.LOCATION) && startingTabType == MemberListType.NEAR_YOU) {
            ToastUtil.showError(R.string.error_location_feature_disabled_template)
            startingTabType = MemberListType.ALL
        }
        val view = inflater.inflate(R.layout.space_members_fragment, container, false)
        binding = SpaceMembersFragmentBinding.bind(view)
        binding.apply {
            root.setBackgroundColor(MNColor.grey_0.ifDarkLight(MNColor.backgroundColor))
            topBarLayout.root.elevation = resolveDimen(R.dimen.pixel_6dp)
            // Only networks get a configured title bar; for other spaces the bar is hidden.
            if(owningSpace is Network) {
                titleModel
                    .configureFor(this@SpaceMembersFragment)
                    .setColorStyle(TitleColorStyle.DEFAULT_DARK)
                    .markDirty()

                // With a valid secondary space, a badge segment shows its own name. Any other
                // secondary space shows a badge pair, owning space then secondary space.
                if (secondarySpace.isValid) {
                    if (isBadgeSegment) {
                        titleModel.setTitle(secondarySpace.name)
                    } else {
                        titleModel.setBadgeTitle(
                            HackUtil.createList(
                                BadgeModel.createFromSpace(owningSpace, 3, false, true),
                                BadgeModel.createFromSpace(secondarySpace, 3, false, true),
                            )
                        )
                    }
                } else {
                    titleModel.setTitle(
                        if(owningSpace is Network) {
                            (owningSpace as Network).memberListFeature.name.get(this@SpaceMembersFragment)
                        } else {
                            resolveString(R.string.members_in_template, owningSpace.name)
                        }
                    )
                }

                // Badge-segment popups and SolmeBex spaces the user has not joined get a
                // back/dismiss button; everything else opens the drawer.
                if (secondarySpace.isValid && isBadgeSegment) {
                    titleModel.setPrimaryLeftAsBackOrDismiss(this@SpaceMembersFragment)
                } else if (owningSpace is SolmeBex && !(owningSpace as SolmeBex).isMember()) {
                    titleModel.setPrimaryLeftAsBackOrDismiss(this@SpaceMembersFragment)
                } else {
                    titleModel.setPrimaryLeftAsDrawer()
                }

                updatePrimaryRightIcon()
                updateSecondaryRightIcon()

                titleComponent.attachToFragment(this@SpaceMembersFragment, topBarLayout.root)
            } else {
                topBarLayout.root.gone()
            }

            // The invite button is shown only when the network allows inviting. A click starts the
            // invite-to-space flow, showing location in search per the ENABLE_LOCATION_BY_DEFAULT
            // flag.
            if (owningSpace is Network && (owningSpace as Network).canInvite()) {
                floatingActionButtonComponent.run {
                    attachRootView(floatingActionButton)

                    withBottomMarginRes(R.dimen.pixel_12dp)
                        .withRightMarginRes(R.dimen.pixel_12dp)

                    model.setThemeContext(owningSpace as Space)
                        .setColorTheme(FloatingActionButtonModel.ColorTheme.THEME)
                    model.setIconId(R.drawable.invite_new_24)
                    model.setOnClickHandler {
                        FindSpaceTypeCoordinator(
                            space = owningSpace,
                            secondarySpace = secondarySpace,
                            shouldShowLocationWhenSearching = Network.current()
                                .isFeatureFlagEnabled(FeatureFlag.ENABLE_LOCATION_BY_DEFAULT),
                        ).asInviteToSpaceRequest()
                            .navigateTo()
                    }
                    model.markDirty()
                        .show()
                }
            }

            // The view is made again on coming back, with its tabs made anew.
            tabs.clear()
            // Example, network without secondary space: top members on and location on gives
            // EXPLORE, TOP, NEAR_YOU, NEWEST. Location off instead gives EXPLORE, ALL, TOP,
            // NEWEST. Top members off gives EXPLORE, ALL, then NEAR_YOU only with location, then
            // NEWEST.
            if (owningSpace is Network && secondarySpace.isNotValid) {
                addTab(MemberListType.EXPLORE)
            }

            if (Network.current().isTopMembersFeatureEnabled) {
                if (!Network.current().isFeatureFlagEnabled(FeatureFlag.LOCATION)) {
                    addTab(MemberListType.ALL)
                }
                addTab(MemberListType.TOP)
            } else {
                addTab(MemberListType.ALL)
            }

            if (Network.current().isFeatureFlagEnabled(FeatureFlag.LOCATION)) {
                addTab(MemberListType.NEAR_YOU)
            }

            addTab(MemberListType.NEWEST)

            viewpager.adapter = TabsAdapter(childFragmentManager)
            // Must follow adapter assignment so the pager has pages. If no tab has the type (for
            // example ALL when top members and location are both on), currentItem stays as it was.
            switchToTab(startingTabType)

            basicFilterBadge.run {
                // Labels the filter badge with the title of the page current after the switch
                // above.
                setBadgeModel(BadgeModel.createBasicUnifiedFilter(MNString.fromString(tabs[viewpager.currentItem].title)))
                setOnClickListener {
                    NavigateToUnifiedFilterCoordinator(
                        activeSegment = secondarySpace,
                        space = owningSpace,
                        origin = (it as BadgeView).model)
                        .navigateTo()
                }
            }
        }

        // Runs for every space type, including non-networks whose title bar was hidden.
        updatePrimaryRightIcon()

        return view
    }

    /**
     * Selects a tab by type, not position, since positions shift with feature flags.
     */
    fun switchToTab(tabType: Int) {
        tabs.forEachIndexed { index, tab ->
            if (tab.type == tabType) {
                binding.viewpager.currentItem = index
            }
        }
    }

    companion object {
        /**
         * The type is stored under "type" only when given; leaving it null lets onCreateView
         * choose the default tab. The cast throws ClassCastException if the space is not
         * Serializable.
         */
        fun create(
            space: OwnableSpace,
            type: Int? = null,
        ) = SpaceMembersFragment().apply {
            arguments = Bundle().apply {
                putSerializable("owning_space", space as Serializable)
                type?.let { putSerializable("type", it) }
            }
        }

        /**
         * Stores no type, so the default rule applies, and EXPLORE is never the default when the
         * secondary space is valid.
         */
        fun create(owningSpace: OwnableSpace, secondarySpace: NonOwnableSpace) =
            SpaceMembersFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("owning_space", owningSpace as Serializable)
                    putSerializable("secondary_space", secondarySpace)
                }
            }
    }
}
