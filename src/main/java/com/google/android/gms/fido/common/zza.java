/*
 * Decodes FIDO2 request, response and extension objects from an Android Parcel and allocates typed
 * arrays for them, with each instance's behaviour fixed by the int id passed to its constructor.
 * newArray and createFromParcel switch on that same id, so both must map a given id to the same
 * type. Enum-like values are read as one string and looked up, and a failed lookup is rethrown as
 * a RuntimeException. Every other type is read as a framed block: a loop reads each field header,
 * dispatches on its low 16 bits to an IntMath reader, sends unrecognised ids to skipUnknownField,
 * and passes the collected values, null, false or zero where a field is absent, to the type's
 * constructor. Nested objects are decoded by handing the parcel to the nested type's own CREATOR.
 */
package com.google.android.gms.fido.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt$$ExternalSyntheticLambda0;

import com.google.android.gms.fido.fido2.api.common.Attachment;
import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.ResidentKeyRequirement;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;
import com.google.android.gms.fido.fido2.api.common.UvmEntries;
import com.google.android.gms.fido.fido2.api.common.UvmEntry;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzag;
import com.google.android.gms.fido.fido2.api.common.zzai;
import com.google.android.gms.fido.fido2.api.common.zzax;
import com.google.android.gms.fido.fido2.api.common.zzay;
import com.google.android.gms.fido.fido2.api.common.zzf;
import com.google.android.gms.fido.fido2.api.common.zzh;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.android.gms.fido.fido2.api.common.zzz;
import com.google.common.math.IntMath;

import java.util.ArrayList;

// Parcelable creator shared by several FIDO types; $r8$classId selects which type is read or allocated.
public final class zza implements Parcelable.Creator {
    /**
     * Set once in the constructor and never changed here. Ids 0 to 28 each name one type, and any
     * other value, such as 29 or -1, takes the default branch of both switches, which handles
     * AuthenticatorAssertionResponse.
     */
    public final int $r8$classId;

    /**
     * No range check is done, so an out-of-range id is accepted and later treated as the default
     * type rather than rejected.
     */
    public zza(int i) {
        $r8$classId = i;
    }

