package com.syrino.android.data.models

/** A post, as the server sends it. */
typealias Post = com.syrino.android.data.json.PostData
