package com.syrino.android.features.content.shared

/** The bar under a post where a member starts a comment. */
class ComposerBarComponent {
    companion object
}
