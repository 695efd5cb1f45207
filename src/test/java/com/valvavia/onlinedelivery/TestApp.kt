package com.valvavia.onlinedelivery

import android.content.pm.Signature
import com.valvavia.onlinedelivery.backend.BackendServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What every job test needs: the backend stand-in in-process, the app pointed at it, a signed package.
 * Each test (each new application) gets a fresh stand-in, so no test sees another's orders or users.
 */
object TestApp {
    lateinit var server: BackendServer
    private var startedFor: Any? = null

    fun start(): BackendServer {
        val app = RuntimeEnvironment.getApplication()
        if (startedFor !== app) {
            if (startedFor != null) server.stop()
            server = BackendServer.start(0)
            startedFor = app
        }
        System.setProperty("api.base.url", server.baseUrl())
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0102030405"))
        return server
    }
}
