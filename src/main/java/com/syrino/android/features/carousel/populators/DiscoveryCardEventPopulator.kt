package com.syrino.android.features.carousel.populators

import android.widget.TextView
import com.syrino.android.data.models.Post

/** Fills a discovery carousel's event card from its post. */
class DiscoveryCardEventPopulator(val text: TextView) {
    fun populate(post: Post) { text.text = post.text }
}
