package com.valvavia.onlinedelivery.json

import android.content.Context
import android.os.Handler
import android.os.Looper

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit client behind ApiUtils.apiService. The server is ApiUtils.BASE_URL1 unless
 * the system property api.base.url names another one, which is how runs and tests on this machine
 * reach the backend stand-in. The property is read on every call, so a test may change it.
 * Answers are handed to the callbacks on the main thread, as Retrofit does on a device.
 */
object RetrofitClient {
    private val httpClient = OkHttpClient()

    fun getClient(context: Context): Retrofit? {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", ApiUtils.BASE_URL1))
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }
}
