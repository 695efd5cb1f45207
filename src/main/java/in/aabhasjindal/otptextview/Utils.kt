/*
 * Holds stand-alone helpers on a companion object. The precondition checks throw
 * IllegalArgumentException, IllegalStateException, NullPointerException or
 * IndexOutOfBoundsException, and build their messages with
 * cn.iwgang.countdownview.Utils.lenientFormat only when a check fails. Other helpers build
 * Firebase components that publish an AutoValue_LibraryVersion, look up a system-installed emoji
 * font provider, do geometry and dp conversion, log under a "TRuntime." tag prefix, and test
 * whether a TextView holds password, card-number or email content. The index checks build their
 * messages through badPositionIndex, and the emoji lookup relies on checkNotNull. The abstract
 * class itself is a ViewPropertyAnimatorListener that subclasses complete by supplying
 * onAnimationEnd and five abstract operations on AbstractFuture waiters, listeners and values.
 */
package `in`.aabhasjindal.otptextview

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.R
import androidx.core.provider.FontRequest
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.work.impl.utils.futures.AbstractFuture
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.google.firebase.components.Component
import com.google.firebase.components.Dependency
import com.google.firebase.platforminfo.AutoValue_LibraryVersion
import com.google.firebase.platforminfo.LibraryVersionComponent
import java.io.Serializable
import java.util.Collections
import kotlin.math.hypot

/**
 * Only start and cancel are overridden, as no-ops, so onAnimationEnd from the interface is still
 * left to subclasses.
 */
abstract class Utils : ViewPropertyAnimatorListener {

    companion object {
        /**
         * Fails with an exception that carries no message.
         */
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * A null errorMessage becomes the text "null" through toString. By contrast,
         * checkArgument(String?, Boolean) passes null through as the exception message.
         */
        fun checkState(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(errorMessage.toString())
            }
        }

        /**
         * The factory returns the single lib instance built here, and the component declares no
         * dependencies, unlike fromContext.
         */
        fun create(libraryName: String, version: String): Component<AutoValue_LibraryVersion> {
            val lib = AutoValue_LibraryVersion(libraryName, version)
            return Component.intoSetBuilder(AutoValue_LibraryVersion::class.java)
                .factory { lib }.build()
        }

        fun checkArgument(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        /**
         * The message is formatted only inside the failing branch, so a passing check does no
         * string work.
         */
        fun checkState(errorMessage: String?, p1: Int, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(cn.iwgang.countdownview.Utils.lenientFormat(errorMessage, p1))
            }
        }

