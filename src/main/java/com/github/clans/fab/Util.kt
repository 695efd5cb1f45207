package com.github.clans.fab

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.WrappedDrawable

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt

import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.common.util.concurrent.MoreExecutors

import okio.ByteString

object Util {
    /**
     * Rounds to the nearest pixel. At density 2.75, 10 dp is 27.5 and becomes 28.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density).roundToInt()

    // The library's own buttons and labels call these; minSdk is above both.
    @JvmStatic
    fun hasJellyBean() = true

    @JvmStatic
    fun hasLollipop() = true

    // Wrapped drawables yield their inner drawable here.
    @JvmStatic
    fun unwrap(drawable: Drawable?): Drawable? = when (drawable) {
        is WrappedDrawable -> drawable.wrappedDrawable
        else -> drawable
    }

    /**
     * Finds the first view with the given id inside the direct children of a view group.
     * @param id id of the view to find
     * @param view root of view hierarchy
     * @return view that matches, or null
     */
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? {
        var foundView: View? = null
        if (view is ViewGroup) {
            // Each child's findViewById also checks that child and its descendants, so a match at
            // any depth is found, but the root itself is never matched. A view that is not a group
            // yields null.
            for (i in 0 until view.childCount) {
                foundView = view.getChildAt(i).findViewById(id)
                if (foundView != null) break
            }
        }
        return foundView
    }

    /**
     * Returns a string representation of the given byte string, where bytes outside the
     * printable ASCII range that have no short escape are represented as octal byte sequences
     * (e.g. `'\255'`), and all other bytes are represented either as ordinary (printable)
     * characters or two-character sequences (e.g. `\n`).
     *
     * @param bytes the byte string to encode
     * @return the escaped string
     */
    @JvmStatic
    fun escapeBytes(bytes: ByteString): String {
        // Starts with one char per byte; escapes grow the builder beyond that.
        val escapedString = StringBuilder(bytes.size)
        for (i in 0 until bytes.size) {
            val b = bytes[i]

            // Handle common escapes
            when (b) {
                '\''.code.toByte() -> {
                    escapedString.append("\\'")
                    continue
                }
                '\"'.code.toByte() -> {
                    escapedString.append("\\\"")
                    continue
                }
                '\\'.code.toByte() -> {
                    escapedString.append("\\\\")
                    continue
                }
                '\u0007'.code.toByte() -> {
                    escapedString.append("\\a")
                    continue
                }
                '\b'.code.toByte() -> {
                    escapedString.append("\\b")
                    continue
                }
                '\u000C'.code.toByte() -> {
                    escapedString.append("\\f")
                    continue
                }
                '\n'.code.toByte() -> {
                    escapedString.append("\\n")
                    continue
                }
                '\r'.code.toByte() -> {
                    escapedString.append("\\r")
                    continue
                }
                '\t'.code.toByte() -> {
                    escapedString.append("\\t")
                    continue
                }
                // Vertical tab has no Kotlin escape, so it is matched by its code.
                0x0B.toByte() -> {
                    escapedString.append("\\v")
                    continue
                }
                else -> Unit
            }

            // Printable ASCII stays as is; everything else becomes a three-digit octal escape.
            if (b < 0x20 || b >= 0x7f) {
                // Byte is signed, so bytes 0x80..0xFF arrive negative and pass the b < 0x20 test;
                // they are escaped here too.
                escapedString.append('\\')
                // toInt sign-extends, so the masks hold the digits to 0..3, 0..7 and 0..7. 0xFF
                // (-1) becomes \377.
                escapedString.append((('0' + (b.toInt() ushr 6 and 0x3)).toChar()))
                escapedString.append((('0' + (b.toInt() ushr 3 and 0x7)).toChar()))
                escapedString.append((('0' + (b.toInt() and 0x7)).toChar()))
            } else {
                escapedString.append(b.toInt().toChar())
            }
        }
        return escapedString.toString()
    }

