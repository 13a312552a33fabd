/*
 * Shows a success toast about the updated email each time it is invoked.
 */
package settings.callbacks

import com.syrino.android.R
import com.syrino.android.models.utils.ToastUtil

object EmailUpdatedAction : () -> Unit {
    override fun invoke() {
        ToastUtil.showSuccess(R.string.email_updated_successfully);
    }
}
