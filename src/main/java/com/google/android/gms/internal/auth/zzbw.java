package com.google.android.gms.internal.auth;

/**
 * Parcelable holding a version in field 1 and a header string in field 2; zzbx must read the same
 * field ids.
 */
public final class zzbw extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable  {

   public static final android.os.Parcelable.Creator<zzbw> CREATOR = new zzbx();

   final int zza;
   String zzb;

    public zzbw() {
        this.zza = 1;
    } 
    
    
    public zzbw(int version, String spatulaHeader) {
        this.zza = version;
        this.zzb = spatulaHeader;
    }

  @java.lang.Override
    public final void writeToParcel(android.os.Parcel parcel ,int i) {
        // Every field write must stay between this call and the zzb call that receives the
        // position it returns.
        int headerPosition = com.google.common.math.LongMath.zza(20293, parcel);
        int version = this.zza;
        com.google.common.math.LongMath.zzc(parcel, 1, 4);
        parcel.writeInt(version);
        com.google.common.math.LongMath.writeString(parcel, 2, this.zzb, false);
        com.google.common.math.LongMath.zzb(headerPosition, parcel);
    }

      /**
       * Changes this instance in place and returns it, so calls can be chained.
       */
      public final zzbw zza(String spatulaHeader) {
        this.zzb = spatulaHeader;
        return this;
    }
}
