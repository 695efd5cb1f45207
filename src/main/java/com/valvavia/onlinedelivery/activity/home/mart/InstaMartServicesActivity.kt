package com.valvavia.onlinedelivery.activity.home.mart

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.travijuu.numberpicker.library.NumberPicker
import pl.droidsonroids.gif.GifImageView
import java.io.IOException
import kotlin.math.roundToInt

class InstaMartServicesActivity : AppCompatActivity() {
  /**
   * Lists AllProducts rows and mirrors each row's cart quantity from the local order database, so
   * every quantity change is written there and all rows are rebound.
   */
  inner class SubCategoryProductAdapter(context: Context, private val allProductsArrayList: kotlin.collections.ArrayList<com.valvavia.onlinedelivery.model.mart.AllProducts>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(
    ) {
    private val cont: android.content.Context
    private var orderProductDatabase: com.valvavia.onlinedelivery.database.DatabaseHandler? = null
    private var appPreferences: androidx.work.impl.`WorkDatabase$1`? = null
    private var mLastClickTime: Long = 0
    override fun getItemCount(): Int {
      return allProductsArrayList.size
    }
  
    /**
     * Each bind sets visibility in both directions wherever it can, because row views are recycled
     * and would otherwise keep state from an earlier product.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, i: Int) {
      val holder1 = holder as InstaMartServicesActivity.SubCategoryProductAdapter.ViewHolder
      // Both handlers are recreated on every bind and kept in adapter fields. The click and picker
      // listeners read those fields when they fire, so they use the most recent instance.
      appPreferences = `WorkDatabase$1`(cont, 6)
      orderProductDatabase = DatabaseHandler(cont, 2)
      if (allProductsArrayList[i].productName != null && allProductsArrayList[i].productName != "") {
        val genItemTitle = allProductsArrayList[i].productName!!.capitalize()
        holder1.productName.text = "" + genItemTitle
        holder1.productName.isSelected = true
      }
      val activity = this@InstaMartServicesActivity
      holder1.layout.setOnClickListener { v ->
        val intent = Intent(activity, ServiceItemProductionActivity::class.java)
        intent.putExtra("productId", allProductsArrayList[i].priceVariationId.toString())
        intent.putExtra("shopId", allProductsArrayList[i].shopId.toString() + "")
        intent.putExtra("cart_status", allProductsArrayList[i].cart_status.toString() + "")
        intent.putExtra("from", "products")
        if (allProductsArrayList[i].service != null) {
          intent.putExtra("serviceId", allProductsArrayList[i].service!!.serviceId.toString() + "")
        }
        if (allProductsArrayList[i].shopId != null) {
          intent.putExtra("shop_name", allProductsArrayList[i].shopName!! + "")
        }
        // productQuantity must be non-null, or the click throws before the activity starts.
        intent.putExtra("product_quity_id", allProductsArrayList[i].productQuantity!!.id)
        activity.startActivity(intent)
      }
      // A view keeps only one click listener, so this one is replaced by the listener set under
      // Image click, which opens the item only when priceVariation is non-empty.
      holder1.productImg.setOnClickListener { v ->
        val intent = Intent(activity, ServiceItemProductionActivity::class.java)
        intent.putExtra("productId", allProductsArrayList[i].priceVariationId.toString())
        intent.putExtra("shopId", allProductsArrayList[i].shopId.toString() + "")
        intent.putExtra("cart_status", allProductsArrayList[i].cart_status.toString() + "")
        intent.putExtra("from", "products")
        if (allProductsArrayList[i].service != null) {
          intent.putExtra("serviceId", allProductsArrayList[i].service!!.serviceId.toString() + "")
        }
        if (allProductsArrayList[i].shopId != null) {
          intent.putExtra("shop_name", allProductsArrayList[i].shopName!! + "")
        }
        intent.putExtra("product_quity_id", allProductsArrayList[i].productQuantity!!.id)
        activity.startActivity(intent)
      }

      //Label update
      if (!allProductsArrayList[i].priceVariation.isEmpty()) {
        val ogPrice = allProductsArrayList[i].priceVariation[0].productPrice
        val demoPrice = allProductsArrayList[i].priceVariation[0].demoProductPrice
        // This ratio is the selling price as a percentage of the struck-out price, for example 80
        // / 100 * 100 = 80. If demoPrice is 0, float division gives Infinity or NaN, which fails
        // the range check and hides the label.
        val discount = ogPrice!!.toFloat() / demoPrice!! * 100.toFloat()
        if (discount > 0 && discount < 100) {
          holder1.offer.visibility = View.VISIBLE
          // The label shows the saving, not the ratio: 100 - 80 = "20 % OFF", and 75 / 90 gives
          // 83.33, so it shows "17 % OFF".
          val text = (100 - discount).roundToInt().toString() + " % OFF"
          holder1.offer.text = text
        } else {
          holder1.offer.visibility = View.GONE
        }
      } else {
        holder1.offer.visibility = View.GONE
      }
      //Bag update
      val isCartEmpty = orderProductDatabase!!.productsCount == 0
      if (!isCartEmpty && allProductsArrayList[i].priceVariation != null && !allProductsArrayList[i].priceVariation.isEmpty()) {
        if (orderProductDatabase!!.recipePresent(
            allProductsArrayList[i].priceVariationId.toString() + "", allProductsArrayList[i].shopId.toString() + "", allProductsArrayList[i].service!!.serviceId.toString()) != 0) {
          holder1.addToBag.visibility = View.GONE
          val oblist = orderProductDatabase!!.getParticularProductMyOrder(allProductsArrayList[i].priceVariationId.toString() + "", allProductsArrayList[i].shopId.toString() + "",
            allProductsArrayList[i].service!!.serviceId.toString())
          var count = 0
          // One product can be stored in several rows for the same variation, shop and service, so
          // the picker shows their summed quantity.
          for (l in oblist.indices) {
            count = count + oblist[l].quantity!!.toInt()
          }
          holder1.numberPicker.value = count
          holder1.numberPicker.visibility = View.VISIBLE
        } else {
          holder1.numberPicker.visibility = View.GONE
          holder1.addToBag.visibility = View.VISIBLE
        }
      }

      //PriceVariation update
      if (!allProductsArrayList[i].priceVariation.isEmpty()) {
        // Price, unit text and struck-out price always come from the first variation, even when
        // the product has several.
        val price = "" + allProductsArrayList[i].priceVariation[0].productPrice
        holder1.productAmount.text = price
        // The unit text is still filled in below even though the view is hidden here.
        holder1.productDescp.visibility = View.GONE
        val uniteDetails = allProductsArrayList[i].priceVariation[0].productVariationName + " " + allProductsArrayList[i].priceVariation[0].productVariationUnitName
        holder1.productDescp.text = uniteDetails
        if (allProductsArrayList[i].priceVariation[0].demoProductPrice != null) {
          // The struck-out price is shown only when it is positive. A value of exactly 0 hides it,
          // and so does a missing value.
          if (allProductsArrayList[i].priceVariation[0].demoProductPrice!! > 0) {
            holder1.demo_price_layout.visibility = View.VISIBLE
            holder1.demoAmountSymbol.visibility = View.VISIBLE
            holder1.demoProductAmount.visibility = View.VISIBLE
            holder1.demoProductAmount.text = "" + allProductsArrayList[i].priceVariation[0].demoProductPrice
            // OR-ing keeps the existing paint flags and adds strike-through without clearing them.
            holder1.demoProductAmount.paintFlags = holder1.demoProductAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder1.demoAmountSymbol.paintFlags = holder1.demoAmountSymbol.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
          } else if (allProductsArrayList[i].priceVariation[0].demoProductPrice != null && allProductsArrayList[i].priceVariation[0].demoProductPrice == 0) {
            holder1.demo_price_layout.visibility = View.GONE
            holder1.demoAmountSymbol.visibility = View.GONE
            holder1.demoProductAmount.visibility = View.GONE
          }
        } else {
          holder1.demoAmountSymbol.visibility = View.GONE
          holder1.demoProductAmount.visibility = View.GONE
          holder1.demo_price_layout.visibility = View.GONE
        }
      }
      holder1.addToBag.setOnClickListener { v ->
        if (allProductsArrayList[i].priceVariation != null && !allProductsArrayList[i].priceVariation.isEmpty()) {
          val intent = Intent(activity, ServiceItemProductionActivity::class.java)
          intent.putExtra("productId", allProductsArrayList[i].priceVariationId.toString())
          intent.putExtra("shopId", allProductsArrayList[i].shopId.toString() + "")
          intent.putExtra("cart_status", allProductsArrayList[i].cart_status.toString() + "")
          intent.putExtra("from", "products")
          if (allProductsArrayList[i].service != null) {
            intent.putExtra("serviceId", allProductsArrayList[i].service!!.serviceId.toString() + "")
          }
          if (allProductsArrayList[i].shopId != null) {
            intent.putExtra("shop_name", allProductsArrayList[i].shopName!! + "")
          }
          intent.putExtra("product_quity_id", allProductsArrayList[i].productQuantity!!.id)
          activity.startActivity(intent)
        }
      }

      // Flash sale items are limited to their own maximum, others keep the stored cart limit
      if (allProductsArrayList[i].flash_sale_status != null && allProductsArrayList[i].flash_sale_status != 0 && allProductsArrayList[i].flash_sale_status == 1) {
        if (allProductsArrayList[i].flash_sale_status != null && allProductsArrayList[i].flash_sale_status != 0) {
          appPreferences!!.setStr("Cart_Limit", allProductsArrayList[i].flash_cart_maximum!!.toString())
          holder1.numberPicker.setMax(allProductsArrayList[i].flash_cart_maximum!!)
        } else {
          appPreferences!!.setStr("Cart_Limit", appPreferences!!.getStr("Cart_Limit").toString())
          holder1.numberPicker.setMax(appPreferences!!.getStr("Cart_Limit").toString().toInt())
        }
      } else {
        appPreferences!!.setStr("Cart_Limit", appPreferences!!.getStr("Cart_Limit").toString())
        // Cart_Limit must hold an integer string, because toInt() throws NumberFormatException
        // otherwise.
        holder1.numberPicker.setMax(appPreferences!!.getStr("Cart_Limit").toString().toInt())
      }

      // A value of 0 removes the product from the cart. A value above the stored total inserts,
      // and a lower or equal value updates the stored quantity to value.
      holder1.numberPicker.setValueChangedListener { value, _ ->
        if (allProductsArrayList[i].priceVariation != null && !allProductsArrayList[i].priceVariation.isEmpty()) {
          val amount = allProductsArrayList[i].priceVariation[0].productPrice!!
          val assignedQuantity = allProductsArrayList[i].productQuantity!!.assignedQuantity
          if (value != 0) {
            if (orderProductDatabase!!.recipePresent(allProductsArrayList[i].priceVariationId.toString() + "", allProductsArrayList[i].shopId.toString() + "",
                allProductsArrayList[i].service!!.serviceId.toString()) != 0) {
              val oblist = orderProductDatabase!!.getParticularProductMyOrder(allProductsArrayList[i].priceVariationId.toString() + "", allProductsArrayList[i].shopId.toString() + "",
                allProductsArrayList[i].service!!.serviceId.toString())
              var count = 0
              for (l in oblist.indices) {
                count = count + oblist[l].quantity!!.toInt()
              }
              // The comparison is against the sum of all stored rows for this variation, shop and
              // service, not against a single row.
              if (value > count) {
                orderProductDatabase!!.insertProductData(allProductsArrayList[i], amount, assignedQuantity, allProductsArrayList[i].priceVariationId.toString(),
                  allProductsArrayList[i].shopId.toString(), value, activity)

              } else {
                orderProductDatabase!!.updateProductData(allProductsArrayList[i].priceVariationId.toString(), allProductsArrayList[i].shopId.toString() + "", amount, assignedQuantity, value,
                  allProductsArrayList[i].service!!.serviceId.toString())
              }
            } else {
              // && binds tighter than ||, so this means cart_status == 1, or both shop and product
              // status equal 1. Both statuses must still be non-zero to insert.
              if (allProductsArrayList[i].cart_status != null && allProductsArrayList[i].cart_status == 1 || allProductsArrayList[i].shopStatus == 1 && allProductsArrayList[i].productStatus == 1) {
                if (allProductsArrayList[i].productStatus != 0 && allProductsArrayList[i].shopStatus != 0) {
                  orderProductDatabase!!.insertProductData(allProductsArrayList[i], amount, assignedQuantity, allProductsArrayList[i].priceVariationId.toString(),
                    allProductsArrayList[i].shopId.toString(), value, activity)
                } else Toast.makeText(activity, "OOH...! Out of Stock, Try Other Stuffs", Toast.LENGTH_SHORT).show()
              } else Toast.makeText(activity, "OOH...! Out of Stock, Try Other Stuffs", Toast.LENGTH_SHORT).show()
            }
          } else {
            orderProductDatabase!!.deleteParticularProductMyOrder(allProductsArrayList[i].priceVariationId.toString(), allProductsArrayList[i].shopId.toString() + "", allProductsArrayList[i].service!!.serviceId.toString())
          }
          // Rebinds every row so that bag buttons and pickers reflect the database after the
          // write.
          notifyDataSetChanged()
        }
      }

      //Status update
      if (allProductsArrayList[i].productStatus != null && allProductsArrayList[i].productStatus == 1) {
        if (allProductsArrayList[i].shopStatus != null && allProductsArrayList[i].shopStatus == 1) {
          // If the shop is closed, INVISIBLE hides the add controls but keeps their space, so rows
          // stay aligned.
          holder1.actionContainer.visibility = View.VISIBLE
        } else if (allProductsArrayList[i].shopStatus != null && allProductsArrayList[i].shopStatus == 0) {
          holder1.actionContainer.visibility = View.INVISIBLE
        }
        // The customizable tag appears when the product has more than one variation, or one
        // variation with add-ons.
        if (allProductsArrayList[i].priceVariation.size > 1) {
          holder1.customizable.visibility = View.VISIBLE
        } else if (allProductsArrayList[i].priceVariation.size == 1) {
          if (!allProductsArrayList[i].addonContent.isEmpty()) {
            holder1.customizable.visibility = View.VISIBLE
          } else {
            holder1.customizable.visibility = View.INVISIBLE
          }
        }
        if (allProductsArrayList[i].productImage != null && allProductsArrayList[i].productImage != "") {
          holder1.productImg.visibility = View.VISIBLE
          // Load failures are caught and printed, so a bad image URL never stops the row from
          // binding. Glide shows banner_loading as the error image.
          try {
            Glide.with(activity)
              .load(allProductsArrayList[i].productImage)
              .placeholder(R.drawable.banner_loading)
              .error(R.drawable.banner_loading)
              .diskCacheStrategy(DiskCacheStrategy.DATA)
              .into(holder1.productImg)
          } catch (e1: IOException) {
            e1.printStackTrace()
          } catch (e2: IndexOutOfBoundsException) {
            e2.printStackTrace()
          } catch (e2: Exception) {
            e2.printStackTrace()
          }
        } else {
          holder1.productImg.visibility = View.GONE
        }
        holder1.product_message!!.visibility = View.GONE
      } else if (allProductsArrayList[i].productStatus != null && allProductsArrayList[i].productStatus == 0) {
        // Products with status 0 cannot be added, but they still show their image and the
        // server-supplied productMessage.
        holder1.actionContainer.visibility = View.INVISIBLE
        if (allProductsArrayList[i].productImage != null && allProductsArrayList[i].productImage != "") {
          holder1.productImg.visibility = View.VISIBLE
          try {
            Glide.with(activity)
              .load(allProductsArrayList[i].productImage)
              .placeholder(R.drawable.banner_loading)
              .error(R.drawable.banner_loading)
              .diskCacheStrategy(DiskCacheStrategy.DATA)
              .into(holder1.productImg)
          } catch (e1: IOException) {
            e1.printStackTrace()
          } catch (e2: IndexOutOfBoundsException) {
            e2.printStackTrace()
          } catch (e2: Exception) {
            e2.printStackTrace()
          }
        } else {
          holder1.productImg.visibility = View.GONE
        }
        holder1.product_message!!.text = allProductsArrayList[i].productMessage
        holder1.product_message!!.visibility = View.VISIBLE
      }

      //Image click
      holder1.productImg.setOnClickListener { v ->
        if (allProductsArrayList[i].priceVariation != null && !allProductsArrayList[i].priceVariation.isEmpty()) {
          val intent = Intent(activity, ServiceItemProductionActivity::class.java)
          intent.putExtra("productId", allProductsArrayList[i].priceVariationId.toString())
          intent.putExtra("shopId", allProductsArrayList[i].shopId.toString() + "")
          intent.putExtra("cart_status", allProductsArrayList[i].cart_status.toString() + "")
          intent.putExtra("from", "products")
          if (allProductsArrayList[i].service != null) {
            intent.putExtra("serviceId", allProductsArrayList[i].service!!.serviceId.toString() + "")
          }
          if (allProductsArrayList[i].shopId != null) {
            intent.putExtra("shop_name", allProductsArrayList[i].shopName!! + "")
          }
          intent.putExtra("product_quity_id", allProductsArrayList[i].productQuantity!!.id)
          activity.startActivity(intent)
        }
      }
    }
  
    /**
     * The views are looked up once per holder here rather than on each bind. The ids must exist in
     * service_item_cat_product, because findViewById otherwise returns null into non-null lateinit
     * fields.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
      val itemView = LayoutInflater.from(parent.context).inflate(R.layout.service_item_cat_product, parent, false)
      val viewHolder = ViewHolder(itemView)
      viewHolder.productImg = itemView.findViewById(R.id.product_img)
      viewHolder.productName = itemView.findViewById(R.id.product_name)
      viewHolder.productDescp = itemView.findViewById(R.id.product_hotel)
      viewHolder.productAmount  = itemView.findViewById(R.id.product_amount)
      viewHolder.demoProductAmount = itemView.findViewById(R.id.demo_product_amount)
      viewHolder.amountSymbol  = itemView.findViewById(R.id.amount_symbol)
      viewHolder.demoAmountSymbol = itemView.findViewById(R.id.demo_amount_symbol)
      viewHolder.demo_price_layout = itemView.findViewById(R.id.demo_price_layout)
      viewHolder.offer = itemView.findViewById(R.id.offer)
      viewHolder.actionContainer  = itemView.findViewById(R.id.action_container)
      viewHolder.layout  = itemView.findViewById(R.id.layout)
      viewHolder.addToBag  = itemView.findViewById(R.id.add_to_bag)
      viewHolder.numberPicker  = itemView.findViewById(R.id.number_picker)
      viewHolder.product_message = itemView.findViewById(R.id.product_message)
      viewHolder.customizable  = itemView.findViewById(R.id.customizable)
      return viewHolder
    }
  
    /**
     * Every field is assigned in onCreateViewHolder. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      lateinit var productImg: GifImageView
      lateinit var productName: androidx.appcompat.widget.AppCompatTextView
      lateinit var productDescp: androidx.appcompat.widget.AppCompatTextView
      lateinit var productAmount: androidx.appcompat.widget.AppCompatTextView
      lateinit var demoProductAmount: androidx.appcompat.widget.AppCompatTextView
      lateinit var amountSymbol: androidx.appcompat.widget.AppCompatTextView
      lateinit var demoAmountSymbol:  androidx.appcompat.widget.AppCompatTextView
      lateinit var demo_price_layout: LinearLayout
      lateinit var offer: androidx.appcompat.widget.AppCompatTextView
      lateinit var actionContainer: LinearLayout
      lateinit var layout: LinearLayout
      lateinit var addToBag: LinearLayout
      lateinit var numberPicker: NumberPicker
      lateinit var product_message: androidx.appcompat.widget.AppCompatTextView
      lateinit var customizable: androidx.appcompat.widget.AppCompatTextView

    }
  
    init {
      cont = context
    }
  }

}
