package com.valvavia.onlinedelivery.user

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.user.OTPVerification
import com.valvavia.onlinedelivery.activity.user.UserLogin
import com.valvavia.onlinedelivery.activity.user.profile.EditProfileScreen
import com.valvavia.onlinedelivery.user.Session.idle
import com.valvavia.onlinedelivery.user.Session.post
import com.valvavia.onlinedelivery.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J20: a new mobile number signs in with the OTP the server sent and goes on to fill in its profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginTest {
    /** Asks for an OTP for [mobile] from the login screen and opens the OTP screen it starts; returns it with the code the SMS carries. */
    private fun otpScreen(mobile: String): Pair<OTPVerification, String> {
        Session.start(0)
        val login = Robolectric.buildActivity(UserLogin::class.java, Intent().putExtra("activity", "HomeActivity")).setup().get()
        login.findViewById<EditText>(R.id.mobile).setText(mobile)
        login.findViewById<View>(R.id.login_button).performClick()
        idle()
        val next = shadowOf(login).nextStartedActivity
        assertEquals(OTPVerification::class.java.name, next.component!!.className)
        val otp = post("verify.php", """{"mobileNumber":"+91$mobile","resend":"1"}""")["otp"].asString
        return Robolectric.buildActivity(OTPVerification::class.java, next).setup().get() to otp
    }

    @Test
    fun newUserLogsIn() {
        val (screen, otp) = otpScreen("9876500001")
        screen.otpView!!.setOTP(otp)
        screen.confirmButton!!.performClick()
        idle()
        assertEquals(EditProfileScreen::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        assertTrue(prefs.getBool("New_AppLogin"))
        assertEquals("+919876500001", post("get_user.php", """{"userId":${prefs.getInt("USERID")}}""")["user"].asJsonObject["mobileNumber"].asString)
    }

    /** A wrong code is refused: the screen says so and stays. */
    @Test
    fun wrongOtpRefused() {
        val (screen, otp) = otpScreen("9876500002")
        screen.otpView!!.setOTP(String.format("%04d", (otp.toInt() + 1) % 10000))
        screen.confirmButton!!.performClick()
        idle()
        assertEquals("Please enter the valid OTP", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    /** Letters typed as the mobile number are refused: the field says so and no OTP screen opens. */
    @Test
    fun lettersRefusedAsMobileNumber() {
        Session.start(0)
        val login = Robolectric.buildActivity(UserLogin::class.java, Intent().putExtra("activity", "HomeActivity")).setup().get()
        val mobile = login.findViewById<EditText>(R.id.mobile)
        mobile.setText("abcdefghij")
        login.findViewById<View>(R.id.login_button).performClick()
        idle()
        assertEquals("Enter a valid mobile number", mobile.error?.toString())
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
