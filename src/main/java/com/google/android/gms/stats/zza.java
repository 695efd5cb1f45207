/*
 * Runs one of twenty-two separate jobs, one per switch branch, when run() is called. The jobs are:
 * a wake lock's forced release on timeout, Play services connection and sign-out steps,
 * measurement work for the app going to the background, upload setup and triggers, Material bottom
 * sheet and text field actions, slider paging, closing a payment page, an OTP-not-detected
 * fallback, and starting a no-internet dialog's animations. An instance holds only the two final
 * fields set in a constructor, so any state a job touches lives in the target object. Branch 19
 * wraps itself in a new instance with id 18 and posts it to the UI thread, so those two branches
 * run as a pair.
 */
package com.google.android.gms.stats;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.customview.widget.ViewDragHelper;
import androidx.work.WorkManager;

import com.facebook.login.LoginFragment$2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.internal.TaskApiCall$Builder;
import com.google.android.gms.common.api.internal.zaau;
import com.google.android.gms.common.api.internal.zabo;
import com.google.android.gms.common.api.internal.zacq;
import com.google.android.gms.common.api.internal.zaz;
import com.google.android.gms.common.internal.zzag;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzam;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzaz;
import com.google.android.gms.measurement.internal.zzgg;
import com.google.android.gms.measurement.internal.zzgi;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzhk;
import com.google.android.gms.measurement.internal.zzhm;
import com.google.android.gms.measurement.internal.zzhp;
import com.google.android.gms.measurement.internal.zzht;
import com.google.android.gms.measurement.internal.zzif;
import com.google.android.gms.measurement.internal.zzil;
import com.google.android.gms.measurement.internal.zzio;
import com.google.android.gms.measurement.internal.zzlw;
import com.google.android.gms.measurement.internal.zzmp;
import com.google.android.gms.measurement.internal.zzmz;
import com.google.android.gms.measurement.internal.zznx;
import com.google.android.gms.measurement.internal.zzny;
import com.google.android.gms.measurement.internal.zzoa;
import com.google.android.gms.measurement.internal.zzok;
import com.google.android.gms.measurement.internal.zzon;
import com.google.android.gms.measurement.internal.zzop;
import com.google.android.gms.measurement.internal.zzoy;
import com.google.android.gms.measurement.internal.zzpv;
import com.google.android.gms.measurement.internal.zzpw;
import com.google.android.gms.measurement.internal.zzqf;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.measurement.internal.zzt;
import com.google.android.gms.measurement.internal.zzw;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.zzh;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.PaytmWebView;
import com.paytm.pgsdk.PaytmWebView$4;
import com.paytm.pgsdk.SaveReferences;
import com.smarteist.autoimageslider.SliderPager;
import com.smarteist.autoimageslider.SliderView;

import easypay.appinvoke.actions.NewOtpHelper$5;
import easypay.appinvoke.actions.OtpHelper;
import easypay.appinvoke.actions.OtpHelper$4;
import easypay.appinvoke.actions.OtpHelper$4$1$1;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.random.Random;

import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal;
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal$initAnimations$1$$special$$inlined$apply$lambda$1;

// Runs one of several unrelated tasks, chosen by $r8$classId, against the object held in zza.
public final class zza implements Runnable {
    /**
     * Target of the job; each branch casts it to the type that branch expects, so pairing an id
     * with the wrong target type fails with a ClassCastException when run() executes.
     */
    public final Object zza;

    /**
     * Generic constructor; the caller must pass a classId that matches the target's type, because
     * nothing here checks the pair.
     */
    public zza(Object target, int classId) {
        this.$r8$classId = classId;
        this.zza = target;
    }

    /**
     * Selects the switch branch in run(); 0 to 20 have their own cases and any other value falls
     * to the default animation branch.
     */
    public final int $r8$classId;