        fun checkArgument(errorMessage: String?, p1: Int, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(cn.iwgang.countdownview.Utils.lenientFormat(errorMessage, p1))
            }
        }

        /**
         * Here the condition comes first and p1 may be any value, including null; the other
         * checkState overloads take the message first.
         */
        fun checkState(expression: Boolean, errorMessage: String?, p1: Any?) {
            if (!expression) {
                throw IllegalStateException(cn.iwgang.countdownview.Utils.lenientFormat(errorMessage, p1))
            }
        }

        /**
         * p1 is a Long here and is boxed when it is passed to lenientFormat.
         */
        fun checkArgument(p1: Long, errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(cn.iwgang.countdownview.Utils.lenientFormat(errorMessage, p1))
            }
        }

        fun checkArgument(expression: Boolean, errorMessage: String?, p1: Any?) {
            if (!expression) {
                throw IllegalArgumentException(cn.iwgang.countdownview.Utils.lenientFormat(errorMessage, p1))
            }
        }

        fun checkArgument(
            expression: Boolean,
            errorMessage: String?,
            p1: Serializable,
            p2: Serializable
        ) {
            if (!expression) {
                throw IllegalArgumentException(cn.iwgang.countdownview.Utils.lenientFormat(errorMessage, p1, p2))
            }
        }

        fun checkArgument(
            expression: Boolean,
            errorMessage: String?,
            p1: Number,
            p2: Number,
            p3: Number
        ) {
            if (!expression) {
                throw IllegalArgumentException(cn.iwgang.countdownview.Utils.lenientFormat(errorMessage, p1, p2, p3))
            }
        }

        /**
         * Returns null when no system provider answers the emoji font intent or when its package
         * can no longer be found. A null package manager fails at checkNotNull with a
         * NullPointerException.
         */
        fun create(context: Context): FontRequestEmojiCompatConfig? {
            val packageManager: PackageManager? = context.packageManager
            checkNotNull(packageManager, "Package manager required to locate emoji font provider")
            val providerInfo = packageManager!!.queryIntentContentProviders(
                Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0
            ).iterator()
            var onDisk: ProviderInfo? = null
            // The first provider that belongs to a system app is used
            while (true) {
                if (providerInfo.hasNext()) {
                    val info: ResolveInfo = providerInfo.next()
                    val providerInfo = info.providerInfo
                    // A missing providerInfo or applicationInfo counts as not system. The infix
                    // and binds tighter than !=, so the mask is applied before comparing: flags
                    // 0x81 keep the provider, 0x80 skip it.
                    if (providerInfo == null || (providerInfo.applicationInfo?.flags
                            ?: 0) and ApplicationInfo.FLAG_SYSTEM != ApplicationInfo.FLAG_SYSTEM
                    ) {
                        continue
                    } else {
                        onDisk = info.providerInfo
                    }
                } else {
                    // Running out of candidates leaves no provider, and the break below ends the
                    // search.
                    onDisk = null
                }
                break
            }
            var request: FontRequest? = null
            if (onDisk != null) {
                try {
                    val pkgInfo = packageManager.getPackageInfo(
                        onDisk.packageName, PackageManager.GET_SIGNATURES
                    )
                    // Every signing certificate goes into one inner list, and singletonList wraps
                    // that list as the single certificate set of the FontRequest.
                    val signatures: ArrayList<ByteArray> = ArrayList()
                    for (sig in pkgInfo!!.signatures!!) {
                        signatures.add(sig.toByteArray())
                    }
                    request = FontRequest(
                        onDisk.authority,
                        onDisk.packageName,
                        "emojicompat-emoji-font",
                        Collections.singletonList(signatures)
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // A package that vanished between the query and this lookup is logged and
                    // leaves request null, so the method returns null.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                }
            }
            return if (request == null) null else FontRequestEmojiCompatConfig(
                FontRequestEmojiCompatConfig.FontRequestMetadataLoader(context, request)
            )

        }

        /**
         * Returns a message rather than throwing, except that a non-negative index with a negative
         * size throws IllegalArgumentException. A negative index is tested first, so index -1 with
         * size -3 still gets the negative-index message.
         */
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            return if (index < 0) {
                cn.iwgang.countdownview.Utils.lenientFormat("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                cn.iwgang.countdownview.Utils.lenientFormat("%s (%s) must not be greater than size (%s)",
                    desc,
                index,
                size)
            }
        }

        /**
         * Valid element indexes run from 0 until size. With size 3, index 2 passes and 3 throws;
         * with size 0 every index throws; a negative size with index 0 throws
         * IllegalArgumentException.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                val desc = if (index < 0) {
                    cn.iwgang.countdownview.Utils.lenientFormat(
                        "%s (%s) must not be negative", "index", index)
                } else if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                } else {
                    cn.iwgang.countdownview.Utils.lenientFormat(
                        "%s (%s) must be less than size (%s)", "index", index, size
                    )
                }
                throw IndexOutOfBoundsException(desc)
            }
        }

        fun checkNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage.toString())
            }
        }

        /**
         * Unlike checkElementIndex, index equal to size passes, so size 3 accepts 0 through 3.
         */
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // The range must satisfy 0 ≤ start ≤ end ≤ size. The message blames start first, then
            // end, then their order. So start 0, end 7, size 5 reports the end index, while start
            // 3, end 1, size 5 reports the order.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start < 0 || start > size)
                        badPositionIndex(start, size, "start index")
                    else if (end < 0 || end > size)
                        badPositionIndex(end, size, "end index")
                    else
                        cn.iwgang.countdownview.Utils.lenientFormat("end index (%s) must not be less than start index (%s)",
                        end,
                        start)
                )
            }
        }

        fun d(tag: String, format: String, arg: Any?) {
            val fixedTag = "TRuntime.$tag"
            // Level 3 is Log.DEBUG; the format is applied only when that level is loggable for the
            // prefixed tag.
            if (Log.isLoggable(fixedTag, 3)) {
                Log.d(fixedTag, String.format(format, arg))
            }
        }

        fun dist(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // The differences are taken in Float, widened to Double for hypot, and the result is
            // narrowed back.
            return hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
        }

        fun distanceToFurthestCorner(x: Float, y: Float, width: Float, height: Float): Float {
            val distToTopLeft = dist(x, y, 0.0f, 0.0f)
            val distToTopRight = dist(x, y, width, 0.0f)
            val distToBottomRight = dist(x, y, width, height)
            val distToBottomLeft = dist(x, y, 0.0f, height)
            // Picks the largest of the four corner distances. For point (0, 0) in a 30 by 40 box
            // they are 0, 30, 50 and 40, and the chain settles on bottom-right, 50.
            return if (distToTopLeft > distToTopRight && distToTopLeft > distToBottomRight && distToTopLeft > distToBottomLeft) distToTopLeft else if (distToTopRight > distToBottomRight && distToTopRight > distToBottomLeft) distToTopRight else if (distToBottomRight > distToBottomLeft) distToBottomRight else distToBottomLeft
        }

        fun e(tr: Exception, tag: String, format: String) {
            val fixedTag = "TRuntime.$tag"
            // Level 6 is Log.ERROR; format is logged as given, with no arguments substituted,
            // together with tr.
            if (Log.isLoggable(fixedTag, 6)) {
                Log.e("TRuntime.$tag", format, tr)
            }
        }

        fun fromContext(
            name: String,
            extractor: LibraryVersionComponent.VersionExtractor<Context>
        ): Component<AutoValue_LibraryVersion> {
            // The version is not fixed here. Each time the container builds this component, the
            // version is extracted from the required Context.
            return Component.intoSetBuilder(AutoValue_LibraryVersion::class.java)
                .add(Dependency.required(Context::class.java))
                .factory { container ->
                    AutoValue_LibraryVersion(
                        name,
                        extractor.extract(container.get(Context::class.java))
                    )
                }.build()
        }

        /**
         * Converts with the display density and truncates, so 10 dp at density 2.625 is 26.25 and
         * becomes 26.
         */
        internal fun getPixels(context: Context, dp: Int): Int {
            val r = context.resources
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                r.displayMetrics
            ).toInt()
        }

        /**
         * Returns true for password fields (inputType 128 or a PasswordTransformationMethod), for
         * text that passes the card-number test, for inputType 96, 112 or 3, and for email input.
         * Any other case, and any view that is not a TextView, gives false.
         */
        fun isSensitiveUserData(view: View): Boolean {
            if (view !is TextView) return false
            if (view.inputType != 128 && view.transformationMethod !is PasswordTransformationMethod) {
                // Whitespace is stripped first, so a card number typed in groups of four still
                // counts as 16 digits.
                val cardNumber = ViewHierarchy.getTextOfView(view).replace(
                    "\\s".toRegex(),
                    ""
                )
                // Luhn checksum over a number of 12 to 19 digits
                var isCardNumber = false
                if (cardNumber.length in 12..19) {
                    var sum = 0
                    var doubleDigit = false
                    var allDigits = true
                    // Walks from the last digit and doubles every second one. A doubled digit over
                    // 9 becomes digit % 10 + 1, so 7 doubled is 14 and adds 5, the same as 1 + 4.
                    for (i in cardNumber.length - 1 downTo 0) {
                        val ch = cardNumber[i]
                        // Any non-digit ends the scan and rules the text out as a card number.
                        if (ch < '0' || ch > '9') {
                            allDigits = false
                            break
                        }
                        var digit = ch - '0'
                        if (doubleDigit) {
                            digit *= 2
                            if (digit > 9) {
                                digit = digit % 10 + 1
                            }
                        }
                        sum += digit
                        doubleDigit = !doubleDigit
                    }
                    isCardNumber = allDigits && sum % 10 == 0
                }
                val inputType = view.inputType
                if (!isCardNumber && inputType != 96 && inputType != 112 && inputType != 3) {
                    val textOfView = ViewHierarchy.getTextOfView(view)
                    // && binds tighter than ||, so inputType 32 alone is enough; otherwise
                    // non-empty text must match the email pattern.
                    val isEmail = inputType == 32 || !textOfView.isNullOrEmpty() &&
                            Patterns.EMAIL_ADDRESS.matcher(textOfView).matches()
                    if (!isEmail) return false
                }
            }
            return true
        }

        /**
         * t of 0 gives a and t of 1 gives b. With a 10, b 20 and t 0.25 the result is 12.5, and t
         * outside 0..1 extrapolates.
         */
        fun lerp(a: Float, b: Float, t: Float): Float {
            return (1.0f - t) * a + t * b
        }

        /**
         * As a member extension of the companion, this is callable only where the companion is in
         * scope. The owner, or null, is stored as a view tag under the androidx.activity key.
         */
        fun View.set(value: OnBackPressedDispatcherOwner?) {
            setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, value)
        }

    }

    override fun onAnimationStart(view: View) {
    }

    override fun onAnimationCancel(view: View) {
    }

    /**
     * Together with onAnimationEnd, these five abstract methods are what a concrete subclass must
     * supply.
     */
    abstract fun putNext(current: AbstractFuture.Waiter, next: AbstractFuture.Waiter?)

    abstract fun putThread(current: AbstractFuture.Waiter, thread: Thread?)

    abstract fun casListeners(
        future: AbstractFuture<*>,
        expect: AbstractFuture.Listener?,
        update: AbstractFuture.Listener?
    ): Boolean

    abstract fun casValue(
        future: AbstractFuture<*>,
        expect: Any?,
        update: Any?
    ): Boolean

    abstract fun casWaiters(
        future: AbstractFuture<*>,
        expect: AbstractFuture.Waiter?,
        update: AbstractFuture.Waiter?
    ): Boolean
}
