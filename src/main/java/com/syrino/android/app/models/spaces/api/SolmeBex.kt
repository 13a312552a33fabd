package com.syrino.android.app.models.spaces.api

import java.io.Serializable

/** A flex space ("SolmeBex"). */
class SolmeBex : Serializable
