package com.google.firebase.tracing

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Trace
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.ArrayMap
import androidx.core.view.`DifferentialMotionFlingController$$ExternalSyntheticLambda0`

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.AutoValue_TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.zza
import com.google.android.play.core.review.zzc
import com.google.common.base.Splitter
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.messaging.GmsRpc
import com.google.firebase.messaging.RequestDeduplicator
import com.google.firebase.platforminfo.AutoValue_LibraryVersion
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityHelper
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopHelper
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.home.HomeMainScreenLambda3
import com.valvavia.onlinedelivery.activity.home.mart.SingleProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.SingleProductActivityLambda5
import com.valvavia.onlinedelivery.activity.home.mart.SingleProductDetailsLambda4
import com.valvavia.onlinedelivery.activity.home.mart.products.FlashProductsDetailsLambda8
import com.valvavia.onlinedelivery.adapter.insta.FlashShopAdapterHelper
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.travijuu.numberpicker.library.Interface.ValueChangedListener

import java.util.concurrent.Executor

/**
 * One object serves several callback interfaces. `$r8$classId` picks the branch in create, execute
 * and onComplete. The types of `f$0` and `f$1` depend on that id. Every method casts them, so an
 * id paired with the wrong values fails with ClassCastException.
 */
class `ComponentMonitor$$ExternalSyntheticLambda0`(
        @JvmField val `$r8$classId`: Int,
        @JvmField val `f$0`: Any?,
        @JvmField val `f$1`: Any?,
) : SynchronizationGuard.CriticalSection<Any?>,
    SQLiteEventStore.Function<Any?, Any>,
    ComponentFactory<Any?>,
    Deferred.DeferredHandler<Any>,
    OnCompleteListener<Any>,
        Continuation<Any, Any>,
        ValueChangedListener {

    /**
     * Stores the string as `f$0` and the deduplicator as `f$1`, the order that then() reads them
     * back in.
     */
    constructor(deduplicator: RequestDeduplicator,
                s: String) : this(7,s,deduplicator)

    /**
     * Builds one batch of at most loadBatchSize events. The given context's priority is loaded
     * first, then other priorities fill what is left, then each event gets its stored metadata
     * attached.
     */
    override fun apply(t: Any?): Any {
        val db = t as SQLiteDatabase
        val sqLiteEventStore = `f$0` as SQLiteEventStore
        val config = sqLiteEventStore.config
        val eventsPerTransportContextLimit = config.loadBatchSize
        // For this function `f$0` is the store and `f$1` the transport context.
        val transportContext = `f$1` as AutoValue_TransportContext

        // Events of the requested transport context come first.
        val output = sqLiteEventStore.loadEvents(db, transportContext, eventsPerTransportContextLimit)

        // Fill the rest of the batch with events of the other priorities.
        val priorities: Array<Priority> = Priority.values()
        // Priorities are visited in Priority.values() order. The requested priority is skipped
        // because its events were already loaded above.
        for (possibleEventPriority in priorities) {
            if (possibleEventPriority == transportContext.priority) {
                continue
            }
            val possibleEventPriorityTransportContext = transportContext.withPriority(possibleEventPriority)
            // Example: with loadBatchSize 100 and 70 events already loaded, this priority may add
            // up to 30. Once the batch is full the loop stops without querying the remaining
            // priorities.
            val numRemainingEvents = config.loadBatchSize - output.size
            if (numRemainingEvents <= 0) {
                break
            } else {
                output.addAll(
                        sqLiteEventStore.loadEvents(
                                db, possibleEventPriorityTransportContext, numRemainingEvents))
            }
        }

        // Read metadata for each event built at prior steps
        val eventIdToMetadataInserters: MutableMap<Long, MutableSet<SQLiteEventStore.Metadata>> = HashMap()
        // Event ids are Longs and go into the selection as literals, e.g. "event_id IN (4,7,9)".
        // No selectionArgs are passed.
        val queryBuilder = StringBuilder("event_id IN (")

        for (i in output.indices) {
            queryBuilder.append((output[i] as AutoValue_PersistedEvent).id)
            // A comma goes only between ids, never after the last one.
            if (i < output.size - 1) {
                queryBuilder.append(',')
            }
        }

        queryBuilder.append(')')
        // Metadata rows are grouped per event id. An event may have zero, one or many rows.
        val cursor =
                db.query(
                        "event_metadata", arrayOf("event_id", "name", "value"), queryBuilder.toString(), null /* selectionArgs */, null /* groupBy */, null /* having */, null /* orderBy */)
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var metadataSet = eventIdToMetadataInserters[eventId]
                if (metadataSet == null) {
                    metadataSet = HashSet()
                    eventIdToMetadataInserters[eventId] = metadataSet
                }
                metadataSet.add(SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close()
        }

        // Add metadata to the built events
        val i = output.listIterator()
        while (i.hasNext()) {
            val persistedEvent = i.next() as AutoValue_PersistedEvent
            // Events without metadata rows are returned as loaded; only events with rows are
            // rebuilt.
            if (eventIdToMetadataInserters.containsKey(persistedEvent.id)) {
                val eventBuilder = persistedEvent.event.toBuilder()
                val id = persistedEvent.id
                for (metadata in eventIdToMetadataInserters[id]!!) {
                    eventBuilder.addMetadata(metadata.key, metadata.value)
                }

                // The rebuilt event keeps the original id and transport context; only the event
                // payload gains metadata.
                i.set(AutoValue_PersistedEvent(id, persistedEvent.transportContext, eventBuilder.build()))
            }
        }

        return output
    }

    /**
     * Dispatches on `$r8$classId`. Id 0 runs a wrapped factory inside a trace section, 4 builds
     * the Play Integrity App Check provider, and any other id builds a library version entry.
     */
    override fun create(rpc: GmsRpc): Any? {
        when(`$r8$classId`){
            0 -> {
                val traceName = `f$0` as String
                val component = `f$1` as Component<*>
                try {
                    // Ending the section in finally keeps begin/end paired when the wrapped
                    // factory throws, so the section named by `f$0` is not left open.
                    Trace.beginSection(traceName)
                    return component.factory.create(rpc)
                } finally {
                    Trace.endSection()
                }
            }
            4 -> {
                // `f$0` and `f$1` qualify two separate Executor bindings. Their order fixes which
                // executor lands in which constructor slot.
                return PlayIntegrityAppCheckProvider(
                    rpc[FirebaseApp::class.java] as FirebaseApp,
                    rpc[`f$0` as Qualified<*>] as Executor,
                    rpc[`f$1` as Qualified<*>] as Executor
                )
            }
            else -> {
                val mContext = rpc[Context::class.java] as Context
                val version: String
                // The `$r8$classId` of the extractor in `f$1` picks the value: 16 is the target
                // SDK, 17 the min SDK, 18 the device type, and anything else the installer
                // package. `f$0` is the name paired with that value.
                version = when ((`f$1` as `DifferentialMotionFlingController$$ExternalSyntheticLambda0`).`$r8$classId`) {
                    16 -> {
                        val applicationInfo = mContext.applicationInfo
                        // A null applicationInfo yields an empty string rather than a failure.
                        applicationInfo?.targetSdkVersion?.toString() ?: ""
                    }
                    17 -> {
                        val applicationInfo = mContext.applicationInfo
                        applicationInfo?.minSdkVersion?.toString() ?: ""
                    }
                    // Features are checked in a fixed order and the first match wins. A device
                    // with none of them reports "".
                    18 -> if (mContext.packageManager.hasSystemFeature("android.hardware.type.television")) {
                        "tv"
                    } else if (mContext.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                        "watch"
                    } else if (mContext.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                        "auto"
                    } else if (mContext.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                        "embedded"
                    } else {
                        ""
                    }
                    else -> {
                        // getInstallerPackageName returns null for an app with no recorded
                        // installer, e.g. one installed over adb. That case yields "".
                        val installerPackageName =
                            mContext.packageManager.getInstallerPackageName(mContext.packageName)
                        if (installerPackageName != null) FirebaseCommonRegistrar.safeValue(
                            installerPackageName
                        ) else ""
                    }
                }
                return AutoValue_LibraryVersion(`f$0` as String, version)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {

        // Id 1 deletes the given events from the events table. Any other id records dropped-event
        // counts.
        when(`$r8$classId`){
            1 -> {
                val store = (`f$0` as Uploader).eventStore as SQLiteEventStore
                val paramList = `f$1` as Iterable<AutoValue_PersistedEvent>
                // An empty iterable returns before any statement is compiled, so toIdList is never
                // asked for an empty list.
                if (paramList.iterator().hasNext()) {
                    val paramString =
                        "DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(paramList)
                    store.db.compileStatement(paramString).execute()
                }
            }
            else -> {

                val uploader = `f$0` as Uploader
                val inputMap = `f$1` as HashMap<*, *>

                // Each entry is one count. The Int value is widened to Long and recorded under the
                // String key with reason INVALID_PAYLOD. A non-Int value or non-String key throws
                // ClassCastException.
                for (item in inputMap.entries) {
                    val number = (item.value as Int).toLong()
                    val int = LogEventDropped.Reason.INVALID_PAYLOD
                    (uploader.clientHealthMetricsStore as SQLiteEventStore).recordLogEventDropped(number, int, item.key as String)
                }
            }
        }

        // Both branches return null, so callers get no result value.
        return null
    }

    /**
     * Forwards the same provider to both handlers, `f$0` before `f$1`.
     */
    @Suppress("UNCHECKED_CAST")
    override fun handle(provider: Provider<Any>) {
        (`f$0` as Deferred.DeferredHandler<Any>).handle(provider)
        (`f$1` as Deferred.DeferredHandler<Any>).handle(provider)
    }

    /**
     * Id 6 finishes the service task for the intent in `f$1`, whatever the task outcome. Other ids
     * run the review flow, where `f$1` is the HomeMainScreen.
     */
    override fun onComplete(task: Task<Any>) {
        val intent = `f$1`
        when(`$r8$classId`){
            6 -> {
                (`f$0` as EnhancedIntentService ).finishTask(intent as Intent)
            }
            else -> {

                // A failed request ends here, with no UI and no further listener.
                if (task.isSuccessful) {
                    val result = task.result as ReviewInfo
                    val mReviewManager = `f$0` as Splitter
                    val reviewInfo = result as zza
                    // When reviewInfo.zzb is set, an already completed task is used and no
                    // activity starts. Otherwise task2 completes only when the result receiver
                    // reports back.
                    val task2 =
                        if (reviewInfo.zzb) Tasks.forResult<Any?>(null) else {

                            val checkedInstanceOf = intent as HomeMainScreen
                            val intent2 = Intent(checkedInstanceOf, PlayCoreDialogWrapperActivity::class.java)
                            intent2.putExtra("confirmation_intent", reviewInfo.zza)
                            intent2.putExtra("window_flags", checkedInstanceOf.window.decorView.windowSystemUiVisibility)
                            val taskCompletionSource = TaskCompletionSource<Any?>()
                            // The receiver uses the Handler taken from the Splitter's strategy and
                            // completes taskCompletionSource, whose task becomes task2.
                            intent2.putExtra("result_receiver", zzc(mReviewManager.strategy as Handler, taskCompletionSource))
                            checkedInstanceOf.startActivity(intent2)
                            taskCompletionSource.task
                        }

                    // The same listener is attached on both paths, whether or not the wrapper
                    // activity was started.
                    task2.addOnCompleteListener(HomeMainScreenLambda3(1))
                }
            }
        }
    }

    /**
     * As a continuation this runs whatever the outcome of the token request, so the token's entry
     * is removed on failure too. The incoming task is returned unchanged, so callers still see its
     * original result or error.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(p0: Task<Any>): Any {
        val registrationToken = `f$0` as String?
        val requestDeduplicator = `f$1` as RequestDeduplicator
        // The map is changed while holding the deduplicator's monitor. A null token is removed
        // like any other key.
        synchronized(requestDeduplicator) {
            (requestDeduplicator.getTokenRequests as ArrayMap<String?, Any?>).remove(registrationToken)
            return p0
        }
    }

    // Reacts to a quantity change of the product's number picker.
    override fun valueChanged(value: Int, action: ActionEnum?) {


        // Checks run in order: shop status, cart limit, product status, then addon layout. A
        // failed check shows a message and stops the checks that follow.
        val obj = `f$0` as AllProducts
        val shopStatus = obj.shopStatus
        val mContext = `f$1` as SingleProductActivity

        // A null shopStatus and any value other than 1 both show shopMessage, which must be
        // non-null or !! throws.
        if (shopStatus != null) {
            if (shopStatus == 1) {
                // Example: with a limit of 10, moving to 11 sets the picker back to 10. The reset
                // parses the stored "Cart_Limit" string itself, so a non-numeric value throws
                // NumberFormatException.
                if (value > SplashActivityHelper.cartLimit(mContext.appPreferences, "Cart_Limit")) {
                    mContext.number_picker!!.value = Integer.parseInt(mContext.appPreferences!!.getStr(
                        "Cart_Limit")!!)
                    mContext.showCustomToast(Toast(mContext),
                        "Maximum limit exceed", mContext)

                } else {
                    if (FlashShopAdapterHelper.productStatusOf(obj) == 1) {
                        // With a null addon list none of the branches below run, and the change is
                        // ignored.
                        if (obj.getAddonContent() != null) {
                            // With no addons the change goes straight to the cart when the cart is
                            // empty or isShopPresent finds a match. Otherwise the user must
                            // confirm in a dialog first.
                            if (obj.getAddonContent().size == 0) {
                                if (DealDayShopHelper.isCartEmpty(mContext.orderProductDatabase)) {
                                    // action!! throws if the picker reports a null action on this
                                    // path.
                                    mContext.updateProductWithoutAddons(obj, mContext.number_picker!!,
                                        mContext.add_to_bag!!, value, action!!)
                                } else {
                                    if (FlashShopAdapterHelper.isShopPresent(mContext.orderProductDatabase, obj, "0") != 0) {
                                        mContext.updateProductWithoutAddons(obj, mContext.number_picker!!,
                                            mContext.add_to_bag!!, value, action!!)
                                    } else {
                                        val dialogQuantity2 = Dialog(mContext)
                                        val window2 = SplashActivityHelper.dialogWindow(dialogQuantity2, 1)
                                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT
                                        // height.
                                        SplashActivityHelper.styleDialog(0, window2, dialogQuantity2, R.layout.dialog_ques_screen).setLayout(-1, -2)

                                        val dialogYesNo = SplashActivityHelper.findDialogView(dialogQuantity2, false, R.id.no_btn, "findViewById(...)") as AppCompatTextView
                                        val dialogYesBtn = dialogQuantity2.findViewById<AppCompatTextView>(R.id.yes_btn)
                                        val dialogQues = dialogQuantity2.findViewById<AppCompatTextView>(R.id.question1)
                                        dialogQues.text = "Do you want to add the other shop products in your cart?"
                                        dialogYesBtn.text = "Proceed"
                                        dialogYesNo.text = "Cancel"
                                        dialogYesNo.setOnClickListener(SingleProductActivityLambda5(dialogQuantity2,mContext,8))
                                        dialogYesBtn.setOnClickListener(SingleProductDetailsLambda4(mContext,dialogQuantity2,obj,4))

                                        // A failing show() is printed and swallowed. Nothing in
                                        // the cart has been changed on this path.
                                        try {
                                            dialogQuantity2.show()

                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                    }
                                }
                            } else if (obj.getAddonContent() != null && !obj.getAddonContent().isEmpty()) {
                                // With a single addon, increments go through RepeatCartDialog and
                                // decrements edit the cart directly.
                                if (obj.getAddonContent().size == 1) {
                                    if (action == ActionEnum.INCREMENT) {
                                        // The increment is undone on screen first. Example: going
                                        // from 2 to 3 shows 2 again, while RepeatCartDialog
                                        // receives 3.
                                        mContext.number_picker!!.value = value - 1
                                        mContext.RepeatCartDialog(obj, mContext.number_picker!!,
                                            mContext.add_to_bag!!, value)

                                    } else if (action == ActionEnum.DECREMENT) {
                                        DealDayShopHelper.adjustPicker(mContext.number_picker, value, 1)

                                        // Reaching zero removes the product. Any other value
                                        // rewrites the quantity of its single cart row.
                                        if (value == 0) {
                                            if (obj.getPriceVariation() != null && !obj.getPriceVariation().isEmpty()) {
                                                // With one price variation the row is looked up by
                                                // the first variation's id. It is deleted only if
                                                // selectedPriceCount finds it, and then the picker
                                                // hides and the add button returns.
                                                if (FlashShopAdapterHelper.priceVariationCount(obj) == 1) {
                                                    if (DealDayShopHelper.selectedPriceCount(obj, mContext.orderProductDatabase, FlashShopAdapterHelper.productIdKey(mContext.orderProductDatabase, obj), FlashShopAdapterHelper.shopIdText(obj), FlashShopAdapterHelper.variationIdText(obj.getPriceVariation().get(0))) != 0) {
                                                        mContext.orderProductDatabase!!.deleteRecipePriceSelected(FlashShopAdapterHelper.productIdKey(mContext.orderProductDatabase, obj), FlashShopAdapterHelper.variationIdText(obj.getPriceVariation().get(0)), obj.getService()!!.getServiceId().toString())
                                                        mContext.getOrderStatus()
                                                        mContext.number_picker!!.visibility = View.GONE
                                                        mContext.add_to_bag!!.visibility = View.VISIBLE
                                                    }
                                                } else {
                                               // With several variations, a single cart row is
                                               // deleted outright and more than one row opens a
                                               // dialog instead. No rows does nothing.
                                               val     mAddToCart: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                    if (!mAddToCart.isEmpty()) {
                                                        if (mAddToCart.size == 1) {
                                                            mContext.orderProductDatabase!!.deleteCart(mAddToCart[0].getCartId()!!)
                                                            mContext.getOrderStatus()
                                                            mContext.number_picker!!.visibility = View.GONE
                                                            mContext.add_to_bag!!.visibility = View.VISIBLE
                                                        } else {
                                                            val dialogQuantity2 = Dialog(mContext)
                                                            val window2 = SplashActivityHelper.dialogWindow(dialogQuantity2, 1)
                                                            SplashActivityHelper.styleDialog(0, window2, dialogQuantity2, R.layout.dialog_ques_screen, false).setLayout(-1, -2)

                                                            val dialogYesNo =dialogQuantity2.findViewById<AppCompatTextView>(R.id.no_btn)
                                                            val dialogYesBtn = dialogQuantity2.findViewById<AppCompatTextView>(R.id.yes_btn)
                                                            val dialogQues =dialogQuantity2.findViewById<AppCompatTextView>(R.id.question1)
                                                            val dialogExtraProd =dialogQuantity2.findViewById<AppCompatTextView>(R.id.question2)

                                                            DealDayShopHelper.setDialogTexts(dialogExtraProd, 0, "Multiple customized products added to your cart", dialogQues, "Do you want edit this product in cart?")

                                                            dialogYesBtn.text = "Proceed"
                                                            dialogYesNo.text = "Cancel"

                                                            dialogYesNo.setOnClickListener(FlashProductsDetailsLambda8(dialogQuantity2, 5))
                                                            dialogYesBtn.setOnClickListener(SingleProductActivityLambda5(dialogQuantity2,mContext,10))

                                                            try {
                                                                dialogQuantity2.show()

                                                            } catch (e: Exception) {
                                                                e.printStackTrace()
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        } else {

                                            val mAddToCart: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                            if (!mAddToCart.isEmpty()) {
                                                if (mAddToCart.size == 1) {
                                                    // Only a single matching row is updated in place.
                                                    // Several rows open the edit-in-cart dialog.
                                                    DealDayShopHelper.setCartQuantity(mAddToCart[0], mContext.orderProductDatabase!!, value.toString())
                            // Re-read after the write so the picker shows the stored total rather
                            // than the requested value.
                            val mAddToCart1: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                    // Total quantity of this product over its cart rows
                                                    var realSizeCount = 0
                                                    for (i in mAddToCart1.indices) {
                                                        realSizeCount = SplashActivityHelper.addQuantity(mAddToCart1[i], realSizeCount)
                                                    }
                                                    mContext.number_picker!!.value = realSizeCount
                                                    mContext.getOrderStatus()
                                                    mContext.number_picker!!.visibility = View.VISIBLE
                                                    mContext.add_to_bag!!.visibility = View.GONE
                                                } else {
                                                    val dialogQuantity2 = Dialog(mContext)
                                                    val window2 = SplashActivityHelper.dialogWindow(dialogQuantity2, 1)
                                                    SplashActivityHelper.styleDialog(0, window2, dialogQuantity2, R.layout.dialog_ques_screen, false).setLayout(-1, -2)

                                                    val  dialogYesNo  = dialogQuantity2.findViewById<AppCompatTextView>(R.id.no_btn)
                                                    val mYes  =dialogQuantity2.findViewById<AppCompatTextView>(R.id.yes_btn)
                                                    val dialogQues =dialogQuantity2.findViewById<AppCompatTextView>(R.id.question1)
                                                    val dialogExtraProd =dialogQuantity2.findViewById<AppCompatTextView>(R.id.question2)

                                                    DealDayShopHelper.setDialogTexts(dialogExtraProd, 0, "Multiple customized products added to your cart", dialogQues, "Do you want edit this product in cart?")

                                                    mYes.text = "Proceed"
                                                    dialogYesNo.text = "Cancel"

                                                    dialogYesNo.setOnClickListener(FlashProductsDetailsLambda8(dialogQuantity2,6))
                                                    mYes.setOnClickListener(SingleProductActivityLambda5(dialogQuantity2,mContext,11))

                                                    try {
                                                        dialogQuantity2.show()

                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }

                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // With several addons, recipeAvailable picks the path: "1"
                                    // takes the addon flow, "0" the no-addon flow, and any other
                                    // value ignores the change.
                                    val recipeAvailable = mContext.orderProductDatabase!!.getRecipeAddonsPresent(FlashShopAdapterHelper.productIdKey(mContext.orderProductDatabase, obj), FlashShopAdapterHelper.shopIdText(obj), obj.getService()!!.getServiceId().toString())
                                    if (DealDayShopHelper.recipeMatches(recipeAvailable, "1")) {
                                        if (action == ActionEnum.INCREMENT) {
                                            // The on-screen increment is rolled back, as in the
                                            // single-addon case. With no price variations nothing
                                            // else happens, so the picker stays one below the
                                            // requested value.
                                            mContext.number_picker!!.value = value - 1
                                            if (obj.getPriceVariation() != null && !obj.getPriceVariation().isEmpty()) {

                                                if (FlashShopAdapterHelper.priceVariationCount(obj) == 1) {
                                                    if (obj.getAddonContent() != null && !obj.getAddonContent().isEmpty()) {

                                                        if (obj.getAddonContent().size == 1) {
                                                            val mAddToCart: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                            if (!mAddToCart.isEmpty()) {
                                                                if (mAddToCart.size == 1) {
                                                                    DealDayShopHelper.setCartQuantity(mAddToCart[0], mContext.orderProductDatabase!!, value.toString())
                            val mAddToCart1: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                                        var realSizeCount = 0
                                                                        for (i in mAddToCart1.indices) {
                                                                            realSizeCount = SplashActivityHelper.addQuantity(mAddToCart1[i], realSizeCount)

                                                                        }
                                                                        mContext.number_picker!!.value = realSizeCount
                                                                        mContext.getOrderStatus()
                                                                        mContext.number_picker!!.visibility = View.VISIBLE
                                                                        mContext.add_to_bag!!.visibility = View.GONE
                                                                }
                                                            }

                                                        } else {
                                                            mContext.RepeatCartDialog(obj, mContext.number_picker!!,
                                                                mContext.add_to_bag!!, value)
                                                        }
                                                    }
                                                } else {
                                                    if (obj.getAddonContent() != null && !obj.getAddonContent().isEmpty()) {
                                                        if (obj.getAddonContent().size == 1) {
                                                            val mAddToCart: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                            if (!mAddToCart.isEmpty()) {
                                                                if (mAddToCart.size == 1) {
                                                                    DealDayShopHelper.setCartQuantity(mAddToCart[0], mContext.orderProductDatabase!!, value.toString())
                            val mAddToCart1: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                                        var realSizeCount = 0
                                                                        for (i in mAddToCart1.indices) {
                                                                            realSizeCount = SplashActivityHelper.addQuantity(mAddToCart1[i], realSizeCount)
                                                                        }
                                                                        mContext.number_picker!!.value = realSizeCount
                                                                        mContext.getOrderStatus()
                                                                        mContext.number_picker!!.visibility = View.VISIBLE
                                                                        mContext.add_to_bag!!.visibility = View.GONE
                                                                }
                                                            }


                                                        } else {
                                                            mContext.RepeatCartDialog(obj, mContext.number_picker!!,
                                                                mContext.add_to_bag!!, value)
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (action == ActionEnum.DECREMENT) {
                                            DealDayShopHelper.adjustPicker(mContext.number_picker, value, 1)

                                            // Zero and non-zero values are handled as in the
                                            // single-addon decrement above.
                                            if (value == 0) {
                                                if (obj.getPriceVariation() != null && !obj.getPriceVariation().isEmpty()) {

                                                    if (FlashShopAdapterHelper.priceVariationCount(obj) == 1) {
                                                        if (DealDayShopHelper.selectedPriceCount(obj, mContext.orderProductDatabase, FlashShopAdapterHelper.productIdKey(mContext.orderProductDatabase, obj), FlashShopAdapterHelper.shopIdText(obj), FlashShopAdapterHelper.variationIdText(obj.getPriceVariation().get(0))) != 0) {
                                                            mContext.orderProductDatabase!!.deleteRecipePriceSelected(FlashShopAdapterHelper.productIdKey(mContext.orderProductDatabase, obj), FlashShopAdapterHelper.variationIdText(obj.getPriceVariation().get(0)), obj.getService()!!.getServiceId().toString())
                                                            mContext.getOrderStatus()
                                                            mContext.number_picker!!.visibility = View.GONE
                                                            mContext.add_to_bag!!.visibility = View.VISIBLE
                                                        }

                                                    } else {
                                                   val mAddToCart: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                        if (!mAddToCart.isEmpty()) {
                                                            if (mAddToCart.size == 1) {
                                                                mContext.orderProductDatabase!!.deleteCart(mAddToCart[0].getCartId()!!)
                                                                mContext.getOrderStatus()
                                                                mContext.number_picker!!.visibility = View.GONE
                                                                mContext.add_to_bag!!.visibility = View.VISIBLE
                                                            } else {
                                                                val dialogQuantity2 = Dialog(mContext)
                                                                val window2 = SplashActivityHelper.dialogWindow(dialogQuantity2, 1)
                                                                SplashActivityHelper.styleDialog(0, window2, dialogQuantity2, R.layout.dialog_ques_screen, false).setLayout(-1, -2)

                                                                val  dialogYesNo  = dialogQuantity2.findViewById<AppCompatTextView>(R.id.no_btn)
                                                                val mYes  =dialogQuantity2.findViewById<AppCompatTextView>(R.id.yes_btn)
                                                                val dialogQues =dialogQuantity2.findViewById<AppCompatTextView>(R.id.question1)
                                                                val dialogExtraProd =dialogQuantity2.findViewById<AppCompatTextView>(R.id.question2)

                                                                DealDayShopHelper.setDialogTexts(dialogExtraProd, 0, "Multiple customized products added to your cart", dialogQues, "Do you want edit this product in cart?")

                                                                mYes.text = "Proceed"
                                                                dialogYesNo.text = "Cancel"

                                                                dialogYesNo.setOnClickListener(FlashProductsDetailsLambda8(dialogQuantity2,3))
                                                                mYes.setOnClickListener(SingleProductActivityLambda5(dialogQuantity2,mContext,3))

                                                                try {
                                                                    dialogQuantity2.show()

                                                                } catch (e: Exception) {
                                                                    e.printStackTrace()
                                                                }

                                                            }
                                                        }
                                                    }
                                                }
                                            } else {

                                           // A non-zero value never deletes anything; it only sets
                                           // the quantity or opens the dialog.
                                           val     mAddToCart: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                if (!mAddToCart.isEmpty()) {
                                                    if (mAddToCart.size == 1) {
                                                        DealDayShopHelper.setCartQuantity(mAddToCart[0], mContext.orderProductDatabase!!, value.toString())
                            val mAddToCart1: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                        var realSizeCount = 0
                                                                                                         for (i in mAddToCart1.indices) {
                                                            realSizeCount = SplashActivityHelper.addQuantity(mAddToCart1[i], realSizeCount)

                                                        }
                                                        mContext.number_picker!!.value = realSizeCount
                                                        mContext.getOrderStatus()
                                                        mContext.number_picker!!.visibility = View.VISIBLE
                                                        mContext.add_to_bag!!.visibility = View.GONE
                                                    } else {
                                                        val dialogQuantity2 = Dialog(mContext)
                                                        val window2 = SplashActivityHelper.dialogWindow(dialogQuantity2, 1)
                                                        SplashActivityHelper.styleDialog(0, window2, dialogQuantity2, R.layout.dialog_ques_screen, false).setLayout(-1, -2)

                                                        val  dialogYesNo  = dialogQuantity2.findViewById<AppCompatTextView>(R.id.no_btn)
                                                        val mYes  =dialogQuantity2.findViewById<AppCompatTextView>(R.id.yes_btn)
                                                        val dialogQues =dialogQuantity2.findViewById<AppCompatTextView>(R.id.question1)
                                                        val dialogExtraProd =dialogQuantity2.findViewById<AppCompatTextView>(R.id.question2)

                                                        DealDayShopHelper.setDialogTexts(dialogExtraProd, 0, "Multiple customized products added to your cart", dialogQues, "Do you want edit this product in cart?")

                                                        mYes.text = "Proceed"
                                                        dialogYesNo.text = "Cancel"

                                                        dialogYesNo.setOnClickListener(FlashProductsDetailsLambda8(dialogQuantity2,4))
                                                        mYes.setOnClickListener(SingleProductActivityLambda5(dialogQuantity2,mContext,4))

                                                        try {
                                                            dialogQuantity2.show()

                                                        } catch (e: Exception) {
                                                            e.printStackTrace()
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Same rules as the no-addon case: a direct update when
                                        // the cart is empty or isShopPresent matches, otherwise
                                        // the confirmation dialog.
                                        if (DealDayShopHelper.recipeMatches(recipeAvailable, "0")) {
                                            if (DealDayShopHelper.isCartEmpty(mContext.orderProductDatabase)) {
                                                mContext.updateProductWithoutAddons(obj, mContext.number_picker!!,
                                                    mContext.add_to_bag!!, value, action!!)
                                            } else {
                                                if (FlashShopAdapterHelper.isShopPresent(mContext.orderProductDatabase, obj, "0") != 0) {
                                                    mContext.updateProductWithoutAddons(obj, mContext.number_picker!!,
                                                        mContext.add_to_bag!!, value, action!!)
                                                } else {
                                                    val dialogQuantity2 = Dialog(mContext)
                                                    val window2 = SplashActivityHelper.dialogWindow(dialogQuantity2, 1)
                                                    SplashActivityHelper.styleDialog(0, window2, dialogQuantity2, R.layout.dialog_ques_screen).setLayout(-1, -2)

                                                    val dialogYesNo = SplashActivityHelper.findDialogView(dialogQuantity2, false, R.id.no_btn, "findViewById(...)") as AppCompatTextView
                                                    val dialogYesBtn = dialogQuantity2.findViewById<AppCompatTextView>(R.id.yes_btn)
                                                    val dialogQues = dialogQuantity2.findViewById<AppCompatTextView>(R.id.question1)
                                                    dialogQues.text = "Do you want to add the other shop products in your cart?"
                                                    dialogYesBtn.text = "Proceed"
                                                    dialogYesNo.text = "Cancel"
                                                    dialogYesNo.setOnClickListener(SingleProductActivityLambda5(dialogQuantity2,mContext,9))
                                                    dialogYesBtn.setOnClickListener(SingleProductDetailsLambda4(mContext,dialogQuantity2,obj,0))

                                                    try {
                                                        dialogQuantity2.show()

                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    } else {

                        // Concatenation turns a null productMessage into the text "null" instead
                        // of throwing.
                        mContext.showCustomToast(
                            Toast(mContext),
                            "" + obj.productMessage,
                            mContext)

                    }


                }

            } else {

                mContext.showCustomToast(
                    Toast(mContext),
                    obj.shopMessage!!,
                    mContext)

            }


        }else{
            // Reached when shopStatus is null; shopMessage must still be non-null.
            mContext.showCustomToast(
                Toast(mContext),
                obj.shopMessage!!,
                mContext)
        }
    }

}
