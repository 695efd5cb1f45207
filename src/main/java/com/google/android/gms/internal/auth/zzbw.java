/*
 * Parcelable holding a version and a spatula header, written as safe-parcel field ids 1 and 2;
 * zzbx reads back by the same ids, so changing a number here breaks that reader.
 */
package com.google.android.gms.internal.auth;

public final class zzbw extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable  {

   public static final android.os.Parcelable.Creator<zzbw> CREATOR = new zzbx();

   final int zza;
   String zzb;

    /**
     * Starts at version 1 with a null header until zza sets one.
     */
    public zzbw() {
        this.zza = 1;
    } 
    
    
    public zzbw(int version, String spatulaHeader) {
        this.zza = version;
        this.zzb = spatulaHeader;
    }

  @java.lang.Override
    public final void writeToParcel(android.os.Parcel parcel ,int i) {
        // Every field write must stay between this call and the finishObjectHeader call that
        // receives the position it returns.
        int headerPosition = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        int version = this.zza;
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 1, version);
        // With the final argument false, a null header is left out of the parcel instead of being
        // written, and zzbx then rebuilds it as null.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

      /**
       * Returns this object so the setter can be chained, as in new zzbw().zza(header).
       */
      public final zzbw zza(String spatulaHeader) {
        this.zzb = spatulaHeader;
        return this;
    }
}
