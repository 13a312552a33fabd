package com.syrino.android.data.models

import com.syrino.android.data.json.MemberData
import java.io.Serializable

/** Members already fetched, to show as they are. */
class MemberList(val members: List<MemberData>) : Serializable
