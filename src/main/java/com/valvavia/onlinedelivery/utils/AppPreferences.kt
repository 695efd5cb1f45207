package com.valvavia.onlinedelivery.utils

import android.content.Context

/**
 * The app's preferences: one "Prefs" file, which some screens also read directly. Every value is
 * kept as a string, since screens write a key with one type and read it with another (setStr
 * then getInt): an unset or non-numeric number reads 0, an unset flag false, an unset string "".
 * classId is the merged-class id that callers pass (6); it changes nothing.
 */
class AppPreferences(val context: Context, classId: Int = 6) {
    private val prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    fun getStr(key: String): String = prefs.getString(key, "") ?: ""
    fun setStr(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun getString(key: String): String = getStr(key)
    fun setPlainString(key: String, value: String?) = setStr(key, value)
    fun getInt(key: String): Int = getStr(key).toIntOrNull() ?: 0
    fun setInt(key: String, value: Int) = setStr(key, value.toString())
    fun getBool(key: String): Boolean = getStr(key).toBoolean()
    fun getBoolean(key: String): Boolean = getBool(key)
    fun setBool(key: String, value: Boolean) = setStr(key, value.toString())
    fun getDouble(key: String): Double = getStr(key).toDoubleOrNull() ?: 0.0

    // The deal screen's chosen variation, under the keys its cart code reads.
    val variationText: String get() = getStr("Product_variation_name")
    val variationPrice: String get() = getStr("Product_variation_amount")
    fun setVariationText(value: String) = setStr("Product_variation_name", value)
    fun setVariationName(value: String) = setStr("Product_variation_name", value)
    fun setVariationPrice(value: String) = setStr("Product_variation_amount", value)
    fun setProductId(value: Int?) = setStr("Product_variation_id", value?.toString())

    fun setBaseOn(value: String) = setStr("BaseOn", value)
    fun setCartBOOl(value: Boolean) = setBool("CartBOOl", value)
}

/**
 * The name most screens use for the preferences. They import it from here: androidx.work.impl's
 * class of that name is WorkManager's own.
 */
typealias `WorkDatabase$1` = AppPreferences
