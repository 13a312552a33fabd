/*
 * Tests MemberMention, a spyglass Mentionable built from MemberData. It checks the text for each
 * display mode, the suggestible id and delete style, and a Parcel round trip. It also checks which
 * values are copied when the mention is constructed and which are read later.
 */
package com.syrino.android.data.models

import android.os.Parcel
import com.linkedin.android.spyglass.mentions.Mentionable.MentionDeleteStyle
import com.linkedin.android.spyglass.mentions.Mentionable.MentionDisplayMode
import com.syrino.android.data.json.MemberData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemberMentionTest {
    private fun member(first: String?, last: String?) = MemberData().apply {
        id = 42; firstName = first; lastName = last; avatarUrl = "https://images.example/a.png"
    }

    @Test
    fun textsAndParcelRoundTrip() {
        val mention = MemberMention(member("Ann", "Lee"))
        // Display modes in enum order give the full name, the first name and an empty string.
        assertEquals(listOf("Ann Lee", "Ann", ""), MentionDisplayMode.values().map { mention.getTextForDisplayMode(it) })
        // The suggestible id is the hash code of the full name.
        assertEquals("Ann Lee".hashCode(), mention.suggestibleId)
        assertEquals(MentionDeleteStyle.PARTIAL_NAME_DELETE, mention.deleteStyle)

        val parcel = Parcel.obtain()
        mention.writeToParcel(parcel, 0)
        // Rewinding to position 0 lets CREATOR read back what writeToParcel wrote.
        parcel.setDataPosition(0)
        val copy = MemberMention.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // The Int id set on MemberData comes back as a Long memberId.
        assertEquals(listOf<Any>("Ann Lee", 42L, "https://images.example/a.png"), listOf(copy.fullName, copy.memberId, copy.avatarUrl))
    }

    @Test
    fun blankLastNameDeletesWholeAndFullNameIsFixedAtConstruction() {
        val data = member("Ann", " ")
        val mention = MemberMention(data)
        // A blank last name makes the mention delete as a whole.
        assertEquals(MentionDeleteStyle.FULL_DELETE, mention.deleteStyle)
        assertEquals("Ann", mention.suggestiblePrimaryText)

        data.firstName = "Bo"
        // fullName keeps the first name it was built with, while the partial text reads the
        // member's current first name.
        assertEquals("Ann" to "Bo", mention.fullName to mention.getTextForDisplayMode(MentionDisplayMode.PARTIAL))
        assertEquals("", MemberMention.empty().fullName)
    }
}
