/*
 * Applies the server's list of payment modes to the checkout screen when a Retrofit call returns.
 * Each mode's id selects one of seven option layouts on the PaymentSelection activity, and a
 * paymentStatus of 0 hides that layout while 1 shows it. Enabled modes 1 and 2 also have their id
 * saved in the activity's preference store, under "Cash On Delivery" and "RazorPay". Whether the
 * cash option shows also depends on the saved "OPT" and "Delivery_Type" strings. A failed call, an
 * unsuccessful response or an empty list leaves every layout as it was.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.view.View

import com.valvavia.onlinedelivery.model.payment_mode.PaymentModeDetails

import java.util.Objects

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * For ids 2 to 4 the layout number differs from the id: id 3 drives choice4layout, id 4 drives
 * choice2layout and id 2 drives choice3layout. Ids 1, 5, 6 and 7 drive the layout with the same
 * number.
 */
internal class PaymentModeCallback(val paymentSelection: PaymentSelection) :
    Callback<PaymentModeDetails?> {
    override fun onResponse(
        call: Call<PaymentModeDetails?>, response: Response<PaymentModeDetails?>
    ) {
        if (response.isSuccessful) {
            val paymentDetails = response.body()
            // The !! throws a NullPointerException if a successful response has no body.
            if (!paymentDetails!!.paymentModeArrayList.isEmpty()) {
                // Modes are applied in list order, so if an id appears twice, the later entry's
                // status decides that layout.
                for (i in paymentDetails.paymentModeArrayList.indices) {
                    val paymentModeDetails = paymentDetails.paymentModeArrayList[i]
                    val choice4Layout = paymentSelection.choice4layout
                    val choice1Layout = paymentSelection.choice1layout
                    val choice2Layout = paymentSelection.choice2layout
                    val choice3Layout = paymentSelection.choice3layout
                    val choice5Layout = paymentSelection.choice5layout
                    val choice6Layout = paymentSelection.choice6layout
                    val choice7Layout = paymentSelection.choice7layout
                    // A status other than 0 or 1 matches neither branch and leaves the layout's
                    // current visibility unchanged.
                    if (paymentModeDetails.id == 3 && paymentModeDetails.paymentStatus == 0) {
                        choice4Layout!!.visibility = View.GONE
                    } else if (paymentModeDetails.id == 3 && paymentModeDetails.paymentStatus == 1) {
                        choice4Layout!!.visibility = View.VISIBLE
                    }
                    if (paymentModeDetails.id == 4 && paymentModeDetails.paymentStatus == 0) {
                        choice2Layout!!.visibility = View.GONE
                    } else if (paymentModeDetails.id == 4 && paymentModeDetails.paymentStatus == 1) {
                        choice2Layout!!.visibility = View.VISIBLE
                    }
                    if (paymentModeDetails.id == 2 && paymentModeDetails.paymentStatus == 0) {
                        choice3Layout!!.visibility = View.GONE
                    } else if (paymentModeDetails.id == 2 && paymentModeDetails.paymentStatus == 1) {
                        choice3Layout!!.visibility = View.VISIBLE
                        paymentSelection.appPreferences!!.setInt("RazorPay", paymentModeDetails.id!!)
                    }
                    // When OPT is set and non-empty, the cash layout follows OPT and
                    // Delivery_Type. When OPT is null or empty, the cash layout follows the mode's
                    // status alone, in the else branch.
                    if (paymentSelection.appPreferences!!.getStr("OPT") != null && !Objects.equals(
                            paymentSelection.appPreferences!!.getStr(
                                "OPT"
                            ), ""
                        )
                    ) {
                        if (paymentSelection.appPreferences!!.getStr("OPT") == "0") {
                            if (paymentSelection.appPreferences!!.getStr("Delivery_Type") == "0") {
                                // If Delivery_Type is neither "0" nor "1", the cash layout is left
                                // untouched.
                                if (paymentModeDetails.id == 1 && paymentModeDetails.paymentStatus == 0) {
                                    choice1Layout!!.visibility = View.GONE
                                } else if (paymentModeDetails.id == 1 && paymentModeDetails.paymentStatus == 1) {
                                    choice1Layout!!.visibility = View.VISIBLE
                                    paymentSelection.appPreferences!!.setInt(
                                        "Cash On Delivery",
                                        paymentModeDetails.id!!
                                    )
                                }
                            } else if (paymentSelection.appPreferences!!.getStr("Delivery_Type") == "1") {
                                // This runs on every pass of the loop whatever the mode's id, so
                                // with Delivery_Type "1" the cash layout stays hidden even when id
                                // 1 is enabled.
                                choice1Layout!!.visibility = View.GONE
                            }
                        } else if (paymentSelection.appPreferences!!.getStr("OPT") == "1") {
                            // With OPT "1" the cash layout is hidden on every pass, and with any
                            // OPT other than "0" or "1" it is not touched at all.
                            choice1Layout!!.visibility = View.GONE
                        }
                    } else {
                        // Example: with OPT empty and the list [{id 1, status 1}, {id 3, status
                        // 0}], the first pass shows choice1layout and saves 1 under "Cash On
                        // Delivery", and the second pass hides choice4layout.
                        if (paymentModeDetails.id == 1 && paymentModeDetails.paymentStatus == 0) {
                            choice1Layout!!.visibility = View.GONE
                        } else if (paymentModeDetails.id == 1 && paymentModeDetails.paymentStatus == 1) {
                            choice1Layout!!.visibility = View.VISIBLE
                            paymentSelection.appPreferences!!.setInt(
                                "Cash On Delivery",
                                paymentModeDetails.id!!
                            )
                        }
                    }
                    if (paymentModeDetails.id == 5 && paymentModeDetails.paymentStatus == 0) {
                        choice5Layout!!.visibility = View.GONE
                    } else if (paymentModeDetails.id == 5 && paymentModeDetails.paymentStatus == 1) {
                        choice5Layout!!.visibility = View.VISIBLE
                    }
                    if (paymentModeDetails.id == 6 && paymentModeDetails.paymentStatus == 0) {
                        choice6Layout!!.visibility = View.GONE
                    } else if (paymentModeDetails.id == 6 && paymentModeDetails.paymentStatus == 1) {
                        choice6Layout!!.visibility = View.VISIBLE
                    }
                    if (paymentModeDetails.id == 7 && paymentModeDetails.paymentStatus == 0) {
                        choice7Layout!!.visibility = View.GONE
                    } else if (paymentModeDetails.id == 7 && paymentModeDetails.paymentStatus == 1) {
                        choice7Layout!!.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Network or conversion failures are ignored, so every option layout keeps its current
     * visibility.
     */
    override fun onFailure(call: Call<PaymentModeDetails?>, t: Throwable) {}
}
