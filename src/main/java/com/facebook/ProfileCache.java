/*
 * Adapts one stored delegate object to many unrelated Android, Glide, Facebook and Play services
 * callback interfaces, with classId tagging which role an instance plays. Each method casts
 * sharedPreferences to the type it needs, so a method can only be called on an instance built for
 * that role; otherwise the cast throws ClassCastException. The roles are: wrapping a ContentInfo;
 * starting activities from a fragment; Glide loader factories, encoder lookup, transcoding and
 * byte reading from an InputStream; AppCompat menu callbacks; connection callbacks that update a
 * zaz client under its lock; a WorkDatabase-backed id counter; and measurement logging and session
 * start.
 */
package com.facebook;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.ContentInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.room.RoomOpenHelper;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ByteBufferEncoder;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.ModelCache$1;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.provider.ResourceEncoderRegistry;
import com.facebook.internal.FacebookDialogFragment;
import com.facebook.internal.Validate;
import com.facebook.internal.WebDialog;
import com.facebook.login.StartActivityDelegate;
import com.google.android.datatransport.runtime.backends.CreationContextFactory;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.gms.auth.api.zbc;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.zabx;
import com.google.android.gms.common.api.internal.zaz;
import com.google.android.gms.common.internal.zzag;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.fido.fido2.Fido2ApiClient;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.zzf;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.measurement.internal.zzhc;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzht;
import com.google.android.gms.measurement.internal.zzif;
import com.google.android.gms.measurement.internal.zzio;
import com.google.android.gms.measurement.internal.zzlw;
import com.google.android.gms.measurement.internal.zzop;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import kotlinx.coroutines.selects.SelectClause1Impl;

/**
 * Every constructor sets classId once and stores at most one object, so an instance stays in a
 * single role for its whole life.
 */
public final class ProfileCache implements MenuPresenter.Callback, ActionMenuView.OnMenuItemClickListener, ContentInfoCompat.Compat, ModelLoaderFactory, UriLoader.LocalUriFetcherFactory, DefaultImageHeaderParser.Reader, ResourceTranscoder, WebDialog.OnCompleteListener, StartActivityDelegate, Factory, OnCompleteListener, zabx, RemoteCall, zzr {
    // Selects which of the merged implementations this instance serves.
    public final int classId;
    /**
     * Holds the role's delegate, despite the name: a ContentInfo, InputStream, ArrayList of
     * encoder entries, zaz, WorkDatabase, zzop and so on. It is null only for tag 21, and is a
     * SharedPreferences only in the default branch of the int constructor.
     */
    public Object sharedPreferences;

    /**
     * Only the options are kept; the client argument is not stored, and accept later sends the
     * options to the service.
     */
    public ProfileCache(Fido2ApiClient fido2ApiClient, PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions) {
        this.classId = 25;
        this.sharedPreferences = publicKeyCredentialCreationOptions;
    }

    public ProfileCache(boolean z) {
        this.classId = 8;
        this.sharedPreferences = new AtomicBoolean(z);
    }

    /**
     * getClass() on the argument acts as a null check: a null ContentInfo throws
     * NullPointerException here, before any field is set.
     */
    public ProfileCache(ContentInfo wrapped) {
        this.classId = 5;
        wrapped.getClass();
        this.sharedPreferences = wrapped;
    }

    public ProfileCache(IObjectWrapper iObjectWrapper) {
        this.classId = 26;
        // Rejects a null wrapper before it is stored.
        zzag.checkNotNull(iObjectWrapper);
        this.sharedPreferences = iObjectWrapper;
    }

    public ProfileCache(EditText editText) {
        this.classId = 9;
        this.sharedPreferences = new RoomOpenHelper(editText);
    }

    /**
     * The caller must pass an object that matches the casts made by the methods used for tag i,
     * for example a CollectionItemInfo for tag 6 from obtain.
     */
    public ProfileCache(Object obj, int i) {
        this.classId = i;
        this.sharedPreferences = obj;
    }

