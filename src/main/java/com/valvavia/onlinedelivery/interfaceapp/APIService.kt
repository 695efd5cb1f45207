package com.valvavia.onlinedelivery.interfaceapp

import android.annotation.SuppressLint

import com.valvavia.onlinedelivery.model.ContestOutput
import com.valvavia.onlinedelivery.model.GetAPIKey
import com.valvavia.onlinedelivery.model.GetCitiesDetails
import com.valvavia.onlinedelivery.model.GetPickCategory
import com.valvavia.onlinedelivery.model.GetPreOrder
import com.valvavia.onlinedelivery.model.GetSingleOrderDetails
import com.valvavia.onlinedelivery.model.GetSinglePreOrder
import com.valvavia.onlinedelivery.model.OrderCheckDetails
import com.valvavia.onlinedelivery.model.StatusMessage
import com.valvavia.onlinedelivery.model.WalletMessage
import com.valvavia.onlinedelivery.model.all_products.cusine.CuisineInput
import com.valvavia.onlinedelivery.model.all_products.cusine.NewsDetails
import com.valvavia.onlinedelivery.model.all_products.delivery_instructions.InstructionsDetails
import com.valvavia.onlinedelivery.model.all_products.deliverycharges.DeliveryChargeInput
import com.valvavia.onlinedelivery.model.all_products.deliverycharges.DeliveryCharges
import com.valvavia.onlinedelivery.model.all_products.deliverycharges.PickDeliveryChargeInput
import com.valvavia.onlinedelivery.model.all_products.getorderstails.GetOrderDetails
import com.valvavia.onlinedelivery.model.all_products.getorderstails.GetOrderDetailsInput
import com.valvavia.onlinedelivery.model.all_products.getorderstails.GetOrderInput
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByInput
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetServicesInput
import com.valvavia.onlinedelivery.model.all_products.orderstatus.CancelOrderInput
import com.valvavia.onlinedelivery.model.all_products.orderstatus.OrderStatus
import com.valvavia.onlinedelivery.model.all_products.placeorder.PlaceOrder
import com.valvavia.onlinedelivery.model.all_products.placeorder.PlaceOrderStatus
import com.valvavia.onlinedelivery.model.all_products.placeorder.PlacePickupOrder
import com.valvavia.onlinedelivery.model.all_products.placeorder.PlacePreOrder
import com.valvavia.onlinedelivery.model.all_products.products.AllCartRecommendedProductsDetails
import com.valvavia.onlinedelivery.model.all_products.products.AllComboProductsDetails
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.all_products.products.AllSingleComboProductsDetails
import com.valvavia.onlinedelivery.model.all_products.products.RatingDetails
import com.valvavia.onlinedelivery.model.all_products.search.SearchProductsInput
import com.valvavia.onlinedelivery.model.all_products.search.SearchRestaurantsInput
import com.valvavia.onlinedelivery.model.all_products.spotlightres.GetSpotlightDetails
import com.valvavia.onlinedelivery.model.all_products.spotlightres.SpotlightInput
import com.valvavia.onlinedelivery.model.appratingdetails.RatingInput
import com.valvavia.onlinedelivery.model.category.CategoryDetails
import com.valvavia.onlinedelivery.model.category.CategoryInput
import com.valvavia.onlinedelivery.model.couponoffer.CouponCodeDetails
import com.valvavia.onlinedelivery.model.couponoffer.CouponOfferInput
import com.valvavia.onlinedelivery.model.couponoffer.ServiceCouponOfferInput
import com.valvavia.onlinedelivery.model.couponoffer.SingleCouponCodeDetails
import com.valvavia.onlinedelivery.model.mart.AllHomeProductsDetails
import com.valvavia.onlinedelivery.model.mart.AllProductsDetails1
import com.valvavia.onlinedelivery.model.mart.BannerOutput
import com.valvavia.onlinedelivery.model.mart.FlashBannerOutput
import com.valvavia.onlinedelivery.model.mart.GetOffersList
import com.valvavia.onlinedelivery.model.mart.GetPreorderDateList
import com.valvavia.onlinedelivery.model.mart.GetPreorderTimeList
import com.valvavia.onlinedelivery.model.mart.InstaServiceOutput
import com.valvavia.onlinedelivery.model.services.splash.ServicesOutput
import com.valvavia.onlinedelivery.model.mart.ShopInput
import com.valvavia.onlinedelivery.model.mart.SingleProductsDetails
import com.valvavia.onlinedelivery.model.mart.SubCategoryOutput
import com.valvavia.onlinedelivery.model.payment.PaymentStatusInput
import com.valvavia.onlinedelivery.model.payment_mode.PaymentModeDetails
import com.valvavia.onlinedelivery.model.payment_mode.PaymentModeInput
import com.valvavia.onlinedelivery.model.paytm.PaytmCheckSumDetails
import com.valvavia.onlinedelivery.model.paytm.PaytmCheckSumInput
import com.valvavia.onlinedelivery.model.razorpay.RazorPayDetails
import com.valvavia.onlinedelivery.model.razorpay.RazorPayInput
import com.valvavia.onlinedelivery.model.services.splash.ServicesDetails
import com.valvavia.onlinedelivery.model.services.splash.ServicesInput
import com.valvavia.onlinedelivery.model.splash.SplashBannerDetails
import com.valvavia.onlinedelivery.model.user.AddSubscription
import com.valvavia.onlinedelivery.model.user.RewardsDetails
import com.valvavia.onlinedelivery.model.user.SubscriptionsDetails
import com.valvavia.onlinedelivery.model.user.WalletDetails
import com.valvavia.onlinedelivery.model.user.address.AddUserAddressInput
import com.valvavia.onlinedelivery.model.user.address.AddUserAddressStatus
import com.valvavia.onlinedelivery.model.user.address.DeleteUserAddressInput
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressDetails
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressInput
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetails
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetailsInput
import com.valvavia.onlinedelivery.model.user.mobilecheck.UserCheckMobileInput
import com.valvavia.onlinedelivery.model.user.mobileverify.UserMobileInput
import com.valvavia.onlinedelivery.model.voting.VotingBannerOutput

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams",
    "NotifyDataSetChanged", "RecyclerView"
)
/**
 * Retrofit builds the implementation of this interface. Every path below is relative, so it
 * resolves against the base URL given to the Retrofit builder. Each method only returns a Call,
 * and nothing is sent until it is executed or enqueued. A Call runs once; retrying needs clone().
 * Request classes are shared across unrelated endpoints. For example, DeleteUserAddressInput also
 * serves the subscription list and wallet history. Adding or renaming a field in such a class
 * changes the body of every endpoint that uses it.
 */
