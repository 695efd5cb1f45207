package com.valvavia.onlinedelivery.activity.home.mart

import android.location.Address
import android.location.Geocoder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.insta.HomeCouponAdapter
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.model.mart.GetOffersList
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetails
import com.valvavia.onlinedelivery.util.AppPreferences
import com.onesignal.OneSignal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

class InstaMartServicesActivity : AppCompatActivity() {
    private var appPreferences: AppPreferences? = null
    private var couponLayout: View? = null
    private var couponRecyclerview: ViewPager? = null

    class VariationSlotAdapter(
        val mContext: InstaMartServicesActivity,
        val societyDetails: ArrayList<AllProducts.ProductPriceVariation>,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val context = mContext
        var appPreferences: AppPreferences? = null
        /**
         * -1 means no row is checked until the user taps one.
         */
        var selectedPosition = -1
        override fun getItemCount(): Int {
            return societyDetails.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val myViewHolder: MyViewHolder = holder as MyViewHolder
            appPreferences = AppPreferences(mContext)
            if (societyDetails[position].productVariationName != null) {
                // For example, name "500" and unit "g" show as "500 g".
                myViewHolder.variation_name.text =
                    societyDetails[position].productVariationName + " " +
                        societyDetails[position].productVariationUnitName
            }
            if (societyDetails[position].productPrice != null) {
                // The currency symbol from resources is joined to the price with one space.
                myViewHolder.variation_amount.text =
                    context.resources.getString(R.string.amount_symbol) + " " + societyDetails[position].productPrice
            }
            // The checked state is recomputed on every bind so a recycled row never keeps another
            // row's check.
            val selected = position == selectedPosition
            myViewHolder.button.isChecked = selected
            // The position is captured at bind time. notifyDataSetChanged rebinds every row, so
            // the previously selected row is unchecked. The chosen variation id is stored under
            // "mresid".
            myViewHolder.layout.setOnClickListener {
                selectedPosition = position
                notifyDataSetChanged()
                appPreferences!!.setInt("mresid", societyDetails[position].productVariationId)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_date_list, parent, false)
            return MyViewHolder(view)
        }

    }

