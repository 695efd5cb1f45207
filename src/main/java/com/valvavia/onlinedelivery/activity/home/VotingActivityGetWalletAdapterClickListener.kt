package com.valvavia.onlinedelivery.activity.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.dealOfDay.DealProductsDetails
import com.valvavia.onlinedelivery.activity.home.mart.ActivitySingleShopSubCategory
import com.valvavia.onlinedelivery.activity.home.mart.InstaMartServicesActivity
import com.valvavia.onlinedelivery.activity.home.mart.SingleProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.products.FlashProductsDetails
import com.valvavia.onlinedelivery.activity.home.mart.products.HomeScreenProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.products.PopularProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.products.SearchProductsActivity
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.activity.home.shop.MultishopFlashProductsDetails
import com.valvavia.onlinedelivery.activity.home.shop.FlashShopActivity
import com.valvavia.onlinedelivery.activity.location.LocationConfirmScreen
import com.valvavia.onlinedelivery.activity.location.SelectLocation
import com.valvavia.onlinedelivery.activity.location.SelectLocationFailureListener
import com.valvavia.onlinedelivery.activity.location.SelectLocationPlaceFetchCallback
import com.valvavia.onlinedelivery.activity.preorder.AllPreOrderProductDetails
import com.valvavia.onlinedelivery.activity.preorder.PreOrderPaymentSelection
import com.valvavia.onlinedelivery.activity.search.SearchRestaurantsProductsActivity
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.ContestOutput
import com.valvavia.onlinedelivery.model.GetCitiesDetails
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.products.AllCartRecommendedProductsDetails
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.category.CategoryDetails
import com.valvavia.onlinedelivery.model.location.SearchLocation
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.model.mart.FlashBannerDetails
import com.valvavia.onlinedelivery.model.mart.SubCategoryDetails
import com.valvavia.onlinedelivery.model.notification.SearchPlaceLocation
import com.valvavia.onlinedelivery.model.voting.VotingBannerOutput

import de.hdodenhof.circleimageview.CircleImageView

import java.io.IOException

/**
 * Click listener shared by several list adapters; [classId] selects which item action runs.
 */
class VotingActivityGetWalletAdapterClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 28 each have their own case, and any other value,
     * negative or larger, runs the final else branch for the SearchRestaurantsProductsActivity
     * variation list.
     */
    private val classId: Int
    /**
     * Typed Any because its real type varies by classId; depending on the constructor it is an
     * activity or an adapter, and each branch casts it to the one type that branch expects.
     */
    private val primary: Any
    /**
     * Adapter position captured when the listener was built; the click reads the adapter's list at
     * this index at click time, so it refers to whatever item sits at that index when the row is
     * tapped.
     */
    private val position: Int
    /**
     * Second reference, also cast per branch: the host activity in most branches, the clicked
     * row's view holder in the variation branches, or an adapter when the first constructor was
     * used.
     */
    private val secondary: Any

    /**
     * Puts the activity in primary and the adapter in secondary, so it serves the branches that
     * cast primary to an activity, such as classId 1 (CartListActivity with CartProductsAdapter)
     * and 23 and 24 (SelectLocation with its address adapters); the other constructor cannot do
     * this because it types primary as an adapter.
     */
    constructor(activity: AppCompatActivity, adapter: RecyclerView.Adapter<*>, position: Int, classId: Int) {
        this.classId = classId
        this.primary = activity
        this.secondary = adapter
        this.position = position
    }

    /**
     * Puts the adapter in primary and lets secondary be anything, so the same constructor covers
     * branches that need the host activity and branches that need the row's view holder to tick
     * its button.
     */
    constructor(adapter: RecyclerView.Adapter<*>, position: Int, secondary: Any, classId: Int) {
        this.classId = classId
        this.primary = adapter
        this.position = position
        this.secondary = secondary
    }

    /**
     * classId 22: picks a city from the available-city list, stores its coordinates and name as
     * the home location, then opens LocationConfirmScreen and closes the current screen; offline
     * it only shows a toast and changes nothing.
     */
    private fun onClickAvailableCity(view: View) {
        val i = position
        val activity = secondary as SelectLocation
        val utils = ApiUtils
        val adapter = primary as SelectLocation.AvaliableCityAdapter
        val mContext = adapter.mContext
        val mData = adapter.mData
        // Checked before any preference is touched, so an offline tap leaves the stored home
        // location exactly as it was.
        val hasNetwork = utils.hasNetwork(mContext)
        val mContext1 = adapter.mContext
        if (hasNetwork) {
            val equals: Boolean
            // Reading the item first inside its own try means an index outside the list or an item
            // of another type ends the click here, printed and ignored, before any preference is
            // written.
            try {
                (mData.get(i) as GetCitiesDetails.SingleGetOrder).city_latitude
                // Only an empty string counts as a missing latitude; the flag decides below
                // whether HOME_USER_LAT is overwritten.
                equals = (mData.get(i) as GetCitiesDetails.SingleGetOrder).city_latitude.toString().equals("")
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                return
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            // From here on every preference write, the intent and the finish share one try, so a
            // failure part way through leaves the earlier writes in place and skips the
            // navigation.
            val appPreferences = adapter.appPreferences
            try {
                // The old HOME_USER_LAT is kept when this city's latitude renders as an empty
                // string; longitude and name below follow the same rule, each checked on its own.
                if (!equals) {
                    appPreferences.setStr("HOME_USER_LAT", (mData.get(i) as GetCitiesDetails.SingleGetOrder).city_latitude.toString())
                }
                (mData.get(i) as GetCitiesDetails.SingleGetOrder).city_longitude
                // Longitude is checked separately from latitude, so a city can update one
                // coordinate and keep the other from an earlier choice.
                if (!(mData.get(i) as GetCitiesDetails.SingleGetOrder).city_longitude.toString().equals("")) {
                    val city_longitude1 = (mData.get(i) as GetCitiesDetails.SingleGetOrder).city_longitude!!
                    appPreferences.setStr("HOME_USER_LONG", city_longitude1.toString())
                }
                // The city name becomes HOME_USER_ADDRESS1 only when it is neither null nor empty.
                if ((mData.get(i) as GetCitiesDetails.SingleGetOrder).city_name != null && (mData.get(i) as GetCitiesDetails.SingleGetOrder).city_name != "") {
                    appPreferences.setStr("HOME_USER_ADDRESS1", (mData.get(i) as GetCitiesDetails.SingleGetOrder).city_name)
                }
                // Cleared every time so a second address line left by an earlier pick does not
                // appear with this city.
                appPreferences.setStr("HOME_USER_ADDRESS2", "")
                // The city name is sent as both primaryText and secondaryText, and the coordinates
                // travel as strings; for example a latitude of 12.97 arrives as "12.97".
                val intent = Intent(mContext1, LocationConfirmScreen::class.java)
                    .putExtra("primaryText", (mData.get(i) as GetCitiesDetails.SingleGetOrder).city_name)
                    .putExtra("secondaryText", (mData.get(i) as GetCitiesDetails.SingleGetOrder).city_name)
                val city_latitude = (mData.get(i) as GetCitiesDetails.SingleGetOrder).city_latitude!!
                val intent1 = intent.putExtra("latitude", city_latitude.toString())
                val city_longitude2 = (mData.get(i) as GetCitiesDetails.SingleGetOrder).city_longitude!!
                // The !! reads above throw if either coordinate is null; the catch below then
                // prints it and no screen is started, though the preference writes already done
                // stay.
                mContext1.startActivity(intent1.putExtra("longitude", city_longitude2.toString()))
                (mContext1 as Activity).finish()
                // The transition is set after startActivity and finish so it replaces the default
                // animation of that switch.
                activity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                // Returning here keeps the online path from falling through to the offline toast
                // below.
                return
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                return
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
        // Reached only when hasNetwork is false; the context is cast to Activity to inflate the
        // custom toast layout, which fails if the adapter was built with a non-activity context.
        val toast = Toast(mContext1)
        val activity1 = mContext1 as Activity
        // The inflated custom_toast layout is given the activity's custom_toast_layout_id view as
        // parent for its layout parameters.
        val view1 = activity1.getLayoutInflater().inflate(R.layout.custom_toast, activity1.findViewById<ViewGroup>(R.id.custom_toast_layout_id))
        view1.findViewById<AppCompatTextView>(R.id.text).setText("Please check your Internet Connection")
        // The toast sits 250 px above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 250)
        toast.setDuration(Toast.LENGTH_SHORT)
        toast.setView(view1)
        toast.show()
    }

    /**
     * classId 23: turns a search suggestion into a full place by asking the Places client for its
     * id, name, location and formatted address; the answer arrives later in the success or failure
     * listener, not in this method.
     */
    private fun onClickLocationAddress(view: View) {
        val i = position
        val utils = ApiUtils
        val location = primary as SelectLocation
        // The network check uses the SelectLocation activity in primary as its context, unlike
        // classId 22 which uses the adapter's stored context.
        val hasNetwork = utils.hasNetwork(location)
        val adapter = secondary as SelectLocation.GetLocationAddressAdapter
        if (hasNetwork) {
            try {
                // Only these four fields are requested, so the success callback can rely on
                // nothing else being filled in the returned Place.
                val list = listOf(
                    Place.Field.ID,
                    Place.Field.DISPLAY_NAME,
                    Place.Field.LOCATION,
                    Place.Field.FORMATTED_ADDRESS
                )
                if (!list.isEmpty()) {
                    // A null placeId on the selected suggestion throws here and is caught below,
                    // so the tap does nothing visible.
                    val placeId = (adapter.mData.get(i) as SearchLocation).placeId!!
                    val request = FetchPlaceRequest.builder(placeId, list).build()
                    val placesClient = location.placesClient
                    // If the activity has no places client yet, the click falls through to the
                    // final return without a request and without a toast.
                    if (placesClient != null) {
                        // fetchPlace is asynchronous; it returns a Task right away and this method
                        // ends before the place is known.
                        val task = placesClient.fetchPlace(request)
                        val lambda = SelectLocationPlaceFetchCallback(location, adapter, i)
                        // The success callback receives the activity, the adapter and the index so
                        // it can tell which suggestion the result belongs to; failures go to a
                        // separate listener holding the adapter and activity.
                        task.addOnSuccessListener(lambda)
                            .addOnFailureListener(SelectLocationFailureListener(adapter, location))
                        return
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached after a caught exception or a missing client; the return keeps the online
            // path away from the offline toast below.
            return
        }
        // The offline message goes through the adapter's static helper instead of building the
        // toast inline as classId 22 does.
        SelectLocation.GetLocationAddressAdapter.showCustomToast(
            Toast(location),
            "Please check your Internet Connection",
            location
        )
    }

    /**
     * classId 25: selects one price variation in a pre-order product's list and saves its id,
     * label and price to shared preferences for the later order steps.
     */
    private fun onClickAllPreOrderVariation(view: View) {
        val adapter = primary as AllPreOrderProductDetails.VariationSlotAdapter
        val i = position
        // selectedPosition is set before the refresh at the end so the rebinding rows see the new
        // choice.
        adapter.selectedPosition = i
        (secondary as AllPreOrderProductDetails.VariationSlotAdapter.MyViewHolder).button.setChecked(true)
        // The adapter's preferences must be set when this runs; the !! throws otherwise.
        val appPreferences = adapter.appPreferences!!
        val societyDetails = adapter.societyDetails
        val productVariationId = (societyDetails.get(i) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationId!!
        appPreferences.setInt("Product_variation_id", productVariationId)
        val appPreferences1 = adapter.appPreferences!!
        // The stored label joins name and unit with one space; a variation named "500" with unit
        // "g" is saved as "500 g".
        appPreferences1.setStr("Product_variation_name", (societyDetails.get(i) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationName + " " + (societyDetails.get(i) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationUnitName)
        val appPreferences2 = adapter.appPreferences!!
        val productPrice = (societyDetails.get(i) as AllProductsDetails.AllProducts.ProductPriceVariation).productPrice!!
        appPreferences2.setInt("Product_variation_amount", productPrice)
        // A full refresh lets every row rebind against the new selectedPosition, not only the
        // tapped one.
        adapter.notifyDataSetChanged()
    }

    /**
     * classId 27: stores the tapped entry of the adapter's list as the pre-order Time_Slot; the
     * item must be a String or the cast throws.
     */
    private fun onClickPreOrderTime(view: View) {
        val adapter = primary as PreOrderPaymentSelection.DateAdapter
        adapter.selectedPosition = position
        val i = position
        (secondary as PreOrderPaymentSelection.TimeAdapter.MyViewHolder).button.setChecked(true)
        val appPreferences = adapter.appPreferences!!
        // The value is saved exactly as shown in the list, with no parsing, so later readers get
        // the same text the user picked.
        appPreferences.setStr("Time_Slot", adapter.societyDetails.get(i) as String)
        adapter.notifyDataSetChanged()
    }

    /**
     * classId 28: opens the shop page for a product found in restaurant and product search.
     */
    private fun onClickSearchServiceProducts(view: View) {
        val adapter = primary as SearchRestaurantsProductsActivity.ServiceProductsAdapter
        val appPreferences = adapter.appPreferences!!
        // DEAL_SELECTED is reset to "0" before the shop id is saved, so the next screen starts
        // with no deal marked as chosen.
        appPreferences.setStr("DEAL_SELECTED", "0")
        val appPreferences1 = adapter.appPreferences!!
        val shopId = (adapter.allProductsArrayList.get(position) as AllProductsDetails.AllProducts).shopId!!
        appPreferences1.setInt("STORE_ID", shopId)
        val cont = adapter.cont
        // The intent carries no extras; the shop id is left in the STORE_ID preference written
        // just before.
        cont.startActivity(Intent(cont, AllServiceProductsDetails::class.java))
        val activity = secondary as SearchRestaurantsProductsActivity
        // The transition comes from the search activity held in secondary, cast only after the new
        // screen was started.
        activity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
    }

    /**
     * Runs the one action matching classId; every cast of primary and secondary happens here at
     * click time, so a wrong pairing fails on the tap, not when the listener is attached.
     */
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                // classId 0: voting on a contest entry; primary is the entries adapter and
                // secondary its VotingActivity.
                val adapter = primary as VotingActivity.GetWalletAdapter
                val mData = adapter.mData
                val i = position
                val status = (mData.get(i) as ContestOutput.ContestData.ContestList).status
                val activity = secondary as VotingActivity
                // A null status or any status other than 0 means voting is closed; for status 0
                // the adapter's votedStatus decides, so status 0 with votedStatus 1 also ends in
                // the same "already completed" toast.
                if (status == null || status != 0) {
                    VotingActivity.GetWalletAdapter.showCustomToast(Toast(activity), "Voting process already completed", activity)
                } else if (adapter.votedStatus.toInt() == 0) {
                    // Only the layout's own background shows, and the dialog is full width and
                    // as tall as its content.
                    val dialog = Dialog(activity)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // The confirmation layout is set before its views are looked up below;
                    // findViewById on a Dialog searches only the content that was already set.
                    dialog.setContentView(R.layout.dialog_vote_conformation)
                    dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    dialog.setCancelable(true)
                    // Holds the no and yes buttons plus the candidate's photo, registration number
                    // and name from the confirmation layout.
                    val view1 = dialog.findViewById<AppCompatTextView>(R.id.no_btn)
                    val view2 = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                    val view3 = dialog.findViewById<CircleImageView>(R.id.image)
                    val view4 = dialog.findViewById<AppCompatTextView>(R.id.reg_num)
                    val view5 = dialog.findViewById<AppCompatTextView>(R.id.name)
                    val mData1 = adapter.mData
                    // Name and registration number are copied only when present and non-empty,
                    // otherwise the layout's own text stays.
                    if ((mData1.get(i) as ContestOutput.ContestData.ContestList).name != null && (mData1.get(i) as ContestOutput.ContestData.ContestList).name != "") {
                        view5.setText((mData1.get(i) as ContestOutput.ContestData.ContestList).name.toString())
                    }
                    if ((mData1.get(i) as ContestOutput.ContestData.ContestList).registration_number != null && (mData1.get(i) as ContestOutput.ContestData.ContestList).registration_number != "") {
                        view4.setText((mData1.get(i) as ContestOutput.ContestData.ContestList).registration_number.toString())
                    }
                    if ((mData1.get(i) as ContestOutput.ContestData.ContestList).image != null && (mData1.get(i) as ContestOutput.ContestData.ContestList).image != "" && ((mData1.get(i) as ContestOutput.ContestData.ContestList).image.toString().contains("http://") || (mData1.get(i) as ContestOutput.ContestData.ContestList).image.toString().contains("https://"))) {
                        try {
                            if (false) {
                                throw null as IOException
                            }
                            // Glide shows banner_loading while loading and on failure, and
                            // DiskCacheStrategy.DATA keeps the downloaded source data on disk so a
                            // later dialog can reuse it.
                            Glide.with(activity).load((mData1.get(i) as ContestOutput.ContestData.ContestList).image.toString()).placeholder(R.drawable.banner_loading).error(R.drawable.banner_loading).diskCacheStrategy(DiskCacheStrategy.DATA).into(view3)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        } catch (e: RuntimeException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The yes button is relabelled so the same layout reads as a vote
                    // confirmation.
                    view2.setText("CONFIRM")
                    // The no button is shown explicitly because the layout may hide it.
                    view1.setVisibility(View.VISIBLE)
                    // Declining only closes the dialog through the shared dismiss listener in its
                    // mode 1.
                    view1.setOnClickListener(DialogDismissListener(dialog, 1))
                    // Confirming hands the dialog, adapter, row index and activity to the dialog
                    // listener in mode 0, which carries out the vote.
                    view2.setOnClickListener(VotingActivityGetWalletAdapterDialogClickListener(dialog, adapter, i, activity, 0))
                    try {
                        // show can throw when the activity's window is no longer valid, for
                        // example after it finished; the error is printed and no dialog appears.
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    VotingActivity.GetWalletAdapter.showCustomToast(Toast(activity), "Voting process already completed", activity)
                }
            }
            // classId 1: asks before removing a product from the cart; primary is the cart
            // activity and secondary the cart adapter.
            1 -> {
                val activity2 = primary as CartListActivity
                val dialog2 = Dialog(activity2)
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog2.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog2.setContentView(R.layout.dialog_exit_screen)
                // Not cancelable, so back or an outside tap cannot close it; only Ok or Cancel
                // ends the dialog.
                dialog2.setCancelable(false)
                dialog2.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val view6 = dialog2.findViewById<AppCompatTextView>(R.id.no_btn)
                val view7 = dialog2.findViewById<AppCompatTextView>(R.id.yes_btn)
                val view8 = dialog2.findViewById<AppCompatTextView>(R.id.question1)
                val view9 = dialog2.findViewById<AppCompatTextView>(R.id.question2)
                view9.setVisibility(View.VISIBLE)
                view8.setText("Remove Cart")
                view7.setVisibility(View.VISIBLE)
                view7.setText("Ok")
                view6.setText("Cancel")
                val adapter2 = secondary as CartListActivity.CartProductsAdapter
                val lapAllProducts = adapter2.lapAllProducts
                val i2 = position
                // The message names the product being removed, taken from the recipeName of the
                // cart line at this position.
                view9.setText("Below selected product will be removed from your cart. Please click OK to remove this product\n\n" + (lapAllProducts.get(i2) as OrderProducts).recipeName + "\n")
                // Ok passes the dialog, adapter, index and activity to the dialog listener in mode
                // 1, which performs the removal.
                view7.setOnClickListener(VotingActivityGetWalletAdapterDialogClickListener(dialog2, adapter2, i2, activity2, 1))
                // Cancel only dismisses, through the shared dismiss listener in mode 4.
                view6.setOnClickListener(DialogDismissListener(dialog2, 4))
                // Every failure from show, including a bad window token, is printed and swallowed,
                // so the cart screen stays as it was.
                try {
                    dialog2.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // classId 2: chooses a recommended cart product as the free product and saves its id,
            // name and image before the cart activity reloads.
            2 -> {
                val adapter3 = primary as CartListActivity.ServiceProductsAdapter
                val allProductsArrayList = adapter3.allProductsArrayList
                val i3 = position
                // Runs only for a non-null, non-zero product id; a product id of 0 leaves the
                // earlier free-product choice untouched.
                if ((allProductsArrayList.get(i3) as AllCartRecommendedProductsDetails.AllProducts).productId != null) {
                    val allProductsArrayList1 = adapter3.allProductsArrayList
                    val productId = (allProductsArrayList1.get(i3) as AllCartRecommendedProductsDetails.AllProducts).productId
                    if (productId == null || productId != 0) {
                        val appPreferences = adapter3.appPreferences!!
                        val productId1 = (allProductsArrayList1.get(i3) as AllCartRecommendedProductsDetails.AllProducts).productId!!
                        // All three SELECTFREEPRODUCTS keys are written before the reload so the
                        // refreshed list reads a consistent choice.
                        appPreferences.setInt("SELECTFREEPRODUCTS", productId1)
                        val appPreferences1 = adapter3.appPreferences!!
                        appPreferences1.setStr("SELECTFREEPRODUCTSNAME", (allProductsArrayList1.get(i3) as AllCartRecommendedProductsDetails.AllProducts).productName)
                        val appPreferences2 = adapter3.appPreferences!!
                        appPreferences2.setStr("SELECTFREEPRODUCTSIMAGE", (allProductsArrayList1.get(i3) as AllCartRecommendedProductsDetails.AllProducts).productImage)
                        (secondary as CartListActivity).loadShopList()
                    }
                }
            }
            // classId 3: the same variation selection as the pre-order case, for the deal product
            // screen, writing the same three Product_variation keys.
            3 -> {
                val adapter4 = primary as DealProductsDetails.VariationSlotAdapter
                val i4 = position
                adapter4.selectedPosition = i4
                (secondary as DealProductsDetails.VariationSlotAdapter.MyViewHolder).button.setChecked(true)
                val appPreferences3 = adapter4.appPreferences!!
                val societyDetails2 = adapter4.societyDetails
                val productVariationId2 = (societyDetails2.get(i4) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationId!!
                appPreferences3.setInt("Product_variation_id", productVariationId2)
                val appPreferences4 = adapter4.appPreferences!!
                appPreferences4.setStr("Product_variation_name", (societyDetails2.get(i4) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationName + " " + (societyDetails2.get(i4) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationUnitName)
                val appPreferences5 = adapter4.appPreferences!!
                val productPrice2 = (societyDetails2.get(i4) as AllProductsDetails.AllProducts.ProductPriceVariation).productPrice!!
                appPreferences5.setInt("Product_variation_amount", productPrice2)
                adapter4.notifyDataSetChanged()
            }
            // classId 4: opens the flash-sale shop for a home-screen flash banner.
            4 -> {
                val adapter5 = primary as HomeMainScreen.HomeFlashBannerAdapter
                val list = adapter5.NearByArrayList!!
                val i = position
                val banner = list.get(i)!! as FlashBannerDetails
                // The banner list itself and the item at this position must be non-null; the !!
                // throws before the id check otherwise.
                if (banner.flash_sale_id != null) {
                    val list1 = adapter5.NearByArrayList
                    val flash_sale_id = (list1.get(i)!! as FlashBannerDetails).flash_sale_id
                    // Together with the null check above, a flash_sale_id of 0 means the banner
                    // opens nothing.
                    if (flash_sale_id == null || flash_sale_id != 0) {
                        val cont2 = adapter5.cont
                        val intent2 = Intent(cont2, FlashShopActivity::class.java)
                        val flash_sale_id2 = (list1.get(i)!! as FlashBannerDetails).flash_sale_id
                        // The sale id and inner banner image are sent as strings; a null image
                        // would arrive as the text "null".
                        val intent3 = intent2.putExtra("flash_sale_id", flash_sale_id2.toString())
                        val flash_inner_banner = (list1.get(i)!! as FlashBannerDetails).flash_inner_banner
                        cont2.startActivity(intent3.putExtra("flash_sale_image", flash_inner_banner.toString()))
                        val activity5 = secondary as HomeMainScreen
                        // The host home screen in secondary sets the slide-left transition after
                        // the new activity was started.
                        activity5.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                    }
                }
            }
            // classId 5: variation selection for the home screen's product sheet; the three saved
            // keys are shared with every other variation branch, so the last pick on any screen
            // wins.
            5 -> {
                val adapter6 = primary as HomeMainScreen.VariationSlotAdapter
                val i5 = position
                adapter6.selectedPosition = i5
                (secondary as HomeMainScreen.VariationSlotAdapter.MyViewHolder).button.setChecked(true)
                val appPreferences6 = adapter6.appPreferences!!
                val societyDetails3 = adapter6.societyDetails
                val productVariationId3 = (societyDetails3.get(i5) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationId!!
                appPreferences6.setInt("Product_variation_id", productVariationId3)
                val appPreferences7 = adapter6.appPreferences!!
                appPreferences7.setStr("Product_variation_name", (societyDetails3.get(i5) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationName + " " + (societyDetails3.get(i5) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationUnitName)
                val appPreferences8 = adapter6.appPreferences!!
                val productPrice3 = (societyDetails3.get(i5) as AllProductsDetails.AllProducts.ProductPriceVariation).productPrice!!
                appPreferences8.setInt("Product_variation_amount", productPrice3)
                adapter6.notifyDataSetChanged()
            }
            // classId 6: opens the shop page for a recommended product, like classId 28 but hosted
            // by HomeRecommendedProductsActivity.
            6 -> {
                val adapter7 = primary as ServiceProductsAdapter
                val appPreferences9 = adapter7.appPreferences!!
                // Clears any deal selection before the shop id is saved for the next screen.
                appPreferences9.setStr("DEAL_SELECTED", "0")
                val appPreferences10 = adapter7.appPreferences!!
                val shopId2 = (adapter7.allProductsArrayList.get(position) as AllProductsDetails.AllProducts).shopId!!
                appPreferences10.setInt("STORE_ID", shopId2)
                val cont3 = adapter7.cont
                // No extras are sent; the shop id stays in STORE_ID for the opened page.
                cont3.startActivity(Intent(cont3, AllServiceProductsDetails::class.java))
                val activity6 = secondary as HomeRecommendedProductsActivity
                activity6.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            // classId 7: variation selection on the recommended products screen; secondary must be
            // the row's MyViewHolder so its button can be ticked at once.
            7 -> {
                val adapter8 = primary as HomeRecommendedProductsActivity.VariationSlotAdapter
                val i6 = position
                adapter8.selectedPosition = i6
                (secondary as MyViewHolder).button.setChecked(true)
                val appPreferences11 = adapter8.appPreferences!!
                val societyDetails4 = adapter8.societyDetails
                val productVariationId4 = (societyDetails4.get(i6) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationId!!
                appPreferences11.setInt("Product_variation_id", productVariationId4)
                val appPreferences12 = adapter8.appPreferences!!
                appPreferences12.setStr("Product_variation_name", (societyDetails4.get(i6) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationName + " " + (societyDetails4.get(i6) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationUnitName)
                val appPreferences13 = adapter8.appPreferences!!
                val productPrice4 = (societyDetails4.get(i6) as AllProductsDetails.AllProducts.ProductPriceVariation).productPrice!!
                appPreferences13.setInt("Product_variation_amount", productPrice4)
                adapter8.notifyDataSetChanged()
            }
            // classId 8: opens voting for a contest banner after saving its id.
            8 -> {
                val adapter9 = primary as VotingBannerActivity.GetWalletAdapter
                val mData2 = adapter9.mData
                val i7 = position
                // The banner id must be non-null and must not convert to 0; otherwise the tap does
                // nothing.
                if ((mData2.get(i7) as VotingBannerOutput.ContestBanner.Content).id != null) {
                    val mData3 = adapter9.mData
                    val id2 = (mData3.get(i7) as VotingBannerOutput.ContestBanner.Content).id!!
                    if (id2.toInt() != 0 && (mData3.get(i7) as VotingBannerOutput.ContestBanner.Content).id != null) {
                        val appPreferences14 = adapter9.appPreferences!!
                        val id3 = (mData3.get(i7) as VotingBannerOutput.ContestBanner.Content).id!!
                        // The id is stored as text under Vote_ID before VotingActivity starts,
                        // since the intent itself carries no extras.
                        appPreferences14.setStr("Vote_ID", id3.toString())
                        val activity7 = secondary as VotingBannerActivity
                        activity7.startActivity(Intent(activity7, VotingActivity::class.java))
                        activity7.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                    }
                }
            }
            // classId 9: selects a subcategory and reloads that subcategory's products on the
            // single-shop screen held in secondary.
            9 -> {
                val adapter10 = primary as CartListActivity.PreorderDateAdapter
                adapter10.selectedPosition = position
                val i8 = position
                val category = secondary as ActivitySingleShopSubCategory
                // The loading overlay is shown before the request starts so the old product list
                // is covered while new data loads.
                category.findViewById<LinearLayout>(R.id.loading_screen).setVisibility(View.VISIBLE)
                val s = category.cat_id.toString()
                val o = adapter10.mData.get(i8)!!
                // Passes the screen's category id and the tapped row's sub_category_id, both as
                // strings; a null id would be sent as "null".
                category.loadSubCategoryProducts(s, (o as SubCategoryDetails).sub_category_id.toString())
                // Refreshed after the load call so rows redraw against the new selectedPosition.
                adapter10.notifyDataSetChanged()
            }
            // classId 10: variation selection on the single-shop subcategory screen; items are
            // read as AllProducts variations, not AllProductsDetails ones.
            10 -> {
                val adapter11 = primary as ActivitySingleShopSubCategory.VariationSlotAdapter
                val i9 = position
                adapter11.selectedPosition = i9
                (secondary as ActivitySingleShopSubCategory.VariationSlotAdapter.MyViewHolder).button.setChecked(true)
                val appPreferences15 = adapter11.appPreferences!!
                val societyDetails5 = adapter11.societyDetails
                val productVariationId5 = (societyDetails5.get(i9) as AllProducts.ProductPriceVariation).productVariationId!!
                appPreferences15.setInt("Product_variation_id", productVariationId5)
                val appPreferences16 = adapter11.appPreferences!!
                appPreferences16.setStr("Product_variation_name", (societyDetails5.get(i9) as AllProducts.ProductPriceVariation).productVariationName + " " + (societyDetails5.get(i9) as AllProducts.ProductPriceVariation).productVariationUnitName)
                val appPreferences17 = adapter11.appPreferences!!
                val productPrice5 = (societyDetails5.get(i9) as AllProducts.ProductPriceVariation).productPrice!!
                appPreferences17.setInt("Product_variation_amount", productPrice5)
                adapter11.notifyDataSetChanged()
            }
            // classId 11: the same flash-banner check as classId 4, but it opens
            // FlashProductsDetails and the transition comes from InstaMartServicesActivity.
            11 -> {
                val adapter12 = primary as HomeMainScreen.HomeFlashBannerAdapter
                val list2 = adapter12.NearByArrayList!!
                val i = position
                val flash_sale_id3 = (list2.get(i)!! as FlashBannerDetails).flash_sale_id
                if (flash_sale_id3 != null) {
                    val list3 = adapter12.NearByArrayList
                    val flash_sale_id4 = (list3.get(i)!! as FlashBannerDetails).flash_sale_id
                    // A flash_sale_id of 0 is skipped here just as in classId 4.
                    if (flash_sale_id4 == null || flash_sale_id4 != 0) {
                        val cont4 = adapter12.cont
                        val intent4 = Intent(cont4, FlashProductsDetails::class.java)
                        val flash_sale_id5 = (list3.get(i)!! as FlashBannerDetails).flash_sale_id
                        val intent5 = intent4.putExtra("flash_sale_id", flash_sale_id5.toString())
                        val flash_inner_banner2 = (list3.get(i)!! as FlashBannerDetails).flash_inner_banner
                        cont4.startActivity(intent5.putExtra("flash_sale_image", flash_inner_banner2.toString()))
                        val activity8 = secondary as InstaMartServicesActivity
                        activity8.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                    }
                }
            }
            // classId 12: selects a popular category and fetches its products; offline it shows
            // the custom toast and leaves the selection unchanged.
            12 -> {
                val i10 = position
                val activity9 = secondary as InstaMartServicesActivity
                val utils2 = ApiUtils
                val adapter13 = primary as InstaMartServicesActivity.PopularCategoryAdapter
                // The network check uses the adapter's own context rather than the activity in
                // secondary.
                if (utils2.hasNetwork(adapter13.mContext)) {
                    try {
                        // Both the adapter's selection and the Selected_Popular_cat_position
                        // preference are set to this index, so the choice is kept beyond the
                        // adapter.
                        adapter13.selectedItemPosition = i10
                        val appPreferences18 = adapter13.appPreferences!!
                        appPreferences18.setInt("Selected_Popular_cat_position", i10)
                        val o2 = adapter13.mData.get(i10)!!
                        // The category id goes to the activity as a string; any exception in this
                        // block is printed and the refresh below is skipped.
                        activity9.getPopularCatProduct((o2 as CategoryDetails.Category).categoryId.toString())
                        adapter13.notifyDataSetChanged()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // The adapter's context must be an Activity here, since it is cast to inflate
                    // the toast layout.
                    val mContext = adapter13.mContext
                    val toast2 = Toast(mContext)
                    val activity10 = mContext as Activity
                    val view10 = activity10.getLayoutInflater().inflate(R.layout.custom_toast, activity10.findViewById<ViewGroup>(R.id.custom_toast_layout_id))
                    view10.findViewById<AppCompatTextView>(R.id.text).setText("Please check your Internet Connection")
                    toast2.setGravity(Gravity.BOTTOM, 0, 250)
                    toast2.setDuration(Toast.LENGTH_SHORT)
                    toast2.setView(view10)
                    toast2.show()
                }
            }
            // classId 13: variation selection inside the InstaMart services screen, writing the
            // same three preference keys.
            13 -> {
                val adapter14 = primary as InstaMartServicesActivity.VariationSlotAdapter
                val i11 = position
                adapter14.selectedPosition = i11
                (secondary as InstaMartServicesActivity.VariationSlotAdapter.MyViewHolder).button.setChecked(true)
                val appPreferences19 = adapter14.appPreferences!!
                val societyDetails6 = adapter14.societyDetails
                val productVariationId6 = (societyDetails6.get(i11) as AllProducts.ProductPriceVariation).productVariationId!!
                appPreferences19.setInt("Product_variation_id", productVariationId6)
                val appPreferences20 = adapter14.appPreferences!!
                appPreferences20.setStr("Product_variation_name", (societyDetails6.get(i11) as AllProducts.ProductPriceVariation).productVariationName + " " + (societyDetails6.get(i11) as AllProducts.ProductPriceVariation).productVariationUnitName)
                val appPreferences21 = adapter14.appPreferences!!
                val productPrice6 = (societyDetails6.get(i11) as AllProducts.ProductPriceVariation).productPrice!!
                appPreferences21.setInt("Product_variation_amount", productPrice6)
                adapter14.notifyDataSetChanged()
            }
            // classId 14: opens a top-selling product on SingleProductActivity, so the same screen
            // class starts again on top of the current one.
            14 -> {
                val adapter15 = primary as SingleProductActivity.TopSeliingProductAdapter
                val cont5 = adapter15.cont
                val cont6 = adapter15.cont
                val intent6 = Intent(cont6, SingleProductActivity::class.java)
                // The product's category and sub_category must be present; the !! on either throws
                // before anything starts.
                val category2 = (adapter15.allProductsArrayList!!.get(position) as AllProducts).category!!
                val intent7 = intent6.putExtra("cat_id", category2.categoryId.toString())
                val sub_category = (adapter15.allProductsArrayList!!.get(position) as AllProducts).sub_category!!
                val intent8 = intent7.putExtra("sub_cat_id", sub_category.sub_category_id.toString())
                val productId2 = (adapter15.allProductsArrayList!!.get(position) as AllProducts).productId
                // Category, subcategory and product ids all travel as strings; a null product id
                // is sent as "null".
                cont5.startActivity(intent8.putExtra("product_id", productId2.toString()))
                val activity11 = secondary as SingleProductActivity
                activity11.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            // classId 15: variation selection on the single product screen.
            15 -> {
                val adapter16 = primary as SingleProductActivity.VariationSlotAdapter
                val i12 = position
                adapter16.selectedPosition = i12
                (secondary as SingleProductActivity.VariationSlotAdapter.MyViewHolder).button.setChecked(true)
                val appPreferences22 = adapter16.appPreferences!!
                val societyDetails7 = adapter16.societyDetails
                val productVariationId7 = (societyDetails7.get(i12) as AllProducts.ProductPriceVariation).productVariationId!!
                appPreferences22.setInt("Product_variation_id", productVariationId7)
                val appPreferences23 = adapter16.appPreferences!!
                appPreferences23.setStr("Product_variation_name", (societyDetails7.get(i12) as AllProducts.ProductPriceVariation).productVariationName + " " + (societyDetails7.get(i12) as AllProducts.ProductPriceVariation).productVariationUnitName)
                val appPreferences24 = adapter16.appPreferences!!
                val productPrice7 = (societyDetails7.get(i12) as AllProducts.ProductPriceVariation).productPrice!!
                appPreferences24.setInt("Product_variation_amount", productPrice7)
                adapter16.notifyDataSetChanged()
            }
            // classId 16: variation selection on the flash product details screen.
            16 -> {
                val adapter17 = primary as FlashProductsDetails.VariationSlotAdapter
                val i13 = position
                adapter17.selectedPosition = i13
                (secondary as FlashProductsDetails.VariationSlotAdapter.MyViewHolder).button.setChecked(true)
                val appPreferences25 = adapter17.appPreferences!!
                val societyDetails8 = adapter17.societyDetails
                val productVariationId8 = (societyDetails8.get(i13) as AllProducts.ProductPriceVariation).productVariationId!!
                appPreferences25.setInt("Product_variation_id", productVariationId8)
                val appPreferences26 = adapter17.appPreferences!!
                appPreferences26.setStr("Product_variation_name", (societyDetails8.get(i13) as AllProducts.ProductPriceVariation).productVariationName + " " + (societyDetails8.get(i13) as AllProducts.ProductPriceVariation).productVariationUnitName)
                val appPreferences27 = adapter17.appPreferences!!
                val productPrice8 = (societyDetails8.get(i13) as AllProducts.ProductPriceVariation).productPrice!!
                appPreferences27.setInt("Product_variation_amount", productPrice8)
                adapter17.notifyDataSetChanged()
            }
            // classId 17: variation selection on the home-screen product list.
            17 -> {
                val adapter18 = primary as HomeScreenProductActivity.VariationSlotAdapter
                val i14 = position
                adapter18.selectedPosition = i14
                (secondary as HomeScreenProductActivity.VariationSlotAdapter.MyViewHolder).button.setChecked(true)
                val appPreferences28 = adapter18.appPreferences!!
                val societyDetails9 = adapter18.societyDetails
                val productVariationId9 = (societyDetails9.get(i14) as AllProducts.ProductPriceVariation).productVariationId!!
                appPreferences28.setInt("Product_variation_id", productVariationId9)
                val appPreferences29 = adapter18.appPreferences!!
                appPreferences29.setStr("Product_variation_name", (societyDetails9.get(i14) as AllProducts.ProductPriceVariation).productVariationName + " " + (societyDetails9.get(i14) as AllProducts.ProductPriceVariation).productVariationUnitName)
                val appPreferences30 = adapter18.appPreferences!!
                val productPrice9 = (societyDetails9.get(i14) as AllProducts.ProductPriceVariation).productPrice!!
                appPreferences30.setInt("Product_variation_amount", productPrice9)
                adapter18.notifyDataSetChanged()
            }
            // classId 18: variation selection on the popular products screen.
            18 -> {
                val adapter19 = primary as PopularProductActivity.VariationSlotAdapter
                val i15 = position
                adapter19.selectedPosition = i15
                (secondary as PopularProductActivity.VariationSlotAdapter.MyViewHolder).button.setChecked(true)
                val appPreferences31 = adapter19.appPreferences!!
                val societyDetails10 = adapter19.societyDetails
                val productVariationId10 = (societyDetails10.get(i15) as AllProducts.ProductPriceVariation).productVariationId!!
                appPreferences31.setInt("Product_variation_id", productVariationId10)
                val appPreferences32 = adapter19.appPreferences!!
                appPreferences32.setStr("Product_variation_name", (societyDetails10.get(i15) as AllProducts.ProductPriceVariation).productVariationName + " " + (societyDetails10.get(i15) as AllProducts.ProductPriceVariation).productVariationUnitName)
                val appPreferences33 = adapter19.appPreferences!!
                val productPrice10 = (societyDetails10.get(i15) as AllProducts.ProductPriceVariation).productPrice!!
                appPreferences33.setInt("Product_variation_amount", productPrice10)
                adapter19.notifyDataSetChanged()
            }
            // classId 19: variation selection in product search results.
            19 -> {
                val adapter20 = primary as SearchProductsActivity.VariationSlotAdapter
                val i16 = position
                adapter20.selectedPosition = i16
                (secondary as SearchProductsActivity.VariationSlotAdapter.MyViewHolder).button.setChecked(true)
                val appPreferences34 = adapter20.appPreferences!!
                val societyDetails11 = adapter20.societyDetails
                val productVariationId11 = (societyDetails11.get(i16) as AllProducts.ProductPriceVariation).productVariationId!!
                appPreferences34.setInt("Product_variation_id", productVariationId11)
                val appPreferences35 = adapter20.appPreferences!!
                appPreferences35.setStr("Product_variation_name", (societyDetails11.get(i16) as AllProducts.ProductPriceVariation).productVariationName + " " + (societyDetails11.get(i16) as AllProducts.ProductPriceVariation).productVariationUnitName)
                val appPreferences36 = adapter20.appPreferences!!
                val productPrice11 = (societyDetails11.get(i16) as AllProducts.ProductPriceVariation).productPrice!!
                appPreferences36.setInt("Product_variation_amount", productPrice11)
                adapter20.notifyDataSetChanged()
            }
            // classId 20: variation selection on the service product details screen, reading
            // AllProductsDetails variations.
            20 -> {
                val adapter21 = primary as AllServiceProductsDetails.VariationSlotAdapter
                val i17 = position
                adapter21.selectedPosition = i17
                (secondary as AllServiceProductsDetails.VariationSlotAdapter.MyViewHolder).button.setChecked(true)
                val appPreferences37 = adapter21.appPreferences!!
                val societyDetails12 = adapter21.societyDetails
                val productVariationId12 = (societyDetails12.get(i17) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationId!!
                appPreferences37.setInt("Product_variation_id", productVariationId12)
                val appPreferences38 = adapter21.appPreferences!!
                appPreferences38.setStr("Product_variation_name", (societyDetails12.get(i17) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationName + " " + (societyDetails12.get(i17) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationUnitName)
                val appPreferences39 = adapter21.appPreferences!!
                val productPrice12 = (societyDetails12.get(i17) as AllProductsDetails.AllProducts.ProductPriceVariation).productPrice!!
                appPreferences39.setInt("Product_variation_amount", productPrice12)
                adapter21.notifyDataSetChanged()
            }
            // classId 21: variation selection on the multi-shop flash product details screen.
            21 -> {
                val adapter22 = primary as MultishopFlashProductsDetails.VariationSlotAdapter
                val i18 = position
                adapter22.selectedPosition = i18
                (secondary as MultishopFlashProductsDetails.VariationSlotAdapter.MyViewHolder).button.setChecked(true)
                val appPreferences40 = adapter22.appPreferences!!
                val societyDetails13 = adapter22.societyDetails
                val productVariationId13 = (societyDetails13.get(i18) as AllProducts.ProductPriceVariation).productVariationId!!
                appPreferences40.setInt("Product_variation_id", productVariationId13)
                val appPreferences41 = adapter22.appPreferences!!
                appPreferences41.setStr("Product_variation_name", (societyDetails13.get(i18) as AllProducts.ProductPriceVariation).productVariationName + " " + (societyDetails13.get(i18) as AllProducts.ProductPriceVariation).productVariationUnitName)
                val appPreferences42 = adapter22.appPreferences!!
                val productPrice13 = (societyDetails13.get(i18) as AllProducts.ProductPriceVariation).productPrice!!
                appPreferences42.setInt("Product_variation_amount", productPrice13)
                adapter22.notifyDataSetChanged()
            }
            // classId 22 and 23 are long enough to live in their own methods; the click view is
            // passed on there.
            22 -> onClickAvailableCity(view)
            23 -> onClickLocationAddress(view)
            // classId 24: picks a recent location and goes straight to confirmation, since the
            // stored entry already holds name, address and coordinates and needs no Places lookup.
            24 -> {
                val utils3 = ApiUtils
                val location2 = primary as SelectLocation
                val hasNetwork2 = utils3.hasNetwork(location2)
                val adapter23 = secondary as SelectLocation.GetRecentLocationAddressAdapter
                if (hasNetwork2) {
                    val intent9 = Intent(location2, LocationConfirmScreen::class.java)
                    val mData4 = adapter23.mData
                    val i19 = position
                    val intent10 = intent9.putExtra("primaryText", (mData4.get(i19) as SearchPlaceLocation).placeName)
                    val mData5 = adapter23.mData
                    // Place name and address fill primaryText and secondaryText; latitude and
                    // longitude are passed in the type the stored entry holds.
                    location2.startActivity(intent10.putExtra("secondaryText", (mData5.get(i19) as SearchPlaceLocation).placeAddress).putExtra("latitude", (mData5.get(i19) as SearchPlaceLocation).placeLat).putExtra("longitude", (mData5.get(i19) as SearchPlaceLocation).placeLong))
                    // Finishing SelectLocation before the transition means back from the
                    // confirmation screen does not return to this list.
                    location2.finish()
                    location2.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                    return
                }
                // Offline path: the same custom toast as classId 22, inflated from the
                // SelectLocation activity itself.
                val toast3 = Toast(location2)
                val view11 = location2.getLayoutInflater().inflate(R.layout.custom_toast, location2.findViewById<ViewGroup>(R.id.custom_toast_layout_id))
                view11.findViewById<AppCompatTextView>(R.id.text).setText("Please check your Internet Connection")
                toast3.setGravity(Gravity.BOTTOM, 0, 250)
                toast3.setDuration(Toast.LENGTH_SHORT)
                toast3.setView(view11)
                toast3.show()
            }
            // classId 25 and 27 through 28 are handled in their own methods; 26 stays inline
            // below.
            25 -> onClickAllPreOrderVariation(view)
            // classId 26: stores the tapped date as Date_Slot; the list entry must be a String.
            26 -> {
                val adapter24 = primary as PreOrderPaymentSelection.DateAdapter
                val i20 = position
                adapter24.selectedPosition = i20
                (secondary as PreOrderPaymentSelection.DateAdapter.MyViewHolder).button.setChecked(true)
                val appPreferences43 = adapter24.appPreferences!!
                // The date text is saved exactly as listed, alongside the Time_Slot written by
                // classId 27.
                appPreferences43.setStr("Date_Slot", adapter24.societyDetails.get(i20) as String)
                adapter24.notifyDataSetChanged()
            }
            // Time slot selection for pre-orders.
            27 -> onClickPreOrderTime(view)
            // Shop page from restaurant and product search.
            28 -> onClickSearchServiceProducts(view)
            else -> {
                // Catches every classId not listed above, including negative values; it performs
                // variation selection for the restaurant and product search list.
                val adapter25 = primary as SearchRestaurantsProductsActivity.VariationSlotAdapter
                val i21 = position
                adapter25.selectedPosition = i21
                (secondary as SearchRestaurantsProductsActivity.VariationSlotAdapter.MyViewHolder).button.setChecked(true)
                val appPreferences44 = adapter25.appPreferences!!
                val societyDetails14 = adapter25.societyDetails
                val productVariationId14 = (societyDetails14.get(i21) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationId!!
                appPreferences44.setInt("Product_variation_id", productVariationId14)
                val appPreferences45 = adapter25.appPreferences!!
                appPreferences45.setStr("Product_variation_name", (societyDetails14.get(i21) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationName + " " + (societyDetails14.get(i21) as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationUnitName)
                val appPreferences46 = adapter25.appPreferences!!
                val productPrice14 = (societyDetails14.get(i21) as AllProductsDetails.AllProducts.ProductPriceVariation).productPrice!!
                appPreferences46.setInt("Product_variation_amount", productPrice14)
                adapter25.notifyDataSetChanged()
            }
        }
    }
}