interface APIService {

    //get app control keys
    @GET("get_app_control.php")
    fun getAPIKey(
    ): Call<GetAPIKey>

    /**
     * The whole OrderCheckDetails object is serialized as the request body by the converter
     * registered on Retrofit. The reply is read only as a StatusMessage, so any value the server
     * returns must fit that shape.
     */
    @POST("generate_hash.php")
    fun generateHash(@Body inputs: OrderCheckDetails): Call<StatusMessage>

  //For getting splash banners
  @GET("get_splash_banner.php")
  fun getSplashBanner(
  ): Call<SplashBannerDetails>

    //For getting all cities
    @GET("get_all_city.php")
    fun getAllCity(
    ): Call<GetCitiesDetails>

    /**
     * This endpoint and get_preorder_status.php both take ShopInput, so the same shop fields drive
     * the time slot and the date lookups. They return different list types, though.
     */
    @POST("get_timeslot.php")
    fun getPreorderTimeslot(@Body inputs: ShopInput) : Call<GetPreorderTimeList>

    /**
     * The method name says "date" while the path says "status". Search by the path string when
     * tracing the server side.
     */
    @POST("get_preorder_status.php")
    fun getPreorderDate(@Body inputs: ShopInput) : Call<GetPreorderDateList>

    /**
     * GetNearByDetails1 is the response type for this endpoint and for many other shop lists.
     * Those include the nearby, exclusive, cuisine, coupon, offer, search, preorder,
     * deal-of-the-day and multi-shop flash lists. A change to that model affects the parsing of
     * all of them.
     */
    @POST("get_service_shop.php")
    fun getServiceShop(
        @Body inputs: GetNearByInput
    ): Call<GetNearByDetails1>

    /**
     * Uses the same input and output types as get_service_shop.php. Only the path tells the two
     * requests apart.
     */
    @POST("get_home_nearby_shops.php")
    fun getHomeNearByList(
        @Body inputs: GetNearByInput
    ): Call<GetNearByDetails1>

