/*
 * Adapts one incoming value for the wrapped callback, with the path fixed by the branch number
 * given at construction. Each branch does one of three things. It passes the value through, or it
 * unwraps a ListData to its items, or it treats the value as a CommandError. An error is either
 * replaced with a fallback (false, an empty list or an empty CustomerData) or forwarded as is,
 * often after logging or dialog work. Any branch number without its own case takes the same path
 * as 27 and 28.
 */
package app.callbacks2

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.finance.CustomerData
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

/**
 * Shared consumer whose behaviour is selected by [branch]; it forwards results or errors to [callback].
 */
class CallbackConsumer(@JvmField val branch: Int, @JvmField val callback: MNConsumer<Any?>) :
    MNConsumer<Any?>,
    Serializable {
    /**
     * The runtime type of obj must match what the branch casts it to; a mismatch throws
     * ClassCastException out of acceptThrows before callback is reached.
     */
    override fun acceptThrows(obj: Any?) {
        when (branch) {
            // Shows the error to the user, then reports failure as false, so the callback receives
            // a Boolean rather than the error.
            0 -> {
                DialogUtil.showError(obj as CommandError)
                callback.accept(false)
            }

            1 -> callback.accept(obj)
            // The callback receives only the list's items, not the ListData wrapper.
            2 -> callback.accept((obj as ListData<*>).items)
            3 -> {
                // The error is logged and replaced by an empty list, so the callback sees failure
                // the same way as an empty result.
                Timber.w("Could not obtain bundle list: %s", (obj as CommandError).message)
                callback.accept(ArrayList<Any?>())
            }

            // Unlike the fallback branches, the CommandError itself is handed on, so this callback
            // must accept an error object.
            4 -> {
                val error = obj as CommandError
                Timber.e("Network Search Failed: %s", error.message)
                MNCallback.safeInvoke(callback, error)
            }

            5 -> callback.accept(obj)
            6 -> callback.accept(obj)
            7 -> callback.accept(obj)
            8 -> callback.accept(obj)
            9 -> callback.accept(obj)
            10 -> callback.accept((obj as ListData<*>).items)
            11 -> {
                Timber.w("Could not obtain bundle list: %s", (obj as CommandError).message)
                callback.accept(ArrayList<Any?>())
            }

            // Failure is answered with a default-constructed CustomerData instead of the error
            // object.
            12 -> {
                Timber.d("Unable to retrieve customer data, returning empty instead: %s", (obj as CommandError).message)
                MNCallback.safeInvoke(callback, CustomerData())
            }

            13 -> {
                Timber.e("Could not refresh user data: %s", (obj as CommandError).message)
                MNCallback.safeInvoke(callback, false)
            }

            14 -> {
                // obj is never inspected here, so any value closes the loading dialog and reports
                // false.
                LoadingDialog.close()
                callback.accept(false)
            }

            15 -> {
                val error = obj as CommandError
                Timber.d("Could not fetch tax data: %s", error.message)
                MNCallback.safeInvoke(callback, error)
            }

            16 -> {
                val error = obj as CommandError
                Timber.d("Could not fetch full bundle: %s", error.message)
                MNCallback.safeInvoke(callback, error)
            }

            17 -> callback.accept(obj)
            18 -> callback.accept(obj)
            19 -> callback.accept((obj as ListData<*>).items)
            20 -> {
                Timber.w("Could not obtain hosts list: %s", (obj as CommandError).message)
                callback.accept(ArrayList<Any?>())
            }

            21 -> {
                // The message is built by concatenation instead of a format argument; what the
                // callback receives matches branch 3.
                Timber.w("Could not obtain bundle list: " + (obj as CommandError).message)
                callback.accept(ArrayList<Any?>())
            }

            22 -> callback.accept((obj as ListData<*>).items)
            23 -> {
                Timber.w("Could not obtain bundle members list: %s", (obj as CommandError).message)
                callback.accept(ArrayList<Any?>())
            }

            24 -> callback.accept(obj)
            25 -> callback.accept(obj)
            26 -> callback.accept(obj)
            // These branches and any unlisted branch number pass obj unchanged through
            // MNCallback.safeInvoke instead of calling accept directly.
            27 -> MNCallback.safeInvoke(callback, obj)
            28 -> MNCallback.safeInvoke(callback, obj)
            else -> MNCallback.safeInvoke(callback, obj)
        }
    }
}
