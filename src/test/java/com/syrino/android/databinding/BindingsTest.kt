/*
 * Exercises the generated view binding for component_global_live_item and the generated
 * DataBinderMapperImpl. It covers inflation with attachment, the error raised when a required view
 * is absent, and the mapper's answers to unknown or empty input.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syrino.android.DataBinderMapperImpl
import com.syrino.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * The app theme is set on the application context before any layout is inflated from it.
     */
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.Theme_App) }

    @Test
    fun liveItemBindsEveryViewAndAttachesWhenAsked() {
        val parent = FrameLayout(context)
        // With attachToParent true, the binding's root is added to the parent as its first child.
        val binding = ComponentGlobalLiveItemBinding.inflate(LayoutInflater.from(context), parent, true)
        assertSame(binding.root, parent.getChildAt(0))
        assertEquals(R.id.live_video, binding.liveVideo.id)
        assertEquals(R.id.expanded_parent_space_title, binding.expandedParentSpaceTitle.id)
    }

    @Test
    fun aMissingViewIsNamedInTheError() {
        val root = LayoutInflater.from(context).inflate(R.layout.component_global_live_item, null)
        val video = root.findViewById<android.view.View>(R.id.live_video)!!
        (video.parent as ViewGroup).removeView(video)
        val error = runCatching { ComponentGlobalLiveItemBinding.bind(root) }.exceptionOrNull()!!
        // The message names the missing view by its full resource name.
        assertEquals("Missing required view with ID: com.syrino.android:id/live_video", error.message)
    }

    @Test
    fun mapperAnswersUnknownTagsAndEmptyViewsQuietly() {
        val mapper = DataBinderMapperImpl()
        // A null or unknown layout tag maps to 0, and BR id 0 maps to "_all".
        assertEquals(0, mapper.getLayoutId(null))
        assertEquals(0, mapper.getLayoutId("layout/nothing_0"))
        assertEquals("_all", mapper.convertBrIdToString(0))
        // An empty view array yields a null binder, not an exception.
        assertNull(mapper.getDataBinder(null, arrayOf(), 1))
        // Exactly one dependent mapper is collected.
        assertEquals(1, mapper.collectDependencies().size)
    }
}
