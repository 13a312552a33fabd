/*
 * Builds single view components into a FrameLayout inside a plain AppCompatActivity and checks
 * what their views show and which listeners fire. show() inflates a component and attaches it at
 * 400 px wide, and texts() reads its visible text. Listener lambdas append to calls, so tests
 * compare the exact sequence of callbacks.
 */
package com.syrino.android.ui.components

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.views.StackedAvatarView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LegacyComponentsTest {
    /**
     * setup() runs the activity through create, start and resume before any component is built.
     */
    private val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
    private val parent = FrameLayout(activity).also { activity.setContentView(it) }
    /**
     * Shared log of listener calls; each test gets a fresh list because JUnit makes a new instance
     * per test.
     */
    private val calls = mutableListOf<String>()

    /**
     * The parent is passed to createView for inflation and the view is then added to it, so it
     * measures against a 400 px width with its own height.
     */
    private fun show(component: com.syrino.android.ui.components.todo_base.BaseComponent<*, *>): View =
        component.createView(LayoutInflater.from(activity), parent).also { parent.addView(it, ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT)) }

    /**
     * Depth-first, in child order; only a TextView's own visibility is checked, not its
     * ancestors', and empty texts are dropped.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() && view.visibility == View.VISIBLE }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun linkIconsReportToTheirOwnListenerAndAMissingOneIsSkipped() {
        // Both icons get a drawable, but only the right one has a listener.
        val model = LinkModel(MNString.fromString("Docs"), R.drawable.arrow_back_24, R.drawable.arrow_back_24,
            rightIconClickListener = MNConsumer { calls += "right " + it.title.get(activity) })
        val view = show(LinkComponent(model))
        // Tapping the left icon must record nothing.
        view.findViewById<View>(R.id.left_icon)!!.performClick()
        view.findViewById<View>(R.id.right_icon)!!.performClick()
        assertEquals(listOf("right Docs"), calls)
    }

    @Test
    fun navigationButtonFillsEachPart() {
        val avatars = listOf(Avatar(Person(1, "Ann", false, false), null), Avatar(Person(2, "Bo", false, false), null))
        val view = show(NavigationButtonComponent(NavigationButtonModel(MNString.fromString("Members"), R.drawable.arrow_back_24,
            MNString.fromString("All of them"), 2, avatars, BadgeModel(MNString.fromString("New")), BadgeModel(MNString.fromString("3")))))
        // The order follows the view tree: title, first badge, subtitle, second badge.
        assertEquals(listOf("Members", "New", "All of them", "3"), texts(view))
        assertEquals(2, view.findViewById<StackedAvatarView>(R.id.avatars)!!.childCount)
        // Equal to the 2 passed as the model's fourth argument.
        assertEquals(2, view.findViewById<TextView>(R.id.subtitle)!!.maxLines)
    }

    @Test
    fun avatarBarNamesMembersReportsOthersAndPagesByItsWidth() {
        // Twelve people; person 1 is also selfId.
        val avatars = (1L..12L).map { Avatar(Person(it, "First$it", false, false, "Last$it"), null) }
        val bar = AvatarBarComponent(AvatarBarModel(avatars, selfId = 1, fullNameColorRes = android.R.color.black,
            onAvatarClick = MNConsumer { calls += it.person.firstName!! }))
        show(bar)
        // Idling the main looper lets the RecyclerView lay out its items.
        shadowOf(Looper.getMainLooper()).idle()
        val items = bar.binding.recycler
        // The self item shows both first and last name.
        assertEquals(listOf("First1", "Last1"), texts(items.getChildAt(0)))
        (items.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        (items.getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        // Of the two taps, only the second person's is reported, so the self avatar's tap goes
        // unreported.
        assertEquals(listOf("First2"), calls)
        bar.binding.rightArrow.performClick()
        // Two seconds lets the smooth scroll finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // One page scrolls by the list's width less 2 × 16 px; a list 400 px wide, for example,
        // ends at offset 368.
        assertEquals(items.width - 2 * 16, items.computeHorizontalScrollOffset())
    }

    @Test
    fun progressButtonSizesAndRoundsItsPictureAndShowsTheSpinnerWhileBusy() {
        // isBusy = true is what makes the spinner visible below.
        val button = ProgressButtonComponent(ProgressButtonModel(MNString.fromString("Join"), R.drawable.arrow_back_24, isBusy = true))
        show(button)
        assertEquals(listOf(32, 32), button.binding.image.layoutParams.run { listOf(width, height) })
        // An empty RectF is passed, so the 6 can only come from a fixed corner size; a relative
        // one would scale to 0 with empty bounds.
        assertEquals(6f, button.binding.image.shapeAppearanceModel.topLeftCornerSize.getCornerSize(android.graphics.RectF()), 0f)
        assertEquals(View.VISIBLE, button.binding.spinner.visibility)
    }
}
