package com.syrino.android.app.callbacks

/** A screen that decides whether back may leave it: it runs onContinueBack to let it. */
fun interface OnFragmentBackListener {
    fun onBack(onContinueBack: MNAction?)
}
