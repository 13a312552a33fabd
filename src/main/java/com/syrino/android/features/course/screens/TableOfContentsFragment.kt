package com.syrino.android.features.course.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.ui.components.TextViewComponent
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.fragments.MBFragment

/** A course space's table of contents: its items, shown in place of a placeholder once loaded. */
class TableOfContentsFragment : MBFragment() {
    lateinit var space: SolmeBex
    var isContentLoaded = false
    private val bodyComponents = mutableListOf<BaseComponent<*, *>>()
    private val body by lazy { LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = body

    fun createContentComponent() = TextViewComponent(TextView(requireContext()), space.courseItems.joinToString("\n") { it.title })

    fun addBodyComponent(component: BaseComponent<*, *>) { bodyComponents += component }

    fun removeBodyComponent(component: BaseComponent<*, *>) { bodyComponents -= component }

    /** Lays the body's components out again; [scrollToTop] also brings the first one into view. */
    fun refreshContent(scrollToTop: Boolean) {
        body.removeAllViews()
        bodyComponents.forEach { body.addView(it.rootView) }
        if (scrollToTop) body.scrollTo(0, 0)
    }
}
