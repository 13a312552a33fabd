package bugreport.jira

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.jira.JiraObjectData

import java.io.Serializable

//mode 0 handles a successful upload, any other mode a failed one; both report the issue
class JiraUploadResultConsumer(val resultHandler:MNConsumer, val jiraObj:JiraObjectData, val mode:Int): MNConsumer, Serializable
{
    // The response or error in r is ignored, so resultHandler receives only the issue.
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
                MNCallback.safeInvoke(resultHandler, jiraObj)
            }
       }
    }

}
