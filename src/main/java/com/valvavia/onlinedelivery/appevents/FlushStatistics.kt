/*
 * Packs several unrelated roles into one class, and classId picks which methods fit an instance: a
 * Bitmap-to-bytes transcoder, an accessibility command that sets a bottom sheet state, a StateSet
 * lookup, a dialog builder, an image picker launcher, a connectivity callback that reloads a
 * screen, and a Retrofit callback for either cart delivery charges or shop subcategories. Every
 * role reads the same two fields, numEvents and result, which the chosen constructor fills. Each
 * method casts result to its own type, so callers must pair a method with the constructor for its
 * role. The classId 12 response path is the longest: it copies server charges into the cart
 * activity and its preferences, then either sums them into the shown total or hands off to a
 * coupon check.
 */
package com.valvavia.onlinedelivery.appevents

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.StateSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.appevents.SubCategoryAdapter as PreorderDateAdapter
import com.valvavia.onlinedelivery.activity.checkout.CouponResponseCallback as CartListActivityGetDeliveryChargesResponse
import com.valvavia.onlinedelivery.activity.dealOfDay.DealProductsDetails
import com.valvavia.onlinedelivery.activity.home.mart.ActivitySingleShopSubCategory
import com.valvavia.onlinedelivery.activity.home.productDetails.AllComboProductDetails
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.activity.home.services.CouponShopActivity
import com.valvavia.onlinedelivery.activity.preorder.AllPreOrderProductDetails
import com.valvavia.onlinedelivery.activity.preorder.PreOrderShopActivity
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.deliverycharges.DeliveryCharges
import com.valvavia.onlinedelivery.model.couponoffer.ServiceCouponOfferInput
import com.valvavia.onlinedelivery.model.mart.ShopInput
import com.valvavia.onlinedelivery.model.mart.SubCategoryOutput
import com.valvavia.onlinedelivery.activity.home.mart.`PaytmPGActivity$4`
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

/**
 * Several small callbacks, builders and holders sharing one class; [classId] selects the role
 * an instance plays.
 */
