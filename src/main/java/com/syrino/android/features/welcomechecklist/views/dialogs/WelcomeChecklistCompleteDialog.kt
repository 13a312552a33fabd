package com.syrino.android.features.welcomechecklist.views.dialogs

import com.syrino.android.ui.dialogs.MBDialog

/** Says the welcome checklist is complete; its "dismiss" argument runs on closing (the app shows WelcomeChecklistCompleteFragment instead). */
class WelcomeChecklistCompleteDialog : MBDialog()
