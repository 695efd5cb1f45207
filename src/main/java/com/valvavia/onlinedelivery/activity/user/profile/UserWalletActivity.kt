/*
 * Base screen for the wallet, rewards and subscriptions. onCreate sets the layout, the preferences
 * and the views, then calls load, which subclasses override to fill the same frame. load shows the
 * cached balance, then asks the server for the wallet history. historyRows turns movements into
 * text pairs, and showRows renders any pairs, or the no-data layout when there are none.
 * appPreferences, amountText and recyclerView are only set in onCreate, so nothing that reads them
 * may run earlier.
 */
package com.valvavia.onlinedelivery.activity.user.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.user.WalletDetails
import com.valvavia.onlinedelivery.model.user.address.DeleteUserAddressInput
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The wallet: balance (USERWALLET, refreshed from get_wallet_history) and its movements. The
 * rewards and subscription screens show their own data in the same frame (activity_user_wallet).
 */
open class UserWalletActivity : AppCompatActivity() {
    /**
     * Null until onCreate; userInput, load and the subclasses dereference it with !!.
     */
    var appPreferences: `WorkDatabase$1`? = null
    lateinit var amountText: AppCompatTextView
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_wallet)
        appPreferences = `WorkDatabase$1`(this, 6)
        amountText = findViewById(R.id.wallet_amount)
        recyclerView = findViewById(R.id.recycler_view)
        // Set once; each showRows call swaps only the adapter.
        recyclerView.layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }
        // Comes last because load needs the views and preferences set above.
        load()
    }

    /**
     * Builds the request body shared by the wallet and subscription list calls, carrying only the
     * stored user id.
     */
    fun userInput(): DeleteUserAddressInput {
        val input = DeleteUserAddressInput()
        input.userId = appPreferences!!.getInt("USERID").toString()
        return input
    }

    open fun load() {
        // The cached balance shows at once and stays if the request fails.
        amountText.text = getString(R.string.amount_symbol) + " " + appPreferences!!.getStr("USERWALLET")
        ApiUtils.apiService(this).getWalletHistory(userInput()).enqueue(object : Callback<WalletDetails> {
            override fun onResponse(call: Call<WalletDetails>, response: Response<WalletDetails>) {
                val wallet = response.body()
                // An error status or an empty body takes the failure path, which leaves an empty
                // list.
                if (!response.isSuccessful || wallet == null) return onFailure(call, Throwable())
                // Caches the new balance so the next opening shows it before the network answers.
                appPreferences!!.setStr("USERWALLET", wallet.wallet.toString())
                amountText.text = getString(R.string.amount_symbol) + " " + wallet.wallet
                showRows(historyRows(wallet.walletHistory), null)
            }

            override fun onFailure(call: Call<WalletDetails>, t: Throwable) = showRows(emptyList(), null)
        })
    }

    /** A wallet or reward points movement as a row: what for; when, and the amount or points. */
    fun historyRows(list: List<WalletDetails.History>?) = list.orEmpty().map {
        // A debit gets "- " and any other type "+ ". Points win over amount, so a debit of 20
        // points reads "<date>   - 20 points".
        Pair(it.description, it.date + "   " + (if (it.type == "debit") "- " else "+ ") +
            (if (it.points != null) "${it.points} points" else getString(R.string.amount_symbol) + " " + it.amount))
    }

    /** Shows the rows, or the no-data layout when there are none; a tap on row i calls [click] with i. */
    fun showRows(rows: List<Pair<String?, String?>>, click: ((Int) -> Unit)?) {
        recyclerView.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
        findViewById<View>(R.id.no_data_layout).visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        // A fresh adapter per call captures this call's rows and click.
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object :
                RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_two_line, parent, false)) {}

            override fun getItemCount() = rows.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.primaryText).text = rows[position].first
                holder.itemView.findViewById<AppCompatTextView>(R.id.secondaryText).text = rows[position].second
                if (click != null) holder.itemView.setOnClickListener { click(position) }
            }
        }
    }
}
