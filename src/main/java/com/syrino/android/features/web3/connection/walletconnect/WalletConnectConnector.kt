package com.syrino.android.features.web3.connection.walletconnect

import com.syrino.android.features.web3.connection.BaseWalletConnector

/** Connects a wallet through WalletConnect. */
class WalletConnectConnector(messageFirstPart: String, messageSecondPart: String) : BaseWalletConnector(messageFirstPart, messageSecondPart) {
    /** What names this provider before a wallet's address. */
    fun createProviderPrefix(): String = "walletconnect"
}
