/*
 * Tests Command's send, resend, cancel and single-retry paths. Every subscription is recorded
 * through a SubscriptionHandler stub, and outcomes are collected into two lists. Io work is moved
 * onto the calling thread, and results are asserted only after idle() drains the main looper. The
 * Rx plugins are reset after every test.
 */
package com.syrino.android.app.network

import android.os.Looper
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class CommandTest {
    /**
     * Records every disposable a command hands over, so tests can check which subscription was
     * registered.
     */
    private val handler = object : SubscriptionHandler {
        val added = mutableListOf<Disposable>()
        override fun addDisposable(disposable: Disposable) { added += disposable }
    }
    private val results = mutableListOf<Any?>()
    private val errors = mutableListOf<CommandError>()
    private val onSuccess = MNConsumer<Any?> { results += it }
    private val onError = MNConsumer<CommandError> { errors += it }

    @Before fun ioOnCallingThread() { RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } }
    @After fun resetRx() = RxJavaPlugins.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Builds Retrofit's HttpException with an empty error body; its message takes the form "HTTP
     * <code> Response.error()", as the error-message test below expects.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

    @Test
    fun sendResendAndCancelRunThroughTheExecutor() {
        val command = Command<Any?>()
        // Nothing has been sent yet, so there is nothing to resend.
        assertFalse(command.resend())

        command.send(handler, Observable.just("ok"), onSuccess, onError)
        idle()
        assertEquals(listOf("ok"), results)
        assertSame(command.disposable, handler.added.single())

        // resend repeats the last source with the same consumers, so "ok" arrives a second time.
        assertTrue(command.resend())
        idle()
        assertEquals(listOf("ok", "ok"), results)

        val pending = PublishSubject.create<Any?>()
        // With a null handler the subscription is still kept in the command's own disposables.
        // cancel disposes it, which unsubscribes from the subject.
        command.send(null, pending, onSuccess, onError)
        assertEquals(1, command.commandState.disposables.size())
        command.cancel()
        assertFalse(pending.hasObservers())
    }

    @Test
    fun matchingHttpErrorRetriesOnceThenReportsTheError() {
        var retries = 0
        val command = Command<Any?>()
        // The first source fails with 401, equal to the retry code, so the retry source is
        // subscribed once, and its value reaches onSuccess with no error.
        command.sendWithRetry(handler, Observable.error(http(401)), onSuccess, onError,
            Observable.defer { retries++; Observable.just("retried") }, 401)
        idle()
        assertEquals(listOf("retried"), results)
        assertTrue(errors.isEmpty())

        // The retry source fails the same way, but the single retry is used up.
        val second = Command<Any?>()
        second.sendWithRetry(handler, Observable.error(http(401)), onSuccess, onError,
            Observable.defer { retries++; Observable.error<Any?>(http(401)) }, 401)
        idle()
        assertEquals(2, retries)
        assertEquals(401, (errors.single().cause as HttpException).code())
        assertSame(second.disposable, handler.added.last())
    }

    @Test
    fun otherErrorsGoStraightToOnError() {
        var retries = 0
        val retry = Observable.defer { retries++; Observable.just<Any?>("retried") }
        // 500 differs from the retry code 401, so the retry source is never subscribed and the
        // error goes straight to onError.
        Command<Any?>().sendWithRetry(handler, Observable.error(http(500)), onSuccess, onError, retry, 401)
        Command<Any?>().send(handler, Observable.error(IllegalStateException("boom")), onSuccess, onError)
        idle()
        assertEquals(0, retries)
        assertEquals(listOf("HTTP 500 Response.error()", "boom"), errors.map { it.message })
    }

    @Test
    fun shouldRetryOnlyForTheRetryCodeWithinTheLimit() {
        val plain = Command<Any?>()
        assertFalse(plain.shouldRetry(401))

        val command = Command<Any?>()
        command.retryCode = 401
        command.setRetryLimit(3)
        // Each answer is taken before markRetry counts the attempt. With a limit of 3, the first
        // three answers are true and the fourth, after three marks, is false.
        val answers = (0 until 4).map { command.shouldRetry(401).also { command.markRetry() } }
        assertEquals(listOf(true, true, true, false), answers)
        // A code other than retryCode is not retried, even with no retries used.
        assertFalse(Command<Any?>().apply { retryCode = 401 }.shouldRetry(500))
    }
}
