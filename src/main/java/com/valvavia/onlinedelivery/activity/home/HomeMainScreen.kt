package com.valvavia.onlinedelivery.activity.home

import android.location.Geocoder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetails
import com.valvavia.onlinedelivery.utils.AppConstants
import com.valvavia.onlinedelivery.utils.AppPreferences
import com.onesignal.OneSignal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.Locale

@Suppress("NAME_SHADOWING")

class HomeMainScreen : AppCompatActivity(){

    var appPreferences: AppPreferences? = null


    /**
     * Lets the user pick one price variation at a time. The pick is not handed back to the caller;
     * it is written to preferences when a row is tapped.
     */
    class VariationSlotAdapter /*to list variations for products list */internal constructor(
        val mContext: HomeMainScreen,
        societyDetails: ArrayList<AllProductsDetails.AllProducts.ProductPriceVariation?>
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val societyDetails: ArrayList<AllProductsDetails.AllProducts.ProductPriceVariation?> =
            societyDetails
        val context: HomeMainScreen
        private var appPreferences: AppPreferences? = null
        /**
         * -1 means no row is checked until the first tap.
         */
        private var selectedPosition = -1

        init {
            context = mContext
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // This cast holds because onCreateViewHolder only ever creates MyViewHolder.
            val myHolder = holder as MyViewHolder
            appPreferences = AppPreferences(mContext, 6)

            // Every entry in societyDetails must be non-null, or the `!!` throws here.
            if (societyDetails[position]!!.productVariationName != null) {
                val variation_name =
                    societyDetails[position]!!.productVariationName + " " +
                        societyDetails[position]!!.productVariationUnitName
                myHolder.variation_name.text = variation_name
            }
            if (societyDetails[position]!!.productPrice != null) {
                val mprice =
                    context.getResources().getString(R.string.amount_symbol) + " " +
                        societyDetails[position]!!.productPrice
                myHolder.variation_amount.text = mprice
            }
            // Only the row whose position equals selectedPosition shows as checked, so at most one
            // radio button is on.
            val value = position == selectedPosition
            myHolder.button.isChecked = value
            // Each tap overwrites all the SELECT_* keys at once. A null field is stored as the
            // text "null", because that is what toString() gives for null.
            myHolder.layout.setOnClickListener { _: View? ->
                appPreferences ?.setStr(
                    AppConstants.SLECTED_PRODUCT_PRICE,
                    societyDetails[position]!!.productPrice.toString())
                appPreferences ?.setStr(AppConstants.SELECT_VARIATION_QUANITY,
                    societyDetails[position]!!.productVariationQuantity.toString())
                appPreferences ?.setStr(AppConstants.SELECT_VARIATION_ID,
                    societyDetails[position]!!.productId.toString())
                appPreferences ?.setStr(AppConstants.SELECT_VARIATION_UNIT_ID,
                    societyDetails[position]!!.productVariationUnitId.toString())
                appPreferences ?.setStr(AppConstants.SELECT_VARIATION_NAME,
                    societyDetails[position]!!.productVariationName.toString())
                appPreferences ?.setStr(AppConstants.SELECT_VARIATION_UNIT_NAME,
                    societyDetails[position]!!.productVariationUnitName.toString())
                // This writes the same productPrice already stored under SLECTED_PRODUCT_PRICE.
                appPreferences ?.setStr(AppConstants.SELECT_VARIATION_PRICE,
                    societyDetails[position]!!.productPrice.toString())
                selectedPosition = myHolder.adapterPosition
                // Rebinds every row so the previously checked button is cleared.
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.item_date_list, parent, false)
            return MyViewHolder(view)
        }

        override fun getItemCount(): Int {
            return societyDetails.size
        }



        internal class MyViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var variation_name: TextView
            var variation_amount: TextView
            var layout: LinearLayout
            var button: RadioButton

            init {
                variation_name = itemView.findViewById(R.id.variation_name)
                variation_amount = itemView.findViewById(R.id.variation_amount)
                button = itemView.findViewById(R.id.select_recycle_group_friend)
                layout = itemView.findViewById(R.id.header)
            }
        }


    }

    /**
     * Handles the user-details request. It copies the profile into preferences, shows the wallet,
     * and sends OneSignal tags.
     */
    private class CheckUserDetailsCallback internal constructor(val screen: HomeMainScreen) : Callback<UserDetails> {
        /**
         * On a network failure the wallet is hidden and any applied coupon is cleared: flag 0, id
         * 0, code "".
         */
        override fun onFailure(call: Call<UserDetails>, t: Throwable) {
            val mRelativeLayout = screen.findViewById<RelativeLayout>(R.id.wallet_layout)
            mRelativeLayout.visibility = View.GONE
            screen.appPreferences!!.setInt("Coupon_Applied", 0)
            screen.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
            screen.appPreferences!!.setStr("SELECT_COUPON", "")
        }

        override fun onResponse(call: Call<UserDetails>, response: Response<UserDetails>) {
            if (response.isSuccessful) {
                // A successful response must carry a body with a non-null user, or the `!!`
                // throws.
                screen.appPreferences!!.setStr("USERNAME", response.body()!!.user!!.name)
                screen.appPreferences!!.setStr("USERMOBILE",
                    response.body()!!.user!!.mobileNumber)
                screen.appPreferences!!.setStr("USERREFERRALCODE",
                    response.body()!!.user!!.referral_code)
                screen.appPreferences!!.setStr("USEREMAIL", response.body()!!.user!!.email)

                if (response.body()!!.user!!.wallet != null) {
                    screen.appPreferences!!.setStr("USERWALLET",
                        response.body()!!.user!!.wallet.toString())
                } else {
                    // With no wallet, the stored balance is "0.0" rather than being left unset.
                    screen.appPreferences!!.setStr("USERWALLET", 0.0.toString())
                }

                // The subscription keys are written only for non-empty values, so any earlier
                // stored value stays otherwise.
                if (response.body()!!.user!!.subscription_id != null && response.body()!!.user!!.subscription_id != "") {
                    screen.appPreferences!!.setStr("subscription_id",
                        response.body()!!.user!!.subscription_id)
                }

                if (response.body()!!.user!!.subscription_name != null && response.body()!!.user!!.subscription_name != "") {
                    screen.appPreferences!!.setStr("subscription_name",
                        response.body()!!.user!!.subscription_name)

                }

                if (response.body()!!.user!!.subscription_free_delivery_count != null && response.body()!!.user!!.subscription_free_delivery_count != "") {
                    screen.appPreferences!!.setStr("subscription_free_delivery_count",
                        response.body()!!.user!!.subscription_free_delivery_count)
                }

                val mRelativeLayout = screen.findViewById<RelativeLayout>(R.id.wallet_layout)
                mRelativeLayout.visibility = View.VISIBLE

                if (response.body()!!.user!!.wallet != null) {
                    screen.appPreferences!!.setStr("USERWALLET",
                        response.body()!!.user!!.wallet.toString())
                    val mTextView = screen.findViewById<AppCompatTextView>(R.id.wallet_amount)
                    // A wallet of 120 shows as "₹ 120.0", since it is parsed to Float first. A
                    // non-numeric value throws NumberFormatException.
                    mTextView.text =
                        "₹ " + response.body()!!.user!!.wallet.toString().toFloat()
                } else {
                    screen.appPreferences!!.setStr("USERWALLET", 0.0.toString())
                    val mTextView = screen.findViewById<AppCompatTextView>(R.id.wallet_amount)
                    mTextView.text = "₹ 0.0"
                }

                screen.findViewById<RelativeLayout>(R.id.wallet_layout)
                    .setOnClickListener(WalletClickListener(screen,13 ))

                if (response.body()!!.user!!.referral_code != null) {
                    // The referral code serves as the OneSignal external user id.
                    OneSignal.setExternalUserId(response.body()!!.user!!.referral_code.toString())
                }
                if (response.body()!!.user!!.name != null) {
                    OneSignal.sendTag("user_name",
                        response.body()!!.user!!.name.toString())
                }
                if (response.body()!!.user!!.mobileNumber != null) {
                    OneSignal.sendTag("user_mobile_number",
                        response.body()!!.user!!.mobileNumber.toString())
                }
                if (response.body()!!.user!!.email != null) {
                    OneSignal.sendTag("user_email",
                        response.body()!!.user!!.email.toString())
                }
                // with a complete profile and a saved home location, tag the user's area
                if (response.body()!!.user!!.name != null &&
                    response.body()!!.user!!.name != "" && response.body()!!.user!!.email != null &&
                    response.body()!!.user!!.email != "" && response.body()!!
                        .user!!.mobileNumber != null && response.body()!!.user!!.mobileNumber != ""
                ) {
                    if (screen.appPreferences!!.getStr("HOME_USER_LAT") != null &&
                        screen.appPreferences!!.getStr("HOME_USER_LAT") != ""
                    ) {
                        if (screen.appPreferences!!.getStr("HOME_USER_LONG") != null &&
                            screen.appPreferences!!.getStr("HOME_USER_LONG") != ""
                        ) {
                            try {
                                if (Geocoder.isPresent()) {
                                    val geocoder = Geocoder(screen, Locale.getDefault())
                                    // The saved coordinates are parsed from strings. A non-numeric
                                    // value throws NumberFormatException, which is caught below as
                                    // a RuntimeException. Only one address is requested.
                                    val addresses = geocoder.getFromLocation(screen.appPreferences!!.getStr(
                                        "HOME_USER_LAT").toString().toDouble(),
                                        screen.appPreferences!!.getStr(
                                            "HOME_USER_LONG").toString().toDouble(),
                                        1)
                                    if (addresses != null && addresses.isNotEmpty()) {
                                        val address = addresses[0]
                                        when {
                                            // When both parts are present, the tag is "subLocality
                                            // locality", for example "Sector 4 Springfield".
                                            address.locality != null && address.locality.isNotBlank() && address.locality.isNotEmpty() -> if (address.subLocality != null && address.subLocality.isNotBlank() && address.subLocality.isNotEmpty()) {
                                                OneSignal.sendTag("location",
                                                    address.subLocality.toString() + " " +
                                                            address.locality.toString())
                                            }
                                            else -> OneSignal.sendTag("location",
                                                address.locality.toString())
                                        }
                                    }
                                }
                            } catch (exp: IOException) {
                                exp.printStackTrace()
                            } catch (exp: RuntimeException) {
                                exp.printStackTrace()
                            } catch (exp: Exception) {
                                exp.printStackTrace()
                            }
                        }
                    }
                }
            } else {
                // A non-success response resets the same wallet and coupon state as onFailure.
                run {
                    val mRelativeLayout = screen.findViewById<RelativeLayout>(R.id.wallet_layout)
                    mRelativeLayout.visibility = View.GONE
                    screen.appPreferences!!.setInt("Coupon_Applied", 0)
                    screen.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                    screen.appPreferences!!.setStr("SELECT_COUPON", "")
                }
            }
        }
    }
}
