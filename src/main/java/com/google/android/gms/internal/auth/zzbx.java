/*
 * Rebuilds a zzbw from a parcel by walking the safe-parcel fields between the object header and
 * its end position. Field 1 becomes the version, field 2 the header, and the object is built from
 * whatever was found.
 */
package com.google.android.gms.internal.auth;

public final class zzbx implements android.os.Parcelable.Creator {
    
          @java.lang.Override
        public final Object createFromParcel(android.os.Parcel parcel) {
        int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        String spatulaHeader = null;
        // Absent fields keep these defaults, so a parcel without field 1 yields version 0, not the
        // 1 that the no-arg constructor sets.
        int version = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header hold the field id; for example, 0x00080002
            // masks to 2, the string field.
            switch (65535 & readInt) {
                case 1:
                    version = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    spatulaHeader = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Unknown ids are passed over by their encoded size instead of failing the
                    // read.
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Confirms that the loop stopped exactly at the end position.
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzbw(version, spatulaHeader);
    }

        @java.lang.Override
        public final Object[] newArray(int i) {
        return new zzbw[i];
    }
    
}
