package com.syrino.android.ui.screens

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import app.binding.factories.DeferredValueProvider
import com.syrino.android.R
import com.syrino.android.app.network.CommandError
import com.syrino.android.databinding.ErrorFragmentBinding
import com.syrino.android.ui.fragments.MBFragment
import retrofit2.HttpException
import ui.components2.ViewClickListener
import java.io.IOException

/** Shown when the app can't boot: the error, and a button that resolves it as [resolutionAction] says. */
class ErrorFragment : MBFragment() {
    enum class ResolutionAction { FORCE_UPGRADE, RELAUNCH, NONE }

    @Suppress("UNCHECKED_CAST")
    val binding by lazy(DeferredValueProvider(this, 13)) as Lazy<ErrorFragmentBinding>
    val resolutionAction = MutableLiveData<ResolutionAction>()
    val viewContext: Context get() = requireContext()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.error_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val action = getArgumentSafe("resolution", ResolutionAction.NONE)
        resolutionAction.value = action
        showMessage(getArgumentSafe("message"))
        binding.actionButton.setText(when (action) {
            ResolutionAction.FORCE_UPGRADE -> R.string.update_app
            ResolutionAction.RELAUNCH -> R.string.try_again
            ResolutionAction.NONE -> R.string.ok
        })
        binding.actionButton.setOnClickListener(ViewClickListener(this, 9))
    }

    fun showMessage(message: String?) { binding.message.text = message }

    /** Hides the spinner and lets the button be tapped again. */
    fun resetLoadingState() {
        binding.spinner.visibility = View.GONE
        binding.actionButton.isClickable = true
    }

    companion object {
        /**
         * The screen for a failed boot: an app too old to be served (426) asks for an update; a
         * failure the server or the connection may get over (5xx, no answer) offers a relaunch.
         */
        fun create(error: CommandError) = ErrorFragment().apply {
            val cause = error.cause
            val resolution = when {
                cause is HttpException && cause.code() == 426 -> ResolutionAction.FORCE_UPGRADE
                cause is IOException || cause is HttpException && cause.code() >= 500 -> ResolutionAction.RELAUNCH
                else -> ResolutionAction.NONE
            }
            arguments = bundleOf("message" to error.message, "resolution" to resolution)
        }
    }
}
