@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.compose.lazy

import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy

/** Maximum number of reusable slots retained per content type. */
private const val MAX_SLOTS_PER_TYPE = 7

/**
 * Treats slots as compatible when their content types match and retains at most
 * [MAX_SLOTS_PER_TYPE] slots of each content type for reuse.
 */
class ContentTypeReusePolicy(
    @JvmField val contentFactory: LazyLayoutItemContentFactory,
) : SubcomposeSlotReusePolicy {
    /**
     * Scratch per-type counts, cleared at the start of each retention pass.
     */
    @JvmField
    val countsByType = LinkedHashMap<Any?, Int>()

    /**
     * A null content type only matches another null content type.
     */
    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean {
        return contentFactory.getContentType(slotId) == contentFactory.getContentType(reusableSlotId)
    }

    /**
     * Keeps the first seven slots of each type in iteration order. For example, ten slots of one
     * type leave seven retained and three removed.
     */
    override fun getSlotsToRetain(slotIdsSet: SubcomposeSlotReusePolicy.SlotIdsSet) {
        countsByType.clear()
        val iterator = slotIdsSet.iterator()
        while (iterator.hasNext()) {
            val slotId = iterator.next()
            val contentType = contentFactory.getContentType(slotId)
            val retained = countsByType[contentType] ?: 0
            // Counts never exceed the cap, so equality is enough.
            if (retained == MAX_SLOTS_PER_TYPE) {
                iterator.remove()
            } else {
                countsByType[contentType] = retained + 1
            }
        }
    }
}
