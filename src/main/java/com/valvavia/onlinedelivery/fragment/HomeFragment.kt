/*
 * Shows the home screen's list of nearby shops for the selected service, with open shops ahead of
 * closed ones. onCreateView inflates the layout, logs a view_item analytics event tagged with the
 * stored service name, and starts an asynchronous getServiceShop request built from the stored
 * service id, home coordinates and user id. The callback then leaves the screen in one of two end
 * states: the shop list with its title, or the no-service layout, replacing the loading screen.
 * Each view update in the callback is guarded by isAdded && isVisible, so a reply that arrives
 * after the fragment has left the screen changes no views.
 */
package com.valvavia.onlinedelivery.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.google.firebase.analytics.FirebaseAnalytics
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.services.HomeNearByNewAdapter
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByInput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class HomeFragment : Fragment() {

    lateinit var catalogRecyclerview: RecyclerView
    /**
     * Assigned only once a non-empty shop list arrives, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLayoutManager: LinearLayoutManager
    lateinit var loadingScreen: LinearLayout
    /**
     * Holds the stored values read under the keys SERVICE_NAME, SERVICE_ID, HOME_USER_LAT,
     * HOME_USER_LONG and USERID.
     */
    lateinit var appPreferences: `WorkDatabase$1`
    lateinit var noServiceLayout: RelativeLayout
    lateinit var layoutTitle: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view: View = inflater.inflate(R.layout.fragment_home_service, container, false)

        loadingScreen = view.findViewById(R.id.loading_screen)
        appPreferences = `WorkDatabase$1`(requireActivity(), 6)

        noServiceLayout = view.findViewById(R.id.no_service_layout)
        // Hidden at first, and shown only after a failed call, a non-successful response or an
        // empty result.
        noServiceLayout.visibility = View.GONE

        layoutTitle = view.findViewById(R.id.layout_title)


        catalogRecyclerview = view.findViewById(R.id.restaurant_recyclerview)
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        val bundle = Bundle()
        bundle.putString("source", appPreferences.getStr("SERVICE_NAME"))
        mFirebaseAnalytics.logEvent("view_item", bundle)

        // Stays visible until the callback settles on either the list or the no-service state.
        loadingScreen.visibility = View.VISIBLE
        catalogRecyclerview.visibility = View.VISIBLE

        val getStoresInput = GetNearByInput()
        getStoresInput.serviceId = appPreferences.getInt("SERVICE_ID")
        // If a stored coordinate comes back null, the !! throws NullPointerException here, before
        // any request is sent.
        getStoresInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
        getStoresInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!
        getStoresInput.userId = appPreferences.getInt("USERID")

        // enqueue returns at once and Retrofit delivers the callback later on the main thread, so
        // the view is returned while the loading screen is still showing.
        ApiUtils.apiService(requireActivity()).getServiceShop(getStoresInput).enqueue(object : Callback<GetNearByDetails1> {
            override fun onFailure(call: Call<GetNearByDetails1>, t: Throwable) {

                // A network or conversion failure gets the same no-service state as an empty
                // result.
                if (isAdded && isVisible) {
                    noServiceLayout.visibility = View.VISIBLE
                    loadingScreen.visibility = View.GONE
                    layoutTitle.visibility = View.GONE
                }
            }

            override fun onResponse(call: Call<GetNearByDetails1>, response: Response<GetNearByDetails1>) {
                if (response.isSuccessful) {
                    if (isAdded && isVisible) {
                        val getStoresDetails: GetNearByDetails1? = response.body()
                        // The body is taken as non-null here, although a successful response can
                        // still carry a null body.
                        val getNearByArrayList = getStoresDetails!!.getNearByArrayList
                        val openArrayList: MutableList<GetNearByDetails1.GetNearBy> = ArrayList()
                        val closeArrayList: MutableList<GetNearByDetails1.GetNearBy> = ArrayList()

                        // Open shops are listed first, closed shops after them
                        for (getNearBy in getNearByArrayList) {
                            // Entries with a null status are left out entirely, and any status
                            // other than 1 counts as closed. For example, statuses [0, 1, null, 1]
                            // give open [1, 1] and closed [0].
                            if (getNearBy.shopStatus != null) {
                                if (getNearBy.shopStatus == 1) {
                                    openArrayList.add(getNearBy)
                                } else {
                                    closeArrayList.add(getNearBy)
                                }
                            }
                        }

                        // Appending the closed list to the open list keeps the server's order
                        // within each group, so the example above renders as 1, 1, 0.
                        openArrayList.addAll(closeArrayList)
                        val getNearByArrayList1 = openArrayList

                        // The list can be empty even when the server sent entries, if every one of
                        // them had a null status.
                        if (!getNearByArrayList1.isEmpty()) {
                            if (isAdded && isVisible) {
                                try {
                                    loadingScreen.visibility = View.GONE
                                    noServiceLayout.visibility = View.GONE
                                    layoutTitle.visibility = View.VISIBLE

                                    mLayoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                                    catalogRecyclerview.layoutManager = mLayoutManager
                                    // The adapter gets its own ArrayList copy of the merged list.
                                    val serviceAdapter = HomeNearByNewAdapter(requireActivity(), ArrayList(getNearByArrayList1))
                                    catalogRecyclerview.adapter = serviceAdapter
                                } catch (e: ArrayIndexOutOfBoundsException) {
                                    e.printStackTrace()
                                } catch (e: NegativeArraySizeException) {
                                    e.printStackTrace()
                                } catch (e: java.lang.ArrayStoreException) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                if (isAdded && isVisible) {
                                    noServiceLayout.visibility = View.VISIBLE
                                    loadingScreen.visibility = View.GONE
                                    layoutTitle.visibility = View.GONE
                                }
                            }
                        } else {
                            if (isAdded && isVisible) {
                                noServiceLayout.visibility = View.VISIBLE
                                loadingScreen.visibility = View.GONE
                                layoutTitle.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    // A non-2xx response is shown the same way as a failed call.
                    if (isAdded && isVisible) {
                        noServiceLayout.visibility = View.VISIBLE
                        loadingScreen.visibility = View.GONE
                        layoutTitle.visibility = View.GONE
                    }
                }
            }
        })
        return view
    }
}
