package com.syrino.android.features.profile.screens

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.toArgb
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNDelayed
import com.syrino.android.app.callbacks.OnFragmentBackListener
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.utils.RemoteAsset
import com.syrino.android.data.constants.TextStyle
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.BadgeGroupComponent
import com.syrino.android.ui.components.LegacyEditComponent
import com.syrino.android.ui.components.TextViewComponent
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.fragments.MBFragment

/** The location field is a badge group; handleEditTarget looks it up under this name. */
typealias LocationBadgeComponent = BadgeGroupComponent

/** The colour of the small edit/remove icons on profile badges. */
val SMALL_ICON_COLOR: MNColor = MNColor.color_5.ifDarkLight(MNColor.semantic_placeholder)

/**
 * A profile screen built in code: a title bar with left/right buttons, a header image, and a
 * scrolling column of components that [onSetupComponents] fills. A screen that is an
 * [OnFragmentBackListener] decides whether back may leave it.
 */
abstract class BaseProfileFragment<F : BaseProfileFragment<F>> : MBFragment() {
    private lateinit var titleBar: LinearLayout
    private lateinit var header: ImageView
    private lateinit var scroll: ScrollView
    private lateinit var mainContainer: LinearLayout
    private val components = mutableListOf<BaseComponent<*, *>>()
    private var spinner: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listener = this as? OnFragmentBackListener ?: return
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = listener.onBack {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // These pages are drawn light on dark (white text and icons), so their views take the dark theme.
        val context = android.view.ContextThemeWrapper(requireContext(), R.style.Theme_App_Dark)
        titleBar = LinearLayout(context)
        header = ImageView(context).apply { adjustViewBounds = true }
        mainContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        scroll = ScrollView(context).apply { addView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; addView(header); addView(mainContainer) }) }
        components.clear()
        onSetupComponents()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL; addView(titleBar); addView(scroll)
            setBackgroundColor(com.syrino.android.app.theme.getMNColors(true).background.toArgb())
        }
    }

    open fun onSetupComponents() {}

    fun setTitleLeftButton(@StringRes title: Int, action: MNAction) = setTitleButton(title, true, action, 0)

    fun setTitleRightButton(@StringRes title: Int, enabled: Boolean, action: MNAction) = setTitleButton(title, enabled, action, -1)

    private fun setTitleButton(title: Int, enabled: Boolean, action: MNAction, index: Int) {
        // Set again (the editor sets its buttons once its data loads), a side's button takes the old one's place.
        titleBar.findViewWithTag<View>(index)?.let(titleBar::removeView)
        val button = Button(requireContext()).apply { tag = index; setText(title); isEnabled = enabled; setOnClickListener { action.run() } }
        titleBar.addView(button, if (index < 0) titleBar.childCount else index)
    }

    /** Shows a picked cover: a canned cover's name, an image uri or a loaded bitmap. */
    fun setBackgroundImage(image: Any?) = when (image) {
        is Bitmap -> header.setImageBitmap(image)
        is String -> resources.getIdentifier(image, "drawable", requireContext().packageName).let {
            if (it != 0) header.setImageResource(it) else header.setImageURI(Uri.parse(image))
        }
        else -> header.setImageDrawable(null)
    }

    fun clearMainContainer() {
        mainContainer.removeAllViews()
        components.clear()
    }

    fun addSpinnerPlaceholder() {
        spinner = ProgressBar(requireContext()).also { mainContainer.addView(it) }
    }

    fun removeSpinnerPlaceholder() {
        spinner?.let { mainContainer.removeView(it) }
        spinner = null
    }

    fun <C : BaseComponent<*, *>> addMainContainerComponent(component: C): C {
        components += component
        mainContainer.addView(component.rootView)
        return component
    }

    /** The avatar at url (loaded from the network, or a picked image's uri); a placeholder until then. */
    fun addAvatar(url: String?): View = ImageView(requireContext()).apply {
        setImageResource(R.drawable.greyed_default_avatar)
        contentDescription = getString(R.string.avatar)
        if (url?.startsWith("http") == true) RemoteAsset.asyncLoadBitmap(this@BaseProfileFragment, url, MNConsumer(::setImageBitmap), MNConsumer {})
        else if (url != null) setImageURI(Uri.parse(url))
        mainContainer.addView(this, ViewGroup.LayoutParams(resources.getDimensionPixelSize(R.dimen.pixel_56dp), resources.getDimensionPixelSize(R.dimen.pixel_56dp)))
    }

    fun addText(text: String?, style: TextStyle, maxLines: Int = Int.MAX_VALUE) =
        addMainContainerComponent(TextViewComponent(TextView(mainContainer.context), text, style, maxLines))

    fun addText(@StringRes text: Int, style: TextStyle) = addText(getString(text), style)

    fun addEditField(@StringRes label: Int, @StringRes hint: Int, multiLine: Boolean, text: String?, onChanged: (String) -> Unit) =
        addMainContainerComponent(LegacyEditComponent(mainContainer.context, getString(label), getString(hint), multiLine, text, onChanged))

    /** Two one-line fields (as first and last name) without hints. */
    fun addSplitEditField(@StringRes firstLabel: Int, @StringRes secondLabel: Int, first: String?, second: String?,
                          onFirstChanged: (String) -> Unit, onSecondChanged: (String) -> Unit) {
        addMainContainerComponent(LegacyEditComponent(mainContainer.context, getString(firstLabel), "", false, first, onFirstChanged))
        addMainContainerComponent(LegacyEditComponent(mainContainer.context, getString(secondLabel), "", false, second, onSecondChanged))
    }

    fun addBadgeGroup(title: String, badges: Array<BadgeModel>, callback: (BadgeModel) -> Unit) =
        addMainContainerComponent(BadgeGroupComponent(mainContainer.context, title, badges, callback))

    fun addBadgeGroup(@StringRes title: Int, badges: Array<BadgeModel>, callback: (BadgeModel) -> Unit) = addBadgeGroup(getString(title), badges, callback)

    /** The member's links under a "Links" title when showTitle, each opening in the browser when clickable. */
    fun addPersonalLinks(links: List<String>, showTitle: Boolean, clickable: Boolean) {
        if (showTitle) addText(R.string.links, TextStyle.TEXT_STYLE_3_WHITE_REGULAR)
        for (link in links) addText(link, TextStyle.TEXT_STYLE_3_WHITE_REGULAR, 1).apply { if (clickable) setOnLinkClickedListener { _, url -> UrlLauncher.launchUrlOrMarketForUrl(url) } }
    }

    fun renderAndPopulate() = components.forEach { it.renderAndPopulate() }

    fun runWithDelay(action: () -> Unit, delayMillis: Long) {
        MNDelayed(delayMillis) { if (view != null) action() }.start()
    }

    fun scrollTo(y: Int) = scroll.smoothScrollTo(0, y)
}
