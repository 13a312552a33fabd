// Stand-in for firebase-config (not served): the info on the last fetch.
package com.google.firebase.remoteconfig

interface FirebaseRemoteConfigInfo