    /**
     * Builds the delegate from the tag alone; tags without a listed case fall into the default
     * branch, which needs an initialised SDK.
     */
    public ProfileCache(int i) {
        this.classId = i;
        switch (i) {
            case 7:
                this.sharedPreferences = new AtomicInteger(0);
                return;
            case 13:
                this.sharedPreferences = new ByteBufferEncoder(7);
                return;
            case 14:
                this.sharedPreferences = new ModelCache$1(500L);
                return;
            case 18:
                this.sharedPreferences = new ArrayList();
                return;
            case 21:
                // Tag 21 leaves sharedPreferences null, so any method that casts and dereferences
                // it would throw NullPointerException.
                return;
            default:
                HashSet loggingBehaviors = FacebookSdk.loggingBehaviors;
                // Checks that the SDK is initialised before applicationContext is read on the next
                // line.
                Validate.sdkInitialized();
                // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the app.
                this.sharedPreferences = FacebookSdk.applicationContext.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
                return;
        }
    }

    /**
     * The arguments are passed in the platform's order (row index, row span, column index, column
     * span, heading, selected) and the result is tagged 6.
     */
    public static ProfileCache obtain(int i, int i2, int i3, int i4, boolean z, boolean z2) {
        return new ProfileCache(AccessibilityNodeInfo.CollectionItemInfo.obtain(i, i2, i3, i4, z, z2), 6);
    }

