package com.syrino.android.features.onboarding.external.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.contexts.MBApplication
import com.syrino.android.ui.components.PlaceholderComponent
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.BaseComponentModel
import com.syrino.android.ui.fragments.MBFragment
import onboarding.CategoryCallback

/** The categories a new network's owner picks from to describe themselves. */
class ExternalNetworkCategoryFragmentModel(val categories: List<String> = emptyList())

/** The onboarding step listing categories; the list replaces the placeholder shown while it loads. */
class ExternalNetworkCategoryFragment : MBFragment() {
    val viewModel: Any = ExternalNetworkCategoryFragmentModel()
    val recyclerComponent = CategoryRecyclerComponent(CategoryRecyclerModel())
    var selectedCategory: String? = null
    private var body: FrameLayout? = null
    val viewContext get() = requireContext()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FrameLayout(requireContext()).also { body = it }

    /** Shows [replacement] in the body in place of [current] (null: in place of whatever is there). */
    fun replaceBodyComponent(current: BaseComponent<*, *>?, replacement: BaseComponent<*, *>) {
        val body = body ?: return
        if (current == null) body.removeAllViews() else body.removeView(current.rootView)
        (replacement.rootView.parent as? ViewGroup)?.removeView(replacement.rootView)
        body.addView(replacement.rootView)
    }
}

class CategoryRecyclerModel : BaseComponentModel<CategoryRecyclerModel>() {
    var adapter: RecyclerView.Adapter<*>? = null
    var swipeToRefreshEnabled = true
    var layoutManager: RecyclerView.LayoutManager? = null
}

/** A scrolling list showing its model's adapter through its layout manager. */
class CategoryRecyclerComponent(model: CategoryRecyclerModel) : BaseComponent<CategoryRecyclerComponent, CategoryRecyclerModel>(model) {
    val recycler = RecyclerView(MBApplication.mainActivity ?: MBApplication.context)
    override val layoutResource: Int get() = 0

    init { attachRootView(recycler) }

    override fun onPopulateView() {
        recycler.layoutManager = model.layoutManager
        recycler.adapter = model.adapter
    }
}

/** The header and one row per category; a tapped category goes to [onPick]. */
class ExternalNetworkCategoryAdapter(
    private val categories: List<String>,
    private val header: String,
    private val onPick: CategoryCallback,
    private val recycler: RecyclerView,
) : RecyclerView.Adapter<ExternalNetworkCategoryAdapter.Holder>() {
    class Holder(val row: TextView) : RecyclerView.ViewHolder(row)

    override fun getItemCount() = categories.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.row.text = if (position == 0) header else categories[position - 1]
        holder.row.setOnClickListener(if (position == 0) null else View.OnClickListener {
            onPick.accept(categories[position - 1])
            recycler.smoothScrollToPosition(position)
        })
    }
}
