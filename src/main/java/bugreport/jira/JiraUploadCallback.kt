/*
 * JiraUploadCallback takes a created bug-report issue and, when attachmentCount is not positive,
 * passes it straight to onSuccess. Otherwise it sends one multipart upload per entry in
 * bugReport.attachments. Each upload gets two JiraUploadResultConsumer instances, mode 0 for
 * success and mode 1 for error, and both report to resultHandler. With attachments, onSuccess is
 * never called and resultHandler is invoked once per upload. Both classes are Serializable.
 */
package bugreport.jira

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.Command
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.app.network.DynamicCommandService
import com.syrino.android.app.network.ServerSettings
import com.syrino.android.data.json.jira.JiraObjectData
import com.syrino.android.features.debug.bugreporter.JiraFiler
import com.syrino.android.features.debug.bugreporter.data.BugReport
import com.syrino.android.presenters.utils.HackUtil
import com.syrino.android.presenters.utils.SubscriptionHandler

import java.io.Serializable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import reporting.JiraResultHandler

class JiraUploadCallback(val attachmentCount: Int, val onSuccess:MNConsumer<Any?>, val bugReport:BugReport, val handler:SubscriptionHandler, _handler:JiraResultHandler):MNConsumer<Any?>, Serializable
{
    val resultHandler: MNConsumer<Any?> = _handler
    override fun acceptThrows(r:Any?)
    {
        // r must be a JiraObjectData, and any other type, or null, throws at the cast before
        // magicCast runs.
        val jiraObj = HackUtil.magicCast<JiraObjectData>(r as JiraObjectData)

        //if no attachments then we don't need to upload files.
        if(attachmentCount <= 0)
        {
            MNCallback.safeInvoke(onSuccess, jiraObj)
        }
        else
        {
            //each attachment is uploaded with its own request
            bugReport.attachments.forEach { attach ->

                var deCords = "nocheck"
                var resultopp = JiraUploadResultConsumer(resultHandler, jiraObj,0)
                var err = JiraUploadResultConsumer(resultHandler, jiraObj,1)
                val service: DynamicCommandService = CommandExecutor.getDynamicCommandService(ServerSettings.jiraUrl(), true)
                // The whole fileData array is sent, from offset 0 to its size, and an unrecognized
                // mimeType gives a null media type rather than an error.
                val body: RequestBody = attach.fileData.toRequestBody(attach.mimeType.toMediaTypeOrNull(), 0, attach.fileData.size)
                val part = MultipartBody.Part.createFormData("file", attach.fileName, body)
                // The key must be set on the created issue, otherwise !! throws and no attachment
                // after that point is sent.
                Command<Any>().send(handler, service.jiraUploadFile(JiraFiler.authorization(), deCords, jiraObj.key!!, part), resultopp, err)
            }
        }
    }

}
