/*
 * Each object carries an id and two captured values, f$0 and f$1, and each interface method casts
 * them to what its branch needs. apply loads a batch of stored events and attaches their metadata.
 * create builds a component: a traced one, a Play Integrity provider or a library version. execute
 * either deletes events or records dropped ones. handle fans one provider out to two handlers,
 * onComplete ends a service task, and then drops a pending token request. Callers must pair the id
 * with values of matching types, since the casts are unchecked and a mismatch throws
 * ClassCastException.
 */
package com.google.firebase.tracing

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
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
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.messaging.RequestDeduplicator
import com.google.firebase.platforminfo.AutoValue_LibraryVersion
import java.util.concurrent.Executor

/**
 * The transport-runtime, firebase-common and firebase-messaging lambdas that the original build
 * merged with the app's own into `ComponentMonitor$$ExternalSyntheticLambda0`. One object serves
 * several callback interfaces; `$r8$classId` picks the branch in create and execute. Left out of the
 * build: they reach package-private and private library internals that no public API offers, and
 * the libraries run their own copies of these lambdas.
 */
class ComponentMonitorLibraryLambdas(
        @JvmField val `$r8$classId`: Int,
        @JvmField val `f$0`: Any?,
        @JvmField val `f$1`: Any?,
) : SynchronizationGuard.CriticalSection<Any?>,
    SQLiteEventStore.Function<Any?, Any>,
    ComponentFactory<Any?>,
    Deferred.DeferredHandler<Any>,
    OnCompleteListener<Any>,
        Continuation<Any, Any> {

    /**
     * Fixes id 7 and stores the token in f$0 and the deduplicator in f$1, the order in which then
     * reads them.
     */
    constructor(deduplicator: RequestDeduplicator,
                s: String) : this(7,s,deduplicator)

    /**
     * apply does not look at the id: f$0 must be the event store and f$1 the transport context,
     * and t the open database.
     */
    override fun apply(t: Any?): Any {
        val db = t as SQLiteDatabase
        val sqLiteEventStore = `f$0` as SQLiteEventStore
        val config = sqLiteEventStore.config
        // The limit caps the whole batch, not just the first context: with a limit of 200 and 150
        // events found here, the other priorities share the remaining 50.
        val eventsPerTransportContextLimit = config.loadBatchSize
        val transportContext = `f$1` as AutoValue_TransportContext

        // Events of the requested transport context come first.
        val output = sqLiteEventStore.loadEvents(db, transportContext, eventsPerTransportContextLimit)

        // Fill the rest of the batch with events of the other priorities.
        val priorities: Array<Priority> = Priority.values()
        // Priorities are tried in enum order, skipping the requested one, and the loop stops once
        // the batch is full, so later priorities may get nothing.
        for (possibleEventPriority in priorities) {
            if (possibleEventPriority == transportContext.priority) {
                continue
            }
            val possibleEventPriorityTransportContext = transportContext.withPriority(possibleEventPriority)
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
        // Lists every loaded id in one clause; for example, ids 4 and 9 give event_id IN (4,9).
        val queryBuilder = StringBuilder("event_id IN (")

        for (i in output.indices) {
            queryBuilder.append((output[i] as AutoValue_PersistedEvent).id)
            if (i < output.size - 1) {
                queryBuilder.append(',')
            }
        }

        queryBuilder.append(')')
        val cursor =
                db.query(
                        "event_metadata", arrayOf("event_id", "name", "value"), queryBuilder.toString(), null /* selectionArgs */, null /* groupBy */, null /* having */, null /* orderBy */)
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Rows are grouped by event id, so an event with three metadata rows gets one set
                // of three entries.
                var metadataSet = eventIdToMetadataInserters[eventId]
                if (metadataSet == null) {
                    metadataSet = HashSet()
                    eventIdToMetadataInserters[eventId] = metadataSet
                }
                metadataSet.add(SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // The cursor is closed even if a read throws.
            cursor.close()
        }

        // Add metadata to the built events
        val i = output.listIterator()
        // A list iterator lets each event be replaced in place, so the batch keeps its order.
        while (i.hasNext()) {
            val persistedEvent = i.next() as AutoValue_PersistedEvent
            // Events without metadata rows stay as loaded; the others are rebuilt through the
            // event's builder with every name and value added.
            if (eventIdToMetadataInserters.containsKey(persistedEvent.id)) {
                val eventBuilder = persistedEvent.event.toBuilder()
                val id = persistedEvent.id
                for (metadata in eventIdToMetadataInserters[id]!!) {
                    eventBuilder.addMetadata(metadata.key, metadata.value)
                }

                // The replacement keeps the id and transport context of the event it replaces.
                i.set(AutoValue_PersistedEvent(id, persistedEvent.transportContext, eventBuilder.build()))
            }
        }

        return output
    }

    override fun create(rpc: ComponentContainer): Any? {
        when(`$r8$classId`){
            0 -> {
                val traceName = `f$0` as String
                val component = `f$1` as Component<*>
                try {
                    // The section brackets the factory call so the component's creation shows
                    // under traceName in a system trace; finally ends it even if the factory
                    // throws.
                    Trace.beginSection(traceName)
                    return component.factory.create(rpc)
                } finally {
                    Trace.endSection()
                }
            }
            4 -> {
                // f$0 and f$1 are qualifiers that select two different executors from the
                // container.
                return PlayIntegrityAppCheckProvider(
                    rpc[FirebaseApp::class.java] as FirebaseApp,
                    rpc[`f$0` as Qualified<*>] as Executor,
                    rpc[`f$1` as Qualified<*>] as Executor
                )
            }
            else -> {
                // Any other id builds a library version named by f$0, with a version read from the
                // context; which value is read depends on the classId of the lambda in f$1.
                val mContext = rpc[Context::class.java] as Context
                val version: String
                version = when ((`f$1` as `DifferentialMotionFlingController$$ExternalSyntheticLambda0`).`$r8$classId`) {
                    16 -> {
                        val applicationInfo = mContext.applicationInfo
                        // A missing applicationInfo gives an empty version rather than null.
                        applicationInfo?.targetSdkVersion?.toString() ?: ""
                    }
                    17 -> {
                        val applicationInfo = mContext.applicationInfo
                        applicationInfo?.minSdkVersion?.toString() ?: ""
                    }
                    // Features are checked in this order, so a device reporting both television
                    // and watch is named tv; none of the four gives an empty string.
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
                        // The package manager returns null when no installer is recorded, which
                        // gives an empty version; otherwise the name passes through safeValue
                        // first.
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

        // Id 1 deletes the given events from the uploader's store; any other id records dropped
        // events.
        when(`$r8$classId`){
            1 -> {
                val store = (`f$0` as Uploader).eventStore as SQLiteEventStore
                val paramList = `f$1` as Iterable<AutoValue_PersistedEvent>
                // An empty list skips the statement, so no DELETE with an empty id list runs.
                if (paramList.iterator().hasNext()) {
                    val paramString =
                        "DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(paramList)
                    store.db.compileStatement(paramString).execute()
                }
            }
            else -> {

                val uploader = `f$0` as Uploader
                // Keys must be log source names as strings and values counts as Int; each entry is
                // recorded with reason INVALID_PAYLOD.
                val inputMap = `f$1` as HashMap<*, *>

                for (item in inputMap.entries) {
                    val number = (item.value as Int).toLong()
                    val int = LogEventDropped.Reason.INVALID_PAYLOD
                    (uploader.clientHealthMetricsStore as SQLiteEventStore).recordLogEventDropped(number, int, item.key as String)
                }
            }
        }

        // Both branches return null.
        return null
    }

    /**
     * The same provider goes to f$0 first, then to f$1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun handle(provider: Provider<Any>) {
        (`f$0` as Deferred.DeferredHandler<Any>).handle(provider)
        (`f$1` as Deferred.DeferredHandler<Any>).handle(provider)
    }

    /**
     * Id 6 finishes the service task for the intent in `f$1`, whatever the task outcome.
     */
    override fun onComplete(task: Task<Any>) {
        // f$1 must be an Intent and f$0 the service; the task itself is not read.
        val intent = `f$1`
        (`f$0` as EnhancedIntentService ).finishTask(intent as Intent)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(p0: Task<Any>): Any {
        val registrationToken = `f$0` as String?
        val requestDeduplicator = `f$1` as RequestDeduplicator
        // Removes the token's pending entry while holding the deduplicator's monitor, then passes
        // the same task through unchanged.
        synchronized(requestDeduplicator) {
            (requestDeduplicator.getTokenRequests as ArrayMap<String?, Any?>).remove(registrationToken)
            return p0
        }
    }
}
