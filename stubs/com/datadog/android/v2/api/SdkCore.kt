// Stand-in for Datadog core's SDK handle (dd-sdk-android is not served here); the app's merged
// lambdas only pass it on.
package com.datadog.android.v2.api

interface SdkCore
