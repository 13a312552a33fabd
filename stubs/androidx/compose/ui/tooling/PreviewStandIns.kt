// Stand-ins for ui-tooling's preview host (androidx.compose.ui:ui-tooling is not served here): only
// the members the app's code names.
package androidx.compose.ui.tooling

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Calls a composable function by its class and method name, as the preview host does. */
object ComposableInvoker {
    fun invokeComposable(className: String, methodName: String, composer: Composer, vararg args: Any?) {
        val method = Class.forName(className).declaredMethods.first { it.name == methodName && it.parameterCount == args.size + 2 }
        method.isAccessible = true
        method.invoke(null, *args, composer, 0)
    }
}

/** The preview host's compiled composable singletons: lambda-1 is its "Next" button's label. */
object `ComposableSingletons$PreviewActivityKt` {
    val `lambda-1`: @Composable () -> Unit = { Text("Next") }
}
