package com.valvavia.onlinedelivery.json

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.Base64

import java.security.MessageDigest

/**
 * The SMS Retriever hashes of this app: for each signing certificate, the first 11 Base64
 * characters of the SHA-256 of "<package name> <certificate>". The server ends the OTP message
 * with this hash so that the SMS Retriever hands the message to this app.
 */
class AppSignatureHelper(context: Context) : ContextWrapper(context) {

    val appSignatures: ArrayList<String>
        get() {
            val hashes = ArrayList<String>()
            @Suppress("DEPRECATION")
            val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            for (signature in signatures.orEmpty()) {
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update("$packageName ${signature.toCharsString()}".toByteArray())
                val hash = Base64.encodeToString(digest.digest().copyOf(9), Base64.NO_PADDING or Base64.NO_WRAP)
                hashes.add(hash.substring(0, 11))
            }
            return hashes
        }
}