class FlushStatistics : ResourceTranscoder<Bitmap, ByteArray>, AccessibilityViewCommand, Callback<Any?>,
  ConnectionCallback {

  /**
   * Fixed at construction. The two Context constructors set 1 and 2, and the ArrayList constructor
   * sets 3; other constructors take the value as passed. onResponse and onFailure test for 12, and
   * hasActiveConnection tests for 13 and 15 to 18; any other value takes those methods' else
   * branches.
   */
  @JvmField
  val classId: Int
  /**
   * Holds a number whose meaning depends on the role: the default state id, the compression
   * quality, the activity request code, the bottom sheet state, or the cart
   * subtotal.
   */
  @JvmField
  var numEvents: Int = 0
  /**
   * Holds the object for the current role, such as an AlertDialog.Builder, a StateSet, a
   * compress format, an activity or a builder. Each method casts it without checking.
   */
  @JvmField
  var result: Any? = null

  /**
   * Sets all three fields straight from the arguments, with no role-specific defaults.
   */
  constructor(numEvents: Int, result: Serializable, classId: Int) {
    this.classId = classId
    this.numEvents = numEvents
    this.result = result
  }

  /**
   * Leaves numEvents at 0 and result null, so result must be assigned before any method that casts
   * it is called.
   */
  constructor(classId: Int, flag: Boolean) {
    this.classId = classId
  }

  /**
   * Like the first constructor but accepts any result, including null. For classId 12, onResponse
   * reads numEvents as the cart subtotal and result as the CartListActivity.
   */
  constructor(result: Any?, numEvents: Int, classId: Int) {
    this.classId = classId
    this.result = result
    this.numEvents = numEvents
  }

  /**
   * Reads a StateSet from XML; result holds the ConstraintLayout StateSet.
   */
  constructor(context: Context, parser: XmlResourceParser) {
    this.classId = 2
    this.numEvents = -1
    this.result = StateSet(context, parser)
  }

  /**
   * Builder role. result holds the AlertDialog.Builder.
   */
  constructor(context: Context) {
    this.classId = 1
    this.result = AlertDialog.Builder(context)
  }

  constructor(classId: Int) {
    this.classId = classId
    // classId 5 sets up the transcoder role, giving transcode JPEG at quality 100. classId 9
    // starts an empty list with 128 in numEvents. Any other id gets a one-element list holding
    // null, with numEvents 1.
    when (classId) {
      5 -> {
        this.result = Bitmap.CompressFormat.JPEG
        this.numEvents = 100
      }
      9 -> {
        this.result = ArrayList<Any>()
        this.numEvents = 128
      }
      else -> {
        this.numEvents = 1
        this.result = Collections.singletonList(null)
      }
    }
  }

  /**
   * Wraps the given list with classId 3; result holds that same list reference.
   */
  constructor(result: ArrayList<*>) {
    this.classId = 3
    this.numEvents = 0
    this.result = result
  }

  /// Creates an [AlertDialog] with the arguments held by this builder, without showing it.
  fun create(): AlertDialog = (result as AlertDialog.Builder).create()

  /**
   * Asks the StateSet held in result for the constraint id of stateId, passing -1 for both the
   * width and the height arguments.
   */
  fun stateGetConstraintID(stateId: Int): Int = (result as StateSet).stateGetConstraintID(stateId, -1, -1)

  /**
   * A null provider does nothing. Otherwise the provider is stored on the ImagePicker.Builder in
   * result, the builder's interceptor is told if one is set, and the picker starts with numEvents
   * as the request code.
   */
  fun onResult(imageProvider: ImageProvider?) {
    imageProvider?.let {
      (result as ImagePicker.Builder).apply {
        this.imageProvider = it
        imageProviderInterceptor?.invoke(it)
        startActivity(numEvents)
      }
    }
  }

  /**
   * Retrofit calls this when the request cannot complete. classId 12 makes no change here, so the
   * cart screen keeps its current state. Any other id treats result as the subcategory screen and
   * shows its empty state, with the same four view changes as an unsuccessful response in
   * onResponse.
   */
  override fun onFailure(call: Call<Any?>, t: Throwable) {
    if (classId != 12) {
      val activity = (result as ActivitySingleShopSubCategory)
      activity.serviceList!!.visibility = View.GONE
      activity.noServiceLayout!!.visibility = View.VISIBLE
      activity.hideShimmer()
      activity.overallserviceListLayout!!.visibility = View.GONE
    }
  }

  /**
   * Reloads the screen held in result, passing numEvents, whatever hasActiveConnection says.
   * runOnUiThread starts the load on the UI thread whichever thread delivers the callback.
   */
  override fun hasActiveConnection(hasActiveConnection: Boolean) {
    when (classId) {
      16 -> {
        val activity = result as AllServiceProductsDetails
        activity.runOnUiThread { activity.loadServices(numEvents) }
      }
      17 -> {
        val activity = result as CouponShopActivity
        activity.runOnUiThread { activity.getTopBrandsDetails(numEvents) }
      }
      15 -> {
        val activity = result as AllComboProductDetails
        activity.runOnUiThread { activity.loadServices(numEvents) }
      }

      13 -> {
        val activity = result as DealProductsDetails
        activity.runOnUiThread { activity.loadServices(numEvents) }
      }
      18 -> {
        val activity = result as AllPreOrderProductDetails
        activity.runOnUiThread { activity.loadServices(numEvents) }
      }
      else -> {
        // Any id not listed above, including 12, is taken as the preorder shop screen.
        val activity = result as PreOrderShopActivity
        activity.runOnUiThread { activity.getPopularBrandsDetails(numEvents) }
      }
    }

  }

  @SuppressLint("SetTextI18n")
  override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
    // With classId 12, the body is DeliveryCharges and numEvents is the cart subtotal. Any other
    // id expects a SubCategoryOutput for the shop subcategory screen.
    if (classId == 12) {
      if (response.isSuccessful) {
        val pos = numEvents
        val activity: CartListActivity = (result as CartListActivity)
        val charges = response.body()!! as DeliveryCharges
        // A status of "1" shows the three image-upload views. Any other non-empty value, an empty
        // string or null hides them.
        if (charges.image_upload_status != null && charges.image_upload_status != "") {
          activity.imageStatus = charges.image_upload_status.toString()
          if (activity.imageStatus == "1") {
            activity.upload_profile!!.visibility = View.VISIBLE
            activity.profileTitle!!.visibility = View.VISIBLE
            activity.image_view_line!!.visibility = View.VISIBLE
          } else {
            activity.upload_profile!!.visibility = View.GONE
            activity.profileTitle!!.visibility = View.GONE
            activity.image_view_line!!.visibility = View.GONE
          }
        } else {
          activity.upload_profile!!.visibility = View.GONE
          activity.profileTitle!!.visibility = View.GONE
          activity.image_view_line!!.visibility = View.GONE
        }
        activity.contentLayout!!.visibility = View.VISIBLE
        activity.container!!.visibility = View.VISIBLE
        // The wallet is parsed as a float only for the comparison, so a non-numeric string throws
        // NumberFormatException here. A positive balance is stored as the server's own string and
        // shown with the currency symbol; anything else stores "0.0" and hides the section.
        if (charges.wallet != null && charges.wallet != "") {
          if ((charges.wallet.toString().toFloat()) > 0.0f) {
            activity.appPreferences!!.setStr("USERWALLET", charges.wallet)
            activity.walletSection!!.visibility = View.VISIBLE
            activity.findViewById<AppCompatTextView>(R.id.wallet_content).text =
              activity.resources.getString(R.string.amount_symbol) + activity.appPreferences!!.getStr(
                "USERWALLET"
              )
          } else {
            activity.appPreferences!!.setStr("USERWALLET", "0.0")
            activity.walletSection!!.visibility = View.GONE
          }
        } else {
          activity.appPreferences!!.setStr("USERWALLET", "0.0")
          activity.walletSection!!.visibility = View.GONE
        }

        // Each charge goes through toInt before being saved as a string. A null charge leaves the
        // earlier stored preference in place, and the reads below then use that earlier value.
        if (charges.deliveryCharge != null) {
          activity.appPreferences!!.setStr("Delivery_Charges", charges.deliveryCharge!!.toInt().toString())
        }
        if (charges.packagingCharge != null) {
          activity.appPreferences!!.setStr("Packing_Charges", charges.packagingCharge!!.toInt().toString())
        }
        if (charges.platform_fees != null) {
          activity.appPreferences!!.setStr("platform_fees", charges.platform_fees!!.toInt().toString())
        }
        if (charges.tax != null) {
          activity.taxPercentage = charges.tax!!.toInt().toString()
        }

        // Only Delivery_Type "0" charges delivery. If that type has an empty stored
        // Delivery_Charges, deliveryCharges keeps its earlier value.
        if (activity.appPreferences!!.getStr("Delivery_Type")!!.equals("0", ignoreCase = true)) {
          if (!activity.appPreferences!!.getStr("Delivery_Charges")!!.equals("")) {
            activity.deliveryCharges = activity.appPreferences!!.getStr("Delivery_Charges")!!.toInt()
          }
        } else {

          activity.deliveryCharges = 0
        }

        // An empty stored Packing_Charges leaves packingCharges at its earlier value.
        if (!activity.appPreferences!!.getStr("Packing_Charges")!!.equals("")) {
          activity.packingCharges = activity.appPreferences!!.getStr("Packing_Charges")!!.toInt()
        }
        // Wallet_Pay is shown here and later subtracted from every total computed in this method.
        activity.wallet!!.text = activity.appPreferences!!.getStr("Wallet_Pay").toString()
        activity.subTotal!!.text = pos.toString()
        // The wallet row is hidden for status "0", or for status "1" with Wallet_Pay "0". A null
        // or empty status leaves its visibility unchanged.
        if (activity.appPreferences!!.getStr("Wallet_Status") != null && !activity.appPreferences!!.getStr("Wallet_Status")!!
            .equals("", ignoreCase = true)
        ) {
          if (activity.appPreferences!!.getStr("Wallet_Status")!!.equals("1", ignoreCase = true)) {
            if (activity.appPreferences!!.getStr("Wallet_Pay").toString().equals("0", ignoreCase = true)
            ) {
              activity.wallet_layout1!!.visibility = View.GONE
            } else {
              activity.wallet_layout1!!.visibility = View.VISIBLE
            }
          } else if (activity.appPreferences!!.getStr("Wallet_Status")!!.equals("0", ignoreCase = true)) {
            activity.wallet_layout1!!.visibility = View.GONE
          }
        }
        // The delivery row shows only for Delivery_Type "0" with a nonzero charge.
        if (activity.appPreferences!!.getStr("Delivery_Type")!!.equals("0", ignoreCase = true)) {
          if (activity.deliveryCharges == 0) {
            activity.findViewById<RelativeLayout>(R.id.delivery_layout).visibility = View.GONE
          } else {
            activity.findViewById<RelativeLayout>(R.id.delivery_layout).visibility = View.VISIBLE
            activity.delivery!!.text = activity.deliveryCharges.toString()
          }
        } else {
          activity.findViewById<RelativeLayout>(R.id.delivery_layout).visibility = View.GONE
        }

        // A peak charge applies only to Delivery_Type "0" when PRE_ORDER is "0". In that case a
        // null peakCharge keeps the current peakCharges, zero clears it, and a nonzero value also
        // fills in its description text.
        if (activity.appPreferences!!.getStr("Delivery_Type")!!.equals("0", ignoreCase = true)) {
          if (activity.appPreferences!!.getStr("PRE_ORDER")!!.equals("0", ignoreCase = true)) {
            if (charges.peakCharge != null) {
              if (charges.peakCharge != 0) {
                activity.findViewById<AppCompatTextView>(R.id.peak_charge_descp).text = charges.peakCommend.toString()
                activity.peakCharges = charges.peakCharge!!.toInt()
              } else {
                activity.peakCharges = 0
              }
            }
          } else if (!activity.appPreferences!!.getStr("PRE_ORDER")!!.equals("0", ignoreCase = true)) {
            activity.peakCharges = 0
          }
        } else {
          activity.peakCharges = 0
        }
        // The packing row shows only when packingCharges is nonzero.
        if (activity.packingCharges == 0) {
          activity.findViewById<RelativeLayout>(R.id.paking_layout).visibility = View.GONE
        } else {
          activity.findViewById<RelativeLayout>(R.id.paking_layout).visibility = View.VISIBLE
          activity.packing!!.text = activity.packingCharges.toString()
        }
        // The platform fee counts only when platform_fees_status is 1, and its row is then visible
        // even when the fee is 0. An empty stored fee keeps the current platformFees. Any other
        // status zeroes the fee and hides its row.
        if (charges.platform_fees_status != null && charges.platform_fees_status!!.toInt() == 1) {
          if (!activity.appPreferences!!.getStr("platform_fees")!!.equals("0")) {
            if (!activity.appPreferences!!.getStr("platform_fees")!!.equals("")) {
              activity.platformFees = activity.appPreferences!!.getStr("platform_fees")!!.toInt()
            }
          } else {
            activity.platformFees = 0
          }

          if (activity.platformFees == 0) {
            activity.findViewById<RelativeLayout>(R.id.platformFee_layout1).visibility = View.VISIBLE
            activity.platformFee!!.text = activity.platformFees.toString()
          } else {
            activity.findViewById<RelativeLayout>(R.id.platformFee_layout1).visibility = View.VISIBLE
            activity.platformFee!!.text = activity.platformFees.toString()
          }

        } else {
          activity.platformFees = 0
          activity.findViewById<RelativeLayout>(R.id.platformFee_layout1).visibility = View.GONE
        }
        // The peak charge row shows only when peakCharges is nonzero.
        if (activity.peakCharges == 0) {
          activity.findViewById<RelativeLayout>(R.id.peak_charge_layout).visibility = View.GONE
        } else {
          activity.findViewById<RelativeLayout>(R.id.peak_charge_layout).visibility = View.VISIBLE
          activity.findViewById<AppCompatTextView>(R.id.peak_charge).text = activity.peakCharges.toString()
        }
        // With no tip, the add-tips prompt shows and the tip amount row is hidden; a nonzero tip
        // swaps the two.
        if (activity.tipCharges == 0) {
          activity.addTips!!.visibility = View.VISIBLE
          activity.tip!!.text = activity.tipCharges.toString()
          activity.tipsAmtLayout!!.visibility = View.GONE
        } else {
          activity.addTips!!.visibility = View.GONE
          activity.tipsAmtLayout!!.visibility = View.VISIBLE
          activity.tip!!.text = activity.tipCharges.toString()
        }

        // Tax is a rounded percentage of the subtotal. For example, subtotal 250 with
        // taxPercentage "5" gives 250 / 100 * 5 = 12.5, which rounds to 13. taxPercentage must
        // hold an integer string, and it keeps its earlier value when charges.tax was null.
        activity.taxPercentageAmount = Math.round(pos / 100f * activity.taxPercentage.toInt())
        if (activity.taxPercentageAmount != 0) {
          activity.findViewById<RelativeLayout>(R.id.tax_layout)!!.visibility = View.VISIBLE
          activity.tax!!.text = activity.taxPercentageAmount.toString()
        } else {
          activity.findViewById<RelativeLayout>(R.id.tax_layout)!!.visibility = View.GONE
        }

        // Logged-in users get the coupon section. Other users get a login prompt, and their total
        // is computed with no coupon handling.
        if (activity.appPreferences!!.getBool("New_AppLogin")) {
          if (activity.appPreferences!!.getStr("Delivery_Type") != null && !activity.appPreferences!!.getStr("Delivery_Type")!!
              .equals("", ignoreCase = true)
          ) {
            // For Delivery_Type "0", the button asks for an address until SELECT_ADDRESS_ID is
            // nonzero. Any other non-empty type reads "Proceed".
            if (activity.appPreferences!!.getStr("Delivery_Type")!!.equals("0", ignoreCase = true)) {
              if (activity.appPreferences!!.getInt("SELECT_ADDRESS_ID")!! != 0) {
                activity.buttonContinue!!.text = "Proceed"
              } else if (activity.appPreferences!!.getInt("SELECT_ADDRESS_ID")!! == 0) {
                activity.buttonContinue!!.text = "Select Address to Continue"
              }
            } else {
              activity.buttonContinue!!.text = "Proceed"
            }
          }
          activity.couponLayout!!.visibility = View.VISIBLE
          // If a coupon is applied, no total is computed here. Instead a coupon check request is
          // sent, and its callback receives the subtotal and the activity and takes over. With no
          // coupon, the coupon views are reset and the total is built directly.
          if (activity.appPreferences!!.getInt("Coupon_Applied")!! != 0) {
            val OfferModel = ServiceCouponOfferInput()
            OfferModel.userId = activity.appPreferences!!.getInt("USERID")
            OfferModel.shopId = activity.appPreferences!!.getInt("STORE_ID")
            OfferModel.couponCode =
              activity.appPreferences!!.getStr("SELECT_COUPON")!!.toString()
            OfferModel.latitude = activity.appPreferences!!.getStr("USER_LAT")!!
            OfferModel.longitude = activity.appPreferences!!.getStr("USER_LONG")!!
            val serviceCall = ApiUtils.apiService(activity)
              .getCouponCheckDetails(OfferModel)
            serviceCall.enqueue(
              CartListActivityGetDeliveryChargesResponse(pos, activity)
            )
          } else {
            activity.couponPriceLayout!!.visibility = View.GONE
            activity.changeRedeemPoint!!.visibility = View.GONE
            activity.couponText!!.text = ""
            activity.findViewById<AppCompatTextView>(R.id.coupon_text1).visibility =
              View.GONE
            activity.findViewById<AppCompatTextView>(R.id.offer_text).visibility =
              View.GONE
            activity.findViewById<AppCompatImageView>(R.id.content_image).setImageResource(
              R.drawable.small_add
            )
            // The total is the subtotal plus every charge, minus Wallet_Pay. For example, 250 + 40
            // delivery + 10 packing + 0 peak + 0 tip + 5 platform + 13 tax = 318, and a Wallet_Pay
            // of 18 leaves 300. Wallet_Pay must parse as an Int, so a stored "0.0" or a null,
            // which becomes "null", throws.
            val amount =
              pos + activity.deliveryCharges + activity.packingCharges + activity.peakCharges + activity.tipCharges +activity.platformFees + activity.taxPercentageAmount
            activity.overallTotalAmount =
              amount - activity.appPreferences!!.getStr("Wallet_Pay").toString().toInt()
            activity.total!!.text =
              activity.resources.getString(R.string.amount_symbol) + " " + activity.overallTotalAmount
            activity.totalPay!!.text = activity.overallTotalAmount.toString()
            activity.loadRewardPointMessage(activity.overallTotalAmount)
          }
        } else {
          // Not logged in: the coupon row is hidden, and the total uses the same sum and wallet
          // subtraction as the logged-in path.
          activity.buttonContinue!!.text = "Login to Continue"
          activity.couponText!!.text = ""
          activity.findViewById<AppCompatTextView>(R.id.coupon_text1).visibility = View.GONE
          activity.findViewById<AppCompatTextView>(R.id.offer_text).visibility = View.GONE
          activity.couponLayout!!.visibility = View.GONE
          activity.findViewById<AppCompatImageView>(R.id.content_image).setImageResource(
            R.drawable.small_add
          )
          val amount =
            pos + activity.deliveryCharges + activity.packingCharges + activity.peakCharges + activity.tipCharges + activity.platformFees + activity.taxPercentageAmount
          activity.overallTotalAmount =
            amount - activity.appPreferences!!.getStr("Wallet_Pay").toString().toInt()
          activity.total!!.text =
            activity.resources.getString(R.string.amount_symbol) + " " + activity.overallTotalAmount
          activity.totalPay!!.text = activity.overallTotalAmount.toString()
          activity.loadRewardPointMessage(activity.overallTotalAmount)
        }
      } else {
        // A 403 shows a not-available toast first. Both unsuccessful branches hide the delivery,
        // packing, tip, tax and coupon rows. They still add into the total whatever charge fields
        // the activity already holds, because nothing here resets those fields.
        if (response.code() == 403) {
          val activity:CartListActivity = (result as CartListActivity)
          val pos = numEvents
          CartListActivity.showCustomToast(Toast(activity), "Shop Service not available in selected location", activity)
          activity.contentLayout!!.visibility = View.VISIBLE
          activity.container!!.visibility = View.VISIBLE
          activity.couponLayout!!.visibility = View.GONE
          activity.subTotal!!.text = pos.toString()
          if (activity.peakCharges == 0) {
            activity.findViewById<RelativeLayout>(R.id.peak_charge_layout).visibility = View.GONE
          } else {
            activity.findViewById<RelativeLayout>(R.id.peak_charge_layout).visibility = View.VISIBLE
            activity.findViewById<AppCompatTextView>(R.id.peak_charge).text = activity.peakCharges.toString()
          }
          activity.findViewById<RelativeLayout>(R.id.delivery_layout).visibility = View.GONE
          activity.findViewById<RelativeLayout>(R.id.paking_layout).visibility = View.GONE
          activity.findViewById<RelativeLayout>(R.id.tips_layout)!!.visibility = View.GONE
          activity.findViewById<RelativeLayout>(R.id.tax_layout)!!.visibility = View.GONE
          activity.findViewById<RelativeLayout>(R.id.coupon_layout)!!.visibility = View.GONE
          activity.findViewById<AppCompatImageView>(R.id.content_image).setImageResource(
            R.drawable.small_add
          )
          val amount =
            pos + activity.deliveryCharges + activity.peakCharges + activity.packingCharges + activity.tipCharges + activity.platformFees+ activity.taxPercentageAmount
          activity.overallTotalAmount =
            amount - activity.appPreferences!!.getStr("Wallet_Pay").toString().toInt()
          activity.total!!.text =
            activity.resources.getString(R.string.amount_symbol) + " " + activity.overallTotalAmount
          activity.totalPay!!.text = activity.overallTotalAmount.toString()
          activity.loadRewardPointMessage(activity.overallTotalAmount)
        } else {
          // Any other error code takes the same steps as 403, without the toast.
          val activity:CartListActivity = (result as CartListActivity)
          val pos = numEvents
          activity.contentLayout!!.visibility = View.VISIBLE
          activity.container!!.visibility = View.VISIBLE
          activity.couponLayout!!.visibility = View.GONE
          activity.subTotal!!.text = pos.toString()
          if (activity.peakCharges == 0) {
            activity.findViewById<RelativeLayout>(R.id.peak_charge_layout).visibility = View.GONE
          } else {
            activity.findViewById<RelativeLayout>(R.id.peak_charge_layout).visibility = View.VISIBLE
            activity.findViewById<AppCompatTextView>(R.id.peak_charge).text = activity.peakCharges.toString()
          }
          activity.findViewById<RelativeLayout>(R.id.delivery_layout).visibility = View.GONE
          activity.findViewById<RelativeLayout>(R.id.paking_layout).visibility = View.GONE
          activity.findViewById<RelativeLayout>(R.id.tips_layout)!!.visibility = View.GONE
          activity.findViewById<RelativeLayout>(R.id.tax_layout)!!.visibility = View.GONE
          activity.findViewById<RelativeLayout>(R.id.coupon_layout)!!.visibility = View.GONE
          activity.findViewById<AppCompatImageView>(R.id.content_image).setImageResource(
            R.drawable.small_add
          )
          val amount =
            pos + activity.deliveryCharges + activity.peakCharges + activity.packingCharges + activity.tipCharges + activity.platformFees + activity.taxPercentageAmount
          activity.overallTotalAmount =
            amount - activity.appPreferences!!.getStr("Wallet_Pay").toString().toInt()
          activity.total!!.text =
            activity.resources.getString(R.string.amount_symbol) + " " + activity.overallTotalAmount
          activity.totalPay!!.text = activity.overallTotalAmount.toString()
          activity.loadRewardPointMessage(activity.overallTotalAmount)
        }
      }
    } else {
      // Subcategory role: result must be an ActivitySingleShopSubCategory.
      val activity = (result as ActivitySingleShopSubCategory)
      if (response.isSuccessful) {
        // Load the shop banners; on failure the banner section is hidden.
        try {
          val input = ShopInput()
          input.shop_id = activity.appPreferences!!.getInt("STORE_ID").toInt().toString()
          // The banner request runs on its own callback, apart from the list handling below. The
          // catch covers only exceptions thrown while building and sending it.
          ApiUtils.apiService(activity).getShopBanners(input).enqueue(`PaytmPGActivity$4`(activity, 15))
        } catch (e: Exception) {
          e.printStackTrace()
          activity.topBannerLayout!!.visibility = View.GONE
        }
        // body() is asserted non-null outside any try, so a null body throws here before the list
        // is checked.
        val apiArrayList = (response.body()!! as SubCategoryOutput).apiArrayList
        try {
          // A null list throws inside the try; it is logged and the empty layout is shown with the
          // shimmer hidden.
          if (apiArrayList!!.isNotEmpty()) {
            activity.hideShimmer()
            activity.overallserviceListLayout!!.visibility = View.VISIBLE
            activity.serviceList!!.visibility = View.VISIBLE
            activity.noServiceLayout!!.visibility = View.GONE
            // The adapter receives numEvents and the activity's cat_id, and the list is laid out
            // vertically.
            val adapter: PreorderDateAdapter =
              PreorderDateAdapter(
                activity, activity, apiArrayList,
                numEvents, activity.cat_id!!)
            val gridLayoutManager =
              LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            activity.serviceList!!.layoutManager = gridLayoutManager
            activity.serviceList!!.adapter = adapter
          } else {
            activity.serviceList!!.visibility = View.GONE
            activity.noServiceLayout!!.visibility = View.VISIBLE
            activity.overallserviceListLayout!!.visibility = View.GONE
            activity.hideShimmer()
          }
        } catch (e: ArrayIndexOutOfBoundsException) {
          e.printStackTrace()
        } catch (e: NegativeArraySizeException) {
          e.printStackTrace()
        } catch (e: ArrayStoreException) {
          e.printStackTrace()
        } catch (e: java.lang.Exception) {
          e.printStackTrace()
          activity.serviceList!!.visibility = View.GONE
          activity.noServiceLayout!!.visibility = View.VISIBLE
          activity.overallserviceListLayout!!.visibility = View.GONE
          activity.hideShimmer()
        }
      } else {
        // An unsuccessful response shows the empty state, without the banner request.
        activity.serviceList!!.visibility = View.GONE
        activity.noServiceLayout!!.visibility = View.VISIBLE
        activity.hideShimmer()
        activity.overallserviceListLayout!!.visibility = View.GONE
      }
    }
  }

  /**
   * Sets the bottom sheet held in result to the state in numEvents and always reports the command
   * as handled. view and arguments are not read.
   */
  override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
    (result as BottomSheetBehavior<*>).state = numEvents
    return true
  }


  /**
   * Compresses the bitmap using the format in result and the quality in numEvents, which is JPEG
   * at 100 for classId 5. The encoded bytes are written into an in-memory stream.
   */
  override fun transcode(toTranscode: Resource<Bitmap>, options: Options): Resource<ByteArray>? {
    val byteArrayOutputStream = ByteArrayOutputStream()
    toTranscode.get().compress(
      result as Bitmap.CompressFormat, numEvents, byteArrayOutputStream
    )
    // The source resource is recycled once it is encoded, so its bitmap must not be used after
    // this returns.
    toTranscode.recycle()
    // toByteArray copies the stream's contents into a new array, which the returned resource
    // wraps.
    return BytesResource(byteArrayOutputStream.toByteArray())
  }

}