    /**
     * The method name mentions minutes, but the path is get_delivery_location.php. The result is
     * parsed as ServicesOutput (status and the services' delivery texts), as its callers read it.
     */
    @POST("get_delivery_location.php")
    fun getDeliveryMins(
        @Body inputs: ServicesInput
    ): Call<ServicesOutput>

    /**
     * Shares GetNearByInput with the other shop-list calls, so every field of that input is sent
     * here too.
     */
    @POST("get_exclusive_shop_list.php")
    fun getExclusiveShopList(
        @Body inputs: GetNearByInput
    ): Call<GetNearByDetails1>

    /**
     * This is the only endpoint that parses into AllHomeProductsDetails. The other product lists
     * use AllProductsDetails or AllProductsDetails1, which are not interchangeable.
     */
    @POST("get_home_screen_products.php")
    fun getHomeScreenProducts(
        @Body inputs: ShopInput
    ): Call<AllHomeProductsDetails>


    //getting preOrder Details
    @POST("get_preorder.php")
    fun getPreOrder(
        @Body inputs: GetNearByInput
    ): Call<GetPreOrder>

    //getting single preOrder details
    @POST("get_single_preorder.php")
    fun getSinglePreorder(
        @Body inputs: GetNearByInput
    ): Call<GetSinglePreOrder>

    //for checking the mobile number are available or not
    @POST("login.php")
    fun checkMobileNumber(
        @Body inputs: UserCheckMobileInput
    ): Call<StatusMessage>

    //for check current location services available or not
    @POST("check_location_service.php")
    fun checkLocationService(
        @Body inputs: CuisineInput
    ): Call<StatusMessage>



    //for getting home services screen contents
    @POST("get_home_top_contents.php")
    fun getHomeServicesDetails(
        @Body inputs: ServicesInput
    ): Call<ServicesDetails>

    //for getting instruction list
    @GET("get_instruction.php")
    fun getInstructionsList(
    ): Call<InstructionsDetails>

    //getting top cuisine list
    @POST("cuisine_based_shop_list.php")
    fun getTopCuisineDetails(
        @Body inputs: CuisineInput
    )
            : Call<GetNearByDetails1>

    //for update real time location
    @POST("update_location.php")
    fun updateLocation(
        @Body inputs: GetNearByInput
    )
            : Call<StatusMessage>

    //getting coupon shop list
    @POST("get_coupon_shop_list.php")
    fun getCouponShopDetails(
        @Body inputs: CouponOfferInput
    ): Call<GetNearByDetails1>

    //getting offer shop list
    @POST("get_offer_shop_list.php")
    fun getOfferDetails(
        @Body inputs: CouponOfferInput
    ): Call<GetNearByDetails1>

    //for search
    @POST("search_shop.php")
    fun searchRestaurantKeywords(
        @Body inputs: SearchRestaurantsInput
    )
            : Call<GetNearByDetails1>

    //for getting spotlight restaurants
    @POST("get_home_bottom_contents.php")
    fun getSpotlightList(
        @Body inputs: SpotlightInput
    )
            : Call<GetSpotlightDetails>

    //for mobile number verification
    @POST("verify.php")
    fun mobileNumberVerification(@Body inputs: UserMobileInput)
            : Call<UserDetails>


    //for  every update user details
    @POST("update_user.php")
    fun updateUser(@Body inputs : UserDetailsInput)
            : Call<Void>


    //for check user details
    @POST("get_user.php")
    fun userDetailsAPI(@Body inputs : UserDetailsInput)
            : Call<UserDetails>



    //for image update
    @Multipart
    @POST("image-upload.php")
    fun updateUserDetails(@Part("user_id") user_id : RequestBody, @Part profileImg: MultipartBody.Part?)
            : Call<StatusMessage>



    //for getting home banner  in home screen
    @POST("get_shop_banners.php")
    fun getShopBanners(@Body inputs: ShopInput)
            : Call<BannerOutput>


    //get categories
    @POST("get_category.php")
    fun getCategoryAPI(@Body inputs: CategoryInput)
            : Call<CategoryDetails>


    //get single shop categories together
    @POST("get_single_shop_category.php")
    fun getSingleShopCateory(@Body inputs: ShopInput)
            : Call<CategoryDetails>


