package com.valvavia.onlinedelivery

// The build constants that Gradle generates for the app; the Maven build has no such step.
object BuildConfig {
    const val DEBUG = false
}
