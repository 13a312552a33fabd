/*
 * Collects a title, the app and device versions and every stored log line, and files them as a bug
 * through JiraFiler. The log entries are read on an I/O thread, and filing starts back on the main
 * thread. On success the screen shows the new issue's key and closes. opened lives on the
 * fragment, so it survives the view being recreated and tells the focus runnable whether this is
 * the first view.
 */
package com.syrino.android.features.debug.bugreporter.screens

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.callbacks.BugReportFocusRunnable
import com.syrino.android.BuildConfig
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.jira.JiraObjectData
import com.syrino.android.databinding.FragmentBugReporterBinding
import com.syrino.android.features.debug.bugreporter.JiraFiler
import com.syrino.android.features.debug.bugreporter.data.BugReport
import com.syrino.android.presenters.storage.MNDatabase
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.models.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/** Files a bug in Jira with the device's versions and the app's stored log lines; the logs can be read first. */
class BugReporterFragment : MBFragment() {
    lateinit var binding: FragmentBugReporterBinding
    /** Keeps the keyboard down when the screen first opens. */
    var titleFocusSuppressed = false
    /** Keeps the keyboard down on coming back from the logs: set when the title was already written. */
    var titleRefocusSuppressed = false
    private var opened = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBugReporterBinding.inflate(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.logsButton.setOnClickListener {
            // Decided before leaving for the logs, from whether the title has any text.
            titleRefocusSuppressed = binding.titleEditText.text.isNotEmpty()
            FragmentNavigator.showFragment(LogsFragment())
        }
        binding.sendButton.setOnClickListener { send() }
        // Posted to the view's queue, so it runs after this method returns; it gets 0 for the
        // first view and 1 for any later one.
        view.post(BugReportFocusRunnable(this, if (opened) 1 else 0))
        opened = true
    }

    private fun send() {
        // The same line serves as both the issue description and the device.txt attachment.
        val device = "App ${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE}), Android ${Build.VERSION.RELEASE}, ${Build.MODEL}"
        // Logs are read off the main thread, and the result is observed on it, where views and
        // dialogs are touched. A failed read is only logged.
        addDisposable(MNDatabase.getInstance(requireContext()).logcatDAO().getEntries()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entries ->
                val report = BugReport(binding.titleEditText.text.toString(), device, listOf(
                    BugReport.Attachment("device.txt", "text/plain", device.toByteArray()),
                    BugReport.Attachment("logcat.txt", "text/plain", entries.joinToString("\n") { it.message }.toByteArray())))
                JiraFiler.file(this, report,
                    MNConsumer {
                        // The filed result is a JiraObjectData, and its key goes into the toast.
                        ToastUtil.showNeutral(MNString.fromStringRes(R.string.bug_report_filed_template, (it as JiraObjectData).key))
                        FragmentNavigator.handleBackPressed()
                    },
                    MNConsumer { DialogUtil.showError(it as CommandError) })
            }, Timber::e))
    }
}
