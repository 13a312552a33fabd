/*
 * Arranges three circular avatars in a triangle inside a square box, each avatar half the box's
 * side.
 */
package com.syrino.android.ui.compose.components.avatar.tri

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel

data class TriAvatarModel(val first: ImageModel, val second: ImageModel, val third: ImageModel)

enum class TriAvatarSize(val size: Dp) { SMALL(48.dp), LARGE(72.dp) }

/** Three avatars: the first at the top centre, the second at the bottom start, the third at the bottom end. */
@Composable
fun TriAvatarComponent(data: TriAvatarModel, size: TriAvatarSize, modifier: Modifier = Modifier) {
    // One shared modifier gives every avatar the same size and circle. On LARGE's 72dp each avatar
    // is 36dp, so the bottom two meet at the centre line and the top one spans 18 to 54dp across.
    val avatar = Modifier.size(size.size / 2).clip(CircleShape)
    Box(modifier.size(size.size)) {
        ImageComponent(data.first, Modifier.align(Alignment.TopCenter).then(avatar))
        ImageComponent(data.second, Modifier.align(Alignment.BottomStart).then(avatar))
        ImageComponent(data.third, Modifier.align(Alignment.BottomEnd).then(avatar))
    }
}
