/*
 * Forwards a SupportMapFragment's lifecycle callbacks and getMapAsync to the zzk delegate held in
 * zzb. Each method gets a Parcel from the delegate's zza(), writes its arguments into it and
 * passes it with a fixed integer code to zzc, or to zzJ when a reply must be read. Every
 * RemoteException is rethrown as the unchecked StartupException, so no method declares a checked
 * remote failure. Methods taking a Bundle work on a fresh local Bundle: zze.zzb is called with the
 * caller's bundle and the local one before the call, and with the two reversed after it.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.startup.StartupException;

import com.google.android.gms.common.zze;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.internal.zzk;

public final class zzav implements LifecycleDelegate {
    public final zzk zzb;
    public final SupportMapFragment zza;

    /**
     * Only the fragment is null-checked, because onCreate later reads its arguments through zza;
     * the delegate is stored exactly as given.
     */
    public zzav(SupportMapFragment supportMapFragment, zzk delegate) {
        this.zzb = delegate;
        com.google.android.gms.common.internal.zzag.checkNotNull(supportMapFragment);
        this.zza = supportMapFragment;
    }

    public final void getMapAsync(OnMapReadyCallback onMapReadyCallback) {
        try {
            zza proxy = this.zzb;
            // The callback cannot be written to the parcel directly, so it is wrapped in a zzag,
            // built with the argument 1, and sent with code 12.
            zzag mapReadyCallbackWrapper = new zzag(onMapReadyCallback, 1);
            Parcel data = proxy.zza();
            zzc.zzg(data, mapReadyCallbackWrapper);
            proxy.zzc(12, data);
        } catch (RemoteException e) {
            throw new StartupException(e);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            Bundle bundle2 = new Bundle();
            zze.zzb(bundle, bundle2);
            Bundle arguments = this.zza.getArguments();
            // MapOptions is added to the local bundle only when the fragment has arguments
            // containing that key. Otherwise the delegate receives the state bundle without it.
            if (arguments != null && arguments.containsKey("MapOptions")) {
                zze.zzc(bundle2, "MapOptions", arguments.getParcelable("MapOptions"));
            }
            zza proxy = this.zzb;
            Parcel data = proxy.zza();
            zzc.zze(data, bundle2);
            proxy.zzc(3, data);
            zze.zzb(bundle2, bundle);
        } catch (RemoteException e) {
            throw new StartupException(e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        IObjectWrapper viewWrapper;
        try {
            Bundle bundle2 = new Bundle();
            zze.zzb(bundle, bundle2);
            // The remote call may touch disk, so the thread policy is relaxed for its duration.
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
            try {
                zza proxy = this.zzb;
                ObjectWrapper objectWrapper = new ObjectWrapper(layoutInflater);
                ObjectWrapper objectWrapper2 = new ObjectWrapper(viewGroup);
                Parcel data = proxy.zza();
                zzc.zzg(data, objectWrapper);
                zzc.zzg(data, objectWrapper2);
                zzc.zze(data, bundle2);
                // Unlike the void lifecycle calls, this uses zzJ, whose reply parcel carries the
                // created view as a strong binder. The reply is recycled once that binder has been
                // read.
                Parcel reply = proxy.zzJ(4, data);
                viewWrapper = ObjectWrapper.asInterface(reply.readStrongBinder());
                reply.recycle();
            } finally {
                // Restoring in finally puts the original thread policy back even when the call
                // throws, so the permit-all policy never outlasts this call.
                StrictMode.setThreadPolicy(threadPolicy);
            }
            // Runs only if the remote call succeeded, so on failure the caller's bundle is not
            // updated.
            zze.zzb(bundle2, bundle);
        } catch (RemoteException e) {
            throw new StartupException(e);
        }
        // The view is unwrapped only after the policy has been restored and the state passed back.
        return (View) ObjectWrapper.unwrap(viewWrapper);
    }

    @Override
    public final void onDestroy() {
        try {
            zza proxy = this.zzb;
            proxy.zzc(8, proxy.zza());
        } catch (RemoteException e) {
            throw new StartupException(e);
        }
    }

    @Override
    public final void onDestroyView() {
        try {
            zza proxy = this.zzb;
            proxy.zzc(7, proxy.zza());
        } catch (RemoteException e) {
            throw new StartupException(e);
        }
    }

    @Override
    public final void onInflate(Activity activity, Bundle bundle, Bundle bundle2) {
        // The options come from the second argument, and the saved state from the third. The
        // parcel holds the activity wrapper, then the options, then the state, and the delegate
        // expects that order.
        GoogleMapOptions googleMapOptions = (GoogleMapOptions) bundle.getParcelable("MapOptions");
        try {
            Bundle bundle3 = new Bundle();
            zze.zzb(bundle2, bundle3);
            zza proxy = this.zzb;
            ObjectWrapper objectWrapper = new ObjectWrapper(activity);
            Parcel data = proxy.zza();
            zzc.zzg(data, objectWrapper);
            zzc.zze(data, googleMapOptions);
            zzc.zze(data, bundle3);
            proxy.zzc(2, data);
            zze.zzb(bundle3, bundle2);
        } catch (RemoteException e) {
            throw new StartupException(e);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            zza proxy = this.zzb;
            proxy.zzc(9, proxy.zza());
        } catch (RemoteException e) {
            throw new StartupException(e);
        }
    }

    @Override
    public final void onPause() {
        try {
            zza proxy = this.zzb;
            proxy.zzc(6, proxy.zza());
        } catch (RemoteException e) {
            throw new StartupException(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            zza proxy = this.zzb;
            proxy.zzc(5, proxy.zza());
        } catch (RemoteException e) {
            throw new StartupException(e);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            Bundle bundle2 = new Bundle();
            zze.zzb(bundle, bundle2);
            zza proxy = this.zzb;
            Parcel data = proxy.zza();
            zzc.zze(data, bundle2);
            Parcel reply = proxy.zzJ(10, data);
            // The reply starts with an int flag. A nonzero flag means a bundle follows and is read
            // into bundle2, replacing its contents. On 0, bundle2 keeps the state it was built
            // from, so the caller gets its own state back unchanged.
            if (reply.readInt() != 0) {
                bundle2.readFromParcel(reply);
            }
            reply.recycle();
            // Passes the possibly updated local bundle back to the caller's bundle only after the
            // reply has been recycled.
            zze.zzb(bundle2, bundle);
        } catch (RemoteException e) {
            throw new StartupException(e);
        }
    }

    @Override
    public final void onStart() {
        try {
            zza proxy = this.zzb;
            proxy.zzc(15, proxy.zza());
        } catch (RemoteException e) {
            throw new StartupException(e);
        }
    }

    @Override
    public final void onStop() {
        try {
            zza proxy = this.zzb;
            proxy.zzc(16, proxy.zza());
        } catch (RemoteException e) {
            throw new StartupException(e);
        }
    }
}
