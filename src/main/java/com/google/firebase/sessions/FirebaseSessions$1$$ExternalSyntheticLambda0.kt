// App code under a name from the original build (no firebase-sessions on the class path): a
// merged listener; classId 25 is the deal-day shop list's window insets listener.
package com.google.firebase.sessions

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class `FirebaseSessions$1$$ExternalSyntheticLambda0`(private val classId: Int) : OnApplyWindowInsetsListener {
    // The window already fits the system bars, so the root keeps no padding of its own.
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        v.setPadding(0, 0, 0, 0)
        return insets
    }
}
