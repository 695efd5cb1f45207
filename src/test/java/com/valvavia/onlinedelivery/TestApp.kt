package com.valvavia.onlinedelivery

import android.content.pm.Signature
import com.valvavia.onlinedelivery.backend.BackendServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What every job test needs: the backend stand-in in-process, the app pointed at it, a signed package. */
object TestApp {
    val server: BackendServer by lazy { BackendServer.start(0) }

    fun start(): BackendServer {
        System.setProperty("api.base.url", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0102030405"))
        return server
    }
}
