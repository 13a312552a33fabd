package com.syrino.android.ui.compose.components.attachments

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme

/** A file attached to a post or message: its [name] and its size as shown, e.g. "2.4 MB". */
data class FileAttachmentModel(val name: String, val size: String)

/** Padding inside the file's card: roomy in a post, compact in a message. */
enum class FileAttachmentStyle(val padding: Dp) { DEFAULT(12.dp), COMPACT(8.dp) }

/** The file's name over its size, in a rounded outline. */
@Composable
fun FileAttachmentComponent(model: FileAttachmentModel, modifier: Modifier = Modifier, style: FileAttachmentStyle = FileAttachmentStyle.DEFAULT) =
    Column(modifier.fillMaxWidth().border(1.dp, MNTheme.colors.textTertiary, RoundedCornerShape(8.dp)).padding(style.padding)) {
        Text(model.name, color = MNTheme.colors.textPrimary)
        Text(model.size, color = MNTheme.colors.textSecondary, style = MNTheme.typography.textStyle5)
    }
