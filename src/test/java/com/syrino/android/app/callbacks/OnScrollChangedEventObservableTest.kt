/*
 * Checks that OnScrollChangedEventObservable emits one event per scroll dispatch on the view's
 * ViewTreeObserver and stops after disposal. It also checks that subscribing off the main thread
 * fails. Scrolls are produced by invoking the observer's dispatch method through reflection, not
 * by moving the view.
 */
package com.syrino.android.app.callbacks

import android.view.View
import android.view.ViewTreeObserver
import org.robolectric.RuntimeEnvironment
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnScrollChangedEventObservableTest {
    private val view = View(RuntimeEnvironment.getApplication())
    private val observable = OnScrollChangedEventObservable(view, null)

    /**
     * dispatchOnScrollChanged is not public, so it is made accessible and invoked on the view's
     * own observer to run every registered scroll listener.
     */
    private fun scroll() = ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged")
        .apply { isAccessible = true }.invoke(view.viewTreeObserver)

    @Test
    fun emitsOneEventPerScrollUntilDisposed() {
        val observer = observable.test()
        scroll()
        scroll()
        observer.assertValueCount(2)
        assertSame(view, observer.values()[0].view)

        observer.dispose()
        scroll()
        observer.assertValueCount(2)
    }

    @Test
    fun subscribingOffTheMainThreadFails() {
        lateinit var observer: TestObserver<OnScrollChangedEvent>
        // join waits for the thread to finish, so observer is assigned before the assertions read
        // it.
        Thread { observer = observable.test() }.apply { start(); join() }
        observer.assertError(IllegalStateException::class.java)
        scroll()
        // The failed subscription leaves no listener behind, so the later scroll delivers nothing.
        observer.assertNoValues()
    }
}
