package bugreport.jira

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.jira.JiraObjectData

import java.io.Serializable

//mode 0 handles a successful upload and reports the issue, any other mode a failed one and reports the error
class JiraUploadResultConsumer(val resultHandler:MNConsumer<Any?>, val jiraObj:JiraObjectData, val mode:Int): MNConsumer<Any?>, Serializable
{
    // A success's response is ignored, so resultHandler receives the issue; a failure passes its error on.
    override fun acceptThrows(r:Any?)
    {
        when(mode)
        {
            0 ->
            {
                MNCallback.safeInvoke(resultHandler, jiraObj)
            }
            else ->
            {
                MNCallback.safeInvoke(resultHandler, r)
            }
       }
    }

}
