package androidx.work

import android.os.Bundle

// App helper under the original build's name: a Bundle holding one string.
object `NetworkType$EnumUnboxingLocalUtility` {
    fun m(key: String, value: String?) = Bundle().apply { putString(key, value) }
}
