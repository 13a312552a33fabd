// Stand-in for the synthetic accessor that foundation's lazy layout compiles for its private
// SkippableItem (its key an erased value class), named by ComposableSlotLambda's kind 0: it shows
// the provider's item at the index under the key, through the provider's own Item.
@file:OptIn(ExperimentalFoundationApi::class)

package androidx.compose.foundation.lazy.layout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable

@Composable
fun `_access$SkippableItem_JVlU9Rs`(itemProvider: LazyLayoutItemProvider, key: Any?, index: Int, contentKey: Any?) =
    itemProvider.Item(index, key!!)
