/*
 * Updates a profile's follow button and follower count once a follow state changes, with
 * actionIndex choosing the direction: 0 handles an unfollow and any other value a follow. Each
 * branch sets the button model to idle, swaps its title and style, and redraws it. It then adds or
 * removes one from the number in the fragment's follower-count button title and marks that model
 * dirty.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.constants.ButtonStyle
import com.syrino.android.data.models.Person
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import timber.log.Timber
import java.io.Serializable

/**
 * Holds the person, the button to restyle and the fragment whose followerCountButton is changed;
 * nothing happens until runThrows is called.
 */
class FollowToggleAction(
    val person: Person,
    val button: LegacyButtonComponent,
    val fragment: ProfileFragment,
    val actionIndex: Int,
) : MNAction, Serializable {

    override fun runThrows() {
        when(actionIndex) {
            0 -> {
                Timber.d("Successfully un-followed user ${person.id}")

                button.model.markIdle()
                button.model.setTitle(R.string.follow)
                button.style = ButtonStyle.OUTLINE_WHITE
                button.renderAndPopulate()

                // The count is read back from the follower button's title, resolved against the
                // fragment. A missing button, model or title counts as 0, and a title that is not
                // a plain integer makes toInt throw. A title of "12" becomes "11" here.
                fragment.followerCountButton?.let { followers ->
                    (followers.model as LegacyButtonModel?)?.let { followersModel ->
                        val number = fragment.followerCountButton?.let {
                            (it.model as LegacyButtonModel?)?.title?.get(fragment)?.toInt()
                        } ?: 0

                        followersModel.setTitle((number - 1).toString())
                    }
                }

                (fragment.followerCountButton?.model as LegacyButtonModel?)?.markDirty()
            }
            else -> {
                Timber.d("Successfully followed user ${person.id}")

                button.model.markIdle()
                button.model.setTitle(R.string.following)
                button.style = ButtonStyle.FILL_WHITE_NETWORK
                button.renderAndPopulate()

                // Reads the count the same way as the unfollow branch but adds one, so "12"
                // becomes "13".
                fragment.followerCountButton?.let { followers ->
                    (followers.model as LegacyButtonModel?)?.let { followersModel ->
                        val number = fragment.followerCountButton?.let {
                            (it.model as LegacyButtonModel?)?.title?.get(fragment)?.toInt()
                        } ?: 0

                        followersModel.setTitle((number + 1).toString())
                    }
                }

                (fragment.followerCountButton?.model as LegacyButtonModel?)?.markDirty()
            }
        }

    }

}
