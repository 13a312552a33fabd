package eventexport

import com.google.gson.JsonObject
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.data.models.Event
import com.syrino.android.ui.dialogs.LoadingDialog

/** The event's attendee export is ready: closes the loading dialog and opens the export's link. */
class ExportDataCallback(val event: Event, val kind: Int) : MNConsumer<JsonObject> {
    override fun acceptThrows(data: JsonObject) {
        LoadingDialog.close()
        AppUtil.launchBrowser(data.get("url").asString)
    }
}
