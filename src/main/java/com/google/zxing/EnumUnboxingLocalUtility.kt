/*
 * Stateless top-level helpers: protobuf size sums built on varintSize, and null-checked reads from
 * a `WorkDatabase$1` source, a Parcel or a Retrofit response. Small string and Toast utilities and
 * lookups that turn a 1-based ordinal into an id, key or name round them out. No state is shared,
 * so the functions can be called in any order. Unknown ordinals either throw NullPointerException
 * or yield the text "null", depending on the lookup.
 */
package com.google.zxing

import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.valvavia.onlinedelivery.json.ApiUtils

import kotlin.jvm.internal.Intrinsics

import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal

import retrofit2.Call
import retrofit2.Response

// Bytes of value as an unsigned protobuf varint: 1 for 0..127, 5 for negative values.
private fun varintSize(value: Int): Int = maxOf(1, (38 - Integer.numberOfLeadingZeros(value)) / 7)

/**
 * Integer division truncates toward zero, so value 7, divisor 2 and addend 1 give 3 + 3 + 1 = 7; a
 * divisor of 0 throws ArithmeticException.
 */
fun doubledQuotientPlus(value: Int, divisor: Int, addend: Int): Int {
    val quotient = value / divisor
    return quotient + quotient + addend
}

/**
 * For value 300, varintSize is (38 - 23) / 7 = 2, so first 1 and second 3 give 6.
 */
fun measurementSizePlus(value: Int, first: Int, second: Int): Int {
    return varintSize(value) + first + second
}

fun placesSizePlus(value: Int, first: Int, second: Int, third: Int): Int {
    return varintSize(value) + first + second + third
}

/**
 * Throws NullPointerException when source is null.
 */
fun readStr(source: `WorkDatabase$1`?, key: String): String {
    return source!!.getStr(key).toString()
}

fun lengthPlus(first: Int, second: Int, text: String): Int {
    return text.length + first + second
}

// Reads an object wrapper from the parcel and recycles it.
fun readObjectWrapper(parcel: Parcel): IObjectWrapper {
    val wrapper = ObjectWrapper.asInterface(parcel.readStrongBinder())
    // After recycling, the caller must not read from or reuse this parcel.
    parcel.recycle()
    return wrapper
}

/**
 * Only source is checked for null; a null response body throws NullPointerException.
 */
fun requireBody(source: `WorkDatabase$1`?, response: Response<*>): Any {
    source!!
    return response.body()!!
}

// Validates the argument count for the command, then returns the argument at the given index.
fun getArgument(command: Enum<*>, argCount: Int, args: List<*>, index: Int): Any? {
    // A size mismatch throws IllegalArgumentException whose message is the command's name; an
    // index outside args throws IndexOutOfBoundsException.
    require(args.size == argCount) { command.name }
    return args[index]
}

fun readIntAsString(source: `WorkDatabase$1`?, key: String): String {
    return source!!.getInt(key).toString()
}

fun prepend(builder: StringBuilder, prefix: String): String {
    return prefix + builder
}

fun concat(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
    return StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)
}

fun newSignalDialogProperties(lifecycle: Lifecycle?, paramName: String): DialogPropertiesSignal {
    // Throws NullPointerException when lifecycle is null, naming paramName in the message.
    Intrinsics.checkNotNullParameter(lifecycle, paramName)
    return DialogPropertiesSignal()
}

fun showToast(toast: Toast, duration: Int, view: View) {
    toast.setDuration(duration)
    toast.setView(view)
    toast.show()
}

fun putDateAndTime(utils: ApiUtils, bundle: Bundle, dateKey: String, timeKey: String) {
    bundle.putString(dateKey, utils.getCurrentDateStamp())
    bundle.putString(timeKey, utils.getCurrentTimeStamp())
}

fun checkedIsSuccessful(call: Call<*>?, callParamName: String, response: Response<*>?, responseParamName: String): Boolean {
    Intrinsics.checkNotNullParameter(call, callParamName)
    Intrinsics.checkNotNullParameter(response, responseParamName)
    // Both checks above have already rejected null, so this !! cannot fail.
    return response!!.isSuccessful
}

fun scaledAtLeast(value: Int, multiplier: Int, divisor: Int, offset: Int, minimum: Int): Int {
    // For value 10, multiplier 3, divisor 4, offset 1 and minimum 5: 30 / 4 = 7, plus 1 gives 8,
    // which is above 5 and so is returned.
    return maxOf(value * multiplier / divisor + offset, minimum)
}

// Maps an unboxed enum ordinal (1-based) to its id.
fun getId(ordinal: Int): Int {
    // Ordinals outside 1 to 4 throw NullPointerException rather than returning a default.
    return when (ordinal) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }
}

// Maps an unboxed enum ordinal (1-based) to its key.
fun accountSelectionKey(ordinal: Int): String {
    return when (ordinal) {
        1 -> "account_selection_token"
        2 -> "account_selection_state"
        else -> throw NullPointerException()
    }
}

fun placesInternalSizePlus(value: Int, first: Int, second: Int): Int {
    return varintSize(value) + first + second
}

fun recaptchaSizePlus(value: Int, first: Int, second: Int): Int {
    return varintSize(value) + first + second
}

// Name of a BarcodeFormat from its unboxed ordinal (1-based).
fun barcodeFormatName(ordinal: Int): String {
    // Unknown ordinals, including 0, return the four-letter string "null" rather than throwing.
    return when (ordinal) {
        1 -> "AZTEC"
        2 -> "CODABAR"
        3 -> "CODE_39"
        4 -> "CODE_93"
        5 -> "CODE_128"
        6 -> "DATA_MATRIX"
        7 -> "EAN_8"
        8 -> "EAN_13"
        9 -> "ITF"
        10 -> "MAXICODE"
        11 -> "PDF_417"
        12 -> "QR_CODE"
        13 -> "RSS_14"
        14 -> "RSS_EXPANDED"
        15 -> "UPC_A"
        16 -> "UPC_E"
        17 -> "UPC_EAN_EXTENSION"
        else -> "null"
    }
}

// Name of a JSON token type from its unboxed ordinal (1-based).
fun tokenTypeName(ordinal: Int): String {
    return when (ordinal) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
}
