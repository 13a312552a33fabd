package com.syrino.android.ui.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.contexts.semanticsNodes
import com.syrino.android.contexts.startActivity
import com.syrino.android.contexts.stepFrames

/** Shows [content] in the app's theme on a plain ComponentActivity and runs its first frames. */
fun show(content: @Composable () -> Unit): ComponentActivity =
    startActivity(ComponentActivity::class.java) { it.setContent { MNTheme { content() } } }

/** The nodes on screen (a closed drawer's lie left of it). */
fun ComponentActivity.nodes(): List<SemanticsNode> = semanticsNodes(window.decorView).filter { it.boundsInRoot.left >= 0f }

/** Every text and content description shown, in order. */
fun ComponentActivity.shown(): List<String> = nodes().flatMap { it.own() }

private fun SemanticsNode.own(): List<String> =
    config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
        config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }

private fun SemanticsNode.all(): List<String> = own() + children.flatMap { it.all() }

/** Clicks (or long-clicks) the innermost clickable node that shows [text], then runs frames. */
fun ComponentActivity.click(text: String, long: Boolean = false) {
    val action = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
    nodes().last { action in it.config && it.all().any { t -> text in t } }.config[action].action!!.invoke()
    stepFrames()
}
