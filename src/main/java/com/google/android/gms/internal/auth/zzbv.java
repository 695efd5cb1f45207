/*
 * Pairs a Status with a spatula header string as an API Result: a status-only result carries an
 * empty header, and a header-only result reports Status.RESULT_SUCCESS.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class zzbv implements Result {

    private final Status zza;
    private final String zzb;
    
      public zzbv(Status status) {
        // checkNotNull rejects a null argument here and in the other constructor, so neither
        // getter ever returns null.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(status);
        this.zza = status;
        this.zzb = "";
    }
    
    public zzbv(String spatulaHeader) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(spatulaHeader);
        this.zzb = spatulaHeader;
        this.zza = Status.RESULT_SUCCESS;
    }
   
    
      public final String getSpatulaHeader() {
        return this.zzb;
    }
     @Override
     public final Status getStatus() {
        return this.zza;
    }
         
}
