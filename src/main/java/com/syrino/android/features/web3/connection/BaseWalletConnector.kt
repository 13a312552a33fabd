package com.syrino.android.features.web3.connection

/** Connects a member's wallet, which signs a message made of two parts to prove it is theirs. */
open class BaseWalletConnector(val messageFirstPart: String, val messageSecondPart: String) {
    /** The message last made for the wallet to sign. */
    var message: String? = null

    fun createMessage(first: String, second: String): String = first + second
}
