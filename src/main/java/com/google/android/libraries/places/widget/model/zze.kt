/*
 * Rebuilds a zzf from a Parcel by reading four values in a fixed order (a zzc parcelable, a
 * string, a zzh parcelable, a string) and passing them through a zzd builder chain, whose zze()
 * call yields the result.
 */
package com.google.android.libraries.places.widget.model

import android.annotation.SuppressLint
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

class zze : Parcelable.Creator<zzf> {

    /**
     * On API 33 and later the typed overload is used; earlier versions fall back to the call that
     * takes only the class loader.
     */
    private val Parcel.compatReadParcelableFirst: zzc?
        get() = 
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                readParcelable(zzc::class.java.classLoader, zzc::class.java)
            } else {
                readParcelable(zzc::class.java.classLoader)
            }

    private val Parcel.compatReadParcelableSecond: zzh?
        get() = 
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                readParcelable(zzh::class.java.classLoader, zzh::class.java)
            } else {
                readParcelable(zzh::class.java.classLoader)
            }

    @SuppressLint("NewApi")
    override fun createFromParcel(parcel: Parcel): zzf = zzd()
            .zza(parcel.compatReadParcelableFirst)
            .zzb(parcel.readString())
            .zzc(parcel.compatReadParcelableSecond)
            .zzd(parcel.readString()).zze()

    override fun newArray(size: Int): Array<zzf?> {
        return arrayOfNulls(size)
    }
}