    /**
     * Reads the activity's appPreferences, which must already be set, or the first !! throws.
     */
    class CheckUserDetailsCallback(private val activity: InstaMartServicesActivity) :
        Callback<UserDetails> {
        override fun onResponse(call: Call<UserDetails>, response: Response<UserDetails>) {
            if (response.isSuccessful) {
                activity.appPreferences!!.setStr( "USERNAME", response.body()!!.user!!.name)
                activity.appPreferences!!.setStr( "USERMOBILE",response.body()!!.user!!.mobileNumber)
                activity.appPreferences!!.setStr(
                    "USERREFERRALCODE",
                    response.body()!!.user!!.referral_code
                )
                activity.appPreferences!!.setStr( "USEREMAIL", response.body()!!.user!!.email)
                // A null wallet is stored as "0.0", so "USERWALLET" always holds a numeric string
                // after a successful response.
                if (response.body()!!.user!!.wallet != null) activity.appPreferences!!.setStr(
                    "USERWALLET",
                    response.body()!!.user!!.wallet.toString()
                ) else activity.appPreferences!!.setStr(
                    "USERWALLET",
                    "0.0"
                )

                // Subscription fields are written only when non-empty, so a blank value leaves any
                // earlier stored value in place.
                if (response.body()!!.user!!.subscription_id != null && response.body()!!.user!!.subscription_id != "")
                    activity.appPreferences!!.setStr(
                        "subscription_id",
                        response.body()!!.user!!.subscription_id
                    )
                if (response.body()!!.user!!.subscription_name != null && response.body()!!.user!!.subscription_name != "")
                    activity.appPreferences!!.setStr(
                        "subscription_name",
                        response.body()!!.user!!.subscription_name
                    )
                if (response.body()!!.user!!.subscription_free_delivery_count != null && response.body()!!.user!!.subscription_free_delivery_count != "")
                    activity.appPreferences!!.setStr(
                        "subscription_free_delivery_count",
                        response.body()!!.user!!.subscription_free_delivery_count
                    )
                // The referral code doubles as the OneSignal external user id.
                if (response.body()!!.user!!.referral_code != null) OneSignal.setExternalUserId(
                    response.body()!!.user!!.referral_code.toString()
                )
                if (response.body()!!.user!!.name != null)
                    OneSignal.sendTag("user_name", response.body()!!.user!!.name.toString())
                if (response.body()!!.user!!.mobileNumber != null)
                    OneSignal.sendTag(
                        "user_mobile_number",
                        response.body()!!.user!!.mobileNumber.toString()
                    )
                if (response.body()!!.user!!.email != null)
                    OneSignal.sendTag("user_email", response.body()!!.user!!.email.toString())
                // The location tag is sent only when name, email and mobile are all non-empty and
                // a home latitude and longitude are stored.
                if (response.body()!!.user!!.name != null && response.body()!!.user!!.name != "" && response.body()!!.user!!.email != null && response.body()!!.user!!.email != "" && response.body()!!.user!!.mobileNumber != null && response.body()!!.user!!.mobileNumber != "") {
                    if (activity.appPreferences!!.getStr("HOME_USER_LAT") != null && activity.appPreferences!!.getStr(
                            "HOME_USER_LAT"
                        ) != "" && activity.appPreferences!!.getStr("HOME_USER_LONG") != null && activity.appPreferences!!.getStr(
                            "HOME_USER_LONG"
                        ) != ""
                    ) {
                        // Geocoder lookups can throw IOException when the service is unreachable.
                        // Any failure here only skips the location tag, because the preferences
                        // and other tags are already written.
                        try {
                            if (Geocoder.isPresent()) {
                                val geocoder = Geocoder(activity, Locale.getDefault())
                                // Both coordinates are parsed from stored strings. A malformed
                                // value throws NumberFormatException, and out-of-range values
                                // throw IllegalArgumentException, so both are caught below. Only
                                // the first match is requested.
                                val geoAddresses = geocoder.getFromLocation(activity.appPreferences!!.getStr("HOME_USER_LAT").toString().toDouble(), activity.appPreferences!!.getStr("HOME_USER_LONG").toString().toDouble(), 1)
                                if (geoAddresses != null && geoAddresses.isNotEmpty()) {
                                    val getAddress: Address = geoAddresses[0]
                                    // A usable locality is only tagged together with its sub-locality
                                    if (getAddress.locality != null && !getAddress.locality.isBlank() && getAddress.locality.isNotEmpty()) {
                                        if (getAddress.subLocality != null && !getAddress.subLocality.isBlank() && getAddress.subLocality.isNotEmpty()) OneSignal.sendTag("location",getAddress.subLocality+" "+getAddress.locality)
                                    } else OneSignal.sendTag("location",getAddress.locality.toString())

                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: RuntimeException) {
                            e.printStackTrace()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            } else {
                // An unsuccessful response clears any coupon selection by setting the flag and id
                // to 0 and the name to "".
                activity.appPreferences!!.setInt("Coupon_Applied", 0)
                activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                activity.appPreferences!!.setStr("SELECT_COUPON", "")
            }
        }

        override fun onFailure(call: Call<UserDetails>, t: Throwable) {
            // A network failure resets the coupon selection the same way as an unsuccessful
            // response.
            activity.appPreferences!!.setInt("Coupon_Applied", 0)
            activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
            activity.appPreferences!!.setStr("SELECT_COUPON", "")
        }

    }

    class CouponListCallback(private val activity: InstaMartServicesActivity) :
        Callback<GetOffersList> {
        override fun onResponse(call: Call<GetOffersList>, response: Response<GetOffersList>) {
            if (response.isSuccessful) {
                val offerList = response.body()!!.offerList
                // The layout is shown first and hidden again when the list is empty, so only a
                // non-empty list stays visible.
                activity.couponLayout!!.visibility = View.VISIBLE
                if (offerList.isNotEmpty()) {
                    val adapter = HomeCouponAdapter(
                        activity,
                        offerList
                    )
                    activity.couponRecyclerview!!.adapter = adapter
                } else activity.couponLayout!!.visibility = View.GONE
            } else activity.couponLayout!!.visibility = View.GONE
        }

        override fun onFailure(call: Call<GetOffersList>, t: Throwable) {

        }

    }
}
