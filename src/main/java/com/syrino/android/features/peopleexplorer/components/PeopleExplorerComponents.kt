package com.syrino.android.features.peopleexplorer.components

import android.view.View

// Components no screen of the app shows yet: each is its view, read through its binding.
class AvatarDetailComponent(val rootView: View)
class PeopleExplorerComposite(val rootView: View)