    //get single shop sub-categories
    @POST("get_single_shop_sub_category.php")
    fun getSubCategoryApi(@Body inputs: ShopInput)
            : Call<SubCategoryOutput>


   //get single shop category wise products
   @POST("get_category_products.php")
    fun getProductApi(@Body inputs: CategoryInput)
                : Call<AllProductsDetails>



    //get combo products
    @POST("get_shop_combo.php")
    fun getComboProductApi(@Body inputs: CategoryInput)
            : Call<AllComboProductsDetails>

    //get Single combo products
    @POST("get_single_combo.php")
    fun getSingleComboProductApi(@Body inputs: CategoryInput)
            : Call<AllSingleComboProductsDetails>


    //get cart recommeded product
    @POST("get_shop_free_product.php")
    fun getCartRecommendedProductsAPI(@Body inputs: CategoryInput)
            : Call<AllCartRecommendedProductsDetails>


    //get recommended products
    @POST("get_recommended_product.php")
    fun getRecommendedProducts(@Body inputs: CategoryInput)
            : Call<AllProductsDetails>


    //get order details for active and past
    @POST("get_user_orders.php")
    fun getOrderDetails(@Body inputs: GetOrderDetailsInput)
            : Call<GetOrderDetails>


    //for placing order
    @POST("create_order.php")
    fun placeOrder(@Body inputs: PlaceOrder)
            : Call<PlaceOrderStatus>


    //for search product
    @POST("search_product.php")
    fun searchAllProductKeywords(@Body inputs: SearchProductsInput)
            : Call<AllProductsDetails>

//getting free delivery subscriptions
    @POST("get_free_delivery_subscription.php")
    fun getSubscriptionList(@Body inputs: DeleteUserAddressInput)
            : Call<SubscriptionsDetails>


    //get user address
    @POST("get_user_address.php")
    fun getUserAddress(@Body inputs: GetUserAddressInput)
            : Call<GetUserAddressDetails>

    //delete user address
    @POST("delete_user_address.php")
    fun deleteUserAddress(@Body inputs: DeleteUserAddressInput)
            : Call<StatusMessage>

    //add user address
    @POST("add_user_address.php")
    fun addUserAddress(@Body inputs: AddUserAddressInput)
            : Call<AddUserAddressStatus>

    //apply user subscription plan
    @POST("apply_free_delivery_subscription.php")
    fun applySubscription(@Body inputs: AddSubscription)
            : Call<StatusMessage>

    //get pick categories details
    @GET("get_pick_category.php")
    fun getPickCategory(
    ): Call<GetPickCategory>


    //for getting flash banner
    @POST("get_all_shop_flash_sale.php")
    fun getFlashBanner(@Body inputs: ShopInput)
            : Call<FlashBannerOutput>


    //for getting product in flash
    @POST("get_single_flash_products.php")
    fun getFlashBannerProducts(@Body inputs: ShopInput)
            : Call<AllProductsDetails1>


    //for getting single shop recommended products
    @POST("get_single_shop_rec_product.php")
    fun getRecommendedProducts(@Body inputs: ShopInput)
            : Call<AllProductsDetails1>


    //for get single shop all product
        @POST("get_single_shop_product.php")
        fun getSingleShopProducts(@Body inputs: ShopInput)
            : Call<AllProductsDetails1>


    //for get single shop popular category
    @POST("get_popular_category.php")
    fun getPopularCateory(@Body inputs: ShopInput)
            : Call<CategoryDetails>

    //for getting product from popular category
    @POST("get_popular_category_products.php")
    fun getPopularCateoryProducts(@Body inputs: ShopInput)
            : Call<AllProductsDetails1>

    //get single shop most top selling product
    @POST("get_top_selling_product.php")
    fun getSingleshopTopSelling(@Body inputs: ShopInput)
            : Call<AllProductsDetails1>

    //for getting home screen recommended products
    @POST("get_rec_products_homescreen.php")
    fun getRecProductsHomescreen(@Body inputs: CategoryInput)
            : Call<AllProductsDetails>


    //get rating and feedback message product details
    @POST("get_rating.php")
    fun getRatingApi(@Body inputs: CategoryInput)
            : Call<RatingDetails>

    //for getting delivery and packing charges
    @POST("get_delivery_charge.php")
    fun getDeliveryPackingCharges(@Body inputs: DeliveryChargeInput)
            : Call<DeliveryCharges>

