package com.google.zxing.aztec

import com.onesignal.OSInAppMessageLifecycleHandler

// The app's OneSignal in-app message handler under the original build's name; classId is the
// merged-class id.
class AztecWriter(private val classId: Int) : OSInAppMessageLifecycleHandler()
