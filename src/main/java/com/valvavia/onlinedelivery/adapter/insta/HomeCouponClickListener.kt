package com.valvavia.onlinedelivery.adapter.insta

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvavia.onlinedelivery.adapter.product.ResCouponOfferAdapter

/**
 * "Copy" on the coupon sheet: puts the coupon code on the clipboard and closes the sheet. classId 0
 * is the grocery store's coupon pager, any other value a shop's coupon pager.
 */
class HomeCouponClickListener(
    private val adapter: Any, private val position: Int, private val dialog: BottomSheetDialog, private val classId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val code = when (classId) {
            0 -> (adapter as HomeCouponAdapter).banners[position].coupon_code
            else -> (adapter as ResCouponOfferAdapter).banners[position].offerCoupon
        }
        val clipboard = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("coupon", code))
        Toast.makeText(v.context, "Coupon code copied", Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    }
}