    //for getting pick and delivery charges
    @POST("pickn_delivery_charge.php")
    fun getPickDeliverCharges(@Body inputs: PickDeliveryChargeInput)
            : Call<DeliveryCharges>

    //for place pick up order
    @POST("create_pickup_order.php")
    fun placePickupOrder(@Body inputs: PlacePickupOrder)
            : Call<PlaceOrderStatus>

    //for search single shop product
    @POST("search_single_product.php")
    fun getSearchProducts(@Body inputs: SearchProductsInput)
            : Call<AllProductsDetails1>


    //for search shop product
    @POST("search_shop_product.php")
    fun searchShopProductKeywords(@Body inputs: SearchProductsInput):
            Call<AllProductsDetails>

    //for getting single product details navigation in product details screen
    @POST("get_single_product.php")
    fun getSingleProducts(@Body inputs: ShopInput)
            : Call<SingleProductsDetails>

    //for getting single order details
    @POST("get_single_order.php")
    fun getOrderSingleDetails(@Body inputs: GetOrderInput)
            : Call<GetSingleOrderDetails>

    //for order status tracking in orders screen
    @POST("track_order.php")
    fun getOrderStatus(@Body inputs: GetOrderInput)
            : Call<OrderStatus>

    //for placing pre-order
    @POST("create_preorder.php")
    fun createPreOrder(@Body inputs: PlacePreOrder)
            : Call<PlaceOrderStatus>

    //for getting preorder shops
    @POST("get_preorder_shop.php")
    fun getPreOrderShop(@Body inputs: CuisineInput)
            : Call<GetNearByDetails1>

    //for getting preorder products
    @POST("get_preorder_products.php")
    fun getPreOrderProducts(@Body inputs: CategoryInput)
            : Call<AllProductsDetails>

    //for getting deal of the day shops
    @POST("get_dealoftheday_shop.php")
    fun getDealOfTheDayShop(@Body inputs: CuisineInput)
            : Call<GetNearByDetails1>

    //for getting deal of the day shops details products
    @POST("get_dealoftheday_products.php")
    fun getDealOfTheDayProducts(@Body inputs: CategoryInput)
            : Call<AllProductsDetails>

    //for getting multi flash shops
    @POST("get_flash_multi_shops.php")
    fun getMultishopFlash(@Body inputs: CuisineInput)
            : Call<GetNearByDetails1>

    //for getting flash offer banner of multi shops
    @POST("get_multi_shop_flash_offers.php")
    fun getMultishopFlashBanner(@Body inputs: ShopInput)
            : Call<FlashBannerOutput>

    //for getting top product for multi shops flash
    @POST("get_multi_shop_flash_products.php")
    fun getMultishopFlashProducts(@Body inputs: ShopInput)
            : Call<AllProductsDetails1>

    //for getting newsfeed details
    @GET("get_newsfeed.php")
    fun getNewsDetails(
    ): Call<NewsDetails>

    //update payment status
    @POST("order_status.php")
    fun paymentStatusUpdate(@Body inputs: PaymentStatusInput)
            : Call<StatusMessage>

    //for paying razor pay transfer
    @POST("razorpay_wallet_transfer.php")
    fun razorpayWalletTransfer(@Body inputs: RazorPayInput)
            : Call<RazorPayDetails>


    //for generating order id
    @POST("razorpay_key.php")
    fun generateOrderIdRazorPay(@Body inputs: RazorPayInput)
            : Call<RazorPayDetails>

    //for getting payment mode
    @POST("get_payment_mode.php")
    fun getPaymentStatus(@Body inputs: PaymentModeInput)
            : Call<PaymentModeDetails>

    //for getting all coupon codes
    @POST("get_all_coupon_code.php")
    fun getServiceCouponDetails(@Body inputs: ServiceCouponOfferInput)
            : Call<CouponCodeDetails>

    //for coupon checking
    @POST("coupon_check.php")
    fun getCouponCheckDetails(@Body inputs: ServiceCouponOfferInput)
            : Call<SingleCouponCodeDetails>

//get single store checking active status about order
    @POST("active_order_status.php")
    fun getActiveOrderDetails(@Body inputs: GetOrderDetailsInput)
            : Call<StatusMessage>

    @POST("order-image-upload.php")
    @Multipart
    fun uploadImage(
        @Part("hash_id") action: RequestBody?,
        @Part profileImg: MultipartBody.Part?
    ): Call<StatusMessage>

