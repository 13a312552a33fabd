/*
 * Shows the welcome checklist. onCreateView asks NetworkPresenter.fetchWelcomeChecklist for the
 * steps, adds a row with an icon and a text for each, puts a progress bar on top, and posts a
 * DeferredFragmentAction. The checklistReady setter opens WelcomeChecklistCompleteFragment the
 * first time the value turns true; completeShown, kept in the saved state, stops it from opening
 * again after the fragment is made anew. onStart and onStop send show and hide events.
 */
package com.syrino.android.features.welcomechecklist.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.quiz.ui.MultiActionLambda
import com.google.gson.JsonObject
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.CustomTextView
import com.syrino.android.ui.views.IconView
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.launch
import ui.components.ChecklistHideEventSender
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemModel
import com.syrino.android.features.welcomechecklist.components.checklistitem.PostChecklistModel
import com.syrino.android.features.welcomechecklist.components.WelcomeProgressComponent
import solmebex.callbacks.DeferredFragmentAction
import ui.components.ChecklistShowEventSender

/** The member's welcome checklist: the first steps in the network, each with its state icon and struck through once done. Tells the app while it is in view. */
class WelcomeChecklistFragment : MBFragment() {
    /**
     * Holds the step models; fetchProgress replaces items with plain ChecklistItemModel objects
     * that carry only the done flag.
     */
    class WelcomeChecklist(var items: List<ChecklistItemModel> = emptyList()) {
        /**
         * An empty list is never complete: for [] this gives false, although all() alone would
         * give true.
         */
        fun isComplete() = !isEmpty() && items.all { it.checked }
        fun isEmpty() = items.isEmpty()

        /** Reads the steps and which are done, as a request of [handler]. */
        fun fetchProgress(handler: SubscriptionHandler) = NetworkPresenter.fetchWelcomeChecklist(handler,
            { all -> items = all.map { ChecklistItemModel((it as JsonObject).get("done").asBoolean) } }, DialogUtil::showError)
    }

    /**
     * Replaced with a new instance when the steps arrive, so a reference taken earlier still
     * points to the empty one.
     */
    var welcomeChecklist = WelcomeChecklist()
    /** Every step is done (told once the list is read); the completion screen then shows, once, also when the
     *  screen is made again (a rotation): that it showed is kept in the saved state. */
    var checklistReady = false
        set(value) { if (value && !field && !completeShown) FragmentNavigator.showFragment(WelcomeChecklistCompleteFragment()); field = value; completeShown = completeShown || value }
    /**
     * Set by the setter the first time checklistReady becomes true, and never cleared here.
     * Example: false to true opens the screen, a later true does nothing, and after a rotation
     * with complete_shown saved as true nothing opens.
     */
    private var completeShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before any view is made, so the setter already sees it; on a first start it is
        // false.
        completeShown = savedInstanceState?.getBoolean("complete_shown") == true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("complete_shown", completeShown)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // The steps are read again each time the view is made; each item is cast to JsonObject and
        // needs "title" and "done".
        NetworkPresenter.fetchWelcomeChecklist(this, { items ->
            val steps = items.map { PostChecklistModel((it as JsonObject).get("title").asString, it.get("done").asBoolean) }
            steps.forEach { step ->
                list.addView(LinearLayout(list.context).apply {
                    // MultiActionLambda with 6 gets the step's ChecklistItemComponent and the
                    // icon; the one with 7 below gets the step and its text view.
                    addView(IconView(context).also { MultiActionLambda(ChecklistItemComponent(step), 6)(it) })
                    addView(CustomTextView(context).also { MultiActionLambda(step, 7)(it) })
                })
            }
            welcomeChecklist = WelcomeChecklist(steps)
            // Index 0 puts the bar above the rows just added; it is made after welcomeChecklist is
            // replaced, so it reads the new steps.
            list.addView(WelcomeProgressComponent(list.context, welcomeChecklist).rootView, 0)
            // Posted so that it runs on a later pass of the main thread, after the rows are
            // attached.
            list.post { DeferredFragmentAction(2, this, 3).invoke() }
        }, DialogUtil::showError)
        return list
    }

    override fun onStart() {
        super.onStart()
        // Sent on each start, so the app hears "shown" whenever the screen comes back, not only
        // the first time.
        lifecycleScope.launch { ChecklistShowEventSender(this@WelcomeChecklistFragment).send() }
    }

    override fun onStop() {
        super.onStop()
        // Sent on each stop, also when another screen covers this one.
        lifecycleScope.launch { ChecklistHideEventSender(this@WelcomeChecklistFragment).send() }
    }
}
