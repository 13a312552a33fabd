/*
 * Builds a poll choice row from its model, inflates its view with the app theme, and checks the
 * text field it shows and the change handler it calls.
 */
package com.syrino.android.features.content.polls

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.EditText
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.json.ChoiceData
import com.syrino.android.features.content.polls.components.PollChoiceComponent
import com.syrino.android.features.content.polls.components.PollChoiceModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PollChoiceComponentTest {
    @Test fun choiceRowShowsItsTextCappedAndReportsEdits() {
        var edits = 0
        val row = PollChoiceComponent(PollChoiceModel().apply { choice = ChoiceData(text = "Red"); onTextChangedHandler = MNAction { edits++ } })
        // createView needs an inflater whose context carries Theme_App, so the app's styles
        // resolve outside an activity.
        row.createView(LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App)), null)
        val input = row.rootView.findViewById<EditText>(R.id.choiceInput)!!
        assertEquals("Red", input.text.toString())
        input.setText("x".repeat(200))
        // The 200 typed characters are cut to 140, and the change handler has run twice by this
        // point.
        assertEquals(listOf(140, 2), listOf(input.text.length, edits))
    }
}
