/*
 * Holds small pieces that the shop screens attach to views and network calls: a delegating
 * shop-info callback, the combo screen's filter switch, a ratings bottom sheet, a ratings screen
 * and a fragment that opens the cart. Each piece works only with the activity, views or ids it is
 * given and hands its work on to ApiUtils calls or other callbacks. When things happen therefore
 * depends on where each piece is registered.
 */
package com.valvavia.onlinedelivery.activity.home.productDetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.dealOfDay.NearByDetailsCallback
import com.valvavia.onlinedelivery.activity.AppMapView
import com.valvavia.onlinedelivery.adapter.product.RatingAdapter
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails
import com.valvavia.onlinedelivery.model.all_products.products.RatingDetails
import com.valvavia.onlinedelivery.model.category.CategoryInput
import androidx.appcompat.widget.AppCompatTextView
import android.widget.LinearLayout
import com.google.android.gms.maps.GoogleMap
import kotlin.jvm.internal.Ref
import pl.droidsonroids.gif.GifImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import vn.luongvo.widget.iosswitchview.SwitchView

/** The combo screen's shop sheet (Snackbar$$ExternalSyntheticLambda1, classId 3). */
typealias AllComboProductDetailsCallback = AllComboProductDetailsOnCreateNearByCallback

/** The menu's shop sheet (Snackbar$$ExternalSyntheticLambda1, classId 12): its arguments in the deal sheet's order. */
class AllServiceProductsDetailsCallback(
    details: AllServiceProductsDetails, shopImage: GifImageView, shopName: AppCompatTextView, shopDescription: AppCompatTextView,
    hotelRating: AppCompatTextView, shopAddress: AppCompatTextView, customView: View, workingHrsLayout: LinearLayout,
    workingHrsRecyclerview: RecyclerView, serviceTiming: AppCompatTextView, mapView: AppMapView, mapRef: Ref.ObjectRef<in GoogleMap?>
) : Callback<GetNearByDetails> by NearByDetailsCallback(details, shopImage, shopName, shopDescription, customView, hotelRating,
    shopAddress, workingHrsLayout, workingHrsRecyclerview, serviceTiming, mapView, mapRef)

/** The combo screen's filter switch reloads the shop. */
class ComboListener(private val details: AllComboProductDetails) : SwitchView.OnCheckedChangeListener {
    /**
     * isChecked is ignored, so both switch states reload the STORE_ID shop list. The activity's
     * appPreferences must already be set for the !! to pass.
     */
    override fun onCheckedChanged(isChecked: Boolean) = details.loadShopList(details.appPreferences!!.getInt("STORE_ID"))
}

/** The shop's ratings in a bottom sheet, filled by AllComboProductDetailsOnCreateRatingCallback. */
class ServicesRating {
    fun showDialog(activity: AllComboProductDetails, storeId: Int) {
        // Inflated with no parent, because the view becomes the bottom sheet's whole content.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_rating_screen, null)
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(view)
        // The sheet opens before the request, so it shows empty until the rating callback answers.
        dialog.show()
        // Close only dismisses the sheet; the rating request already sent is not cancelled.
        view.findViewById<AppCompatImageView>(R.id.close).setOnClickListener { dialog.dismiss() }
        val input = CategoryInput()
        // The store id comes from the caller, not from preferences.
        input.shopId = storeId
        ApiUtils.apiService(activity).getRatingApi(input)
            .enqueue(AllComboProductDetailsOnCreateRatingCallback(activity, view.findViewById(R.id.rating_recyclerview), dialog))
    }
}

/** The reviews of the shop given as SERVICEID. */
class ServiceReviews : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rating_screen)
        findViewById<View>(R.id.close).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.rating_recyclerview)
        list.layoutManager = LinearLayoutManager(this)
        val input = CategoryInput()
        // Without a SERVICEID extra, 0 is sent as the shop id.
        input.shopId = intent.getIntExtra("SERVICEID", 0)
        ApiUtils.apiService(this).getRatingApi(input).enqueue(object : Callback<RatingDetails> {
            override fun onResponse(call: Call<RatingDetails>, response: Response<RatingDetails>) {
                // A null body or null list gives an empty adapter; the third RatingAdapter
                // argument is null here.
                list.adapter = RatingAdapter(this@ServiceReviews, response.body()?.ratingArrayList ?: arrayListOf(), null)
            }

            // On failure no adapter is set, so the list stays blank.
            override fun onFailure(call: Call<RatingDetails>, t: Throwable) {}
        })
    }
}

/** The combo screen's cart bar: the cart itself is CartListActivity. */
class ViewCart : Fragment() {
    /**
     * Opening the cart from onAttach makes the cart start as soon as this fragment is attached,
     * with "AllProductActivity" as the "activity" extra.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        startActivity(Intent(context, CartListActivity::class.java).putExtra("activity", "AllProductActivity"))
    }
}
