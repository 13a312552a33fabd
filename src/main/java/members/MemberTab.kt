package members

import com.syrino.android.ui.fragments.MBFragment

/** One page of the space members screen: the list type it shows, its fragment and its title. */
data class MemberTab(val type: Int, val fragment: MBFragment, val title: String)
