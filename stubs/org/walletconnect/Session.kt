// Stand-in for the WalletConnect client's session (not served here): how a peer describes itself.
package org.walletconnect

interface Session {
    data class PeerMeta(val url: String? = null, val name: String? = null, val description: String? = null, val icons: List<String>? = null)
}
