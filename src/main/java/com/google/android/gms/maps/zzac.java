/*
 * Builds one of thirty object types from parcel data, picked by the integer stored at
 * construction, and writes two of those types back out. createFromParcel reads a header to learn
 * where the object's data ends. It then loops over tagged fields, matching the low 16 bits of each
 * tag against the ids the chosen type knows and passing every other id to a skip helper. After the
 * loop it checks the end position and builds the object from the collected locals. newArray uses
 * the same integer to size a typed array, so its switch and createFromParcel's must map ids to the
 * same types. The two static zza methods write zzbh and zzqb in the tagged layout that cases 12
 * and 17 read back.
 */
package com.google.android.gms.maps;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.facebook.ProfileCache;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PinConfig;
import com.google.android.gms.maps.model.PinConfig$Glyph;
import com.google.android.gms.maps.model.StampStyle;
import com.google.android.gms.measurement.internal.zzap;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzov;
import com.google.android.gms.measurement.internal.zzpa;
import com.google.android.gms.measurement.internal.zzpc;
import com.google.android.gms.measurement.internal.zzpe;
import com.google.android.gms.measurement.internal.zzqb;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.wallet.button.ButtonOptions;
import com.google.android.gms.wallet.button.zzc;
import com.google.android.gms.wallet.wobs.CommonWalletObject;
import com.google.android.gms.wallet.wobs.LabelValue;
import com.google.android.gms.wallet.wobs.LabelValueRow;
import com.google.android.gms.wallet.wobs.LoyaltyPoints;
import com.google.android.gms.wallet.wobs.LoyaltyPointsBalance;
import com.google.android.gms.wallet.wobs.TextModuleData;
import com.google.android.gms.wallet.wobs.TimeInterval;
import com.google.android.gms.wallet.wobs.UriData;
import com.google.android.gms.wallet.wobs.WalletObjectMessage;
import com.google.common.math.IntMath;
import com.google.common.math.LongMath;
import com.paytm.pgsdk.Log;

import java.util.ArrayList;

// One creator shared by several parcelable types; $r8$classId selects the type.
public final class zzac implements Parcelable.Creator {
    /**
     * Set once per instance. Values 0 to 28 each pick an explicit case in both createFromParcel
     * and newArray. Every other value, negatives included, falls to the default branches, which
     * handle LoyaltyPoints.
     */
    public final int $r8$classId;

    /**
     * Stores the selector as given, with no range check, so a value outside 0 to 28 selects the
     * LoyaltyPoints branches rather than raising an error.
     */
    public zzac(int i) {
        this.$r8$classId = i;
    }

    /**
     * Writes a zzbh in the layout that case 12 reads: strings at ids 2 and 4, a nested parcelable
     * at 3 and a long at 5. The int returned by the opening LongMath.zza call is handed back to
     * LongMath.zzb at the end, so every field write must sit between those two calls. The flags
     * argument i is used only for the nested parcelable write.
     */
    public static void zza(zzbh value, Parcel parcel, int i) {
        int zza = LongMath.zza(20293, parcel);
        LongMath.writeString(parcel, 2, value.zza, false);
        // value.zzb goes out at id 3, where case 12 reads it back through zzbf.CREATOR into the
        // third slot it collects.
        LongMath.writeParcelable(parcel, 3, value.zzb, i, false);
        LongMath.writeString(parcel, 4, value.zzc, false);
        // The long at id 5 is written as a LongMath.zzc call naming id 5 followed by a raw
        // writeLong. The two lines must stay together and in this order, with no other write
        // between them.
        LongMath.zzc(parcel, 5, 8);
        parcel.writeLong(value.zzd);
        // Closes the block using the value returned by the opening call, so it has to run after
        // the last field write.
        LongMath.zzb(zza, parcel);
    }