    /**
     * Returns an array of length i with every slot null, typed to match the id. The case list has
     * to stay aligned with createFromParcel: if one id maps to different types in the two methods,
     * a parcel reader would receive an array of the wrong element type. A negative i throws
     * NegativeArraySizeException from the array allocation itself.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch ($r8$classId) {
            case 0:
                return new Transport[i];
            case 1:
                return new Attachment[i];
            case 2:
                return new zzz[i];
            case 3:
                return new zzab[i];
            case 4:
                return new zzad[i];
            case 5:
                return new GoogleThirdPartyPaymentExtension[i];
            case 6:
                return new zzag[i];
            case 7:
                return new zzai[i];
            case 8:
                return new PublicKeyCredentialCreationOptions[i];
            case 9:
                return new PublicKeyCredential[i];
            case 10:
                return new PublicKeyCredentialDescriptor[i];
            case 11:
                return new PublicKeyCredentialParameters[i];
            case 12:
                return new PublicKeyCredentialRequestOptions[i];
            case 13:
                return new PublicKeyCredentialRpEntity[i];
            case 14:
                return new PublicKeyCredentialType[i];
            case 15:
                return new PublicKeyCredentialUserEntity[i];
            case 16:
                return new ResidentKeyRequirement[i];
            case 17:
                return new TokenBinding.TokenBindingStatus[i];
            case 18:
                return new TokenBinding[i];
            case 19:
                return new UserVerificationMethodExtension[i];
            case 20:
                return new zzay[i];
            case 21:
                return new UvmEntries[i];
            case 22:
                return new AttestationConveyancePreference[i];
            case 23:
                return new UvmEntry[i];
            case 24:
                return new AuthenticationExtensionsClientOutputs[i];
            case 25:
                return new AuthenticationExtensions[i];
            case 26:
                return new AuthenticationExtensionsCredPropsOutputs[i];
            case 27:
                return new zzf[i];
            case 28:
                return new zzh[i];
            // Any id not listed above falls here, mirroring the default branch of createFromParcel
            // so both methods agree on the fallback type.
            default:
                return new AuthenticatorAssertionResponse[i];
        }
    }

    /**
     * Ids 0, 1, 14, 16, 17, 20 and 22 read a single string and look it up. Every other id reads a
     * framed block of tagged fields. The caller must position the parcel at the start of the
     * value, and each branch leaves the position just past what it consumed.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch ($r8$classId) {
            case 0:
                // The string is compared against the zzb field of each Transport value, in
                // declaration order, and the first value whose zzb equals it is returned.
                String readString = parcel.readString();
                try {
                    Transport[] values = Transport.values();
                    for (int i = 0; i < values.length; i++) {
                        Transport transport = values[i];
                        if (readString.equals(transport.zzb)) {
                            return transport;
                        }
                    }
                    // This literal is checked only after no value's zzb matched, so it acts as an
                    // extra accepted spelling that maps to HYBRID.
                    if (readString.equals("hybrid")) {
                        return Transport.HYBRID;
                    }
                    // This exception is thrown inside the try and caught just below, so it never
                    // leaves the method as a checked exception.
                    throw new Transport.UnsupportedTransportException(CoroutineAdapterKt$$ExternalSyntheticLambda0.m$1("Transport ", readString, " not supported"));
                } catch (Transport.UnsupportedTransportException e) {
                    // Parcelable.Creator.createFromParcel declares no checked exceptions, so every
                    // unsupported-value exception in this method is wrapped in an unchecked
                    // RuntimeException and propagates to whoever is unparceling.
                    throw new RuntimeException(e);
                }
            case 1:
                try {
                    // An unrecognised attachment string makes fromString throw, and the catch
                    // below turns that into a RuntimeException. The parcel has already moved past
                    // the string either way.
                    return Attachment.fromString(parcel.readString());
                } catch (Attachment.UnsupportedAttachmentException e2) {
                    throw new RuntimeException(e2);
                }
            case 2:
                // This is the block pattern that every non-string case follows.
                // validateObjectHeader returns the position where this object's data ends, and the
                // loop runs until dataPosition reaches that bound, so fields are consumed in
                // whatever order they were written.
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                // The field keeps false when id 1 never appears in the block, so an absent flag
                // and an explicit false look the same to the constructor.
                boolean z = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    // Casting the header to char keeps only its low 16 bits as the field id. For
                    // example, header 0x00040001 gives id 1 and is read as the boolean, while
                    // 0x00040002 gives id 2 and is skipped. The full header, not only the id, goes
                    // to the reader.
                    if (((char) readInt) != 1) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        // If id 1 occurs more than once, each read overwrites the last, so the
                        // final occurrence wins.
                        z = IntMath.readBoolean(readInt, parcel);
                    }
                }
                // ensureAtEnd receives the same end bound the loop used, after all fields have
                // been handled.
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new zzz(z);
            case 3:
                int validateObjectHeader2 = IntMath.validateObjectHeader(parcel);
                // Stays 0 when field 1 is missing, so the zzab constructor cannot tell an absent
                // value from an explicit zero.
                long j = 0;
                while (parcel.dataPosition() < validateObjectHeader2) {
                    int readInt2 = parcel.readInt();
                    if (((char) readInt2) != 1) {
                        IntMath.skipUnknownField(readInt2, parcel);
                    } else {
                        j = IntMath.readLong(readInt2, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader2, parcel);
                return new zzab(j);
            case 4:
                // Same single-boolean layout as case 2, with field id 1 producing the value passed
                // to zzad.
                int validateObjectHeader3 = IntMath.validateObjectHeader(parcel);
                boolean z2 = false;
                while (parcel.dataPosition() < validateObjectHeader3) {
                    int readInt3 = parcel.readInt();
                    if (((char) readInt3) != 1) {
                        IntMath.skipUnknownField(readInt3, parcel);
                    } else {
                        z2 = IntMath.readBoolean(readInt3, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader3, parcel);
                return new zzad(z2);
            case 5:
                // Same single-boolean layout as case 2, feeding GoogleThirdPartyPaymentExtension.
                // An absent field 1 yields false.
                int validateObjectHeader4 = IntMath.validateObjectHeader(parcel);
                boolean z3 = false;
                while (parcel.dataPosition() < validateObjectHeader4) {
                    int readInt4 = parcel.readInt();
                    if (((char) readInt4) != 1) {
                        IntMath.skipUnknownField(readInt4, parcel);
                    } else {
                        z3 = IntMath.readBoolean(readInt4, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader4, parcel);
                return new GoogleThirdPartyPaymentExtension(z3);
            case 6:
                // Single string at field id 1. The string stays null when the field is absent, and
                // the null is passed to zzag unchanged.
                int validateObjectHeader5 = IntMath.validateObjectHeader(parcel);
                String str = null;
                while (parcel.dataPosition() < validateObjectHeader5) {
                    int readInt5 = parcel.readInt();
                    if (((char) readInt5) != 1) {
                        IntMath.skipUnknownField(readInt5, parcel);
                    } else {
                        str = IntMath.createString(readInt5, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader5, parcel);
                return new zzag(str);
            case 7:
                int validateObjectHeader6 = IntMath.validateObjectHeader(parcel);
                // Remains null both when field 1 is absent and when it is present with a zero
                // payload size, so the zzai constructor gets null in both cases.
                byte[][] bArr = null;
                while (parcel.dataPosition() < validateObjectHeader6) {
                    int readInt6 = parcel.readInt();
                    if (((char) readInt6) != 1) {
                        IntMath.skipUnknownField(readInt6, parcel);
                    } else {
                        // Array of byte arrays: an empty field means null, otherwise a count followed by each array
                        int readSize = IntMath.readSize(readInt6, parcel);
                        // Captured right after the size is read, so it marks the first byte of the
                        // field's payload and serves as the base for the jump further down.
                        int dataPosition = parcel.dataPosition();
                        // A zero size means nothing else belongs to this field, so no count is
                        // read and the position is left where it already is.
                        if (readSize == 0) {
                            bArr = null;
                        } else {
                            // The payload starts with an element count, followed by that many byte
                            // arrays. A negative count would throw NegativeArraySizeException on
                            // the next line.
                            int readInt7 = parcel.readInt();
                            byte[][] bArr2 = new byte[readInt7][];
                            for (int i2 = 0; i2 < readInt7; i2++) {
                                // Each element is read in turn with Parcel.createByteArray, so
                                // elements are stored in the order they were written.
                                bArr2[i2] = parcel.createByteArray();
                            }
                            bArr = bArr2;
                            // Jumps to the payload start plus its declared size, for example 100 +
                            // 24 = 124. The next header is then read from the field's end even if
                            // the inner reads consumed fewer bytes than the size says.
                            parcel.setDataPosition(readSize + dataPosition);
                        }
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader6, parcel);
                return new zzai(bArr);
            case 8:
                // PublicKeyCredentialCreationOptions uses field ids 2 to 12. Id 1 has no case
                // here, so a field with that id goes through skipUnknownField like any other
                // unknown id.
                int validateObjectHeader7 = IntMath.validateObjectHeader(parcel);
                PublicKeyCredentialRpEntity publicKeyCredentialRpEntity = null;
                PublicKeyCredentialUserEntity publicKeyCredentialUserEntity = null;
                byte[] bArr3 = null;
                ArrayList arrayList = null;
                Double d = null;
                ArrayList arrayList2 = null;
                AuthenticatorSelectionCriteria authenticatorSelectionCriteria = null;
                Integer num = null;
                TokenBinding tokenBinding = null;
                String str2 = null;
                AuthenticationExtensions authenticationExtensions = null;
                while (parcel.dataPosition() < validateObjectHeader7) {
                    int readInt8 = parcel.readInt();
                    // The char literals below are field ids as well: '\t' is 9, '\n' is 10 and
                    // '\f' is 12.
                    switch ((char) readInt8) {
                        case 2:
                            publicKeyCredentialRpEntity = (PublicKeyCredentialRpEntity) IntMath.createParcelable(parcel, readInt8, PublicKeyCredentialRpEntity.CREATOR);
                            break;
                        case 3:
                            publicKeyCredentialUserEntity = (PublicKeyCredentialUserEntity) IntMath.createParcelable(parcel, readInt8, PublicKeyCredentialUserEntity.CREATOR);
                            break;
                        case 4:
                            bArr3 = IntMath.createByteArray(readInt8, parcel);
                            break;
                        case 5:
                            // Each list element is decoded by
                            // PublicKeyCredentialParameters.CREATOR, so the element type is fixed
                            // by the creator passed rather than read from the parcel.
                            arrayList = IntMath.createTypedList(parcel, readInt8, PublicKeyCredentialParameters.CREATOR);
                            break;
                        case 6:
                            // Read as a boxed Double, so the value stays null when field 6 is
                            // absent and never defaults to 0.0.
                            d = IntMath.readDoubleObject(readInt8, parcel);
                            break;
                        case 7:
                            arrayList2 = IntMath.createTypedList(parcel, readInt8, PublicKeyCredentialDescriptor.CREATOR);
                            break;
                        case 8:
                            authenticatorSelectionCriteria = (AuthenticatorSelectionCriteria) IntMath.createParcelable(parcel, readInt8, AuthenticatorSelectionCriteria.CREATOR);
                            break;
                        case '\t':
                            num = IntMath.readIntegerObject(readInt8, parcel);
                            break;
                        case '\n':
                            tokenBinding = (TokenBinding) IntMath.createParcelable(parcel, readInt8, TokenBinding.CREATOR);
                            break;
                        case 11:
                            str2 = IntMath.createString(readInt8, parcel);
                            break;
                        case '\f':
                            authenticationExtensions = (AuthenticationExtensions) IntMath.createParcelable(parcel, readInt8, AuthenticationExtensions.CREATOR);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt8, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader7, parcel);
                // Arguments follow field ids 2 through 12 in order. Any field missing from the
                // parcel arrives as null, so the constructor decides what an absent value means.
                return new PublicKeyCredentialCreationOptions(publicKeyCredentialRpEntity, publicKeyCredentialUserEntity, bArr3, arrayList, d, arrayList2, authenticatorSelectionCriteria, num, tokenBinding, str2, authenticationExtensions);
            case 9:
                // PublicKeyCredential uses field ids 1 to 8. The attestation, assertion and error
                // responses are separate fields, so any combination of them may be null when the
                // constructor runs.
                int validateObjectHeader8 = IntMath.validateObjectHeader(parcel);
                String str3 = null;
                String str4 = null;
                byte[] bArr4 = null;
                AuthenticatorAttestationResponse authenticatorAttestationResponse = null;
                AuthenticatorAssertionResponse authenticatorAssertionResponse = null;
                AuthenticatorErrorResponse authenticatorErrorResponse = null;
                AuthenticationExtensionsClientOutputs authenticationExtensionsClientOutputs = null;
                String str5 = null;
                while (parcel.dataPosition() < validateObjectHeader8) {
                    int readInt9 = parcel.readInt();
                    switch ((char) readInt9) {
                        case 1:
                            str3 = IntMath.createString(readInt9, parcel);
                            break;
                        case 2:
                            str4 = IntMath.createString(readInt9, parcel);
                            break;
                        case 3:
                            bArr4 = IntMath.createByteArray(readInt9, parcel);
                            break;
                        case 4:
                            authenticatorAttestationResponse = (AuthenticatorAttestationResponse) IntMath.createParcelable(parcel, readInt9, AuthenticatorAttestationResponse.CREATOR);
                            break;
                        case 5:
                            authenticatorAssertionResponse = (AuthenticatorAssertionResponse) IntMath.createParcelable(parcel, readInt9, AuthenticatorAssertionResponse.CREATOR);
                            break;
                        case 6:
                            authenticatorErrorResponse = (AuthenticatorErrorResponse) IntMath.createParcelable(parcel, readInt9, AuthenticatorErrorResponse.CREATOR);
                            break;
                        case 7:
                            authenticationExtensionsClientOutputs = (AuthenticationExtensionsClientOutputs) IntMath.createParcelable(parcel, readInt9, AuthenticationExtensionsClientOutputs.CREATOR);
                            break;
                        case 8:
                            str5 = IntMath.createString(readInt9, parcel);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt9, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader8, parcel);
                // Arguments are passed in field-id order 1 through 8, with null for anything that
                // was not written.
                return new PublicKeyCredential(str3, str4, bArr4, authenticatorAttestationResponse, authenticatorAssertionResponse, authenticatorErrorResponse, authenticationExtensionsClientOutputs, str5);
            case 10:
                // The nested ifs act as a switch over ids 2, 3 and 4. Any other id is skipped.
                int validateObjectHeader9 = IntMath.validateObjectHeader(parcel);
                String str6 = null;
                byte[] bArr5 = null;
                ArrayList arrayList3 = null;
                while (parcel.dataPosition() < validateObjectHeader9) {
                    int readInt10 = parcel.readInt();
                    char c = (char) readInt10;
                    if (c != 2) {
                        if (c != 3) {
                            if (c != 4) {
                                IntMath.skipUnknownField(readInt10, parcel);
                            } else {
                                // The transport list is decoded element by element through
                                // Transport.CREATOR.
                                arrayList3 = IntMath.createTypedList(parcel, readInt10, Transport.CREATOR);
                            }
                        } else {
                            bArr5 = IntMath.createByteArray(readInt10, parcel);
                        }
                    } else {
                        str6 = IntMath.createString(readInt10, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader9, parcel);
                // Arguments follow ids 2, 3 and 4: the string, then the byte array, then the
                // transport list.
                return new PublicKeyCredentialDescriptor(str6, bArr5, arrayList3);
            case 11:
                // Two fields: id 2 is a string and id 3 a boxed Integer, which stays null rather
                // than 0 when absent.
                int validateObjectHeader10 = IntMath.validateObjectHeader(parcel);
                String str7 = null;
                Integer num2 = null;
                while (parcel.dataPosition() < validateObjectHeader10) {
                    int readInt11 = parcel.readInt();
                    char c2 = (char) readInt11;
                    if (c2 != 2) {
                        if (c2 != 3) {
                            IntMath.skipUnknownField(readInt11, parcel);
                        } else {
                            num2 = IntMath.readIntegerObject(readInt11, parcel);
                        }
                    } else {
                        str7 = IntMath.createString(readInt11, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader10, parcel);
                return new PublicKeyCredentialParameters(str7, num2);
            case '\f':
                // PublicKeyCredentialRequestOptions uses field ids 2 to 10, where '\t' is 9 and
                // '\n' is 10. Id 1 and anything above 10 are skipped.
                int validateObjectHeader11 = IntMath.validateObjectHeader(parcel);
                byte[] bArr6 = null;
                Double d2 = null;
                String str8 = null;
                ArrayList arrayList4 = null;
                Integer num3 = null;
                TokenBinding tokenBinding2 = null;
                String str9 = null;
                AuthenticationExtensions authenticationExtensions2 = null;
                Long l = null;
                while (parcel.dataPosition() < validateObjectHeader11) {
                    int readInt12 = parcel.readInt();
                    switch ((char) readInt12) {
                        case 2:
                            bArr6 = IntMath.createByteArray(readInt12, parcel);
                            break;
                        case 3:
                            d2 = IntMath.readDoubleObject(readInt12, parcel);
                            break;
                        case 4:
                            str8 = IntMath.createString(readInt12, parcel);
                            break;
                        case 5:
                            arrayList4 = IntMath.createTypedList(parcel, readInt12, PublicKeyCredentialDescriptor.CREATOR);
                            break;
                        case 6:
                            num3 = IntMath.readIntegerObject(readInt12, parcel);
                            break;
                        case 7:
                            tokenBinding2 = (TokenBinding) IntMath.createParcelable(parcel, readInt12, TokenBinding.CREATOR);
                            break;
                        case 8:
                            str9 = IntMath.createString(readInt12, parcel);
                            break;
                        case '\t':
                            authenticationExtensions2 = (AuthenticationExtensions) IntMath.createParcelable(parcel, readInt12, AuthenticationExtensions.CREATOR);
                            break;
                        case '\n':
                            // Read as a boxed Long, so it is null when field 10 is missing.
                            l = IntMath.readLongObject(readInt12, parcel);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt12, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader11, parcel);
                // Arguments follow field ids 2 through 10 in order, with null for any field not
                // present.
                return new PublicKeyCredentialRequestOptions(bArr6, d2, str8, arrayList4, num3, tokenBinding2, str9, authenticationExtensions2, l);
            case '\r':
                // Three strings at ids 2, 3 and 4, passed to the constructor in that same order.
                int validateObjectHeader12 = IntMath.validateObjectHeader(parcel);
                String str10 = null;
                String str11 = null;
                String str12 = null;
                while (parcel.dataPosition() < validateObjectHeader12) {
                    int readInt13 = parcel.readInt();
                    char c3 = (char) readInt13;
                    if (c3 != 2) {
                        if (c3 != 3) {
                            if (c3 != 4) {
                                IntMath.skipUnknownField(readInt13, parcel);
                            } else {
                                str12 = IntMath.createString(readInt13, parcel);
                            }
                        } else {
                            str11 = IntMath.createString(readInt13, parcel);
                        }
                    } else {
                        str10 = IntMath.createString(readInt13, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader12, parcel);
                return new PublicKeyCredentialRpEntity(str10, str11, str12);
            case 14:
                String readString2 = parcel.readString();
                try {
                    // A string fromString does not accept raises the exception caught below, which
                    // is rethrown unchecked. A null string is passed as it was read.
                    return PublicKeyCredentialType.fromString(readString2);
                } catch (PublicKeyCredentialType.UnsupportedPublicKeyCredTypeException e3) {
                    throw new RuntimeException(e3);
                }
            case 15:
                // Ids 2 to 5 hold one byte array followed by three strings. The constructor takes
                // the strings first and the byte array last, so argument order differs from
                // field-id order here.
                int validateObjectHeader13 = IntMath.validateObjectHeader(parcel);
                byte[] bArr7 = null;
                String str13 = null;
                String str14 = null;
                String str15 = null;
                while (parcel.dataPosition() < validateObjectHeader13) {
                    int readInt14 = parcel.readInt();
                    char c4 = (char) readInt14;
                    if (c4 != 2) {
                        if (c4 != 3) {
                            if (c4 != 4) {
                                if (c4 != 5) {
                                    IntMath.skipUnknownField(readInt14, parcel);
                                } else {
                                    str15 = IntMath.createString(readInt14, parcel);
                                }
                            } else {
                                str14 = IntMath.createString(readInt14, parcel);
                            }
                        } else {
                            str13 = IntMath.createString(readInt14, parcel);
                        }
                    } else {
                        bArr7 = IntMath.createByteArray(readInt14, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader13, parcel);
                // The byte array read from id 2 is the last argument, after the strings from ids
                // 3, 4 and 5.
                return new PublicKeyCredentialUserEntity(str13, str14, str15, bArr7);
            case 16:
                String readString3 = parcel.readString();
                try {
                    // Only this lookup turns a null string into the empty string before calling
                    // fromString. The other string-based cases pass the value as read.
                    if (readString3 == null) {
                        readString3 = "";
                    }
                    return ResidentKeyRequirement.fromString(readString3);
                } catch (ResidentKeyRequirement.UnsupportedResidentKeyRequirementException e4) {
                    throw new RuntimeException(e4);
                }
            case 17:
                String readString4 = parcel.readString();
                try {
                    // An unsupported status string is reported through the exception caught below
                    // and rethrown as a RuntimeException.
                    return TokenBinding.TokenBindingStatus.fromString(readString4);
                } catch (TokenBinding.UnsupportedTokenBindingStatusException e5) {
                    throw new RuntimeException(e5);
                }
            case 18:
                // Two strings at ids 2 and 3, both null by default, passed to TokenBinding in id
                // order.
                int validateObjectHeader14 = IntMath.validateObjectHeader(parcel);
                String str16 = null;
                String str17 = null;
                while (parcel.dataPosition() < validateObjectHeader14) {
                    int readInt15 = parcel.readInt();
                    char c5 = (char) readInt15;
                    if (c5 != 2) {
                        if (c5 != 3) {
                            IntMath.skipUnknownField(readInt15, parcel);
                        } else {
                            str17 = IntMath.createString(readInt15, parcel);
                        }
                    } else {
                        str16 = IntMath.createString(readInt15, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader14, parcel);
                return new TokenBinding(str16, str17);
            case 19:
                // Same single-boolean layout as case 2, with field id 1 giving the value for
                // UserVerificationMethodExtension.
                int validateObjectHeader15 = IntMath.validateObjectHeader(parcel);
                boolean z4 = false;
                while (parcel.dataPosition() < validateObjectHeader15) {
                    int readInt16 = parcel.readInt();
                    if (((char) readInt16) != 1) {
                        IntMath.skipUnknownField(readInt16, parcel);
                    } else {
                        z4 = IntMath.readBoolean(readInt16, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader15, parcel);
                return new UserVerificationMethodExtension(z4);
            case 20:
                String readString5 = parcel.readString();
                try {
                    // zzay.zza does the lookup. Its checked zzax is caught below and rethrown as a
                    // RuntimeException, in the same way as the other lookup cases.
                    return zzay.zza(readString5);
                } catch (zzax e6) {
                    throw new RuntimeException(e6);
                }
            case 21:
                // A single list at field id 1 whose elements are decoded through UvmEntry.CREATOR.
                // The list stays null when the field is absent.
                int validateObjectHeader16 = IntMath.validateObjectHeader(parcel);
                ArrayList arrayList5 = null;
                while (parcel.dataPosition() < validateObjectHeader16) {
                    int readInt17 = parcel.readInt();
                    if (((char) readInt17) != 1) {
                        IntMath.skipUnknownField(readInt17, parcel);
                    } else {
                        arrayList5 = IntMath.createTypedList(parcel, readInt17, UvmEntry.CREATOR);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader16, parcel);
                return new UvmEntries(arrayList5);
            case 22:
                String readString6 = parcel.readString();
                try {
                    // An unrecognised preference string makes fromString throw, and that exception
                    // is wrapped unchecked below.
                    return AttestationConveyancePreference.fromString(readString6);
                } catch (AttestationConveyancePreference.UnsupportedAttestationConveyancePreferenceException e7) {
                    throw new RuntimeException(e7);
                }
            case 23:
                // Id 1 is an int, and ids 2 and 3 are ints narrowed to short. All three default to
                // 0 when missing.
                int validateObjectHeader17 = IntMath.validateObjectHeader(parcel);
                int i3 = 0;
                short s = 0;
                short s2 = 0;
                while (parcel.dataPosition() < validateObjectHeader17) {
                    int readInt18 = parcel.readInt();
                    char c6 = (char) readInt18;
                    if (c6 != 1) {
                        if (c6 != 2) {
                            if (c6 != 3) {
                                IntMath.skipUnknownField(readInt18, parcel);
                            } else {
                                // IntMath.zzb is called with the header and the value 4 before a
                                // plain 32-bit read. The cast to short then keeps only the low 16
                                // bits, so 70000 would become 4464.
                                IntMath.zzb(parcel, readInt18, 4);
                                s2 = (short) parcel.readInt();
                            }
                        } else {
                            IntMath.zzb(parcel, readInt18, 4);
                            // Same narrowing as for id 3. Values outside -32768 to 32767 wrap
                            // rather than fail.
                            s = (short) parcel.readInt();
                        }
                    } else {
                        i3 = IntMath.readInt(readInt18, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader17, parcel);
                return new UvmEntry(i3, s, s2);
            case 24:
                // Four nested objects at ids 1 to 4, each decoded by its own type's CREATOR. Any
                // of them may be null when it was not written.
                int validateObjectHeader18 = IntMath.validateObjectHeader(parcel);
                UvmEntries uvmEntries = null;
                zzf byteArrayPairOutputs = null;
                AuthenticationExtensionsCredPropsOutputs authenticationExtensionsCredPropsOutputs = null;
                zzh booleanBytesOutputs = null;
                while (parcel.dataPosition() < validateObjectHeader18) {
                    int readInt19 = parcel.readInt();
                    char c7 = (char) readInt19;
                    if (c7 != 1) {
                        if (c7 != 2) {
                            if (c7 != 3) {
                                if (c7 != 4) {
                                    IntMath.skipUnknownField(readInt19, parcel);
                                } else {
                                    booleanBytesOutputs = (zzh) IntMath.createParcelable(parcel, readInt19, zzh.CREATOR);
                                }
                            } else {
                                authenticationExtensionsCredPropsOutputs = (AuthenticationExtensionsCredPropsOutputs) IntMath.createParcelable(parcel, readInt19, AuthenticationExtensionsCredPropsOutputs.CREATOR);
                            }
                        } else {
                            byteArrayPairOutputs = (zzf) IntMath.createParcelable(parcel, readInt19, zzf.CREATOR);
                        }
                    } else {
                        uvmEntries = (UvmEntries) IntMath.createParcelable(parcel, readInt19, UvmEntries.CREATOR);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader18, parcel);
                // Arguments follow ids 1 through 4 in order.
                return new AuthenticationExtensionsClientOutputs(uvmEntries, byteArrayPairOutputs, authenticationExtensionsCredPropsOutputs, booleanBytesOutputs);
            case 25:
                // AuthenticationExtensions uses ids 2 to 11, with '\n' as 10. Each extension is a
                // nested object decoded by its own CREATOR, and absent ones stay null.
                int validateObjectHeader19 = IntMath.validateObjectHeader(parcel);
                FidoAppIdExtension fidoAppIdExtension = null;
                zzs customExtension = null;
                UserVerificationMethodExtension userVerificationMethodExtension = null;
                zzz authenticatorFlagExtension = null;
                zzab longExtension = null;
                zzad booleanExtension = null;
                zzu thirdPartyExtension = null;
                zzag stringExtension = null;
                GoogleThirdPartyPaymentExtension googleThirdPartyPaymentExtension = null;
                zzai byteArrayListExtension = null;
                while (parcel.dataPosition() < validateObjectHeader19) {
                    int readInt20 = parcel.readInt();
                    switch ((char) readInt20) {
                        case 2:
                            fidoAppIdExtension = (FidoAppIdExtension) IntMath.createParcelable(parcel, readInt20, FidoAppIdExtension.CREATOR);
                            break;
                        case 3:
                            customExtension = (zzs) IntMath.createParcelable(parcel, readInt20, zzs.CREATOR);
                            break;
                        case 4:
                            userVerificationMethodExtension = (UserVerificationMethodExtension) IntMath.createParcelable(parcel, readInt20, UserVerificationMethodExtension.CREATOR);
                            break;
                        case 5:
                            authenticatorFlagExtension = (zzz) IntMath.createParcelable(parcel, readInt20, zzz.CREATOR);
                            break;
                        case 6:
                            longExtension = (zzab) IntMath.createParcelable(parcel, readInt20, zzab.CREATOR);
                            break;
                        case 7:
                            booleanExtension = (zzad) IntMath.createParcelable(parcel, readInt20, zzad.CREATOR);
                            break;
                        case 8:
                            thirdPartyExtension = (zzu) IntMath.createParcelable(parcel, readInt20, zzu.CREATOR);
                            break;
                        case 9:
                            stringExtension = (zzag) IntMath.createParcelable(parcel, readInt20, zzag.CREATOR);
                            break;
                        case '\n':
                            googleThirdPartyPaymentExtension = (GoogleThirdPartyPaymentExtension) IntMath.createParcelable(parcel, readInt20, GoogleThirdPartyPaymentExtension.CREATOR);
                            break;
                        case 11:
                            byteArrayListExtension = (zzai) IntMath.createParcelable(parcel, readInt20, zzai.CREATOR);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt20, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader19, parcel);
                // Arguments follow field ids 2 through 11 in order, so adding a field means
                // keeping both the switch and this call in step.
                return new AuthenticationExtensions(fidoAppIdExtension, customExtension, userVerificationMethodExtension, authenticatorFlagExtension, longExtension, booleanExtension, thirdPartyExtension, stringExtension, googleThirdPartyPaymentExtension, byteArrayListExtension);
            case 26:
                // Single boolean at id 1, defaulting to false, passed to
                // AuthenticationExtensionsCredPropsOutputs.
                int validateObjectHeader20 = IntMath.validateObjectHeader(parcel);
                boolean z5 = false;
                while (parcel.dataPosition() < validateObjectHeader20) {
                    int readInt21 = parcel.readInt();
                    if (((char) readInt21) != 1) {
                        IntMath.skipUnknownField(readInt21, parcel);
                    } else {
                        z5 = IntMath.readBoolean(readInt21, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader20, parcel);
                return new AuthenticationExtensionsCredPropsOutputs(z5);
            case 27:
                // Two byte arrays: id 1 becomes the first constructor argument and id 2 the
                // second, and either may be null.
                int validateObjectHeader21 = IntMath.validateObjectHeader(parcel);
                byte[] bArr8 = null;
                byte[] bArr9 = null;
                while (parcel.dataPosition() < validateObjectHeader21) {
                    int readInt22 = parcel.readInt();
                    char c8 = (char) readInt22;
                    if (c8 != 1) {
                        if (c8 != 2) {
                            IntMath.skipUnknownField(readInt22, parcel);
                        } else {
                            bArr9 = IntMath.createByteArray(readInt22, parcel);
                        }
                    } else {
                        bArr8 = IntMath.createByteArray(readInt22, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader21, parcel);
                return new zzf(bArr8, bArr9);
            case 28:
                // Id 1 is a boolean defaulting to false, and id 2 is a byte array that stays null
                // when absent.
                int validateObjectHeader22 = IntMath.validateObjectHeader(parcel);
                boolean z6 = false;
                byte[] bArr10 = null;
                while (parcel.dataPosition() < validateObjectHeader22) {
                    int readInt23 = parcel.readInt();
                    char c9 = (char) readInt23;
                    if (c9 != 1) {
                        if (c9 != 2) {
                            IntMath.skipUnknownField(readInt23, parcel);
                        } else {
                            bArr10 = IntMath.createByteArray(readInt23, parcel);
                        }
                    } else {
                        z6 = IntMath.readBoolean(readInt23, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader22, parcel);
                return new zzh(z6, bArr10);
            default:
                // Reached for any id outside 0 to 28, as in newArray. Five byte arrays are read at
                // field ids 2 to 6, and id 1 or anything above 6 is skipped.
                int validateObjectHeader23 = IntMath.validateObjectHeader(parcel);
                byte[] bArr11 = null;
                byte[] bArr12 = null;
                byte[] bArr13 = null;
                byte[] bArr14 = null;
                byte[] bArr15 = null;
                while (parcel.dataPosition() < validateObjectHeader23) {
                    int readInt24 = parcel.readInt();
                    char c10 = (char) readInt24;
                    if (c10 != 2) {
                        if (c10 != 3) {
                            if (c10 != 4) {
                                if (c10 != 5) {
                                    if (c10 != 6) {
                                        IntMath.skipUnknownField(readInt24, parcel);
                                    } else {
                                        bArr15 = IntMath.createByteArray(readInt24, parcel);
                                    }
                                } else {
                                    bArr14 = IntMath.createByteArray(readInt24, parcel);
                                }
                            } else {
                                bArr13 = IntMath.createByteArray(readInt24, parcel);
                            }
                        } else {
                            bArr12 = IntMath.createByteArray(readInt24, parcel);
                        }
                    } else {
                        bArr11 = IntMath.createByteArray(readInt24, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader23, parcel);
                // Arguments follow field ids 2 through 6 in order, with null for each array that
                // was not written.
                return new AuthenticatorAssertionResponse(bArr11, bArr12, bArr13, bArr14, bArr15);
        }
    }
}
