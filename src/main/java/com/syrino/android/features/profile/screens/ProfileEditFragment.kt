/*
 * Builds the profile editing screen for the current user, with fields that write straight into
 * that user object. onSetupComponents clears the container, shows a spinner placeholder and
 * refreshes the user; populateProfile then rebuilds the whole form in a fixed order.
 * fieldComponents maps EditTarget values to the components created. That lets the "target"
 * argument given to create focus and scroll to one field 300 ms after rendering. The about-me
 * assistant opens a suggestion screen for a result; onFragmentResult matches its request id and
 * marks the introduction field as the next target.
 */
package com.syrino.android.features.profile.screens

import android.util.SparseArray
import androidx.annotation.IntDef
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.OnFragmentBackListener
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.CoverPhotoDismissListener
import com.syrino.android.data.constants.TextStyle
import com.syrino.android.data.models.User
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.extensions.empty
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.aboutmegenerator.service.AboutMeServiceImpl
import com.syrino.android.features.aboutmegenerator.usecases.GetAboutMeQuestions
import com.syrino.android.features.aboutmegenerator.usecases.GetAboutMeQuestionsImpl
import com.syrino.android.features.profile.components.CoverButtonComponent
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.presenters.permission.DevicePermissionHandler
import com.syrino.android.presenters.utils.HackUtil
import com.syrino.android.presenters.utils.ParallelExecutor
import com.syrino.android.ui.components.LegacyEditComponent
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.utils.DialogHelper
import java.io.Serializable
import java.util.ArrayList
import kotlin.annotation.AnnotationRetention
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfileEditFragment : BaseProfileFragment<ProfileEditFragment>(), OnFragmentBackListener {
  /**
   * Values double as keys in fieldComponents. LOCATION_PICKER (31) is never stored there;
   * handleEditTarget routes it through the LOCATION component instead. SOURCE retention means the
   * annotation is only a lint check on Int parameters.
   */
  @IntDef(value = [EditTarget.DEFAULT, EditTarget.MINI_BIO, EditTarget.SEGMENT, EditTarget.LOCATION,
    EditTarget.LOCATION_PICKER, EditTarget.LINKS, EditTarget.INTRODUCTION])
  @Retention(AnnotationRetention.SOURCE)
  annotation class EditTarget {
    companion object {
      const val DEFAULT = 0
      const val MINI_BIO = 1
      const val SEGMENT = 2
      const val LOCATION = 3
      const val LOCATION_PICKER = 31
      const val LINKS = 4
      const val INTRODUCTION = 5
    }
  }

  /**
   * Read once when the fragment is constructed, so the guessed-location hint below uses this
   * snapshot, while the badge icon reads user.hasGuessedLocation on every render.
   */
  private val hasGuessedLocation = User.current().hasGuessedLocation
  // A map: `[key] =` on a SparseArray compiles to SparseArray.set, which only API 31 and up have.
  private val fieldComponents = HashMap<Int, BaseComponent<*, *>>()
  /**
   * When true, the location badge shows the check icon instead of the pin icon.
   */
  internal var locationUpdated = false
  lateinit var parallelExecutor: ParallelExecutor
  /**
   * Set once a suggestion result arrives; it hides the assistant button and gives the about-me
   * field its 40dp margin.
   */
  private var suggestionApplied = false
  /**
   * Holds the Long returned by the suggestion screen.
   */
  private var resultId: Long? = null
  /**
   * Request id of the open suggestion screen; empty means none is pending, and it is reset after a
   * match so a repeated result is ignored.
   */
  private var pendingRequestId: String = String.empty()

  fun show() = FragmentNavigator.showFragment(this)

  companion object {
    @JvmOverloads
    @JvmStatic
    fun create(@EditTarget target: Int = EditTarget.DEFAULT) = ProfileEditFragment().apply {
      HackUtil.attachFragmentArg(this, "target", target)
    }

    @JvmStatic
    fun launchAvatarEditor() {
      Timber.d("Launching Avatar Photo Editor...")

      val network = Network.current()
      // When an SSO network locks the avatar, the SSO dialog opens instead; otherwise the editor
      // opens only from the camera permission callback.
      if (network.isSSO && network.isSSOAvatarLocked) {
        launchSsoProfileEditor()
      } else {
        DevicePermissionHandler.handlePermission({ FragmentNavigator.showFragment(AvatarEditorFragment()) },
          DevicePermissionHandler.Permission.CAMERA)
      }
    }

    @JvmStatic
    fun launchSsoProfileEditor() {
      Timber.d("Launching SSO Profile Editor...")

      FragmentNavigator.showDialog(SSOProfileDialog.create(true))
    }

    @JvmStatic
    fun launchSegmentEditor() {
      Timber.d("Launching Segment Editor...")

      val fragment: PromptFragment = SearchSegmentFragment()
      // Passes false to setSaveOnServer before the fragment is shown.
      fragment.setSaveOnServer(false)
      FragmentNavigator.showFragment(fragment)
    }
  }

  /**
   * A new uploaded background wins over a new canned one; the return inside run exits the function
   * with false when neither exists, leaving the user unchanged.
   */
  fun applyBackgroundImage(): Boolean {
    val user = User.current()

    user.run {
      when {
        hasNewBackground() -> setBackgroundImage(newBackground)
        hasNewCannedBackground() -> setBackgroundImage(newCannedBackground)
        else -> return false
      }
    }

    return true
  }

  private fun launchBackgroundImageEditor() =
    FragmentNavigator.showDialog(CoverPhotoDialog().apply { addOnDismissListener(CoverPhotoDismissListener(this@ProfileEditFragment, 4)) })

  override fun onBack(onContinueBack: MNAction?) {
    // With unsaved changes, only the confirm dialog's action discards them and continues back;
    // without changes, navigation continues at once.
    if (User.current().isDirty)
      DialogHelper.showSaveConfirmDialog({ User.current().clearChanges(); MNCallback.safeInvoke(onContinueBack) })
    else
      MNCallback.safeInvoke(onContinueBack)
  }

  override val isPopupNavigation = true

  override fun onFragmentResult(requestId: String, result: Serializable?) {
    super.onFragmentResult(requestId, result)

    // Only a Long result for the pending request counts; anything else is left to the superclass
    // handling above.
    if (requestId == pendingRequestId && result is Long) {
      // Written back so the next populateProfile call focuses the about-me field; populateProfile
      // removes it again after reading.
      arguments?.putSerializable("target", EditTarget.INTRODUCTION)
      pendingRequestId = String.empty()
      resultId = result
      suggestionApplied = true
    }
  }

  override fun onSetupComponents() {
    super.onSetupComponents()
    clearMainContainer()
    addSpinnerPlaceholder()
    ProfileEditRunnable(1, this).run()

    // refresh gets two callbacks; the second rebuilds the form from the current user, and
    // populateProfile removes the spinner placeholder.
    User.current().refresh(this,
      { ProfileEditRunnable(0, this).run() },
      { populateProfile(User.current()) })
  }

  fun populateProfile(user: User) {
    removeSpinnerPlaceholder()
    // Clearing first lets populateProfile run again, as the trash badge does, without duplicating
    // fields; the add calls below set the on-screen order.
    clearMainContainer()

    // A pending avatar is shown in place of the stored URL.
    if (user.hasNewAvatar()) {
      addAvatar(user.newAvatar).setOnClickListener { launchAvatarEditor() }
    } else {
      addAvatar(user.avatarUrl).setOnClickListener { launchAvatarEditor() }
    }

    val network = Network.current()
    val isSSO = network.isSSO
    // On SSO networks the name is read-only text whose links open through UrlLauncher; otherwise
    // two fields write first and last name into the user.
    if (isSSO) {
      addText(user.fullName, TextStyle.TEXT_STYLE_2_WHITE_BOLD, 1)
        .setOnLinkClickedListener { _, url -> UrlLauncher.launchUrlOrMarketForUrl(url) }
    } else {
      addSplitEditField(R.string.first_name, R.string.last_name,
        user.firstName, user.lastName,
        { user.firstName = it }, { user.lastName = it })
    }

    addMainContainerComponent(CoverButtonComponent()
      .withTopMarginRes(R.dimen.pixel_16dp)
      .setOnClickListener { launchBackgroundImageEditor() })

    // A locked mini bio is plain text that opens the SSO editor and is not put in fieldComponents,
    // so a MINI_BIO target then does nothing.
    if (isSSO && network.isSSOMiniBioLocked) {
      addText(user.miniBio, TextStyle.TEXT_STYLE_3_WHITE_REGULAR, 1)
        .withTopMarginRes(R.dimen.pixel_32dp)
        .setOnClickListener { launchSsoProfileEditor() }
    } else {
      fieldComponents[EditTarget.MINI_BIO] = addEditField(R.string.mini_bio,
        R.string.mini_bio_hint, true, user.miniBio) { user.miniBio = it }
    }

    renderSegmentEditor(network, user)

    renderLocationEditor(network, user)

    addPersonalLinks(user.personalLinks!!, true, true)

    render(network, user)

    renderAndPopulate()

    // Removing the argument afterwards keeps later rebuilds from focusing the same field again.
    val target = getArgumentSafe("target", EditTarget.DEFAULT)
    runWithDelay({ handleEditTarget(target) }, 300)

    arguments?.remove("target")
  }

  private fun render(
    network: Network,
    user: User
  ) {
    // The assistant is offered only while its feature flag is on and no suggestion has been
    // applied yet.
    val shouldShowAboutMeAssist = network.isFeatureFlagEnabled(FeatureFlag.ABOUT_ME_ASSISTANT) && !suggestionApplied

    fieldComponents[EditTarget.INTRODUCTION] = addEditField(R.string.about_me,
      R.string.about_me_hint, true, user.introductionText) { user.introductionText = it }
      .withBottomMarginRes(if (shouldShowAboutMeAssist) R.dimen.pixel_10dp else R.dimen.pixel_40dp)

    if (shouldShowAboutMeAssist) {
      val button = ButtonComponent(ButtonModel())
      button.withDefaultHorizontalPadding()
      button.withBottomMarginRes(R.dimen.pixel_40dp)
      button.model.apply {
        buttonText = MNString.fromStringRes(R.string.get_me_started)
        iconResId = R.drawable.ai_24
        componentStyle = MemberListConsumer()
        // One use case instance is created per render and shared by every click.
        val getAboutMeQuestions = GetAboutMeQuestionsImpl(AboutMeServiceImpl())
        onClickHandler = {
          button.showSpinner()
          lifecycleScope.launch {
            fetchAboutMeQuestions(getAboutMeQuestions) { button.hideSpinner() }
          }
        }
      }
      addMainContainerComponent(button)
    }
  }

  private fun renderSegmentEditor(
    network: Network,
    user: User
  ) {
    if (network.isFeatureFlagEnabled(FeatureFlag.SEGMENTS)) {
      val badges = ArrayList<BadgeModel>()

      // A titled badge appears only when the user has a segment; the pencil badge is always added,
      // and the click callback ignores which badge was tapped.
      if (user.hasSegment()) {
        val segmentBadge =
          BadgeModel.createProfileButtonBadge(
            title = MNString.fromString(user.segmentTitle),
          )
        badges.add(segmentBadge)
      }

      badges.add(
        BadgeModel.createProfileButtonBadge(
          resourceId = R.drawable.pencil_24,
          color = SMALL_ICON_COLOR
        )
      )

      fieldComponents[EditTarget.SEGMENT] = addBadgeGroup(
        network.segmentSiloName.get(this),
        badges.toTypedArray(),
        { launchSegmentEditor() }
      )
    }
  }

  private fun renderLocationEditor(
    network: Network,
    user: User
  ) {
    if (!network.isFeatureFlagEnabled(FeatureFlag.LOCATION)) return

    val locationBadges = ArrayList<BadgeModel>()
    var locationIconBadge: BadgeModel? = null
    var trashIconBadge: BadgeModel? = null
    val editBadge: BadgeModel

    // With a location there are three badges: location (question icon if guessed, check if
    // locationUpdated, pin otherwise), pencil and trash. Without one, only an add badge exists.
    if (user.hasLocation()) {
      val badge = if (user.hasGuessedLocation) {
        BadgeModel.createProfileButtonBadge(
          resourceId = R.drawable.poll_question_circle_16,
          title = MNString.fromString(user.location),
          color = SMALL_ICON_COLOR
        )
      } else {
        BadgeModel.createProfileButtonBadge(
          resourceId = if (locationUpdated) R.drawable.check_32 else R.drawable.location_fill_16,
          title = MNString.fromString(user.location),
          color = ifDarkLight(MNColor.color_5, MNColor.semantic_placeholder)
        )
      }
      locationIconBadge = badge
      locationBadges.add(badge)

      editBadge = BadgeModel.createProfileButtonBadge(
        resourceId = R.drawable.pencil_16,
        color = SMALL_ICON_COLOR
      )
      locationBadges.add(editBadge)

      val trashBadge = BadgeModel.createProfileButtonBadge(
        resourceId = R.drawable.trash_16,
        color = SMALL_ICON_COLOR
      )
      trashIconBadge = trashBadge
      locationBadges.add(trashBadge)
    } else {
      editBadge = BadgeModel.createProfileButtonBadge(
        resourceId = R.drawable.add_16,
        color = ifDarkLight(MNColor.white, MNColor.semantic_placeholder)
      )
      locationBadges.add(editBadge)
    }

    // When no location is set, locationIconBadge and trashIconBadge stay null, so only editBadge
    // matches a branch and opens the picker.
    fieldComponents[EditTarget.LOCATION] = addBadgeGroup(
      R.string.location,
      locationBadges.toTypedArray(),
      { badge ->
        when (badge) {
          // Clearing the location rebuilds the whole form so the add badge replaces the three
          // badges.
          trashIconBadge -> {
            user.clearLocation()
            populateProfile(user)
          }
          locationIconBadge, editBadge -> FragmentNavigator.showFragment(LocationPickerFragment())
        }
      }
    )

    // Uses the snapshot taken at construction, not the user's current flag.
    if (user.hasLocation() && hasGuessedLocation) {
      addText(R.string.guessed_location_info, TextStyle.TEXT_STYLE_4_WHITE_ALPHA_50_REGULAR)
    }
  }

  private fun handleEditTarget(@EditTarget target: Int) {
    // If the location field is missing, nothing happens; its first badge (the location or the add
    // badge) opens the picker.
    if (target == EditTarget.LOCATION_PICKER) {
      (fieldComponents[EditTarget.LOCATION] as? LocationBadgeComponent)
        ?.run { callback?.invoke(badges[0]) }
      return
    }

    // Targets with no stored component, such as DEFAULT or LINKS, do nothing. Edit fields get text
    // focus, other components get the focus flag, and the view then scrolls to the component's y.
    fieldComponents[target]?.run {
      when (this) {
        is LegacyEditComponent -> textComponent.focus(true)
        else -> requestFocusFlag()
      }

      scrollTo(y)
    }
  }

  // Loads the about me questions, opens the suggestion screen on success and runs onComplete either way
  suspend fun fetchAboutMeQuestions(
    getAboutMeQuestions: GetAboutMeQuestions,
    onComplete: MNAction
  ) {
    // On success the returned request id is stored so onFragmentResult can match the result.
    // onComplete runs on both branches, so the button spinner is hidden either way.
    when (val result = getAboutMeQuestions.invoke()) {
      is SimpleResult.Success -> {
        pendingRequestId = FragmentNavigator.showFragmentForResult(AboutMeSuggestionFragment.create(result.data))
        onComplete.run()
      }
      is SimpleResult.Failure -> {
        ToastUtil.showError(R.string.error_try_again)
        onComplete.run()
      }
    }
  }
}
