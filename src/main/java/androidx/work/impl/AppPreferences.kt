// Not part of WorkManager: the app preferences under a name that two screens import.
package androidx.work.impl

typealias AppPreferences = com.valvavia.onlinedelivery.utils.AppPreferences
