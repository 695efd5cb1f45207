// Stand-in for the Paytm PG SDK (which no registry serves): the transaction callback in the shape the app's payment screens implement; nothing here ever pays.
package com.paytm.pgsdk

import android.os.Bundle

interface PaytmPaymentTransactionCallback {
    fun onTransactionResponse(bundle: Bundle?)

    fun networkNotAvailable()

    fun onErrorProceed()

    fun onErrorLoadingWebPage(message: String, url: String)

    fun onTransactionCancel(message: String?)

    fun someUIErrorOccurred()
}
