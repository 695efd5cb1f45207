// Stand-in for OtpTextView (which no registry serves): a number field holding the one-time code typed or set.
package `in`.aabhasjindal.otptextview

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText

class OtpTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs) {
    init {
        inputType = InputType.TYPE_CLASS_NUMBER
    }

    val otp: String?
        get() = text?.toString()

    fun setOTP(otp: CharSequence) = setText(otp)
}
