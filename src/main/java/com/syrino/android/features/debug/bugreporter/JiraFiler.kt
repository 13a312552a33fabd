/*
 * Creates a Bug issue through the Jira service at the configured URL, authenticating with Basic
 * credentials built from string resources. It then hands the attachment count, the report and the
 * callbacks to the upload callback for the follow-up work.
 */
package com.syrino.android.features.debug.bugreporter

import android.util.Base64
import bugreport.jira.JiraUploadCallback
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.Command
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.app.network.ServerSettings
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.jira.JiraObjectData
import com.syrino.android.features.debug.bugreporter.data.BugReport
import com.syrino.android.presenters.utils.SubscriptionHandler
import reporting.JiraResultHandler

/** Files bug reports as Jira issues in the bug project, then attaches the report's files. */
object JiraFiler {
    @JvmStatic
    fun authorization(): String {
        val context = MBApplication.context
        // The credentials take the user:token form that HTTP Basic expects. NO_WRAP keeps the
        // Base64 on one line, as a header value needs; for example, u:t becomes Basic dTp0.
        val credentials = context.getString(R.string.jira_user) + ":" + context.getString(R.string.jira_api_token)
        return "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
    }

    /** onFiled gets the created issue once every attachment is up; onError the first failure. */
    @JvmStatic
    fun file(handler: SubscriptionHandler, report: BugReport, onFiled: MNConsumer<Any?>, onError: MNConsumer<Any?>) {
        // The create payload nests these under fields; project and issuetype are objects holding a
        // key and a name.
        val fields = mapOf(
            "project" to mapOf("key" to MBApplication.context.getString(R.string.jira_project)),
            "summary" to report.title,
            "description" to report.description,
            "issuetype" to mapOf("name" to "Bug")
        )
        val results = JiraResultHandler(report.attachments.size, onFiled, onError)
        // A failure of the create call itself goes straight to onError.
        Command<JiraObjectData>().send(
            handler,
            CommandExecutor.getDynamicCommandService(ServerSettings.jiraUrl(), true).jiraCreateIssue(authorization(), mapOf("fields" to fields)),
            JiraUploadCallback(report.attachments.size, onFiled, report, handler, results),
            MNConsumer<CommandError> { onError.accept(it) }
        )
    }
}
