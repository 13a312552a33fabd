// Stand-in for WalletConnectKit's config (not served here), under its shrunk names: the dapp's
// url (c), name (d), description (e) and icons (f).
package dev.pinkroom.walletconnectkit

class WalletConnectKitConfig(val c: String, val d: String, val e: String, val f: List<String>)
