/*
 * Robolectric tests that build search result row components straight from JSON-parsed models,
 * inflate their views with the app theme and check the icons, tints and badges each one binds. No
 * server or activity is involved: createView fills each component's binding, which the tests read
 * directly.
 */
package com.syrino.android.features.search

import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.data.json.PollData
import com.syrino.android.data.json.PostData
import com.syrino.android.features.search.components.SearchResultPollComponent
import com.syrino.android.features.search.components.SearchResultSimplePostComponent
import com.syrino.android.features.search.components.SearchResultSolmeBexComponent
import com.syrino.android.features.search.models.SearchResultPollModel
import com.syrino.android.features.search.models.SearchResultSimplePostModel
import com.syrino.android.features.search.models.SearchResultSolmeBexModel
import com.syrino.android.features.search.models.TagTypeData
import com.syrino.android.ui.views.CustomTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchResultRowsTest {
    /**
     * Wrapping the application in Theme_App lets the row layouts resolve theme attributes when
     * inflated without an activity.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App))

    /**
     * Gives a badge's text only while it is VISIBLE and null otherwise, so shown and hidden badges
     * compare in one list.
     */
    private fun shown(view: CustomTextView) = if (view.visibility == View.VISIBLE) view.text.toString() else null

    /**
     * Builds a poll row from a poll of the given type carrying one space tag whose theme sets
     * button_color and a text_on_button_color, and returns the inflated poll image.
     */
    private fun poll(type: String, buttonColor: String) = SearchResultPollComponent(SearchResultPollModel(Gson().fromJson(
        """{"poll_type":"$type","tags":[{"type":"space","theme":{"button_color":"$buttonColor","text_on_button_color":"#112233"}}]}""",
        PollData::class.java), TagTypeData(), 0)).apply { createView(inflater, null) }.binding.pollImage

    @Test fun pollIconByTypeTintedByItsSpaceButton() {
        // Each poll type gets its own background color, except that percentage and ranked share
        // one.
        assertEquals(listOf(0xFF4CAF50, 0xFFF44336, 0xFF2196F3, 0xFF4CAF50).map { it.toInt() },
            listOf("percentage", "continuous", "list", "ranked").map { (poll(it, "#000000").drawable as GradientDrawable).color!!.defaultColor })
        // A white space button color makes the icon take the space's text-on-button color, while a
        // black one gives the placeholder color.
        assertEquals(0xFF112233.toInt(), poll("list", "#FFFFFF").imageTintList!!.defaultColor)
        assertEquals(MNColor.semantic_placeholder.get(null), poll("list", "#000000").imageTintList!!.defaultColor)
    }

    @Test fun badgesFollowMembershipAndTheSpaceAPostIsIn() {
        fun joined(joined: Boolean, pending: Boolean) = SearchResultSolmeBexComponent(SearchResultSolmeBexModel(SolmeBex(1, "S").apply {
            isJoined = joined; isHasPendingInviteRequest = pending }, TagTypeData())).apply { createView(inflater, null) }.binding.joinedBadge
        // Joined shows Joined, a pending invite request shows Requested, and neither hides the
        // badge.
        assertEquals(listOf("Joined", "Requested", null), listOf(joined(true, false), joined(false, true), joined(false, false)).map(::shown))

        fun post(tags: String) = SearchResultSimplePostComponent(SearchResultSimplePostModel(Gson().fromJson("""{"tags":$tags}""", PostData::class.java),
            TagTypeData("Post")) {}).apply { createView(inflater, null) }.binding
        // Only a tag of type space names the badge: no tags and a network tag both leave it
        // hidden.
        assertEquals(listOf(null, null, "Growers"), listOf("[]", """[{"name":"All","type":"network"}]""", """[{"name":"Growers","type":"space"}]""")
            .map { shown(post(it).spaceNameBadge) })
        // The post image is hidden with no tags and shown for a Question tag.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf("[]", """[{"type":"Question"}]""").map { post(it).postImage.visibility })
    }
}
