/*
 * Shows a horizontal list of member avatars. AvatarBarModel carries the avatars, the viewer's own
 * id, a name colour and an optional click consumer. AvatarBarComponent inflates
 * component_avatar_bar, wires the two arrow views to scroll listeners over the recycler, and on
 * each populate installs an adapter that builds one AvatarComponent per avatar. The model's isGone
 * flag changes only through toggleGone.
 */
package com.syrino.android.ui.components

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.views.recycler.MNRecyclerView
import ui.components2.AvatarBarScrollClickListener
import ui.components2.AvatarComponent

/** Members' avatars in a row that the arrows page through; tapping another member reports them. */
class AvatarBarModel(
    val avatars: List<Avatar>,
    val selfId: Long,
    @ColorRes val fullNameColorRes: Int,
    val onAvatarClick: MNConsumer<Avatar>? = null,
) {
    /**
     * Does nothing when no onAvatarClick was given.
     */
    fun signalAvatarClick(avatar: Avatar) = onAvatarClick?.accept(avatar)

    var isGone = false
        private set

    fun toggleGone(gone: Boolean) { isGone = gone }
}

class AvatarBarComponent(model: AvatarBarModel) : BaseComponent<AvatarBarComponent, AvatarBarModel>(model) {
    override val layoutResource: Int get() = R.layout.component_avatar_bar

    /** The views of component_avatar_bar. */
    class Binding(root: View) {
        /**
         * The !! makes a layout that lacks any of these ids fail when binding is first read.
         */
        val recycler: MNRecyclerView = root.findViewById(R.id.recycler)!!
        val leftArrow: View = root.findViewById(R.id.left_arrow)!!
        val rightArrow: View = root.findViewById(R.id.right_arrow)!!
    }

    /**
     * Lazy, so the three views are looked up once, on first access.
     */
    val binding by lazy { Binding(rootView) }

    /** Space kept clear at each end of the row, in pixels. */
    val edgePadding = lazy { resolveDimen(R.dimen.pixel_16dp) }

    override fun onInitializeLayout(view: View) {
        // Both arrows get the same kind of listener over the recycler and this component,
        // differing only in the last argument.
        binding.leftArrow.setOnClickListener(AvatarBarScrollClickListener(binding.recycler, this, 0))
        binding.rightArrow.setOnClickListener(AvatarBarScrollClickListener(binding.recycler, this, 1))
        // Horizontal and not reversed, so position 0 is at the left.
        binding.recycler.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * A new adapter is set on every populate, so the recycler rebinds all rows from the model's
     * current avatars.
     */
    override fun onPopulateView() {
        binding.recycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = model.avatars.size
            // Each row starts as an empty FrameLayout, and its content is added at bind time.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                android.widget.FrameLayout(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val avatar = model.avatars[position]
                // The third argument is true only for the avatar whose person id equals selfId. A
                // new AvatarComponent is made on every bind, and the row's old children are
                // removed before its view is added, so a recycled row never shows two avatars.
                val item = AvatarComponent(avatar, this@AvatarBarComponent, avatar.person.id == model.selfId)
                (holder.itemView as ViewGroup).run { removeAllViews(); addView(item.createView(android.view.LayoutInflater.from(context), this)) }
            }
        }
    }
}
