/*
 * Receives incoming calls for one camera listener, either the camera-move or the camera-idle
 * listener. The constructor used sets the descriptor string passed to the superclass, the listener
 * stored in zza and the classId that zza switches on.
 */
package com.google.android.gms.maps;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;

public final class zzw extends zzb {
    // Selects which listener type this stub wraps: 0 = camera move, 1 = camera idle.
    public final int $r8$classId;
    public final Object zza;

    public zzw(GoogleMap.OnCameraIdleListener onCameraIdleListener) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
        this.$r8$classId = 1;
        this.zza = onCameraIdleListener;
    }

    @Override // com.google.android.gms.internal.maps.zzb
    public final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) {
        switch (this.$r8$classId) {
            case 0:
                if (i != 1) {
                    return false;
                }
                ((GoogleMap.OnCameraMoveListener) this.zza).onCameraMove();
                parcel2.writeNoException();
                return true;
            default:
                if (i != 1) {
                    return false;
                }
                ((GoogleMap.OnCameraIdleListener) this.zza).onCameraIdle();
                parcel2.writeNoException();
                return true;
        }
    }

    public zzw(GoogleMap.OnCameraMoveListener onCameraMoveListener) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
        this.$r8$classId = 0;
        this.zza = onCameraMoveListener;
    }
}