    /**
     * Executes exactly one branch and returns; nothing is cached between calls, so a second run()
     * repeats the branch against the target's current state.
     */
    @Override
    public final void run() {
        switch ($r8$classId) {
            case 0: {
                WakeLock wakeLock = (WakeLock) zza;
                // Holds the wake lock's own monitor so the held check, the release and the
                // re-check cannot interleave with other code that locks zzf.
                synchronized (wakeLock.zzf) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.zzp).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        // If the lock is still held after this first call, the branch sets zzh_2
                        // to 1 and calls zzd() as a second step.
                        wakeLock.zzc();
                        boolean isHeld = wakeLock.isHeld();
                        if (isHeld) {
                            wakeLock.zzh_2 = 1;
                            wakeLock.zzd();
                        }
                    }
                }
                return;
            }
            case 1: {
                zaau connectionHelper = (zaau) zza;
                Context context = connectionHelper.zac_2;
                // getAndSet(true) lets only the first run in the process reach the cancel; later
                // runs see true and skip it.
                if (!GooglePlayServicesUtil.sCanceledAvailabilityNotification.getAndSet(true)) {
                    try {
                        // getSystemService may return null, hence the null check before cancel.
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                        if (notificationManager != null) {
                            notificationManager.cancel(10436);
                        }
                    } catch (SecurityException e) {
                        Log.d("GooglePlayServicesUtil",
                                "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", e);
                    }
                }
                return;
            }
            case 2:
                ((zabo) zza).zaH();
                return;
            case 3: {
                // Reaches the client through the SaveReferences target's
                // paytmPaymentTransactionCallback field, which this branch casts to zabo to read
                // zac.
                Api$Client client = ((zabo) ((SaveReferences) zza).paytmPaymentTransactionCallback).zac;
                // The disconnect reason names the client's runtime class, for example "X
                // disconnecting because it was signed out." for a class named X.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 4: {
                zacq pendingCall = (zacq) zza;
                // Reports a failed ConnectionResult with code 4, which the Play services library
                // defines as SIGN_IN_REQUIRED, to the pending call's zah.
                pendingCall.zah.zae(new ConnectionResult(4));
                return;
            }
            case 5: {
                zaz apiClient = (zaz) zza;
                ReentrantLock reentrancyLock = apiClient.zam;
                // zap runs only while the client's zam lock is held; the finally block releases it
                // even when zap throws, and it also runs on the early return inside the try.
                reentrancyLock.lock();
                try {
                    zaz.zap(apiClient);
                    return;
                }
                finally {
                    reentrancyLock.unlock();
                }
            }
            case 6:
                ((zzhm) zza).zza.zzaL();
                return;
            case 7: {
                zzny serviceConnector = ((zznx) zza).zza;
                Context context = ((zzio) serviceConnector.params).zzc;
                // Builds a component for the AppMeasurementService class inside the app's own
                // package, taken from the params context, and hands it to zzx.
                ComponentName componentName = new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService");
                zzny.zzx(serviceConnector, componentName);
                return;
            }
            case 8: {
                // The target is a zzh whose zzb holds the zznx that owns the connector; the work
                // is queued on the zzl worker through zzq rather than run here.
                zzny serviceConnector = ((zznx) ((zzh) zza).zzb).zza;
                zzil worker = ((zzio) serviceConnector.params).zzl;
                zzio.zzT(worker);
                worker.zzq(new zzmp(serviceConnector, 2));
                return;
            }
            case 9: {
                zzok backgroundTask = (zzok) zza;
                zzop activityTracker = (zzop) backgroundTask.zzc.zbb;
                activityTracker.zzg();
                zzio params = (zzio) activityTracker.params;
                zzhe logger = params.zzk;
                zzio.zzT(logger);
                // The background transition first logs, then sets the zzn flag on app state to
                // true, then sets zze on the activity tracker; zzg() is called before each access
                // to the tracker.
                logger.zzk.zza("Application going to the background");
                zzht appState = params.zzj;
                zzio.zzR(appState);
                appState.zzn.zza(true);
                activityTracker.zzg();
                activityTracker.zze = true;
                zzam config = params.zzi;
                // The session timer is only updated through zzd(false, false, elapsed) when
                // config.zzz() is false; when it is true the timer is left alone.
                if (config.zzz() == false) {
                    zzon sessionTimer = activityTracker.zzb;
                    long elapsedTime = backgroundTask.zzb;
                    sessionTimer.zzd(false, false, elapsedTime);
                    sessionTimer.zzd.zzb();
                }
                zzhe backgroundLogger = params.zzk;
                zzio.zzT(backgroundLogger);
                Long backgroundedAt = backgroundTask.zza;
                // Logs the timestamp the task carried in its zza field, not the current time.
                backgroundLogger.zzj.zzb(backgroundedAt, "Application backgrounded at: timestamp_millis");

                zzlw serviceClient = params.zzr;
                zzio.zzS(serviceClient);
                serviceClient.zzg();
                serviceClient.zza();
                zzio clientParams = (zzio) serviceClient.params;
                zzny connector = clientParams.zzu();
                connector.zzg();
                connector.zza();
                // Skipped when the connected service is too old to accept the app info.
                sendAppInfo: {
                    // The app info is sent whenever zzad() is false; when it is true, it is sent
                    // only if zzm() reaches 242600.
                    if (connector.zzad()) {
                        zzqf connectorUtils = ((zzio) connector.params).zzn;
                        zzio.zzR(connectorUtils);
                        if (connectorUtils.zzm() < 242600) {
                            break sendAppInfo;
                        }
                    }
                    zzny appInfoConnector = clientParams.zzu();
                    appInfoConnector.zzg();
                    appInfoConnector.zza();
                    // zzae(true) builds the zzr record, and zzah queues a zzmz that carries it,
                    // rather than sending it on this thread.
                    zzr appInfo = appInfoConnector.zzae(true);
                    appInfoConnector.zzah(new zzmz(appInfoConnector, appInfo, 2));
                }

                if (config.zzx(null, zzgi.zzaS)) {
                    zzqf utils = params.zzn;
                    zzio.zzR(utils);
                    Context context = params.zzc;
                    // Example: when zzak returns true for this package and config.zzb, the latency
                    // is a fixed 1000 ms; otherwise it is whatever zzk returns for the zzD
                    // setting.
                    long latencyMillis = utils.zzak(context.getPackageName(), config.zzb)
                            ? 1000L
                            : config.zzk(context.getPackageName(), zzgi.zzD);

                    zzio.zzT(backgroundLogger);

                    backgroundLogger.zzl.zzb(Long.valueOf(latencyMillis), "[sgtm] Scheduling batch upload with minimum latency in millis");
                    zzio.zzQ(params.zzz);
                    // The batch upload is only scheduled when the zzaS flag is on; with the flag
                    // off, nothing is queued here.
                    params.zzz.zzj$1(latencyMillis);
                }
                return;
            }
            case 10: {
                zzpv controller = (zzpv) zza;
                // zzg() on zzaX() runs before any component is built, and again later before the
                // storage work.
                controller.zzaX().zzg();
                controller.zzm = new LoginFragment$2(controller);
                // Each component follows the same order: construct with the controller, call
                // zzaw(), then store it on the controller, so later components see the earlier
                // ones already assigned.
                zzaw storage = new zzaw(controller);
                storage.zzaw();
                controller.zze = storage;
                zzam config = controller.zzi();
                zzif metadataStore = controller.zzc;
                // checkNotNull makes a missing zzc fail here instead of leaving config.zzc null.
                zzag.checkNotNull(metadataStore);
                config.zzc = metadataStore;
                zzoa uploadState = new zzoa(controller);
                uploadState.zzaw();
                controller.zzk = uploadState;
                zzae eventComponent = new zzae(controller);
                eventComponent.zzaw();
                controller.zzh = eventComponent;
                zzhk networkComponent = new zzhk(controller, 1);
                networkComponent.zzaw();
                controller.zzj = networkComponent;
                zzoy batchComponent = new zzoy(controller);
                batchComponent.zzaw();
                controller.zzg = batchComponent;
                controller.zzf = new zzhm(controller);
                if (controller.zzs != controller.zzt) {
                    zzhe logger = controller.zzaW();
                    Integer initializedCount = controller.zzs;
                    Integer expectedCount = controller.zzt;
                    logger.zzd.zzc("Not all upload components initialized", initializedCount, expectedCount);
                }
                // zzo is only set to true after every component field has been assigned, which
                // lets other code use it as a readiness flag.
                controller.zzo.set(true);
                controller.zzaW().zzl.zza("UploadController is now fully initialized");
                controller.zzaX().zzg();
                zzaw firstStore = controller.zze;
                zzpv.zzaR(firstStore);
                firstStore.zzO();
                zzaw store = controller.zze;
                zzpv.zzaR(store);
                store.zzg();
                store.zzav();
                // The stale trigger cleanup only runs when zzae() on the store returns true and
                // the configured maximum age is not zero; a zero age turns the cleanup off.
                if (store.zzae()) {
                    zzgg staleUriAge = zzgi.zzau;
                    long maxAge = ((Long) staleUriAge.zza(null)).longValue();
                    if (maxAge != 0L) {
                        SQLiteDatabase database = store.zzj();
                        zzio storeParams = (zzio) store.params;
                        String now = String.valueOf(System.currentTimeMillis());
                        String maxAgeText = String.valueOf(staleUriAge.zza(null));
                        // Both bounds are sent as strings and cast back in SQL; abs() means rows
                        // dated in the future are removed too. Example: age 1000, now 5000, a row
                        // at 3500 differs by 1500 and is deleted, while a row at 4200 stays.
                        int rowsDeleted = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[] {now, maxAgeText});
                        if (rowsDeleted > 0) {
                            zzhe logger = storeParams.zzk;
                            zzio.zzT(logger);
                            logger.zzl.zzb(Integer.valueOf(rowsDeleted), "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // A stored value of 0 means no time was recorded yet, so it is seeded with the
                // current time once; a nonzero value is left unchanged.
                if (controller.zzk.zzd.zza() == 0L) {
                    zzhp lastRunTime = controller.zzk.zzd;
                    lastRunTime.zzb(System.currentTimeMillis());
                }
                // zzaL() runs last, after storage, components and the seeded time are in place.
                controller.zzaL();
                return;
            }
            case 11: {
                zzio params = (zzio) zza;
                zzqf utils = params.zzn;
                zzio.zzR(utils);
                utils.zzg();
                // Only when zzq() returns exactly 1 is the trigger registered; any other value
                // just logs that the app is not eligible.
                if (utils.zzq() == 1L) {
                    zzlw serviceClient = params.zzr;
                    zzio.zzS(serviceClient);
                    serviceClient.zzg();
                    zzaz scheduledTask = serviceClient.zzl;
                    // Any pending zzl task is stopped with zzb() before the new trigger thread
                    // starts.
                    if (scheduledTask != null) {
                        scheduledTask.zzb();
                    }
                    zzio.zzS(serviceClient);
                    zzt triggerTask = new zzt(serviceClient, 0);
                    // The trigger work runs on a new Thread, so this Runnable returns without
                    // waiting for it.
                    new Thread(triggerTask).start();
                } else {
                    zzhe logger = params.zzk;
                    zzio.zzT(logger);
                    logger.zzg.zza("registerTrigger called but app not eligible");
                }
                return;
            }
            case 12: {
                zzio params = ((zzw) zza).zza;
                zzio.zzQ(params.zzz);
                // Schedules the upload using the zzC setting's value, which is unboxed from Long
                // when passed to zzj$1.
                params.zzz.zzj$1((Long) zzgi.zzC.zza(null));
                return;
            }
            case 13: {
                TaskApiCall$Builder builder = (TaskApiCall$Builder) zza;
                // Clears zab first, so the builder's flag is already false by the time either
                // branch below runs.
                builder.zab = false;
                BottomSheetBehavior sheet = (BottomSheetBehavior) builder.zac;
                ViewDragHelper viewDragHelper = sheet.viewDragHelper;

                // While the drag helper still reports motion, settling continues toward zad; once
                // it stops and the sheet is still in state 2 (STATE_SETTLING in
                // BottomSheetBehavior), the state is set to zad directly.
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    builder.continueSettlingToState(builder.zad);
                } else if (sheet.state == 2) {
                    sheet.setStateInternal(builder.zad);
                }
                return;
            }
            case 14: {
                TextInputLayout textInputLayout = (TextInputLayout) zza;
                View dropDownEndIconView = textInputLayout.endLayout.endIconView;

                // Clicks the end icon, then jumpDrawablesToCurrentState skips the icon's
                // state-change animations so it shows its final state at once.
                dropDownEndIconView.performClick();
                dropDownEndIconView.jumpDrawablesToCurrentState();
                return;
            }
            case 15: {
                // The payment callback gets a null response if one is registered; the hosting
                // Activity is finished either way, taken from the web view's context.
                PaytmPaymentTransactionCallback callback = PaytmPGService.getService().getmPaymentTransactionCallback();
                if (callback != null) {
                    callback.onTransactionResponse(null);
                }
                ((Activity) ((PaytmWebView) ((PaytmWebView$4) zza).this$0).getContext()).finish();
                return;
            }
            case 16: {
                SliderPager sliderPager = (SliderPager) zza;
                // Scroll state 0 is set before populate(), so the pager is already marked idle
                // when it lays out its pages.
                sliderPager.setScrollState(0);
                sliderPager.populate();
                return;
            }
            case 17: {
                SliderView sliderView = (SliderView) zza;
                sliderView.startAutoCycle();
                return;
            }
            case 18: {
                // The target here is the zza built by branch 19, so its own zza field holds the
                // NewOtpHelper$5 object.
                NewOtpHelper$5 otpTask = (NewOtpHelper$5) ((zza) zza).zza;

                // The activity is checked again because it may have changed between branch 19
                // posting this task and the UI thread running it.
                if (otpTask.this$0.activity != null) {
                    WorkManager.printLog(this, "About to fire OTP not detcted ");
                    // The fallback action fires only while the activity is not finishing, the
                    // fragment is still added and no SMS has arrived.
                    if (!otpTask.this$0.activity.isFinishing() && otpTask.this$0.fragment.isAdded() && !otpTask.this$0.hasSmsBroadReceived) {
                        WorkManager.printLog(this, "OTP not detcted ");
                        otpTask.this$0.fireOtpNotDetectedAction();
                    }
                }
                return;
            }
            case 19: {
                Activity activity = ((NewOtpHelper$5) zza).this$0.activity;

                if (activity != null) {
                    // Posts a copy of itself with id 18 to the activity's UI thread; if the
                    // activity is null, nothing is posted and branch 18 never runs.
                    activity.runOnUiThread(new zza(this, 18));
                }
                return;
            }
            case 20: {
                OtpHelper incomingSmsHelper = ((OtpHelper$4) zza).this$0;

                // evaluateJavascript runs the helper's javascrip string in the web view, and
                // OtpHelper$4$1$1(0) receives the result.
                incomingSmsHelper.webview
                        .evaluateJavascript(incomingSmsHelper.javascrip, new OtpHelper$4$1$1(0));
                return;
            }
            default: {
                NoInternetDialogSignal dialogSignal = (NoInternetDialogSignal) zza;
                // Get root view width
                final int rootViewWidth = NoInternetDialogSignal.access$getBinding$p(dialogSignal).rootView.getWidth();

                final ArrayList<ValueAnimator> valueAnimators = dialogSignal.valueAnimators;
                // With keyframes 0, 0, 1 the value stays at 0 for the first half of each 5000 ms
                // cycle and rises to 1 in the second half.
                final ValueAnimator firstCircleAnimator = ValueAnimator.ofFloat(0.0f, 0.0f, 1f);
                firstCircleAnimator.setDuration(5000L);
                firstCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);
                firstCircleAnimator.setStartDelay(0L);

                // Each listener gets its own index, 0 to 8, so one listener class can tell which
                // animator is reporting.
                firstCircleAnimator.addUpdateListener(new NoInternetDialogSignal$initAnimations$1$$special$$inlined$apply$lambda$1(this, 0));
                firstCircleAnimator.start();

                Unit unit = Unit.INSTANCE;

                // Each started animator is appended to the dialog's valueAnimators list, so the
                // dialog keeps a reference to every running animator.
                valueAnimators.add(firstCircleAnimator);

                final ValueAnimator secondCircleAnimator = ValueAnimator.ofFloat(0.0f, 0.0f, 1f);
                secondCircleAnimator.setDuration(5000L);
                secondCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);
                // The three circle animators are identical except for start delays of 0, 600 and
                // 1200 ms, which staggers their cycles.
                secondCircleAnimator.setStartDelay(600L);

                secondCircleAnimator.addUpdateListener(new NoInternetDialogSignal$initAnimations$1$$special$$inlined$apply$lambda$1(this, 1));
                secondCircleAnimator.start();

                valueAnimators.add(secondCircleAnimator);

                final ValueAnimator thirdCircleAnimator = ValueAnimator.ofFloat(0.0f, 0.0f, 1f);
                thirdCircleAnimator.setDuration(5000L);
                thirdCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);
                thirdCircleAnimator.setStartDelay(1200L);

                thirdCircleAnimator.addUpdateListener(new NoInternetDialogSignal$initAnimations$1$$special$$inlined$apply$lambda$1(this, 2));
                thirdCircleAnimator.start();

                valueAnimators.add(thirdCircleAnimator);

                // The airplane animators are only created in airplane mode, so the list then holds
                // nine animators instead of six.
                if (WorkManager.isAirplaneModeOn(dialogSignal.activity)) {
                    // Alpha dips from 1.0 to 0.65 and back to 1 within each 5000 ms cycle; the
                    // scale animator below dips to 0.4 in the same way.
                    final ValueAnimator airplaneImageAnimatorAlpha = ValueAnimator.ofFloat(1.0f, 0.65f, 1f);
                    airplaneImageAnimatorAlpha.setDuration(5000L);
                    airplaneImageAnimatorAlpha.setRepeatCount(ValueAnimator.INFINITE);
                    airplaneImageAnimatorAlpha.setStartDelay(0L);

                    airplaneImageAnimatorAlpha.addUpdateListener(new NoInternetDialogSignal$initAnimations$1$$special$$inlined$apply$lambda$1(this, 3));
                    airplaneImageAnimatorAlpha.start();

                    valueAnimators.add(airplaneImageAnimatorAlpha);

                    final ValueAnimator airplaneImageAnimatorScale = ValueAnimator.ofFloat(1.0f, 0.4f, 1f);
                    airplaneImageAnimatorScale.setDuration(5000L);
                    airplaneImageAnimatorScale.setRepeatCount(ValueAnimator.INFINITE);
                    airplaneImageAnimatorScale.setStartDelay(0L);

                    airplaneImageAnimatorScale.addUpdateListener(new NoInternetDialogSignal$initAnimations$1$$special$$inlined$apply$lambda$1(this, 4));
                    airplaneImageAnimatorScale.start();

                    valueAnimators.add(airplaneImageAnimatorScale);

                    // Example: with a root width of 1000 the airplane moves from -600 to 600 over
                    // 7000 ms and then repeats.
                    final float endValue = (float) (rootViewWidth * 0.6);
                    final float startValue = -endValue;
                    final ValueAnimator airplaneImageAnimator = ValueAnimator.ofFloat(startValue, endValue);
                    airplaneImageAnimator.setDuration(7000L);
                    airplaneImageAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    airplaneImageAnimator.setStartDelay(0L);

                    airplaneImageAnimator.addUpdateListener(new NoInternetDialogSignal$initAnimations$1$$special$$inlined$apply$lambda$1(this, 5));
                    airplaneImageAnimator.start();

                    valueAnimators.add(airplaneImageAnimator);
                }

                // The phone images move the opposite way, from +60% to -60% of the width, for
                // example from 600 to -600 when the width is 1000.
                final float startValue = (float) (rootViewWidth * 0.6);
                final float endValue = -startValue;

                final ValueAnimator mobileImageAnimator1 = ValueAnimator.ofFloat(startValue, endValue);

                Random random = Random.Default;

                // Kotlin's nextLong(from, until) excludes the upper bound, so each duration lies
                // in [8000, 16000) ms and each delay in [0, 5000) ms, drawn separately for every
                // animator.
                mobileImageAnimator1.setDuration(((Random.Default) random).nextLong(8000L, 16000L));
                mobileImageAnimator1.setRepeatCount(ValueAnimator.INFINITE);
                mobileImageAnimator1.setStartDelay(((Random.Default) random).nextLong(0L, 5000L));
                // A LinearInterpolator keeps the crossing at constant speed instead of the
                // ValueAnimator default, which eases in and out.
                mobileImageAnimator1.setInterpolator(new LinearInterpolator());

                mobileImageAnimator1.addUpdateListener(new NoInternetDialogSignal$initAnimations$1$$special$$inlined$apply$lambda$1(this, 6));
                mobileImageAnimator1.start();

                valueAnimators.add(mobileImageAnimator1);

                final ValueAnimator mobileImageAnimator2 = ValueAnimator.ofFloat(startValue, endValue);
                mobileImageAnimator2.setDuration(((Random.Default) random).nextLong(8000L, 16000L));
                mobileImageAnimator2.setRepeatCount(ValueAnimator.INFINITE);
                mobileImageAnimator2.setStartDelay(((Random.Default) random).nextLong(0L, 5000L));
                mobileImageAnimator2.setInterpolator(new LinearInterpolator());

                mobileImageAnimator2.addUpdateListener(new NoInternetDialogSignal$initAnimations$1$$special$$inlined$apply$lambda$1(this, 7));
                mobileImageAnimator2.start();

                valueAnimators.add(mobileImageAnimator2);

                final ValueAnimator mobileImageAnimator3 = ValueAnimator.ofFloat(startValue, endValue);
                mobileImageAnimator3.setDuration(((Random.Default) random).nextLong(8000L, 16000L));
                mobileImageAnimator3.setRepeatCount(ValueAnimator.INFINITE);
                mobileImageAnimator3.setStartDelay(((Random.Default) random).nextLong(0L, 5000L));
                mobileImageAnimator3.setInterpolator(new LinearInterpolator());

                mobileImageAnimator3.addUpdateListener(new NoInternetDialogSignal$initAnimations$1$$special$$inlined$apply$lambda$1(this, 8));
                mobileImageAnimator3.start();

                valueAnimators.add(mobileImageAnimator3);
                return;
            }
        }
    }

    /**
     * The token argument is ignored; this fixes the id to 10, the upload controller initialisation
     * branch.
     */
    public zza(zzpv controller, zzpw token) {
        this.$r8$classId = 10;
        this.zza = controller;
    }

    /**
     * The flag argument is ignored; this fixes the id to 6, which calls zzaL() on the handler's
     * zza.
     */
    public zza(zzhm handler, boolean flag) {
        this.$r8$classId = 6;
        this.zza = handler;
    }
}