    /**
     * Writes a zzqb with ids 1, 2, 3, 4, 6, 7 and 8, the layout case 17 reads. Id 5 is never
     * written, so a zzqb sent through this method and read back by case 17 arrives with its Float
     * argument null, the start value of float5. There is no flags parameter because this writer
     * emits no nested parcelable.
     */
    public static void zza(zzqb value, Parcel parcel) {
        int zza = LongMath.zza(20293, parcel);
        // As in the zzbh writer, the primitive at id 1 is a zzc call naming the id followed by a
        // raw write, here writeInt.
        LongMath.zzc(parcel, 1, 4);
        parcel.writeInt(value.zza);
        LongMath.writeString(parcel, 2, value.zzb, false);
        LongMath.zzc(parcel, 3, 8);
        parcel.writeLong(value.zzc);
        // Ids 4 and 8 use the object writers for Long and Double. This matches case 17, which
        // reads them with readLongObject and readDoubleObject into locals typed Long and Double.
        LongMath.writeLongObject(parcel, 4, value.zzd);
        LongMath.writeString(parcel, 6, value.zze, false);
        LongMath.writeString(parcel, 7, value.zzf, false);
        LongMath.writeDoubleObject(parcel, 8, value.zzg);
        LongMath.zzb(zza, parcel);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Values 0 to 28 match explicit cases; anything else reaches default and reads a
        // LoyaltyPoints.
        switch (this.$r8$classId) {
            case 0: {
                // The returned int acts as the end position. The loop stops once dataPosition
                // reaches it, and ensureAtEnd receives the same value after the loop.
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                int int4 = 0;
                int int23 = 0;
                // The byte locals start at -1, so each flag whose id is absent reaches Log.zzb as
                // -1. int4 and int23 start at 0, and the object references start at null.
                byte byte2 = -1;
                byte byte3 = -1;
                CameraPosition cameraPosition = null;
                byte byte6 = -1;
                byte byte7 = -1;
                byte byte8 = -1;
                byte byte9 = -1;
                byte byte10 = -1;
                byte byte11 = -1;
                byte byte12 = -1;
                byte byte14 = -1;
                byte byte15 = -1;
                byte byte19 = -1;
                Float float16 = null;
                Float float17 = null;
                LatLngBounds latLngBounds = null;
                Integer integer20 = null;
                String string21 = null;
                // Ids 1, 13 and 22 have no case here and fall to default together with any other
                // unmatched id.
                while (parcel.dataPosition() < validateObjectHeader) {
                    // Each tag is read as one int and passed whole to the chosen reader, while the
                    // switch looks only at its low 16 bits.
                    int readInt = parcel.readInt();
                    // Casting to char keeps the low 16 bits, so a tag of 0x00040005 selects case 5
                    // and a tag of 0x00000005 does too.
                    switch ((char) readInt) {
                        case 2:
                            // Byte fields are kept raw here and converted only after the loop,
                            // when each goes through Log.zzb.
                            byte2 = IntMath.readByte(readInt, parcel);
                            break;
                        case 3:
                            byte3 = IntMath.readByte(readInt, parcel);
                            break;
                        case 4:
                            int4 = IntMath.readInt(readInt, parcel);
                            break;
                        case 5:
                            // The nested CameraPosition is read through CameraPosition.CREATOR, so
                            // its inner layout is defined by that creator and not by this switch.
                            cameraPosition = (CameraPosition) IntMath.createParcelable(parcel, readInt, CameraPosition.CREATOR);
                            break;
                        case 6:
                            byte6 = IntMath.readByte(readInt, parcel);
                            break;
                        case 7:
                            byte7 = IntMath.readByte(readInt, parcel);
                            break;
                        case 8:
                            byte8 = IntMath.readByte(readInt, parcel);
                            break;
                        case 9:
                            byte9 = IntMath.readByte(readInt, parcel);
                            break;
                        case 10:
                            byte10 = IntMath.readByte(readInt, parcel);
                            break;
                        case 11:
                            byte11 = IntMath.readByte(readInt, parcel);
                            break;
                        case 12:
                            byte12 = IntMath.readByte(readInt, parcel);
                            break;
                        case 14:
                            byte14 = IntMath.readByte(readInt, parcel);
                            break;
                        case 15:
                            byte15 = IntMath.readByte(readInt, parcel);
                            break;
                        case 16:
                            // float16 and float17 are Float objects. When ids 16 or 17 never
                            // appear, the options get null rather than 0.
                            float16 = IntMath.readFloatObject(readInt, parcel);
                            break;
                        case 17:
                            float17 = IntMath.readFloatObject(readInt, parcel);
                            break;
                        case 18:
                            // LatLngBounds at id 18 goes through its own CREATOR, which is the
                            // same type this class builds in case 1.
                            latLngBounds = (LatLngBounds) IntMath.createParcelable(parcel, readInt, LatLngBounds.CREATOR);
                            break;
                        case 19:
                            byte19 = IntMath.readByte(readInt, parcel);
                            break;
                        case 20:
                            // Id 20 is read as an Integer object, so it stays null when absent,
                            // unlike int4 and int23, which fall back to 0.
                            integer20 = IntMath.readIntegerObject(readInt, parcel);
                            break;
                        case 21:
                            string21 = IntMath.createString(readInt, parcel);
                            break;
                        case 23:
                            int23 = IntMath.readInt(readInt, parcel);
                            break;
                        default:
                            // Unmatched ids are handed to skipUnknownField instead of ending the
                            // read, and the loop then continues with the next tag.
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                // Runs before the options object is created, so a failure here means no
                // GoogleMapOptions is returned.
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // The presets on the next lines for zzd, zzo, zzp, zzq, zzs and zzt are each
                // replaced further down by a parsed local. What the caller receives in those
                // fields therefore comes from the parcel or from the local start values above.
                GoogleMapOptions googleMapOptions = new GoogleMapOptions(0);
                googleMapOptions.zzd = -1;
                googleMapOptions.zzo = null;
                googleMapOptions.zzp = null;
                googleMapOptions.zzq = null;
                googleMapOptions.zzs = null;
                googleMapOptions.zzt = null;
                // Each flag byte goes through Log.zzb before it is stored. This includes the -1
                // start value when the id was absent, so what an absent flag becomes is decided by
                // Log.zzb.
                googleMapOptions.zzb = Log.zzb(byte2);
                googleMapOptions.zzc = Log.zzb(byte3);
                googleMapOptions.zzd = int4;
                googleMapOptions.zze = cameraPosition;
                googleMapOptions.zzf = Log.zzb(byte6);
                googleMapOptions.zzg = Log.zzb(byte7);
                googleMapOptions.zzh = Log.zzb(byte8);
                googleMapOptions.zzi = Log.zzb(byte9);
                googleMapOptions.zzj = Log.zzb(byte10);
                googleMapOptions.zzk = Log.zzb(byte11);
                googleMapOptions.zzl = Log.zzb(byte12);
                // Id 13 has no local, so zzm is filled from id 14 and zzn from id 15. The tag
                // numbers and the field letters are not in step past this point.
                googleMapOptions.zzm = Log.zzb(byte14);
                googleMapOptions.zzn = Log.zzb(byte15);
                googleMapOptions.zzo = float16;
                googleMapOptions.zzp = float17;
                googleMapOptions.zzq = latLngBounds;
                googleMapOptions.zzr = Log.zzb(byte19);
                googleMapOptions.zzs = integer20;
                googleMapOptions.zzt = string21;
                // zzu takes id 23, the last field read, and is 0 when that id is absent.
                googleMapOptions.zzu = int23;
                return googleMapOptions;
            }
            // Builds a LatLngBounds from two LatLng values read through LatLng.CREATOR: id 2 fills
            // the first constructor argument and id 3 the second. An absent id passes null in its
            // position.
            case 1: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                LatLng latLng2 = null;
                LatLng latLng3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    // The chain tests 2 first and then treats anything other than 3 as unknown, so
                    // reaching the final else means the id is exactly 3.
                    if (c == 2) {
                        latLng2 = (LatLng) IntMath.createParcelable(parcel, readInt, LatLng.CREATOR);
                    } else if (c != 3) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        latLng3 = (LatLng) IntMath.createParcelable(parcel, readInt, LatLng.CREATOR);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new LatLngBounds(latLng2, latLng3);
            }
            // Both doubles start at 0.0, so a parcel carrying neither id yields new LatLng(0.0,
            // 0.0). Id 2 fills the first argument and id 3 the second.
            case 2: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                double double2 = 0.0d;
                double double3 = 0.0d;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        double2 = IntMath.readDouble(readInt, parcel);
                    } else if (c != 3) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        double3 = IntMath.readDouble(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new LatLng(double2, double3);
            }
            // Only id 2 is kept. Without it, MapStyleOptions receives null.
            case 3: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                String string2 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 2) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        string2 = IntMath.createString(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new MapStyleOptions(string2);
            }
            // MarkerOptions is parsed into locals first. float12 starts at 0.5 and float14 at 1.0,
            // the other floats at 0.0, the booleans at false, the ints at 0 and the references at
            // null.
            case 4: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                LatLng latLng2 = null;
                String string3 = null;
                String string4 = null;
                IBinder binder5 = null;
                IBinder binder18 = null;
                String string20 = null;
                int int17 = 0;
                int int19 = 0;
                boolean bool8 = false;
                boolean bool9 = false;
                boolean bool10 = false;
                float float6 = 0.0f;
                float float7 = 0.0f;
                float float11 = 0.0f;
                // These start values are what the marker keeps when ids 12 and 14 are absent,
                // because zzk and zzm are later set from float12 and float14.
                float float12 = 0.5f;
                float float13 = 0.0f;
                float float14 = 1.0f;
                float float15 = 0.0f;
                float float21 = 0.0f;
                // Ids 1 and 16 have no case and are skipped along with any other unmatched id.
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            latLng2 = (LatLng) IntMath.createParcelable(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 3:
                            string3 = IntMath.createString(readInt, parcel);
                            break;
                        case 4:
                            string4 = IntMath.createString(readInt, parcel);
                            break;
                        case 5:
                            // Ids 5 and 18 arrive as raw IBinder values and are wrapped only after
                            // the loop, once every field has been read.
                            binder5 = IntMath.readIBinder(readInt, parcel);
                            break;
                        case 6:
                            float6 = IntMath.readFloat(readInt, parcel);
                            break;
                        case 7:
                            float7 = IntMath.readFloat(readInt, parcel);
                            break;
                        case 8:
                            bool8 = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 9:
                            bool9 = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 10:
                            bool10 = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 11:
                            float11 = IntMath.readFloat(readInt, parcel);
                            break;
                        case 12:
                            float12 = IntMath.readFloat(readInt, parcel);
                            break;
                        case 13:
                            float13 = IntMath.readFloat(readInt, parcel);
                            break;
                        case 14:
                            float14 = IntMath.readFloat(readInt, parcel);
                            break;
                        case 15:
                            float15 = IntMath.readFloat(readInt, parcel);
                            break;
                        case 17:
                            int17 = IntMath.readInt(readInt, parcel);
                            break;
                        case 18:
                            binder18 = IntMath.readIBinder(readInt, parcel);
                            break;
                        case 19:
                            int19 = IntMath.readInt(readInt, parcel);
                            break;
                        case 20:
                            string20 = IntMath.createString(readInt, parcel);
                            break;
                        case 21:
                            float21 = IntMath.readFloat(readInt, parcel);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                // Checked before any MarkerOptions is created, so a failed end check leaves no
                // partially built marker.
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // Each preset on the next lines is later replaced. For example, zze is preset to
                // 0.5 but ends as float6, which is 0.0 when id 6 is absent. The defaults that
                // actually apply are the local start values above.
                MarkerOptions markerOptions = new MarkerOptions(0);
                markerOptions.zze = 0.5f;
                markerOptions.zzf = 1.0f;
                markerOptions.zzh = true;
                markerOptions.zzi = false;
                markerOptions.zzj = 0.0f;
                markerOptions.zzk = 0.5f;
                markerOptions.zzl = 0.0f;
                markerOptions.zzm = 1.0f;
                markerOptions.zzo = 0;
                markerOptions.zza = latLng2;
                markerOptions.zzb = string3;
                markerOptions.zzc = string4;
                // A null binder leaves zzd null. Otherwise the binder is turned into an
                // IObjectWrapper with asInterface and held in a new ProfileCache.
                if (binder5 == null) {
                    markerOptions.zzd = null;
                } else {
                    markerOptions.zzd = new ProfileCache(ObjectWrapper.asInterface(binder5));
                }
                markerOptions.zze = float6;
                markerOptions.zzf = float7;
                markerOptions.zzg = bool8;
                markerOptions.zzh = bool9;
                markerOptions.zzi = bool10;
                markerOptions.zzj = float11;
                markerOptions.zzk = float12;
                markerOptions.zzl = float13;
                markerOptions.zzm = float14;
                markerOptions.zzn = float15;
                // zzq and zzo are assigned out of id order, but each takes its own local, so
                // swapping these two lines changes nothing.
                markerOptions.zzq = int19;
                markerOptions.zzo = int17;
                // The result of asInterface is tested for null before unwrap is called, so zzp is
                // null whenever that result is null.
                IObjectWrapper asInterface = ObjectWrapper.asInterface(binder18);
                // The unwrapped object is cast to View. If it is anything else, the cast throws
                // ClassCastException and no MarkerOptions is returned.
                markerOptions.zzp = asInterface == null ? null : (View) ObjectWrapper.unwrap(asInterface);
                markerOptions.zzr = string20;
                markerOptions.zzs = float21;
                return markerOptions;
            }
            // PatternItem gets an int from id 2 and a Float from id 3. The int stays 0 and the
            // Float stays null when its id is absent.
            case 5: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                int int2 = 0;
                Float float3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        int2 = IntMath.readInt(readInt, parcel);
                    } else if (c != 3) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        float3 = IntMath.readFloatObject(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new PatternItem(int2, float3);
            }
            // PinConfig takes ints at ids 2 and 3 and a nested PinConfig$Glyph at id 4, read
            // through that type's CREATOR. An absent glyph is passed as null.
            case 6: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                PinConfig$Glyph glyph = null;
                int int2 = 0;
                int int3 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        int2 = IntMath.readInt(readInt, parcel);
                    } else if (c == 3) {
                        int3 = IntMath.readInt(readInt, parcel);
                    } else if (c != 4) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        glyph = (PinConfig$Glyph) IntMath.createParcelable(parcel, readInt, PinConfig$Glyph.CREATOR);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new PinConfig(int2, int3, glyph);
            }
            // StampStyle is built straight from the raw IBinder at id 2, with no wrapping step,
            // and receives null if that id never appears.
            case 7: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                IBinder binder2 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 2) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        binder2 = IntMath.readIBinder(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new StampStyle(binder2);
            }
            // The chain matches ids 1, 2 and 3, but the constructor takes the int from id 2 first
            // and then the longs from ids 1 and 3. Argument order therefore differs from field
            // order.
            case 8: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                int int2 = 0;
                long long1 = 0;
                long long3 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        long1 = IntMath.readLong(readInt, parcel);
                    } else if (c == 2) {
                        int2 = IntMath.readInt(readInt, parcel);
                    } else if (c != 3) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        long3 = IntMath.readLong(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new com.google.android.gms.measurement.internal.zzag(int2, long1, long3);
            }
            // Reads a nested zzqb at id 4 and nested zzbh values at ids 8, 10 and 12 through those
            // classes' CREATOR fields. The static zza writers above emit the ids that cases 17 and
            // 12 read for those same types.
            case 9: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                String string2 = null;
                String string3 = null;
                zzqb parcelable4 = null;
                String string7 = null;
                zzbh parcelable8 = null;
                zzbh parcelable10 = null;
                zzbh parcelable12 = null;
                long long5 = 0;
                long long9 = 0;
                long long11 = 0;
                boolean bool6 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            string2 = IntMath.createString(readInt, parcel);
                            break;
                        case 3:
                            string3 = IntMath.createString(readInt, parcel);
                            break;
                        case 4:
                            parcelable4 = (zzqb) IntMath.createParcelable(parcel, readInt, zzqb.CREATOR);
                            break;
                        case 5:
                            long5 = IntMath.readLong(readInt, parcel);
                            break;
                        case 6:
                            // Id 6 is the only boolean in this layout; it stays false when absent.
                            bool6 = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 7:
                            string7 = IntMath.createString(readInt, parcel);
                            break;
                        case 8:
                            parcelable8 = (zzbh) IntMath.createParcelable(parcel, readInt, zzbh.CREATOR);
                            break;
                        case 9:
                            long9 = IntMath.readLong(readInt, parcel);
                            break;
                        case 10:
                            parcelable10 = (zzbh) IntMath.createParcelable(parcel, readInt, zzbh.CREATOR);
                            break;
                        case 11:
                            long11 = IntMath.readLong(readInt, parcel);
                            break;
                        case 12:
                            parcelable12 = (zzbh) IntMath.createParcelable(parcel, readInt, zzbh.CREATOR);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments are passed in ascending id order, from 2 to 12, with scalars and
                // nested objects interleaved as the ids run.
                return new com.google.android.gms.measurement.internal.zzai(string2, string3, parcelable4, long5, bool6, string7, parcelable8, long9, parcelable10, long11, parcelable12);
            }
            // Only id 1 is kept, as a Bundle; zzap receives null when it is absent.
            case 10: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        bundle = IntMath.createBundle(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new zzap(bundle);
            }
            // Same shape as case 10, but the Bundle sits at id 2 rather than 1. Data in one layout
            // would have its Bundle skipped by the other branch.
            case 11: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 2) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        bundle = IntMath.createBundle(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new zzbf(bundle);
            }
            // Reads the layout written by the static zza(zzbh, Parcel, int): strings at 2 and 4, a
            // nested zzbf at 3 and a long at 5. The constructor takes them in id order.
            case 12: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                long long5 = 0;
                String string2 = null;
                String string4 = null;
                zzbf parcelable3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        string2 = IntMath.createString(readInt, parcel);
                    } else if (c == 3) {
                        // The nested zzbf is read through zzbf.CREATOR, the type case 11 builds,
                        // and stays null when id 3 is absent.
                        parcelable3 = (zzbf) IntMath.createParcelable(parcel, readInt, zzbf.CREATOR);
                    } else if (c == 4) {
                        string4 = IntMath.createString(readInt, parcel);
                    } else if (c != 5) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        long5 = IntMath.readLong(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new zzbh(string2, parcelable3, string4, long5);
            }
            // zzov's constructor takes the string from id 1, then the long from id 2, then the int
            // from id 3. The chain tests 1 and 2, and treats any id other than 3 as unknown.
            case 13: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                String string1 = null;
                int int3 = 0;
                long long2 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        string1 = IntMath.createString(readInt, parcel);
                    } else if (c == 2) {
                        long2 = IntMath.readLong(readInt, parcel);
                    } else if (c != 3) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        int3 = IntMath.readInt(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new zzov(string1, long2, int3);
            }
            // Seven fields with ids 1 to 7, each read with the helper for its type. The byte array
            // from id 2 and the Bundle from id 4 stay null when absent.
            case 14: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                String string3 = null;
                Bundle bundle4 = null;
                String string7 = null;
                byte[] bytes2 = null;
                int int5 = 0;
                long long1 = 0;
                long long6 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            long1 = IntMath.readLong(readInt, parcel);
                            break;
                        case 2:
                            bytes2 = IntMath.createByteArray(readInt, parcel);
                            break;
                        case 3:
                            string3 = IntMath.createString(readInt, parcel);
                            break;
                        case 4:
                            bundle4 = IntMath.createBundle(readInt, parcel);
                            break;
                        case 5:
                            int5 = IntMath.readInt(readInt, parcel);
                            break;
                        case 6:
                            long6 = IntMath.readLong(readInt, parcel);
                            break;
                        case 7:
                            string7 = IntMath.createString(readInt, parcel);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // All seven values go to the constructor in id order, from long1 to string7.
                return new zzpa(long1, bytes2, string3, bundle4, int5, long6, string7);
            }
            // Id 1 holds an integer list. createIntegerList's result is passed directly, and list
            // stays null when the id is absent.
            case 15: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        list = IntMath.createIntegerList(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new zzpc(list);
            }
            // Id 1 holds a typed list whose elements are read through zzpa.CREATOR; zzpa is the
            // type case 14 produces. The list stays null when absent.
            case 16: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        list = IntMath.createTypedList(parcel, readInt, zzpa.CREATOR);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new zzpe(list);
            }
            // Counterpart of the static zza(zzqb, Parcel). Id 5 is read here as a Float, but that
            // writer never emits it, so float5 keeps its null start on that round trip.
            case 17: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                String string2 = null;
                String string6 = null;
                String string7 = null;
                Double double8 = null;
                Long long4 = null;
                Float float5 = null;
                long long3 = 0;
                int int1 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            int1 = IntMath.readInt(readInt, parcel);
                            break;
                        case 2:
                            string2 = IntMath.createString(readInt, parcel);
                            break;
                        case 3:
                            long3 = IntMath.readLong(readInt, parcel);
                            break;
                        case 4:
                            // Ids 4, 5 and 8 are read as boxed Long, Float and Double, so each can
                            // reach the constructor as null. Ids 1 and 3 use primitives and
                            // default to 0.
                            long4 = IntMath.readLongObject(readInt, parcel);
                            break;
                        case 5:
                            float5 = IntMath.readFloatObject(readInt, parcel);
                            break;
                        case 6:
                            string6 = IntMath.createString(readInt, parcel);
                            break;
                        case 7:
                            string7 = IntMath.createString(readInt, parcel);
                            break;
                        case 8:
                            double8 = IntMath.readDoubleObject(readInt, parcel);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new zzqb(int1, string2, long3, long4, float5, string6, string7, double8);
            }
            // zzr takes 33 values. Most start at 0, false or null, but some non-zero starts become
            // the result when their id is absent. int30 starts at 100, bool9 and bool16 at true,
            // and long11 at Integer.MIN_VALUE. string25, string26, string31 and string36 start as
            // an empty string rather than null.
            case 18: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                boolean bool10 = false;
                int int15 = 0;
                boolean bool18 = false;
                boolean bool28 = false;
                int int32 = 0;
                int int38 = 0;
                long long6 = 0;
                long long7 = 0;
                long long14 = 0;
                long long22 = 0;
                long long29 = 0;
                long long34 = 0;
                long long37 = 0;
                String string25 = "";
                String string26 = "";
                String string31 = "";
                String string36 = "";
                String string2 = null;
                String string3 = null;
                String string4 = null;
                String string5 = null;
                String string8 = null;
                String string12 = null;
                String string19 = null;
                Boolean booleanObject21 = null;
                ArrayList list23 = null;
                String string24 = null;
                String string27 = null;
                String string35 = null;
                int int30 = 100;
                boolean bool9 = true;
                boolean bool16 = true;
                // Integer.MIN_VALUE is an int widened to long, so the start value is -2147483648,
                // not Long.MIN_VALUE.
                long long11 = Integer.MIN_VALUE;
                // Ids 1, 13, 17, 20 and 33 have no case in this layout and go to skipUnknownField.
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            string2 = IntMath.createString(readInt, parcel);
                            break;
                        case 3:
                            string3 = IntMath.createString(readInt, parcel);
                            break;
                        case 4:
                            string4 = IntMath.createString(readInt, parcel);
                            break;
                        case 5:
                            string5 = IntMath.createString(readInt, parcel);
                            break;
                        case 6:
                            long6 = IntMath.readLong(readInt, parcel);
                            break;
                        case 7:
                            long7 = IntMath.readLong(readInt, parcel);
                            break;
                        case 8:
                            string8 = IntMath.createString(readInt, parcel);
                            break;
                        case 9:
                            bool9 = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 10:
                            bool10 = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 11:
                            long11 = IntMath.readLong(readInt, parcel);
                            break;
                        case 12:
                            string12 = IntMath.createString(readInt, parcel);
                            break;
                        case 14:
                            long14 = IntMath.readLong(readInt, parcel);
                            break;
                        case 15:
                            int15 = IntMath.readInt(readInt, parcel);
                            break;
                        case 16:
                            bool16 = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 18:
                            bool18 = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 19:
                            string19 = IntMath.createString(readInt, parcel);
                            break;
                        case 21:
                            // Id 21 is read as a Boolean object, so absence leaves null rather
                            // than the false or true starts of the primitive booleans.
                            booleanObject21 = IntMath.readBooleanObject(readInt, parcel);
                            break;
                        case 22:
                            long22 = IntMath.readLong(readInt, parcel);
                            break;
                        case 23:
                            // Id 23 is a string list and stays null if absent.
                            list23 = IntMath.createStringList(readInt, parcel);
                            break;
                        case 24:
                            string24 = IntMath.createString(readInt, parcel);
                            break;
                        case 25:
                            string25 = IntMath.createString(readInt, parcel);
                            break;
                        case 26:
                            string26 = IntMath.createString(readInt, parcel);
                            break;
                        case 27:
                            string27 = IntMath.createString(readInt, parcel);
                            break;
                        case 28:
                            bool28 = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 29:
                            long29 = IntMath.readLong(readInt, parcel);
                            break;
                        case 30:
                            int30 = IntMath.readInt(readInt, parcel);
                            break;
                        case 31:
                            string31 = IntMath.createString(readInt, parcel);
                            break;
                        case 32:
                            int32 = IntMath.readInt(readInt, parcel);
                            break;
                        case 34:
                            long34 = IntMath.readLong(readInt, parcel);
                            break;
                        case 35:
                            string35 = IntMath.createString(readInt, parcel);
                            break;
                        case 36:
                            string36 = IntMath.createString(readInt, parcel);
                            break;
                        case 37:
                            long37 = IntMath.readLong(readInt, parcel);
                            break;
                        case 38:
                            int38 = IntMath.readInt(readInt, parcel);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                // The end check runs before the 33-argument constructor, so a bad end position
                // never reaches zzr.
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments follow ascending id order, with the skipped ids simply left out.
                return new zzr(string2, string3, string4, string5, long6, long7, string8, bool9, bool10, long11, string12, long14, int15, bool16, bool18, string19, booleanObject21, long22, list23, string24, string25, string26, string27, bool28, long29, int30, string31, int32, long34, string35, string36, long37, int38);
            }
            // zaa gets ints from ids 1 and 2 and an Intent from id 3, read through Intent.CREATOR.
            // The Intent is null when id 3 is absent.
            case 19: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                Intent intent = null;
                int int1 = 0;
                int int2 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        int1 = IntMath.readInt(readInt, parcel);
                    } else if (c == 2) {
                        int2 = IntMath.readInt(readInt, parcel);
                    } else if (c != 3) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        intent = (Intent) IntMath.createParcelable(parcel, readInt, Intent.CREATOR);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new zaa(int1, int2, intent);
            }
            // The string list is at id 1 and the string at id 2, but zag's constructor takes the
            // string first and the list second. Both are null when absent.
            case 20: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                ArrayList list = null;
                String string2 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        list = IntMath.createStringList(readInt, parcel);
                    } else if (c != 2) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        string2 = IntMath.createString(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new zag(string2, list);
            }
            // zai gets an int from id 1 and a nested zat from id 2, read through zat.CREATOR.
            case 21: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                int int1 = 0;
                zat parcelable2 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        int1 = IntMath.readInt(readInt, parcel);
                    } else if (c != 2) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        parcelable2 = (zat) IntMath.createParcelable(parcel, readInt, zat.CREATOR);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new zai(int1, parcelable2);
            }
            // zak gets an int from id 1, a ConnectionResult from id 2 and a nested zav from id 3.
            // The int falls back to 0 and the two objects to null when absent.
            case 22: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                int int1 = 0;
                ConnectionResult connectionResult = null;
                zav parcelable3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        int1 = IntMath.readInt(readInt, parcel);
                    } else if (c == 2) {
                        connectionResult = (ConnectionResult) IntMath.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
                    } else if (c != 3) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        parcelable3 = (zav) IntMath.createParcelable(parcel, readInt, zav.CREATOR);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new zak(int1, connectionResult, parcelable3);
            }
            // ButtonOptions takes three ints from ids 1 to 3 and a string from id 4. The object is
            // filled field by field after construction.
            case 23: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                int int1 = 0;
                int int2 = 0;
                int int3 = 0;
                String string4 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        int1 = IntMath.readInt(readInt, parcel);
                    } else if (c == 2) {
                        int2 = IntMath.readInt(readInt, parcel);
                    } else if (c == 3) {
                        int3 = IntMath.readInt(readInt, parcel);
                    } else if (c != 4) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        string4 = IntMath.createString(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                ButtonOptions buttonOptions = new ButtonOptions(0);
                buttonOptions.zza = int1;
                buttonOptions.zzb = int2;
                buttonOptions.zzc = int3;
                // The string from id 4 is passed to checkNotNull before it is stored. When id 4
                // never appeared, string4 is still null at this call.
                com.google.android.gms.common.internal.zzag.checkNotNull(string4);
                buttonOptions.zzd = string4;
                return buttonOptions;
            }
            // Nine fields with ids 1 to 9 are copied one to one, in id order, into zza to zzi of a
            // new zzc. Only id 2 is an int and id 3 a boolean; the rest are strings.
            case 24: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                int int2 = 0;
                boolean bool3 = false;
                String string1 = null;
                String string4 = null;
                String string5 = null;
                String string6 = null;
                String string7 = null;
                String string8 = null;
                String string9 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            string1 = IntMath.createString(readInt, parcel);
                            break;
                        case 2:
                            int2 = IntMath.readInt(readInt, parcel);
                            break;
                        case 3:
                            bool3 = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 4:
                            string4 = IntMath.createString(readInt, parcel);
                            break;
                        case 5:
                            string5 = IntMath.createString(readInt, parcel);
                            break;
                        case 6:
                            string6 = IntMath.createString(readInt, parcel);
                            break;
                        case 7:
                            string7 = IntMath.createString(readInt, parcel);
                            break;
                        case 8:
                            string8 = IntMath.createString(readInt, parcel);
                            break;
                        case 9:
                            string9 = IntMath.createString(readInt, parcel);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                zzc result = new zzc();
                result.zza = string1;
                result.zzb = int2;
                result.zzc = bool3;
                result.zzd = string4;
                result.zze = string5;
                result.zzf = string6;
                result.zzg = string7;
                result.zzh = string8;
                result.zzi = string9;
                return result;
            }
            // The six list locals start as new empty ArrayLists. A CommonWalletObject read without
            // ids 11, 13, 16, 18, 19 or 20 therefore gets empty lists rather than null. The other
            // fields start at null, 0 or false.
            case 25: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                ArrayList list11 = new ArrayList<>();
                ArrayList list13 = new ArrayList<>();
                ArrayList list16 = new ArrayList<>();
                ArrayList list18 = new ArrayList<>();
                ArrayList list19 = new ArrayList<>();
                ArrayList list20 = new ArrayList<>();
                String string2 = null;
                String string3 = null;
                String string4 = null;
                String string5 = null;
                String string6 = null;
                String string7 = null;
                String string8 = null;
                String string9 = null;
                TimeInterval timeInterval = null;
                String string14 = null;
                String string15 = null;
                int int10 = 0;
                boolean bool17 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            string2 = IntMath.createString(readInt, parcel);
                            break;
                        case 3:
                            string3 = IntMath.createString(readInt, parcel);
                            break;
                        case 4:
                            string4 = IntMath.createString(readInt, parcel);
                            break;
                        case 5:
                            string5 = IntMath.createString(readInt, parcel);
                            break;
                        case 6:
                            string6 = IntMath.createString(readInt, parcel);
                            break;
                        case 7:
                            string7 = IntMath.createString(readInt, parcel);
                            break;
                        case 8:
                            string8 = IntMath.createString(readInt, parcel);
                            break;
                        case 9:
                            string9 = IntMath.createString(readInt, parcel);
                            break;
                        case 10:
                            int10 = IntMath.readInt(readInt, parcel);
                            break;
                        case 11:
                            // Each typed list is built element by element with its element type's
                            // CREATOR. Ids 18 and 20 both hold UriData lists but go to separate
                            // constructor arguments.
                            list11 = IntMath.createTypedList(parcel, readInt, WalletObjectMessage.CREATOR);
                            break;
                        case 12:
                            // The TimeInterval at id 12 is a single nested object, not a list, and
                            // stays null when absent.
                            timeInterval = (TimeInterval) IntMath.createParcelable(parcel, readInt, TimeInterval.CREATOR);
                            break;
                        case 13:
                            // The locations at id 13 use LatLng.CREATOR, the type case 2 of this
                            // class builds.
                            list13 = IntMath.createTypedList(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 14:
                            string14 = IntMath.createString(readInt, parcel);
                            break;
                        case 15:
                            string15 = IntMath.createString(readInt, parcel);
                            break;
                        case 16:
                            list16 = IntMath.createTypedList(parcel, readInt, LabelValueRow.CREATOR);
                            break;
                        case 17:
                            bool17 = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 18:
                            list18 = IntMath.createTypedList(parcel, readInt, UriData.CREATOR);
                            break;
                        case 19:
                            list19 = IntMath.createTypedList(parcel, readInt, TextModuleData.CREATOR);
                            break;
                        case 20:
                            list20 = IntMath.createTypedList(parcel, readInt, UriData.CREATOR);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // Constructor arguments run in id order from 2 to 20, which covers every id this
                // branch reads.
                return new CommonWalletObject(string2, string3, string4, string5, string6, string7, string8, string9, int10, list11, timeInterval, list13, string14, string15, list16, bool17, list18, list19, list20);
            }
            // LabelValue is filled by field assignment: id 2 into zza and id 3 into zzb, each null
            // when absent.
            case 26: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                String string2 = null;
                String string3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        string2 = IntMath.createString(readInt, parcel);
                    } else if (c != 3) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        string3 = IntMath.createString(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                LabelValue labelValue = new LabelValue();
                labelValue.zza = string2;
                labelValue.zzb = string3;
                return labelValue;
            }
            // The list at id 4 starts empty, so a LabelValueRow without it gets an empty list. Its
            // elements are read through LabelValue.CREATOR; LabelValue is the type case 26 builds.
            case 27: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                ArrayList list4 = new ArrayList<>();
                String string2 = null;
                String string3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        string2 = IntMath.createString(readInt, parcel);
                    } else if (c == 3) {
                        string3 = IntMath.createString(readInt, parcel);
                    } else if (c != 4) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        list4 = IntMath.createTypedList(parcel, readInt, LabelValue.CREATOR);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new LabelValueRow(string2, string3, list4);
            }
            // int7 starts at -1 rather than 0, so a LoyaltyPointsBalance with no id 7 ends with
            // zzf set to -1. The other fields start at 0, 0.0 or null.
            case 28: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                String string3 = null;
                int int7 = -1;
                String string5 = null;
                long long6 = 0;
                double double4 = 0.0d;
                int int2 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        int2 = IntMath.readInt(readInt, parcel);
                    } else if (c == 3) {
                        string3 = IntMath.createString(readInt, parcel);
                    } else if (c == 4) {
                        double4 = IntMath.readDouble(readInt, parcel);
                    } else if (c == 5) {
                        string5 = IntMath.createString(readInt, parcel);
                    } else if (c == 6) {
                        long6 = IntMath.readLong(readInt, parcel);
                    } else if (c != 7) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        int7 = IntMath.readInt(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                LoyaltyPointsBalance loyaltyPointsBalance = new LoyaltyPointsBalance();
                // Fields are copied in id order: ids 2 to 7 map to zza through zzf.
                loyaltyPointsBalance.zza = int2;
                loyaltyPointsBalance.zzb = string3;
                loyaltyPointsBalance.zzc = double4;
                loyaltyPointsBalance.zzd = string5;
                loyaltyPointsBalance.zze = long6;
                loyaltyPointsBalance.zzf = int7;
                return loyaltyPointsBalance;
            }
            // Also reached for any selector outside 0 to 28. Id 4 has no case and is skipped like
            // any unknown id, while ids 2, 3 and 5 fill zza, zzb and zzc.
            default: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                String string2 = null;
                LoyaltyPointsBalance loyaltyPointsBalance = null;
                TimeInterval timeInterval = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        string2 = IntMath.createString(readInt, parcel);
                    } else if (c == 3) {
                        // The nested LoyaltyPointsBalance comes through its own CREATOR; it is the
                        // type case 28 builds.
                        loyaltyPointsBalance = (LoyaltyPointsBalance) IntMath.createParcelable(parcel, readInt, LoyaltyPointsBalance.CREATOR);
                    } else if (c != 5) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        timeInterval = (TimeInterval) IntMath.createParcelable(parcel, readInt, TimeInterval.CREATOR);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                LoyaltyPoints loyaltyPoints = new LoyaltyPoints();
                loyaltyPoints.zza = string2;
                loyaltyPoints.zzb = loyaltyPointsBalance;
                loyaltyPoints.zzc = timeInterval;
                return loyaltyPoints;
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.$r8$classId) {
            case 0:
                return new GoogleMapOptions[i];
            case 1:
                return new LatLngBounds[i];
            case 2:
                return new LatLng[i];
            case 3:
                return new MapStyleOptions[i];
            case 4:
                return new MarkerOptions[i];
            case 5:
                return new PatternItem[i];
            case 6:
                return new PinConfig[i];
            case 7:
                return new StampStyle[i];
            case 8:
                return new com.google.android.gms.measurement.internal.zzag[i];
            case 9:
                return new com.google.android.gms.measurement.internal.zzai[i];
            case 10:
                return new zzap[i];
            case 11:
                return new zzbf[i];
            case 12:
                return new zzbh[i];
            case 13:
                return new zzov[i];
            case 14:
                return new zzpa[i];
            case 15:
                return new zzpc[i];
            case 16:
                return new zzpe[i];
            case 17:
                return new zzqb[i];
            case 18:
                return new zzr[i];
            case 19:
                return new zaa[i];
            case 20:
                return new zag[i];
            case 21:
                return new zai[i];
            case 22:
                return new zak[i];
            case 23:
                return new ButtonOptions[i];
            case 24:
                return new zzc[i];
            case 25:
                return new CommonWalletObject[i];
            case 26:
                return new LabelValue[i];
            case 27:
                return new LabelValueRow[i];
            case 28:
                return new LoyaltyPointsBalance[i];
            // Mirrors createFromParcel's default, so every selector outside 0 to 28 gets a
            // LoyaltyPoints array.
            default:
                return new LoyaltyPoints[i];
        }
    }
}
