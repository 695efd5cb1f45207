// Stand-in for iOS-SwitchView (which no registry serves): a platform switch that tells its listener each new state.
package vn.luongvo.widget.iosswitchview

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

class SwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Switch(context, attrs) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) =
        setOnCheckedChangeListener { _, isChecked -> listener.onCheckedChanged(isChecked) }
}
