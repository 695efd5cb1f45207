/*
 * Forwards each call unchanged to a top-level helper, one helper per method; the three overloads
 * of m are told apart only by their parameter types.
 */
package com.google.zxing

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.valvavia.onlinedelivery.utils.AppPreferences
import com.valvavia.onlinedelivery.json.ApiUtils

// The helpers of EnumUnboxingLocalUtility.kt under the names the screens call them by.
object `BarcodeFormat$EnumUnboxingLocalUtility` {
    fun m(source: AppPreferences?, key: String) = readIntAsString(source, key)

    /**
     * Named apart because its parameters match the first m, which reads through a different
     * helper.
     */
    fun `m$1`(source: AppPreferences?, key: String) = readStr(source, key)

    fun m(utils: ApiUtils, bundle: Bundle, dateKey: String, timeKey: String) = putDateAndTime(utils, bundle, dateKey, timeKey)

    fun m(toast: Toast, duration: Int, view: View) = showToast(toast, duration, view)

    fun m(lifecycle: Lifecycle?, paramName: String) = newSignalDialogProperties(lifecycle, paramName)
}
