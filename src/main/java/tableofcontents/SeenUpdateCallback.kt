package tableofcontents

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.course.screens.TableOfContentsFragment
import timber.log.Timber

/** The server has recorded that the member saw [fragment]'s table of contents. */
class SeenUpdateCallback(val fragment: TableOfContentsFragment, val kind: Int) : MNAction {
    override fun runThrows() { Timber.d("Table of contents of space %d seen", fragment.space.id) }
}