    @JvmStatic
    fun setTint(drawable: Drawable, @ColorInt color: Int) {
        drawable.setTint(color)
    }

    @JvmStatic
    fun easeInOut(time: Float, change: Float, duration: Float): Float {
        var time = time
        // Time is counted in half-durations: ease-in below 1, ease-out after. With change 100,
        // times 0, duration/2 and duration give 0, 50 and 100. Duration must be nonzero.
        time = time/ (duration / 2)
        if (time < 1) return change / 2 * time * time * time + 0
        time -= 2.0f
        return change / 2 * (time * time * time + 2) + 0
    }

    @JvmStatic
    fun updateCurPosition(defaultRes: Float, mCurrentRes: Float, mAnimateProgress: Float, targetRes: Int): Float {
        // With targetRes > 0, progress 10 and current 5 give 10; otherwise defaultRes is returned
        // unchanged.
        return if (targetRes > 0) mAnimateProgress / 2 + mCurrentRes else defaultRes
    }

    @JvmStatic
    fun addStart(defaultRes: Float, mAnimateProgress: Float, mCurrentRes: Int): Float {
        return if (mCurrentRes > 0) mAnimateProgress / 2 + defaultRes else defaultRes
    }

    @JvmStatic
    fun addEnd(defaultRes: Float, mAnimateProgress: Float, mCurrentRes: Int): Float {
        // Counts below 1 clamp to 0. Current 3, progress 4 and default 1 give 2 * 4 + 1 = 9;
        // current 0 or 1 gives the default.
        return (mCurrentRes - 1).coerceAtLeast(0) * mAnimateProgress + defaultRes
    }

    @JvmStatic
    suspend fun <T> Task<T>.awaitImpl(
        cancellationTokenSource: CancellationTokenSource?
    ): T {
        // fast path
        if (isComplete) {
            // Exception is checked before isCanceled, and result is read only when neither
            // applies, because Task.getResult throws on a failed task.
            val e = exception
            return if (e == null) {
                if (isCanceled) {
                    throw CancellationException("Task $this was cancelled normally.")
                } else {
                    result
                }
            } else {
                throw e
            }
        }

        return suspendCancellableCoroutine { cont ->
            addOnCompleteListener(MoreExecutors.directExecutor(), OnCompleteListener {
                val e = it.exception
                if (e == null) {
                    // A cancelled task cancels the coroutine, so the caller sees
                    // CancellationException.
                    if (it.isCanceled) cont.cancel() else cont.resume(it.result)
                } else {
                    cont.resumeWithException(e)
                }
            })

            // Cancelling the coroutine reaches the task only through a token source; without one
            // the task keeps running.
            cancellationTokenSource?.let {
                cont.invokeOnCancellation { cancellationTokenSource.cancel() }
            }
        }
    }

    @JvmStatic
    fun getDynamicLinks(): FirebaseDynamicLinks {
        // Both blocks take the same monitor, and the lock is reentrant, so the inner one cannot
        // deadlock. getInstance throws when the default app is not initialized.
        synchronized(FirebaseDynamicLinks::class.java) {
            val app = FirebaseApp.getInstance()
            synchronized(FirebaseDynamicLinks::class.java) {
                return app[FirebaseDynamicLinks::class.java]
            }
        }
    }

    // Lower-cases ASCII letters only; returns the same instance when nothing changes.
    @JvmStatic
    fun String.toLowerCase(): String {
        for (i in 0 until length) {
            // Nothing is copied until the first upper-case letter; the letters before it need no
            // change.
            if (this[i] in 'A'..'Z') {
                val chars = toCharArray()
                for (j in i until length) {
                    val c = chars[j]
                    if (c in 'A'..'Z') {
                        // Flipping bit 0x20 turns 'A' (0x41) into 'a' (0x61). Non-ASCII letters
                        // are left as they are.
                        chars[j] = (c.code xor 0x20).toChar()
                    }
                }
                return String(chars)
            }
        }
        return this
    }
}
