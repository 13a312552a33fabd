// Stand-in for firebase-config's ConfigFetchHandler (not served): a fetch's response.
package com.google.firebase.remoteconfig.internal

class ConfigFetchHandler {
    class FetchResponse(@JvmField val status: Int)
}
