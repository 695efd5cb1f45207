package com.valvavia.onlinedelivery

import android.content.pm.Signature
import com.valvavia.onlinedelivery.backend.BackendServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone

/**
 * What every job test needs: the backend stand-in in-process, the app pointed at it, a signed package.
 * Each test (each new application) gets a fresh stand-in, so no test sees another's orders or users.
 * The stand-in and the phone share a zone where it is now midday, so no check depends on the hour the suite runs.
 */
object TestApp {
    lateinit var server: BackendServer
    lateinit var zone: ZoneOffset
    private var startedFor: Any? = null

    fun start(): BackendServer {
        val app = RuntimeEnvironment.getApplication()
        if (startedFor !== app) {
            if (startedFor != null) server.stop()
            zone = ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).hour)
            server = BackendServer.start(0, BackendServer.loadSeed(null).apply { getAsJsonObject("settings").addProperty("timezone", zone.id) })
            startedFor = app
        }
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        System.setProperty("api.base.url", server.baseUrl())
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0102030405"))
        return server
    }
}
