/*
 * Runs one deferred callback chosen by kind: kinds 0 to 3 refresh a fragment, component or
 * checklist state when value matches a fixed code, kind 4 attaches a GlTexture to the bound
 * framebuffer, and kind 5 reads a descriptor parameter. invoke sends kinds 0 to 4 through run and
 * returns Unit, while any other kind returns valueParameters[value].
 */
package solmebex.callbacks

import android.opengl.GLES20
import com.syrino.android.extensions.isEqualAny
import com.syrino.android.features.flexspaces.fragments.SolmeBexFragment
import com.syrino.android.features.live.components.GlobalLiveItemComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemModel
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.otaliastudios.opengl.internal.GL_FRAMEBUFFER
import com.otaliastudios.opengl.internal.GL_FRAMEBUFFER_COMPLETE
import com.otaliastudios.opengl.texture.GlTexture
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

class DeferredFragmentAction(
    private val value: Int,
    private val target: Any,
    private val kind: Int
) : () -> Any {

    /**
     * Fixes kind to 5 and stores index as value, so invoke returns
     * descriptor.valueParameters[index]; an index outside that list throws.
     */
    constructor(descriptor: CallableMemberDescriptor, index: Int) : this(index, descriptor, 5)

    fun run() {
        when (kind) {
            0 -> if (value == 0) {
                (target as SolmeBexFragment).contentComponent.model.markDirty()
            }
            1 -> if (value == 0) {
                (target as GlobalLiveItemComponent).updateMemberCount()
            }
            2 -> if (value.isEqualAny(1)) {
                (target as ChecklistItemModel).markDirty()
            }
            3 -> if (value == 2) {
                val welcomeChecklistFragment = target as WelcomeChecklistFragment
                // checklistReady is only ever set here, never cleared: it stays as it was while
                // the checklist is incomplete or a full-screen dialog is showing.
                if (welcomeChecklistFragment.welcomeChecklist.isComplete() && !FullScreenContainerDialog.isShowing()) {
                    welcomeChecklistFragment.checklistReady = true
                }
            }
            else -> {
                // Attaches the texture to the framebuffer and checks that the framebuffer is complete
                val glTexture = target as GlTexture
                // For kind 4, value is the attachment point, the texture's target and id are
                // narrowed to Int, and mipmap level 0 is attached.
                GLES20.glFramebufferTexture2D(
                    GL_FRAMEBUFFER.toInt(),
                    value,
                    glTexture.target.toInt(),
                    glTexture.id.toInt(),
                    0
                )
                // The status is made unsigned so it can be compared with GL_FRAMEBUFFER_COMPLETE,
                // and any other status is put into the exception message.
                val status = GLES20.glCheckFramebufferStatus(GL_FRAMEBUFFER.toInt()).toUInt()
                if (status != GL_FRAMEBUFFER_COMPLETE) {
                    throw RuntimeException("Invalid framebuffer generation. Error:$status")
                }
            }
        }
    }

    override fun invoke(): Any {
        return when (kind) {
            0, 1, 2, 3, 4 -> {
                run()
                Unit
            }
            else -> (target as CallableMemberDescriptor).valueParameters[value]
        }
    }
}
