package com.syrino.android.data.result

/** The outcome of a use case: its data, or a failure. */
sealed class SimpleResult<out T> {
    class Success<T>(val data: T) : SimpleResult<T>()
    class Failure(val error: Throwable) : SimpleResult<Nothing>()
}
