// Stand-ins for the shrunk and former names of Compose members that DispatchLambda's library
// kinds use: each maps the name onto the library's own (library-internal) member.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose.lazy

import androidx.compose.ui.graphics.vector.VectorComponent
import androidx.compose.ui.graphics.vector.VectorPainter

internal val VectorPainter.h get() = vector
internal val VectorComponent.viewportWidth get() = viewportSize.width
internal val VectorComponent.viewportHeight get() = viewportSize.height
