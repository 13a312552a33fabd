package com.syrino.android.features.profile.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.syrino.android.R
import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.User
import com.syrino.android.features.profile.models.LocationLoader
import com.syrino.android.ui.dialogs.MBDialog
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/** Opens a link in the app that handles it (a store page in the store), else the browser. */
object UrlLauncher {
    fun launchUrlOrMarketForUrl(url: String) = AppUtil.launchBrowser(url)
}

/** The style of the profile editor's "Get me started" button. */
class MemberListConsumer

/** Picks a new avatar from the photo library; it waits on the User until the profile is saved. */
class AvatarEditorFragment : MBFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        AppUtil.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*")) { result ->
            result.data?.data?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { User.current().newAvatar = it.toString() }
            FragmentNavigator.handleBackPressed()
        }
    }
}

/** Tells an SSO member that their sign-in provider holds this part of the profile (a field of the editor, or the email in settings). */
class SSOProfileDialog : MBDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setMessage(R.string.sso_profile_locked)
        .setPositiveButton(R.string.ok, null).create()

    companion object {
        @JvmStatic
        fun create(@Suppress("UNUSED_PARAMETER") fromProfileEditor: Boolean) = SSOProfileDialog()
    }
}

/** A screen where the member types an answer that may be saved on the server right away. */
abstract class PromptFragment : MBFragment() {
    // Kept in the arguments, so a screen made again after a rotation keeps it.
    protected val savesOnServer get() = arguments?.getBoolean("saves_on_server", true) ?: true

    fun setSaveOnServer(save: Boolean) {
        arguments = (arguments ?: Bundle()).apply { putBoolean("saves_on_server", save) }
    }
}

/** Where the member types their location; it waits on the User until the profile is saved. */
class LocationPickerFragment : MBFragment() {
    private val loader = LocationLoader()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val field = EditText(requireContext()).apply { setHint(R.string.location); setText(User.current().location) }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(field)
            addView(Button(context).apply {
                setText(R.string.save)
                setOnClickListener { User.current().location = field.text.toString().trim(); FragmentNavigator.handleBackPressed() }
            })
            // The network's places, a page at a time: one fills the field.
            val more = Button(context).apply { setText(R.string.more) }
            addView(more)
            val fetch = {
                lifecycleScope.launch {
                    suspendCoroutineUninterceptedOrReturn<Any?> { loader.fetchNext(MNConsumer { page ->
                        (page as List<*>).forEach { place -> addView(Button(context).apply { text = place.toString(); setOnClickListener { field.setText(text) } }, childCount - 1) }
                        more.visibility = if (loader.hasNext) View.VISIBLE else View.GONE
                    }, MNConsumer { DialogUtil.showError(it as CommandError) }, it) }
                }
            }
            more.setOnClickListener { fetch() }
            fetch()
        }.let { ScrollView(it.context).apply { addView(it) } }
    }
}
