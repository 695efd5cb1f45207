/*
 * Supplies a TextWatcher whose three callbacks have empty bodies, so text changes in any field it
 * is attached to trigger no action.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.text.Editable
import android.text.TextWatcher

class CartListTextWatcher(private val classId: Int) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {

    }

}