    /**
     * The result is parsed as GetOffersList. This differs from the coupon calls, which return
     * CouponCodeDetails or SingleCouponCodeDetails.
     */
    @POST("get_single_shop_offers.php")
    fun getCouponOfferList(@Body inputs: ShopInput)
            : Call<GetOffersList>

    //create transfer amt
    @POST("create_wallet_transfer.php")
    fun createWalletTransfer(@Body inputs: RazorPayInput)
            : Call<WalletMessage>
    //get wallet history
    @POST("get_wallet_history.php")
    fun getWalletHistory(@Body inputs: DeleteUserAddressInput)
            : Call<WalletDetails>


    /**
     * RazorPayInput is the body for payments and also for rewards, contests, votes and wallet
     * transfers. Each endpoint reads only the fields it needs. A field left unset is still
     * serialized according to the converter's null handling.
     */
    @POST("get_reward_history.php")
    fun getRewardsPointHistory(@Body inputs: RazorPayInput): Call<RewardsDetails>


    /**
     * Only a StatusMessage comes back here, so the server's reply text is read from that model.
     */
    @POST("get_reward_points_message.php")
    fun getRewardPointsMessage(@Body inputs: RazorPayInput): Call<StatusMessage>

    //festivel banners

    @POST("get_festival_contest.php")
    fun getVotingBanners(@Body inputs: RazorPayInput): Call<VotingBannerOutput>

    /**
     * The transfer result is returned only as a StatusMessage. Check its status before treating
     * the points as moved.
     */
    @POST("transfer_reward_points.php")
    fun createRewardTransfer(
        @Body inputs: RazorPayInput): Call<StatusMessage>

    /**
     * Takes the same RazorPayInput as the voting banner call but parses into ContestOutput.
     */
    @POST("get_contest_details.php")
    fun getContestDetails(@Body inputs: RazorPayInput): Call<ContestOutput>

    /**
     * Vote casting returns only a StatusMessage. Any rule against repeated votes is decided by the
     * server's reply, not by this client.
     */
    @POST("cast_festivel_vote.php")
    fun  castFestivelVote(@Body inputs: RazorPayInput): Call<StatusMessage>


    /**
     * The checksum request has its own input and output types, separate from the RazorPayInput
     * family.
     */
    @POST("paytm_checksum.php")
    fun generateToken(@Body inputs: PaytmCheckSumInput)
            : Call<PaytmCheckSumDetails>

    /**
     * Parts are written in parameter order, so the file comes first, followed by user_id, name and
     * contest_id. Every parameter here is non-null. A missing file or field therefore has to be
     * handled before the call, because Retrofit does not skip it. The text parts are sent with
     * whatever media type their RequestBody was created with.
     */
    @Multipart
    @POST(" register-contestant.php")
    fun registerContestDetails(
        @Part file: MultipartBody.Part,
        @Part("user_id") userId: RequestBody,
         @Part("name") name: RequestBody,
        @Part("contest_id") contestId: RequestBody


    ): Call<StatusMessage>

    /**
     * CancelOrderInput is used only for this call. The outcome arrives as a StatusMessage.
     */
    @POST("cancel_order.php")
    fun cancelOrderStatusUpdate(@Body inputs: CancelOrderInput):Call<StatusMessage>


    /**
     * Order rating posts a RatingInput. This is separate from get_rating.php, which reads product
     * ratings through CategoryInput.
     */
    @POST("order_rating.php")
    fun updateRating(@Body inputs: RatingInput):Call<StatusMessage>


    /**
     * Returns GetNearByDetails, not the GetNearByDetails1 used by the shop-list calls. A single
     * shop therefore parses into a different model.
     */
    @POST("get_shop.php")
    fun getSingleStoreDetails(@Body inputs: GetServicesInput)
            : Call<GetNearByDetails>

 /**
  * On the wire the text part is named "order_id", whatever the Kotlin parameter is called.
  * order-image-upload.php sends "hash_id" instead. Both arguments may be null and are then
  * skipped. If both are null, the request has no parts and cannot be built.
  */
 @Multipart
 @POST("upload-image-server.php")
 fun uploadImageServer(
     @Part("order_id") hash: RequestBody?,
     @Part profileImg: MultipartBody.Part?): Call<StatusMessage>



}
