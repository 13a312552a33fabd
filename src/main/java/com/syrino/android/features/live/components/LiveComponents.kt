package com.syrino.android.features.live.components

import android.view.View

// Components no screen of the app shows yet: each is its view, read through its binding.
class GlobalLiveGalleryComponent(val rootView: View)
class LiveBroadcastLoadingComponent(val rootView: View)
class LiveBroadcastMediaSetupComposite(val rootView: View)
class PermissionsRequestComposite(val rootView: View)
