package cn.iwgang.countdownview

import android.view.Window
import androidx.core.view.WindowCompat
import com.google.common.base.Strings

// App helpers that the original build kept under this library name.
object Utils {
    fun setDecorFitsSystemWindows(window: Window, fits: Boolean) = WindowCompat.setDecorFitsSystemWindows(window, fits)

    fun lenientFormat(template: String?, vararg args: Any?): String = Strings.lenientFormat(template, *args)
}
