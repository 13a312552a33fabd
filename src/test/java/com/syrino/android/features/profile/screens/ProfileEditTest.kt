/*
 * Covers the member's own profile editor: opening it from the profile, covers and avatars, name
 * edits saved on the AppServer, failed saves, a mini bio locked by SSO, the segment and location
 * pickers, the about-me assistant, and the followers list. start() gives the app a saved session
 * for Ann and the feature flags segments, location and about_me_assistant, then sets a bare
 * current user with id 1. Tests move between screens with FragmentNavigator, click TextViews found
 * by their text in the top fragment's view tree, and check server.profile for what a save sent.
 */
package com.syrino.android.features.profile.screens

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.aboutmegenerator.service.AboutMeServiceImpl
import com.syrino.android.features.aboutmegenerator.usecases.GetAboutMeQuestionsImpl
import com.syrino.android.features.members.screens.GeneralMembersListFragment
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.launch
import androidx.compose.ui.semantics.SemanticsProperties
import com.syrino.android.contexts.semanticsNodes
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {
    private val server = AppServer(0)
    private lateinit var activity: MainActivity

    @Before fun start() {
        useServer(server.url())
        // Signed in as "Ann", the name given at sign-up.
        server.sessions["s1"] = server.account("t", "Ann", true, true)
        RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("token", "s1").commit()
        server.network.add("feature_flags", JsonArray().apply { add("segments"); add("location"); add("about_me_assistant") })
        activity = startMainActivity()
        // Replaces whatever user the boot loaded with a bare one of id 1, matching the Person(1,
        // ...) that the editor is opened for.
        User.setCurrent(User().apply { id = 1 })
    }

    /**
     * The current user is global, so it is cleared after each test.
     */
    @After fun stop() { server.stop(); RxJavaPlugins.reset(); User.setCurrent(null) }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    private fun top() = FragmentNavigator.currentFragment!!
    /**
     * Buttons are TextViews too, so this matches buttons by their text; the first exact match is
     * clicked, then five frames run.
     */
    private fun tap(label: String, root: View = top().requireView()) {
        views(root).filterIsInstance<TextView>().first { it.text == label }.performClick(); stepFrames(5)
    }
    /**
     * The index counts EditTexts in layout order: 0 is the first name and 1 the last name, as the
     * save test shows.
     */
    private fun type(index: Int, text: String) = views(top().requireView()).filterIsInstance<EditText>()[index].setText(text)

    /**
     * The cast fails the test if tapping Edit profile did not put the editor on top.
     */
    private fun openEditor(): ProfileEditFragment {
        ProfileFragment.create(Person(1, "Ann", false, false), 0).show()
        stepFrames(5)
        tap("Edit profile")
        return top() as ProfileEditFragment
    }

    @Test fun memberCoverShowsAboveTheProfileBeingEdited() {
        // A small PNG is written to a temp file, and its file URI is used as the cover URL.
        val cover = java.io.File.createTempFile("cover", ".png").apply { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 2, 1), "png", this) }
        server.profile.addProperty("background_image_url", cover.toURI().toString())
        // The extra ten frames give the cover time to load before its drawable is checked.
        openEditor(); stepFrames(10)
        assertTrue(views(top().requireView()).filterIsInstance<android.widget.ImageView>().first().drawable != null)
        assertEquals("Ann", views(top().requireView()).filterIsInstance<EditText>()[0].text.toString())
        // Light text on the page's dark background.
        assertEquals(0xFF202124.toInt(), (top().requireView().background as android.graphics.drawable.ColorDrawable).color)
        assertTrue(android.graphics.Color.luminance(views(top().requireView()).filterIsInstance<EditText>()[0].currentTextColor) > 0.5f)
        // Exactly one Save button may be in the editor.
        assertEquals(1, views(top().requireView()).count { it is Button && it.text == "Save" })
    }

    @Test fun pickedCannedCoverShowsAtOnceAndIsSavedWithTheProfile() {
        openEditor()
        // A library photo picked before is replaced by the canned cover picked after it.
        User.current().newBackground = "content://media/pick/9"
        tap("Cover photo")
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CoverPhotoDialog>().single()
        val grid = views(dialog.dialog!!.window!!.decorView).filterIsInstance<android.widget.GridView>().single()
        // getView builds the grid's second cell, and clicking its photo picks the canned cover
        // that is saved as "cover_2".
        grid.adapter.getView(1, null, grid)!!.findViewById<View>(com.syrino.android.R.id.photo_imageview)!!.performClick()
        stepFrames(5)
        // Picking closes the cover dialog and shows the cover straight away, before any save.
        assertTrue(activity.supportFragmentManager.fragments.none { it is CoverPhotoDialog })
        assertTrue(views(top().requireView()).filterIsInstance<android.widget.ImageView>().first().drawable != null)
        tap("Save")
        assertEquals("cover_2", server.profile["background_image_url"].asString)
        // The saved cover shows again when the profile is next edited.
        tap("Edit profile"); stepFrames(10)
        assertTrue(views(top().requireView()).filterIsInstance<android.widget.ImageView>().first().drawable != null)
    }

    @Test fun editedNameIsSavedOnTheServerAndTheEditorCloses() {
        openEditor()
        // Opening the editor must not mark the user dirty, and a successful save clears the flag
        // again.
        assertFalse(User.current().isDirty)
        assertEquals("Ann", views(top().requireView()).filterIsInstance<EditText>()[0].text.toString())
        type(0, "Anna"); type(1, "Lee")
        tap("Save")
        assertEquals("Lee", server.profile["last_name"].asString)
        assertTrue(top() is ProfileFragment)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(User.current().isDirty)
        activity.openDrawer(false); stepFrames()
        // The drawer shows the full saved name built from both edited fields.
        assertTrue(semanticsNodes(activity.window.decorView).any { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() == "Anna Lee" })
        // The next start greets the member by the new name.
        val again = startMainActivity(); stepFrames(10)
        assertTrue(semanticsNodes(again.window.decorView).any { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() == "Welcome, Anna" })
    }

    @Test fun failedSaveKeepsTheEditsAndLeavingAsksFirst() {
        openEditor()
        type(0, "Bo")
        server.stop()
        // With the server stopped, the save fails, the editor stays, and a toast is shown.
        tap("Save")
        assertTrue(top() is ProfileEditFragment)
        assertTrue(ShadowToast.shownToastCount() > 0)
        // Cancel with unsaved edits first asks; the editor stays until the positive button is
        // pressed, which then discards the edits.
        tap("Cancel")
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(top() is ProfileEditFragment)
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        stepFrames(5)
        assertTrue(top() is ProfileFragment)
        assertFalse(User.current().isDirty)
    }

    @Test fun ssoMembersLockedMiniBioSaysTheirSignInHoldsIt() {
        server.profile.addProperty("mini_bio", "Runner")
        openEditor()
        // The SSO flags are set after the editor is built, so populateProfile runs again to
        // rebuild the fields with them.
        com.syrino.android.app.models.spaces.api.Network.current().run { isSSO = true; isSSOMiniBioLocked = true }
        (top() as ProfileEditFragment).populateProfile(User.current())
        // Tapping the mini bio must show the locked message instead of an editor.
        views(top().requireView()).filterIsInstance<TextView>().first { it.text.toString() == "Runner" }.performClick(); stepFrames(5)
        assertEquals(activity.getString(com.syrino.android.R.string.sso_profile_locked),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test fun avatarPickedInItsEditorIsSavedWithTheProfile() {
        openEditor()
        FragmentNavigator.showFragment(AvatarEditorFragment())
        stepFrames()
        // The picked image is set as the new avatar while the avatar editor is open; going back
        // keeps it for the profile save.
        User.current().newAvatar = "content://media/pick/1"
        activity.onBackPressedDispatcher.onBackPressed()
        stepFrames(5)
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 2, 1), "png", it) }.toByteArray()
        // Each read of the picked image gets its own stream.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(android.net.Uri.parse("content://media/pick/1")) { png.inputStream() }
        tap("Save")
        assertEquals("content://media/pick/1", server.profile["avatar_url"].asString)
        // The profile shows the picked image as the avatar, once it is read.
        fun avatarShown() = views(top().requireView()).filterIsInstance<android.widget.ImageView>().any { it.contentDescription == null && it.drawable != null }
        // Waits in real time as well as in frames: up to 200 rounds of a 50 ms sleep plus one
        // frame, about 10 s, stopping as soon as an undescribed image has a drawable.
        repeat(200) { if (!avatarShown()) { Thread.sleep(50); stepFrames(1) } }
        assertTrue(avatarShown())
    }

    @Test fun pickedSegmentWaitsForTheProfileSave() {
        server.segments += (1..3).map { JsonObject().apply { addProperty("id", it); addProperty("title", "Design $it") } }
        openEditor()
        // The segment's edit pencil is the clickable TextView that is not an EditText and has
        // empty text.
        val pencil = views(top().requireView()).filterIsInstance<TextView>().first { it !is EditText && it.text.isEmpty() && it.hasOnClickListeners() }
        // The group is headed by the network's own word for its segments.
        assertEquals("Team", ((pencil.parent.parent as ViewGroup).getChildAt(0) as TextView).text.toString())
        pencil.performClick()
        stepFrames(5)
        // A picker made again, after a rotation, still leaves the save to the editor.
        activity.recreate(); runCatching { stepFrames(1) }; stepFrames()
        val picker = top() as SearchSegmentFragment
        stepFrames(5)
        // All three segments fit on one page, so no further page is expected.
        assertEquals(listOf("Design 1", "Design 2", "Design 3"), picker.segments.map { it.title })
        assertFalse(picker.hasMorePages)
        // Child 1 of the list is Design 2, and picking it must save nothing until the editor's
        // Save.
        picker.mListView.getChildAt(1).performClick()
        stepFrames(5)
        assertTrue(top() is ProfileEditFragment)
        assertFalse(server.profile.has("segment_id"))
        tap("Save")
        // The save sends both the picked segment's id and its title.
        assertEquals(2, server.profile["segment_id"].asInt)
        assertEquals("Design 2", server.profile["segment_title"].asString)
    }

    @Test fun typedSegmentIsCustomAndAStalePageIsIgnored() {
        val picker = SearchSegmentFragment().apply { FragmentNavigator.showFragment(this) }
        stepFrames(5)
        picker.mEditText.setText("Ops")
        // A page answering the query "Design" arrives while the field holds "Ops", so it is
        // dropped and the list stays empty.
        SegmentListCallback(picker, "Design", 0).accept(com.syrino.android.data.json.ListData<Any>().apply { items.add(Any()) })
        assertTrue(picker.segments.isEmpty())
        // A failed page is asked for again when the loading row is next drawn.
        val page = picker.currentPage
        SegmentListCallback(picker, "Ops", 1).accept(com.syrino.android.app.network.CommandError.genericError())
        // The failed page number is stepped back by one, so the same page is requested again.
        assertEquals(page - 1, picker.currentPage)
        tap("Save")
        assertEquals("Ops", server.profile["segment_title"].asString)
        // A typed segment is saved by its title alone, with segment_id 0.
        assertEquals(0, server.profile["segment_id"].asInt)
    }

    @Test fun locationPickerTargetOpensThePicker() {
        // Creating the editor with the LOCATION_PICKER target goes straight on to the picker.
        ProfileEditFragment.create(ProfileEditFragment.EditTarget.LOCATION_PICKER).let { FragmentNavigator.showFragment(it) }
        stepFrames(30)
        assertTrue(top() is LocationPickerFragment)
        type(0, "Oslo")
        // Eleven places are added after typing, so they arrive only when More is pressed.
        server.locations += (1..11).map { "Place $it" }
        tap("More")
        stepFrames(30)
        // The page's More stays within reach below the places: the picker scrolls.
        val more = views(top().requireView()).first { it is Button && it.text == "More" }
        (top().requireView() as android.widget.ScrollView).run { scrollTo(0, getChildAt(0).height) }; stepFrames(2)
        assertTrue(more.getGlobalVisibleRect(android.graphics.Rect()))
        tap("Place 11")
        tap("Save")
        assertTrue(top() is ProfileEditFragment)
        // Picking a place and saving returns to the editor, which shows the chosen place.
        assertTrue(views(top().requireView()).any { it is TextView && it.text == "Place 11" })
    }

    @Test fun aboutMeQuestionsOpenTheAssistantOrTellTheyFailed() {
        val editor = openEditor()
        val model = ButtonModel().apply { isLoading = true }
        // With no questions on the server, the fetch fails, shows the error toast and clears the
        // button's loading state.
        editor.lifecycleScope.launch { FetchEditQuestionsCoroutine(editor, GetAboutMeQuestionsImpl(AboutMeServiceImpl()), model)() }
        stepFrames(5)
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
        assertFalse(model.isLoading)

        // With one question on the server, Get me started opens the assistant.
        server.aboutMeQuestions += "What do you do?"
        tap("Get me started")
        assertTrue(top() is AboutMeSuggestionFragment)
        type(0, "I build boats.")
        tap("Use my answers")
        stepFrames(30)
        assertTrue(top() is ProfileEditFragment)
        // Using the answers fills the introduction and removes the Get me started button from the
        // editor.
        assertEquals("I build boats.", User.current().introductionText)
        assertTrue(views(top().requireView()).none { it is TextView && it.text == "Get me started" })
    }

    @Test fun followersOpenTheMembersFollowingTheProfile() {
        server.member(7).addProperty("first_name", "Cy")
        // Member 7, Cy, is the one associated member, so the followers count reads "1", and
        // tapping it opens a list showing her.
        server.associations["5/2"] = listOf(7L)
        ProfileFragment.create(Person(5, "Ann", false, false), 1).show()
        stepFrames(5)
        tap("1")
        assertTrue(top() is GeneralMembersListFragment)
        assertTrue(views(top().requireView()).any { it is TextView && it.text == "Cy" })
    }
}
