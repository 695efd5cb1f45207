package com.valvavia.onlinedelivery.activity.home.mart

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.travijuu.numberpicker.library.NumberPicker
import com.valvavia.onlinedelivery.model.mart.AllProducts

/**
 * Buttons of the product screen's bottom sheets. Each closes its sheet; then classId 0 (Continue
 * after picking a variation) adds it without add-ons, 2 (Continue of the add-on sheet) adds it with
 * the ticked add-ons, and any other id ("I'll Choose") opens the add-on sheet.
 */
class SingleProductClickListener(
    private val dialog: BottomSheetDialog, private val activity: SingleProductActivity, private val products: AllProducts,
    private val picker: NumberPicker, private val layout: LinearLayout, private val classId: Int
) : View.OnClickListener {
    constructor(activity: SingleProductActivity, products: AllProducts, picker: NumberPicker, layout: LinearLayout, dialog: BottomSheetDialog, classId: Int) :
        this(dialog, activity, products, picker, layout, classId)

    override fun onClick(v: View?) {
        dialog.dismiss()
        when (classId) {
            0 -> activity.addProductWithAddons(products, picker, layout, "", "", "")
            2 -> activity.addProductWithAddons(products, picker, layout, activity.addonsArray.joinToString(","),
                activity.addonsNameArray.joinToString(","), activity.addonsAmountArray.joinToString(","))
            else -> activity.LoadAddonsProducts(products, picker, layout)
        }
    }
}