    @Override
    public int getSource() {
        // getSource, getClip, getFlags and getWrapped forward to the stored ContentInfo and only
        // work on tag 5 instances.
        return ((ContentInfo) this.sharedPreferences).getSource();
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.sharedPreferences).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.sharedPreferences).getFlags();
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.sharedPreferences;
    }

    @Override
    public String toString() {
        switch (this.classId) {
            case 5:
                // Only tag 5 gets the descriptive form; every other tag uses Object.toString.
                return "ContentInfoCompat{" + ((ContentInfo) this.sharedPreferences) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public Activity getActivityContext() {
        // The zbc holds two fragment references. The AndroidX fragment in zba is preferred and the
        // platform fragment in zbb is the fallback, so zbb is read only when zba is null.
        zbc fragmentWrapper = (zbc) this.sharedPreferences;
        Fragment fragment = (Fragment) fragmentWrapper.zba;
        if (fragment != null) {
            return fragment.getActivity();
        }
        return ((android.app.Fragment) fragmentWrapper.zbb).getActivity();
    }

    @Override
    public void startActivityForResult(Intent intent, int i) {
        // Uses the same preference order as getActivityContext, so the activity that is started
        // and the context that is reported come from the same fragment.
        zbc fragmentWrapper = (zbc) this.sharedPreferences;
        Fragment fragment = (Fragment) fragmentWrapper.zba;
        if (fragment != null) {
            fragment.startActivityForResult(intent, i);
            return;
        }
        ((android.app.Fragment) fragmentWrapper.zbb).startActivityForResult(intent, i);
    }

    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) this.sharedPreferences).countDown();
    }

    /**
     * Runs under the client's zam lock; the finally block unlocks on both the early return and the
     * normal path.
     */
    @Override
    public void zac(int i, boolean z) {
        zaz apiClient = (zaz) this.sharedPreferences;
        ReentrantLock lock = apiClient.zam;
        ReentrantLock lock2 = apiClient.zam;
        lock.lock();
        try {
            // If zal is not yet set and the last zak result succeeded, the method sets zal and
            // reports the suspension through zae only, leaving zab, zak and zaj untouched.
            if (!apiClient.zal) {
                ConnectionResult connectionResult = apiClient.zak;
                if (connectionResult != null && connectionResult.isSuccess()) {
                    apiClient.zal = true;
                    apiClient.zae.onConnectionSuspended(i);
                    return;
                }
            }
            // Otherwise zal is cleared, the call goes on to zab, and both stored results are reset
            // to null so later callbacks start fresh.
            apiClient.zal = false;
            apiClient.zab.zac(i, z);
            apiClient.zak = null;
            apiClient.zaj = null;
        } finally {
            lock2.unlock();
        }
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
        // Tag 13 builds a FileLoader over its ByteBufferEncoder. Every other tag returns a
        // UriLoader that calls back into build(Uri) on this instance, so the delegate must then be
        // a ContentResolver.
        switch (this.classId) {
            case 13:
                return new FileLoader((ByteBufferEncoder) this.sharedPreferences, 2);
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public DataFetcher build(Uri uri) {
        return new StreamLocalUriFetcher(0, uri, (ContentResolver) this.sharedPreferences);
    }

    /**
     * Scans entries in list order and returns the first encoder whose resourceClass is assignable
     * from cls, so an earlier entry for a supertype shadows a later, more specific one. It returns
     * null when nothing matches. Synchronizing on this instance guards the scan only if writers to
     * the list use the same monitor.
     */
    public synchronized ResourceEncoder get(Class cls) {
        int size = ((ArrayList) this.sharedPreferences).size();
        for (int i = 0; i < size; i++) {
            ResourceEncoderRegistry.Entry entry = (ResourceEncoderRegistry.Entry) ((ArrayList) this.sharedPreferences).get(i);
            if (entry.resourceClass.isAssignableFrom(cls)) {
                return entry.encoder;
            }
        }
        return null;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // A null resource passes through as null instead of being wrapped.
        if (resource == null) {
            return null;
        }
        return new BitmapResource((Resources) this.sharedPreferences, resource);
    }

    @Override
    public int getUInt16() throws IOException {
        // Big-endian: Java evaluates the left operand first, so the first byte read is the high
        // byte. For example, bytes 0x12 then 0x34 give 0x1234, which is 4660.
        return (getUInt8() << 8) | getUInt8();
    }

    @Override
    public short getUInt8() throws IOException {
        // Returns a value from 0 to 255; end of stream becomes EndOfFileException instead of -1.
        int read = ((InputStream) this.sharedPreferences).read();
        if (read != -1) {
            return (short) read;
        }
        throw new DefaultImageHeaderParser.Reader.EndOfFileException();
    }

    @Override
    public long skip(long j) throws IOException {
        // A negative count skips nothing and reports 0.
        if (j < 0) {
            return 0;
        }
        long skip;
        long j2 = j;
        while (j2 > 0) {
            skip = ((InputStream) this.sharedPreferences).skip(j2);
            // InputStream.skip may return 0 without being at the end, so a single read() then
            // tells a stall from end of stream. A byte consumed that way counts as one skipped.
            // For example, with j=10, skips of 4 and then 0, then a read byte, then a skip of 5
            // give 4+1+5=10.
            if (skip > 0) {
                j2 -= skip;
            } else if (((InputStream) this.sharedPreferences).read() == -1) {
                break;
            } else {
                j2--;
            }
        }
        // Returns the number of bytes actually passed over, which is less than j only when the
        // stream ended.
        return j - j2;
    }

    @Override
    public int read(int i, byte[] bArr) throws IOException {
        int i2 = 0;
        int read = 0;
        // Keeps reading into bArr from offset 0 until i bytes are filled or the stream ends. For
        // example, with i=8, a read of 5 followed by -1 returns 5.
        while (i2 < i) {
            read = ((InputStream) this.sharedPreferences).read(bArr, i2, i - i2);
            if (read != -1) {
                i2 += read;
            } else {
                break;
            }
        }
        // Throws only when nothing was read and the stream hit its end. With i of 0 the loop never
        // runs, read stays 0, and the method returns 0.
        if (i2 != 0 || read != -1) {
            return i2;
        }
        throw new DefaultImageHeaderParser.Reader.EndOfFileException();
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        MenuBuilder rootMenu = menuBuilder.getRootMenu();
        // A submenu's close is treated as a close of its root menu, because the panels are keyed
        // by the root menu.
        boolean z2 = rootMenu != menuBuilder;
        AppCompatDelegateImpl appCompatDelegateImpl = (AppCompatDelegateImpl) this.sharedPreferences;
        if (z2) {
            menuBuilder = rootMenu;
        }
        AppCompatDelegateImpl.PanelFeatureState[] panelFeatureStateArr = appCompatDelegateImpl.mPanels;
        // A null panel array is treated as empty, so nothing is closed.
        int length = panelFeatureStateArr != null ? panelFeatureStateArr.length : 0;
        AppCompatDelegateImpl.PanelFeatureState panelFeatureState = null;
        for (int i = 0; i < length; i++) {
            AppCompatDelegateImpl.PanelFeatureState panelFeatureState2 = panelFeatureStateArr[i];
            if (panelFeatureState2 != null && panelFeatureState2.menu == menuBuilder) {
                panelFeatureState = panelFeatureState2;
                break;
            }
        }
        if (panelFeatureState != null) {
            // For a submenu the panel-closed callback gets the root menu first, and the panel is
            // then closed with true; for a root menu the caller's flag is passed through.
            if (z2) {
                appCompatDelegateImpl.callOnPanelClosed(panelFeatureState.featureId, panelFeatureState, rootMenu);
                appCompatDelegateImpl.closePanel(panelFeatureState, true);
                return;
            }
            appCompatDelegateImpl.closePanel(panelFeatureState, z);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        // Only root menus notify the window callback, and only when an action bar exists and the
        // delegate is not destroyed. The method returns true in every case.
        if (menuBuilder == menuBuilder.getRootMenu()) {
            AppCompatDelegateImpl appCompatDelegateImpl = (AppCompatDelegateImpl) this.sharedPreferences;
            if (appCompatDelegateImpl.mHasActionBar) {
                Window.Callback callback = appCompatDelegateImpl.mWindow.getCallback();
                if (!(callback == null || appCompatDelegateImpl.mDestroyed)) {
                    callback.onMenuOpened(108, menuBuilder);
                }
            }
        }
        return true;
    }

    @Override
    public void onComplete(Bundle bundle, FacebookException facebookException) {
        // The exception argument is never read: success and error both finish the activity with
        // result code -1, which is Activity.RESULT_OK.
        FacebookDialogFragment fragment = (FacebookDialogFragment) this.sharedPreferences;
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        // A null bundle is replaced by an empty one, so the result intent always carries an extras
        // bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        intent.putExtras(bundle);
        activity.setResult(-1, intent);
        activity.finish();
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // The first argument must be a zzp client and the second the TaskCompletionSource that zzf
        // wraps. Any Throwable, including checked ones, is rethrown unchanged through sneakyThrow.
        try {
            zzp client = (zzp) obj;
            zzf callback = new zzf((TaskCompletionSource) obj2);
            ((zzs) client.getService()).zzc(callback, (PublicKeyCredentialCreationOptions) this.sharedPreferences);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void zaa(ConnectionResult connectionResult) {
        // Records the failure in zaj and lets zaz.zap act on it, both under the client's lock so
        // other callbacks see a consistent state.
        zaz apiClient = (zaz) this.sharedPreferences;
        ReentrantLock lock = apiClient.zam;
        ReentrantLock lock2 = apiClient.zam;
        lock.lock();
        try {
            apiClient.zaj = connectionResult;
            zaz.zap(apiClient);
        } finally {
            lock2.unlock();
        }
    }

    @Override
    public void zab(Bundle bundle) {
        zaz apiClient = (zaz) this.sharedPreferences;
        ReentrantLock lock = apiClient.zam;
        ReentrantLock lock2 = apiClient.zam;
        lock.lock();
        try {
            // The first non-null bundle is stored by reference, later ones are merged into it with
            // putAll, and a null bundle adds nothing.
            Bundle bundle2 = apiClient.zai;
            if (bundle2 == null) {
                apiClient.zai = bundle;
            } else if (bundle != null) {
                bundle2.putAll(bundle);
            }
            // Success is recorded even when the bundle is null, and zap then runs under the same
            // lock.
            apiClient.zaj = ConnectionResult.RESULT_SUCCESS;
            zaz.zap(apiClient);
        } finally {
            lock2.unlock();
        }
    }

    @Override
    public Object get() {
        // The context comes from clauseObject of the stored SelectClause1Impl; the two clocks are
        // built fresh on every call.
        Context context = (Context) ((SelectClause1Impl) this.sharedPreferences).clauseObject;
        FacebookSdk$2 wallClock = new FacebookSdk$2(27);
        Profile$1 monotonicClock = new Profile$1(27);
        return new CreationContextFactory(context, wallClock, monotonicClock);
    }

    public int nextJobSchedulerIdWithRange(int i) {
        // Locking on the class object serialises callers across all instances in this process, not
        // just this one.
        synchronized (ProfileCache.class) {
            WorkDatabase workDatabase = (WorkDatabase) this.sharedPreferences;
            workDatabase.beginTransaction();
            int i2;
            try {
                Long longValue = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id");
                // A missing key reads as 0. The stored next value wraps to 0 after
                // Integer.MAX_VALUE instead of overflowing.
                i2 = longValue != null ? longValue.intValue() : 0;
                workDatabase.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", i2 == Integer.MAX_VALUE ? 0 : i2 + 1));
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
            // If the id is outside 0..i, the counter is reset to 1 and 0 is returned, so the next
            // call yields 1. For example, with stored 5 and i=3, the method writes 6, then 1, and
            // returns 0. The reset write runs outside the transaction.
            if (i2 < 0 || i2 > i) {
                ((WorkDatabase) this.sharedPreferences).preferenceDao().insertPreference(new Preference("next_job_scheduler_id", 1));
                return 0;
            }
            return i2;
        }
    }

    @Override
    public void zza(int i, String str, List list, boolean z, boolean z2) {
        int size;
        zzhe logger;
        zzhc channel;
        // i is 1-based. 1 selects zzk. 2 selects zze, zzd or zzf by z, then z2. 4 selects zzl. 5
        // selects zzh when z, zzg when only z2, and zzi otherwise. Any other value, including 3,
        // selects zzj. zzT runs on the logger before each field read.
        switch (i - 1) {
            case 0:
                logger = ((zzio) ((zzif) this.sharedPreferences).params).zzk;
                zzio.zzT(logger);
                channel = logger.zzk;
                break;
            case 1:
                if (z) {
                    logger = ((zzio) ((zzif) this.sharedPreferences).params).zzk;
                    zzio.zzT(logger);
                    channel = logger.zze;
                    break;
                } else if (z2) {
                    logger = ((zzio) ((zzif) this.sharedPreferences).params).zzk;
                    zzio.zzT(logger);
                    channel = logger.zzd;
                    break;
                } else {
                    logger = ((zzio) ((zzif) this.sharedPreferences).params).zzk;
                    zzio.zzT(logger);
                    channel = logger.zzf;
                    break;
                }
            case 3:
                logger = ((zzio) ((zzif) this.sharedPreferences).params).zzk;
                zzio.zzT(logger);
                channel = logger.zzl;
                break;
            case 4:
                if (z) {
                    logger = ((zzio) ((zzif) this.sharedPreferences).params).zzk;
                    zzio.zzT(logger);
                    channel = logger.zzh;
                    break;
                } else if (!z2) {
                    logger = ((zzio) ((zzif) this.sharedPreferences).params).zzk;
                    zzio.zzT(logger);
                    channel = logger.zzi;
                    break;
                } else {
                    logger = ((zzio) ((zzif) this.sharedPreferences).params).zzk;
                    zzio.zzT(logger);
                    channel = logger.zzg;
                    break;
                }
            default:
                logger = ((zzio) ((zzif) this.sharedPreferences).params).zzk;
                zzio.zzT(logger);
                channel = logger.zzj;
                break;
        }
        // The list size picks the overload: one, two or three arguments are forwarded. Any other
        // size, including empty or more than three, logs str alone. The single-argument form takes
        // the argument before str.
        size = list.size();
        if (size == 1) {
            channel.zzb(list.get(0), str);
        } else if (size == 2) {
            channel.zzc(str, list.get(0), list.get(1));
        } else if (size != 3) {
            channel.zza(str);
        } else {
            channel.zzd(str, list.get(0), list.get(1), list.get(2));
        }
    }

    public void zza() {
        zzop service = (zzop) this.sharedPreferences;
        service.zzg();
        zzio params = (zzio) service.params;
        zzht storage = params.zzj;
        zzio.zzR(storage);
        DefaultClock clock = params.zzp;
        clock.getClass();
        // The time comes straight from System.currentTimeMillis; the getClass() calls only make
        // sure clock is not null.
        if (storage.zzp(System.currentTimeMillis())) {
            zzht currentStorage = params.zzj;
            zzio.zzR(currentStorage);
            // The zzg flag is set whenever zzp reports true, even when no session is started
            // below.
            currentStorage.zzg.zza(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // Importance 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND; only then does a
            // session start immediately.
            if (runningAppProcessInfo.importance == 100) {
                zzhe logger = params.zzk;
                zzio.zzT(logger);
                logger.zzl.zza("Detected application was in foreground");
                clock.getClass();
                zzc(System.currentTimeMillis());
            }
        }
    }

    public void zzc(long j) {
        zzop service = (zzop) this.sharedPreferences;
        service.zzg();
        zzio params = (zzio) service.params;
        // Does nothing unless params.zzJ() is true.
        if (params.zzJ()) {
            zzht storage = params.zzj;
            zzio.zzR(storage);
            storage.zzk.zzb(j);
            params.zzp.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            zzhe logger = params.zzk;
            zzio.zzT(logger);
            logger.zzl.zzb(Long.valueOf(elapsedRealtime), "Session started, time");
            // The session id is j in whole seconds, truncated. For example, j=5123 gives 5.
            long sessionId = j / 1000;
            Long valueOf = Long.valueOf(sessionId);
            zzlw zzlw = params.zzr;
            zzio.zzS(zzlw);
            zzlw.zzan(j, valueOf, "auto", "_sid");
            zzio.zzR(storage);
            storage.zzl.zzb(sessionId);
            // Clearing zzg after the id is stored means a later zzb call will not start another
            // session until something sets the flag again.
            storage.zzg.zza(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            zzio.zzS(zzlw);
            zzlw.zzS("auto", "_s", bundle, j);
            String referrer = storage.zzq.zza();
            // The _ssr event is sent only when a non-empty value is stored in zzq.
            if (!TextUtils.isEmpty(referrer)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", referrer);
                zzio.zzS(zzlw);
                zzlw.zzS("auto", "_ssr", bundle2, j);
            }
        }
    }

    public void zzb(long j) {
        zzop service = (zzop) this.sharedPreferences;
        service.zzg();
        service.zzq$1$1();
        zzio params = (zzio) service.params;
        zzht storage = params.zzj;
        zzio.zzR(storage);
        // When zzp reports true for j, the flag is set and params.zzh().zzq$1() runs before the
        // timestamp is written.
        boolean expired = storage.zzp(j);
        zzht currentStorage = params.zzj;
        if (expired) {
            zzio.zzR(currentStorage);
            currentStorage.zzg.zza(true);
            params.zzh().zzq$1();
        }
        zzio.zzR(currentStorage);
        currentStorage.zzk.zzb(j);
        // The flag may have been set here or by an earlier zza call; either way zzc(j) starts a
        // session and clears it.
        if (currentStorage.zzg.zzb()) {
            zzc(j);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased, so the
        // original throwable propagates unchanged. The return type lets callers write throw
        // sneakyThrow(...) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
