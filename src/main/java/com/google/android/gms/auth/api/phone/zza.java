/*
 * Rebuilds objects of thirty different classes from an Android Parcel, choosing the class by the
 * integer stored at construction. newArray and createFromParcel switch on that same id: id 0 gives
 * IncomingCallRetrieverRequest in both, and any id outside 0 to 28 gives GoogleSignInOptions. Id 1
 * hands the parcel to the ShareVideoContent constructor, and id 2 reads a fixed run of primitives.
 * Every other branch gets an end offset from IntMath.validateObjectHeader. It then loops, reading
 * a header int whose low 16 bits select the field, and builds the object from the values
 * collected. A field whose id never appears keeps its starting value of null, 0 or false.
 */
package com.google.android.gms.auth.api.phone;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt$$ExternalSyntheticLambda0;

import com.facebook.share.model.ShareVideoContent;
import com.github.clans.fab.FloatingActionButton$ProgressSavedState;
import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.accounttransfer.zzs;
import com.google.android.gms.auth.api.accounttransfer.zzu;
import com.google.android.gms.auth.api.accounttransfer.zzw;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$GoogleIdTokenRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$PasskeyJsonRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$PasskeysRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$PasswordRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader$ParseException;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.common.math.IntMath;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Parcelable.Creator shared by several classes; the id given to the constructor picks the class to create.
 */
public final class zza implements Parcelable.Creator {
    /**
     * Set once in the constructor and never changed, so one instance always decodes the same
     * class. Both switches read it, so an id must name the same class in each of them. Any value
     * outside 0 to 28, negatives included, picks the default branches and so GoogleSignInOptions.
     */
    public final int $r8$classId;

    /**
     * The id is stored without a range check. An unknown id such as 42 is not rejected here; it
     * later falls to the default branches of both switches.
     */
    public zza(int i) {
        this.$r8$classId = i;
    }

    /**
     * Returns an array of the class picked by $r8$classId, with all elements null. For example, id
     * 8 with i = 3 gives an AuthorizationRequest[3] holding three nulls. A negative i makes Java
     * throw NegativeArraySizeException at the array creation.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Case numbers here must match those in createFromParcel one for one, or a decoded object
        // would not fit the array type built for it. Inserting a class in the middle of this list
        // would shift every later id in both switches.
        switch (this.$r8$classId) {
            case 0:
                return new IncomingCallRetrieverRequest[i];
            case 1:
                return new ShareVideoContent[i];
            case 2:
                return new FloatingActionButton$ProgressSavedState[i];
            case 3:
                return new zzo[i];
            case 4:
                return new zzs[i];
            case 5:
                return new zzu[i];
            case 6:
                return new zzw[i];
            case 7:
                return new DeviceMetaData[i];
            case 8:
                return new AuthorizationRequest[i];
            case 9:
                return new AuthorizationResult[i];
            case 10:
                return new BeginSignInRequest[i];
            case 11:
                return new BeginSignInResult[i];
            case 12:
                return new GetPhoneNumberHintIntentRequest[i];
            case 13:
                return new GetSignInIntentRequest[i];
            case 14:
                return new BeginSignInRequest$GoogleIdTokenRequestOptions[i];
            case 15:
                return new BeginSignInRequest$PasskeyJsonRequestOptions[i];
            case 16:
                return new BeginSignInRequest$PasskeysRequestOptions[i];
            case 17:
                return new BeginSignInRequest$PasswordRequestOptions[i];
            case 18:
                return new SaveAccountLinkingTokenRequest[i];
            case 19:
                return new SaveAccountLinkingTokenResult[i];
            case 20:
                return new SavePasswordRequest[i];
            case 21:
                return new SavePasswordResult[i];
            case 22:
                return new SignInCredential[i];
            case 23:
                return new SignInPassword[i];
            case 24:
                return new ProxyRequest[i];
            case 25:
                return new ProxyResponse[i];
            case 26:
                return new GoogleSignInOptionsExtensionParcelable[i];
            case 27:
                return new SignInConfiguration[i];
            case 28:
                return new GoogleSignInAccount[i];
            // Reached by every id not listed above, for example 29 or -1, which mirrors the
            // default branch of createFromParcel.
            default:
                return new GoogleSignInOptions[i];
        }
    }

    /**
     * Decodes one object from the parcel's current position. Only $r8$classId chooses the layout,
     * and nothing read from the parcel does. A parcel written for one class but read with another
     * id is therefore read with the wrong field map.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Every branch below except ids 1 and 2 follows one pattern: get the end offset, read
        // header and field pairs until the position reaches it, then check the end and construct.
        switch (this.$r8$classId) {
            case 0: {
                // validateObjectHeader returns the offset where this object's data ends. The loop
                // below stops once dataPosition is no longer below it, so every field of this
                // object must lie before that offset.
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                // All four strings start as null and stay null if their ids are missing from the
                // parcel.
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                String fourthString = null;
                // Each pass reads one header int and then the field it announces. An object with
                // no fields, where the position already equals the end, skips the loop and is
                // built from the null defaults.
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    // Casting to char keeps only the low 16 bits, and those serve as the field id.
                    // The full int is still passed to the IntMath read helpers. For example, a
                    // header of 0x00050002 gives c == 2.
                    char c = (char) readInt;
                    if (c == 1) {
                        // If an id repeats, each read overwrites the previous value, so the last
                        // occurrence wins.
                        firstString = IntMath.createString(readInt, parcel);
                    } else if (c == 2) {
                        secondString = IntMath.createString(readInt, parcel);
                    } else if (c == 3) {
                        thirdString = IntMath.createString(readInt, parcel);
                    } else if (c != 4) {
                        // Any id other than 1 to 4 goes to skipUnknownField and sets no variable
                        // here. The loop then continues with the next header int.
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        fourthString = IntMath.createString(readInt, parcel);
                    }
                }
                // ensureAtEnd gets the same end offset once the loop stops. The loop exits on any
                // position at or past the end, so a field that overran the end is not noticed
                // inside the loop itself.
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments are the strings for field ids 1 to 4 in that order, and each may be
                // null.
                return new IncomingCallRetrieverRequest(firstString, secondString, thirdString, fourthString);
            }
            case 1:
                // ShareVideoContent reads its own data through its constructor. No header or end
                // offset is handled in this branch.
                return new ShareVideoContent(parcel);
            case 2: {
                // The constructor consumes its share of the parcel first. The reads below assume a
                // fixed order with no field ids or end offset, so they must match the writing side
                // exactly. Adding, removing or reordering one line shifts every later value.
                FloatingActionButton$ProgressSavedState savedState = new FloatingActionButton$ProgressSavedState(parcel);
                // Three floats are read in this branch, here, here and at mSpinSpeed, interleaved
                // with ints. The sequence itself tells them apart, since nothing else identifies
                // them.
                savedState.mCurrentProgress = parcel.readFloat();
                savedState.mTargetProgress = parcel.readFloat();
                // Booleans are stored as ints. Any nonzero value, such as 1 or -1, reads as true,
                // and only 0 reads as false.
                savedState.mProgressBarEnabled = parcel.readInt() != 0;
                savedState.mSpinSpeed = parcel.readFloat();
                // Four ints in a row. They share one type, so swapping any two would not fail at
                // runtime but would quietly assign values to the wrong fields.
                savedState.mProgress = parcel.readInt();
                savedState.mProgressWidth = parcel.readInt();
                savedState.mProgressColor = parcel.readInt();
                savedState.mProgressBackgroundColor = parcel.readInt();
                // Six more int-encoded booleans follow, with the same nonzero-is-true rule. The
                // last read ends this object's data in the parcel.
                savedState.mProgressBarVisibilityChanged = parcel.readInt() != 0;
                savedState.mProgressIndeterminate = parcel.readInt() != 0;
                savedState.mShouldProgressIndeterminate = parcel.readInt() != 0;
                savedState.mShouldSetProgress = parcel.readInt() != 0;
                savedState.mAnimateProgress = parcel.readInt() != 0;
                savedState.mShowProgressBackground = parcel.readInt() != 0;
                return savedState;
            }
            // Unlike most branches, this one and those for ids 5 and 6 record which field ids
            // arrived. They also do their own end check instead of calling ensureAtEnd.
            case 3: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                // ids of the fields that were present in the parcel
                HashSet readFields = new HashSet();
                // Ints default to 0 and the list and nested object to null when their ids are
                // absent.
                int firstInt = 0;
                ArrayList parcelableList = null;
                zzs nestedParcelable = null;
                int secondInt = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        firstInt = IntMath.readInt(readInt, parcel);
                        // The id is added as a boxed Integer. A repeated id leaves the set
                        // unchanged while its value is overwritten.
                        readFields.add(1);
                    } else if (c == 2) {
                        // The list elements are decoded by zzu.CREATOR rather than by this
                        // instance, and collected into an ArrayList.
                        parcelableList = IntMath.createTypedList(parcel, readInt, zzu.CREATOR);
                        readFields.add(2);
                    } else if (c == 3) {
                        secondInt = IntMath.readInt(readInt, parcel);
                        readFields.add(3);
                    } else if (c != 4) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        // The cast succeeds only if zzs.CREATOR returns a zzs. Any other type
                        // would throw ClassCastException here, before the object is built.
                        nestedParcelable = (zzs) IntMath.createParcelable(parcel, readInt, zzs.CREATOR);
                        readFields.add(4);
                    }
                }
                // The loop leaves the position at or past the end. Equality means the last field
                // ended exactly on the end offset. A greater position means a field read beyond
                // its object, and the exception below is thrown instead.
                if (parcel.dataPosition() == validateObjectHeader) {
                    // readFields reaches the constructor together with the values. If none of ids
                    // 1 to 4 occurred, the set is empty and the values keep their defaults.
                    return new zzo(readFields, firstInt, parcelableList, secondInt, nestedParcelable);
                }
                // Throwing here stops decoding, so no partly read zzo reaches the caller. The
                // message combines the text shown with the end offset.
                throw new SafeParcelReader$ParseException(CoroutineAdapterKt$$ExternalSyntheticLambda0.m(validateObjectHeader, "Overread allowed size end="), parcel);
            }
            // Six fields, with no id tracking and a plain ensureAtEnd check. A list whose id is
            // absent stays null, not empty.
            case 4: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                ArrayList firstList = null;
                ArrayList secondList = null;
                ArrayList thirdList = null;
                ArrayList fourthList = null;
                ArrayList fifthList = null;
                int intValue = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    // A switch on the same low 16 bits as the if-chains in other branches, and
                    // both forms select fields the same way.
                    switch ((char) readInt) {
                        case 1:
                            intValue = IntMath.readInt(readInt, parcel);
                            break;
                        case 2:
                            // Ids 2 to 6 are all string lists read by createStringList. Which
                            // variable a list lands in depends only on its id.
                            firstList = IntMath.createStringList(readInt, parcel);
                            break;
                        case 3:
                            secondList = IntMath.createStringList(readInt, parcel);
                            break;
                        case 4:
                            thirdList = IntMath.createStringList(readInt, parcel);
                            break;
                        case 5:
                            fourthList = IntMath.createStringList(readInt, parcel);
                            break;
                        case 6:
                            fifthList = IntMath.createStringList(readInt, parcel);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // The int from id 1 is passed first, followed by the lists from ids 2 to 6 in id
                // order.
                return new zzs(intValue, firstList, secondList, thirdList, fourthList, fifthList);
            }
            // Tracks the field ids seen, like the zzo branch. Id 2 holds a nested zzw, and ids 3
            // to 5 are strings.
            case 5: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                HashSet readFields = new HashSet();
                int intValue = 0;
                zzw nestedParcelable = null;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        intValue = IntMath.readInt(readInt, parcel);
                        readFields.add(1);
                    } else if (c == 2) {
                        // The nested zzw is decoded by zzw.CREATOR. That is the class id 6 of this
                        // creator builds, with the same field layout rules.
                        nestedParcelable = (zzw) IntMath.createParcelable(parcel, readInt, zzw.CREATOR);
                        readFields.add(2);
                    } else if (c == 3) {
                        firstString = IntMath.createString(readInt, parcel);
                        readFields.add(3);
                    } else if (c == 4) {
                        secondString = IntMath.createString(readInt, parcel);
                        readFields.add(4);
                    } else if (c != 5) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        thirdString = IntMath.createString(readInt, parcel);
                        readFields.add(5);
                    }
                }
                // Same overrun rule as the zzo branch: only an exact match with the end offset
                // builds the zzu, and anything past it throws.
                if (parcel.dataPosition() == validateObjectHeader) {
                    // readFields holds the ids among 1 to 5 that occurred. For example, it is {1,
                    // 3} when only the int and the first string were present.
                    return new zzu(readFields, intValue, nestedParcelable, firstString, secondString, thirdString);
                }
                throw new SafeParcelReader$ParseException(CoroutineAdapterKt$$ExternalSyntheticLambda0.m(validateObjectHeader, "Overread allowed size end="), parcel);
            }
            // Six fields of mixed types, with id tracking. Both ints default to 0, and the string,
            // bytes, PendingIntent and DeviceMetaData default to null.
            case 6: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                HashSet readFields = new HashSet();
                int firstInt = 0;
                String stringValue = null;
                byte[] bytes = null;
                PendingIntent pendingIntent = null;
                DeviceMetaData deviceMetaData = null;
                int secondInt = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            firstInt = IntMath.readInt(readInt, parcel);
                            readFields.add(1);
                            break;
                        case 2:
                            stringValue = IntMath.createString(readInt, parcel);
                            readFields.add(2);
                            break;
                        case 3:
                            secondInt = IntMath.readInt(readInt, parcel);
                            readFields.add(3);
                            break;
                        case 4:
                            // Id 4 is a byte array. It stays null, not empty, when absent.
                            bytes = IntMath.createByteArray(readInt, parcel);
                            readFields.add(4);
                            break;
                        case 5:
                            // PendingIntent and, below, DeviceMetaData are read through their own
                            // CREATOR fields. DeviceMetaData is also the class that id 7 of this
                            // creator builds.
                            pendingIntent = (PendingIntent) IntMath.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                            readFields.add(5);
                            break;
                        case 6:
                            deviceMetaData = (DeviceMetaData) IntMath.createParcelable(parcel, readInt, DeviceMetaData.CREATOR);
                            readFields.add(6);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                // Exact-end check as in the zzo and zzu branches; a position past the end throws
                // instead of returning.
                if (parcel.dataPosition() == validateObjectHeader) {
                    // The int from id 3 is passed after the string from id 2 and before the bytes
                    // from id 4, so the arguments follow id order.
                    return new zzw(readFields, firstInt, stringValue, secondInt, bytes, pendingIntent, deviceMetaData);
                }
                throw new SafeParcelReader$ParseException(CoroutineAdapterKt$$ExternalSyntheticLambda0.m(validateObjectHeader, "Overread allowed size end="), parcel);
            }
            // An int, two booleans and a long. The defaults are 0, false and 0 when ids are
            // missing.
            case 7: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                int intValue = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                long longValue = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        intValue = IntMath.readInt(readInt, parcel);
                    } else if (c == 2) {
                        firstFlag = IntMath.readBoolean(readInt, parcel);
                    } else if (c == 3) {
                        // Id 3 is a long, read by readLong rather than readInt. Reading it with
                        // the wrong helper would misalign the rest of this object.
                        longValue = IntMath.readLong(readInt, parcel);
                    } else if (c != 4) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        secondFlag = IntMath.readBoolean(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // The boolean from id 4 is passed last, after the long from id 3, which matches id
                // order.
                return new DeviceMetaData(intValue, firstFlag, longValue, secondFlag);
            }
            // Ten fields. The flag variables are named by their constructor position, not by id:
            // firstFlag is id 3, secondFlag id 4, thirdFlag id 8 and fourthFlag id 10.
            case 8: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                ArrayList scopes = null;
                String firstString = null;
                Account account = null;
                String secondString = null;
                String thirdString = null;
                boolean thirdFlag = false;
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean fourthFlag = false;
                Bundle bundle = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            // Scopes are built one element at a time by Scope.CREATOR. An absent
                            // id 1 gives null, not an empty list.
                            scopes = IntMath.createTypedList(parcel, readInt, Scope.CREATOR);
                            break;
                        case 2:
                            firstString = IntMath.createString(readInt, parcel);
                            break;
                        case 3:
                            firstFlag = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 4:
                            secondFlag = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 5:
                            // The Account is decoded by the platform's Account.CREATOR inside this
                            // field.
                            account = (Account) IntMath.createParcelable(parcel, readInt, Account.CREATOR);
                            break;
                        case 6:
                            secondString = IntMath.createString(readInt, parcel);
                            break;
                        case 7:
                            thirdString = IntMath.createString(readInt, parcel);
                            break;
                        case 8:
                            thirdFlag = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 9:
                            // Id 9 is read as a Bundle, and its contents are not examined here.
                            bundle = IntMath.createBundle(readInt, parcel);
                            break;
                        case 10:
                            fourthFlag = IntMath.readBoolean(readInt, parcel);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments run in id order 1 to 10, so the flag variables appear as first,
                // second, third and fourth by position.
                return new AuthorizationRequest(scopes, firstString, firstFlag, secondFlag, account, secondString, thirdString, thirdFlag, bundle, fourthFlag);
            }
            // Three strings at ids 1 to 3, a string list at id 4, then a nested account and a
            // PendingIntent.
            case 9: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                ArrayList stringList = null;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                GoogleSignInAccount googleSignInAccount = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            firstString = IntMath.createString(readInt, parcel);
                            break;
                        case 2:
                            secondString = IntMath.createString(readInt, parcel);
                            break;
                        case 3:
                            thirdString = IntMath.createString(readInt, parcel);
                            break;
                        case 4:
                            stringList = IntMath.createStringList(readInt, parcel);
                            break;
                        case 5:
                            // The nested account is decoded by GoogleSignInAccount.CREATOR, the
                            // class that id 28 of this creator builds.
                            googleSignInAccount = (GoogleSignInAccount) IntMath.createParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
                            break;
                        case 6:
                            pendingIntent = (PendingIntent) IntMath.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // The list from id 4 is passed fourth, after the three strings, so the argument
                // order matches id order.
                return new AuthorizationResult(firstString, secondString, thirdString, stringList, googleSignInAccount, pendingIntent);
            }
            // Eight fields. Ids 1, 2, 6 and 7 hold nested option objects of the four types that
            // ids 17, 14, 16 and 15 of this creator build.
            case 10: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                BeginSignInRequest$PasswordRequestOptions passwordOptions = null;
                BeginSignInRequest$GoogleIdTokenRequestOptions googleIdTokenOptions = null;
                String stringValue = null;
                BeginSignInRequest$PasskeysRequestOptions passkeysOptions = null;
                BeginSignInRequest$PasskeyJsonRequestOptions passkeyJsonOptions = null;
                boolean firstFlag = false;
                int intValue = 0;
                boolean secondFlag = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            passwordOptions = (BeginSignInRequest$PasswordRequestOptions) IntMath.createParcelable(parcel, readInt, BeginSignInRequest$PasswordRequestOptions.CREATOR);
                            break;
                        case 2:
                            googleIdTokenOptions = (BeginSignInRequest$GoogleIdTokenRequestOptions) IntMath.createParcelable(parcel, readInt, BeginSignInRequest$GoogleIdTokenRequestOptions.CREATOR);
                            break;
                        case 3:
                            stringValue = IntMath.createString(readInt, parcel);
                            break;
                        case 4:
                            firstFlag = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 5:
                            intValue = IntMath.readInt(readInt, parcel);
                            break;
                        case 6:
                            passkeysOptions = (BeginSignInRequest$PasskeysRequestOptions) IntMath.createParcelable(parcel, readInt, BeginSignInRequest$PasskeysRequestOptions.CREATOR);
                            break;
                        case 7:
                            passkeyJsonOptions = (BeginSignInRequest$PasskeyJsonRequestOptions) IntMath.createParcelable(parcel, readInt, BeginSignInRequest$PasskeyJsonRequestOptions.CREATOR);
                            break;
                        // '\b' is char 8, so this case is field id 8.
                        case '\b':
                            secondFlag = IntMath.readBoolean(readInt, parcel);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments follow ids 1 to 8. An options object whose id was absent is passed as
                // null.
                return new BeginSignInRequest(passwordOptions, googleIdTokenOptions, stringValue, firstFlag, intValue, passkeysOptions, passkeyJsonOptions, secondFlag);
            }
            // Only id 1 is read here; every other id goes to skipUnknownField. A parcel without id
            // 1 yields a BeginSignInResult holding a null PendingIntent.
            case 11: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != 1) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        pendingIntent = (PendingIntent) IntMath.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new BeginSignInResult(pendingIntent);
            }
            // One int at id 1, which is 0 when absent.
            case 12: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                int intValue = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != 1) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        intValue = IntMath.readInt(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new GetPhoneNumberHintIntentRequest(intValue);
            }
            // Four strings, a boolean and an int at ids 1 to 6, passed to the constructor in that
            // order.
            case 13: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                String fourthString = null;
                boolean flag = false;
                int intValue = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            firstString = IntMath.createString(readInt, parcel);
                            break;
                        case 2:
                            secondString = IntMath.createString(readInt, parcel);
                            break;
                        case 3:
                            thirdString = IntMath.createString(readInt, parcel);
                            break;
                        case 4:
                            fourthString = IntMath.createString(readInt, parcel);
                            break;
                        case 5:
                            flag = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 6:
                            intValue = IntMath.readInt(readInt, parcel);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new GetSignInIntentRequest(firstString, secondString, thirdString, fourthString, flag, intValue);
            }
            // As in the AuthorizationRequest branch, the flag names do not follow ids: firstFlag
            // is id 1, secondFlag id 4 and thirdFlag id 7.
            case 14: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                ArrayList stringList = null;
                boolean secondFlag = false;
                boolean firstFlag = false;
                boolean thirdFlag = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            firstFlag = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 2:
                            firstString = IntMath.createString(readInt, parcel);
                            break;
                        case 3:
                            secondString = IntMath.createString(readInt, parcel);
                            break;
                        case 4:
                            secondFlag = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 5:
                            thirdString = IntMath.createString(readInt, parcel);
                            break;
                        case 6:
                            // Id 6 is a string list, and it stays null when absent.
                            stringList = IntMath.createStringList(readInt, parcel);
                            break;
                        case 7:
                            thirdFlag = IntMath.readBoolean(readInt, parcel);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments are passed in id order 1 to 7.
                return new BeginSignInRequest$GoogleIdTokenRequestOptions(firstFlag, firstString, secondString, secondFlag, thirdString, stringList, thirdFlag);
            }
            // A boolean at id 1 and a string at id 2, passed in that order.
            case 15: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                String stringValue = null;
                boolean flag = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        flag = IntMath.readBoolean(readInt, parcel);
                    } else if (c != 2) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        stringValue = IntMath.createString(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new BeginSignInRequest$PasskeyJsonRequestOptions(flag, stringValue);
            }
            // A boolean at id 1, a byte array at id 2 and a string at id 3. The byte array is null
            // when absent.
            case 16: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                byte[] bytes = null;
                String stringValue = null;
                boolean flag = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        flag = IntMath.readBoolean(readInt, parcel);
                    } else if (c == 2) {
                        bytes = IntMath.createByteArray(readInt, parcel);
                    } else if (c != 3) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        stringValue = IntMath.createString(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new BeginSignInRequest$PasskeysRequestOptions(flag, bytes, stringValue);
            }
            // One boolean at id 1, which is false when absent.
            case 17: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != 1) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        flag = IntMath.readBoolean(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new BeginSignInRequest$PasswordRequestOptions(flag);
            }
            // The int comes from id 6 even though it is declared first. It is passed last, after
            // the string from id 5.
            case 18: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                int intValue = 0;
                PendingIntent pendingIntent = null;
                String firstString = null;
                String secondString = null;
                ArrayList stringList = null;
                String thirdString = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            // Id 1 is a PendingIntent decoded by the platform's
                            // PendingIntent.CREATOR.
                            pendingIntent = (PendingIntent) IntMath.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                            break;
                        case 2:
                            firstString = IntMath.createString(readInt, parcel);
                            break;
                        case 3:
                            secondString = IntMath.createString(readInt, parcel);
                            break;
                        case 4:
                            stringList = IntMath.createStringList(readInt, parcel);
                            break;
                        case 5:
                            thirdString = IntMath.createString(readInt, parcel);
                            break;
                        case 6:
                            intValue = IntMath.readInt(readInt, parcel);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new SaveAccountLinkingTokenRequest(pendingIntent, firstString, secondString, stringList, thirdString, intValue);
            }
            // Same single-field layout as the BeginSignInResult branch, with the PendingIntent at
            // id 1 and null when it is missing.
            case 19: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != 1) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        pendingIntent = (PendingIntent) IntMath.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new SaveAccountLinkingTokenResult(pendingIntent);
            }
            // Id 1 is a nested SignInPassword built by SignInPassword.CREATOR, the class id 23 of
            // this creator builds. Id 2 is a string, and id 3 an int passed last.
            case 20: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                int intValue = 0;
                SignInPassword signInPassword = null;
                String stringValue = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        signInPassword = (SignInPassword) IntMath.createParcelable(parcel, readInt, SignInPassword.CREATOR);
                    } else if (c == 2) {
                        stringValue = IntMath.createString(readInt, parcel);
                    } else if (c != 3) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        intValue = IntMath.readInt(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new SavePasswordRequest(signInPassword, stringValue, intValue);
            }
            // Same single-field layout as the other PendingIntent-only branches: id 1 is read, and
            // every other id is skipped.
            case 21: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != 1) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        pendingIntent = (PendingIntent) IntMath.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new SavePasswordResult(pendingIntent);
            }
            // Nine fields. The case labels '\b' and '\t' are ids 8 and 9; id 9 is a
            // PublicKeyCredential decoded by its own CREATOR.
            case 22: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                String fourthString = null;
                Uri uri = null;
                String fifthString = null;
                String sixthString = null;
                String seventhString = null;
                PublicKeyCredential publicKeyCredential = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            firstString = IntMath.createString(readInt, parcel);
                            break;
                        case 2:
                            secondString = IntMath.createString(readInt, parcel);
                            break;
                        case 3:
                            thirdString = IntMath.createString(readInt, parcel);
                            break;
                        case 4:
                            fourthString = IntMath.createString(readInt, parcel);
                            break;
                        case 5:
                            // Id 5 is a Uri read through Uri.CREATOR, and it stays null when
                            // missing.
                            uri = (Uri) IntMath.createParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        case 6:
                            fifthString = IntMath.createString(readInt, parcel);
                            break;
                        case 7:
                            sixthString = IntMath.createString(readInt, parcel);
                            break;
                        case '\b':
                            seventhString = IntMath.createString(readInt, parcel);
                            break;
                        case '\t':
                            publicKeyCredential = (PublicKeyCredential) IntMath.createParcelable(parcel, readInt, PublicKeyCredential.CREATOR);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments follow ids 1 to 9, with the Uri in fifth place between the fourth and
                // fifth strings.
                return new SignInCredential(firstString, secondString, thirdString, fourthString, uri, fifthString, sixthString, seventhString, publicKeyCredential);
            }
            // Two strings at ids 1 and 2, passed in that order.
            case 23: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        firstString = IntMath.createString(readInt, parcel);
                    } else if (c != 2) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        secondString = IntMath.createString(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new SignInPassword(firstString, secondString);
            }
            // Besides ids 1 to 5, this branch reads id 1000 into firstInt. The id is 16 bits after
            // the cast to char, so 1000 fits and is compared directly.
            case 24: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                int firstInt = 0;
                String stringValue = null;
                byte[] bytes = null;
                Bundle bundle = null;
                long longValue = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        stringValue = IntMath.createString(readInt, parcel);
                    } else if (c == 2) {
                        secondInt = IntMath.readInt(readInt, parcel);
                    } else if (c == 3) {
                        longValue = IntMath.readLong(readInt, parcel);
                    } else if (c == 4) {
                        bytes = IntMath.createByteArray(readInt, parcel);
                    } else if (c != 5) {
                        // Reached for any id outside 1 to 5. Only 1000 is kept, and every other id
                        // is skipped.
                        if (c != 1000) {
                            IntMath.skipUnknownField(readInt, parcel);
                        } else {
                            firstInt = IntMath.readInt(readInt, parcel);
                        }
                    } else {
                        bundle = IntMath.createBundle(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // firstInt from id 1000 is passed first, ahead of the fields for ids 1 to 5, so
                // here the argument order differs from id order.
                return new ProxyRequest(firstInt, stringValue, secondInt, longValue, bytes, bundle);
            }
            // Same pattern as the ProxyRequest branch: id 1000 fills firstInt and is passed first.
            // Ids 1 to 5 hold an int, a PendingIntent, an int, a Bundle and bytes.
            case 25: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                int firstInt = 0;
                PendingIntent pendingIntent = null;
                Bundle bundle = null;
                byte[] bytes = null;
                int secondInt = 0;
                int thirdInt = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        secondInt = IntMath.readInt(readInt, parcel);
                    } else if (c == 2) {
                        pendingIntent = (PendingIntent) IntMath.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    } else if (c == 3) {
                        thirdInt = IntMath.readInt(readInt, parcel);
                    } else if (c == 4) {
                        bundle = IntMath.createBundle(readInt, parcel);
                    } else if (c != 5) {
                        if (c != 1000) {
                            IntMath.skipUnknownField(readInt, parcel);
                        } else {
                            firstInt = IntMath.readInt(readInt, parcel);
                        }
                    } else {
                        // Id 5 lands in this else branch because the chain tests c != 5 before
                        // checking for 1000.
                        bytes = IntMath.createByteArray(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new ProxyResponse(firstInt, secondInt, pendingIntent, thirdInt, bundle, bytes);
            }
            // Two ints and a Bundle at ids 1 to 3. This class is also the element type of the
            // extensions list read at id 9 in the default branch.
            case 26: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                int firstInt = 0;
                int secondInt = 0;
                Bundle bundle = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        firstInt = IntMath.readInt(readInt, parcel);
                    } else if (c == 2) {
                        secondInt = IntMath.readInt(readInt, parcel);
                    } else if (c != 3) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        bundle = IntMath.createBundle(readInt, parcel);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new GoogleSignInOptionsExtensionParcelable(firstInt, secondInt, bundle);
            }
            // Only ids 2 and 5 are read. Ids 1, 3 and 4, and any others, go to skipUnknownField,
            // so the string and the options stay null unless present.
            case 27: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                String stringValue = null;
                GoogleSignInOptions googleSignInOptions = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        stringValue = IntMath.createString(readInt, parcel);
                    } else if (c != 5) {
                        IntMath.skipUnknownField(readInt, parcel);
                    } else {
                        // The nested options are decoded by GoogleSignInOptions.CREATOR, the class
                        // that the default branch of this creator builds.
                        googleSignInOptions = (GoogleSignInOptions) IntMath.createParcelable(parcel, readInt, GoogleSignInOptions.CREATOR);
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                return new SignInConfiguration(stringValue, googleSignInOptions);
            }
            // Field ids start at 2, so an id 1 in the parcel is skipped. The labels '\n' and '\f'
            // are ids 10 and 12.
            case 28: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                String fourthString = null;
                Uri uri = null;
                String fifthString = null;
                String sixthString = null;
                ArrayList scopes = null;
                String seventhString = null;
                String eighthString = null;
                long longValue = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            firstString = IntMath.createString(readInt, parcel);
                            break;
                        case 3:
                            secondString = IntMath.createString(readInt, parcel);
                            break;
                        case 4:
                            thirdString = IntMath.createString(readInt, parcel);
                            break;
                        case 5:
                            fourthString = IntMath.createString(readInt, parcel);
                            break;
                        case 6:
                            uri = (Uri) IntMath.createParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        case 7:
                            fifthString = IntMath.createString(readInt, parcel);
                            break;
                        case 8:
                            // Id 8 is a long read by readLong. It defaults to 0, and the
                            // constructor takes it seventh, after the string from id 7.
                            longValue = IntMath.readLong(readInt, parcel);
                            break;
                        case 9:
                            sixthString = IntMath.createString(readInt, parcel);
                            break;
                        case '\n':
                            // Scopes at id 10 are decoded element by element by Scope.CREATOR, and
                            // are null when absent.
                            scopes = IntMath.createTypedList(parcel, readInt, Scope.CREATOR);
                            break;
                        case 11:
                            seventhString = IntMath.createString(readInt, parcel);
                            break;
                        case '\f':
                            eighthString = IntMath.createString(readInt, parcel);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments follow ids 2 to 12 in order, so position n in the call holds the field
                // with id n + 1.
                return new GoogleSignInAccount(firstString, secondString, thirdString, fourthString, uri, fifthString, longValue, sixthString, scopes, seventhString, eighthString);
            }
            // Builds GoogleSignInOptions for id 29 and for every other value not matched above,
            // negatives included.
            default: {
                int validateObjectHeader = IntMath.validateObjectHeader(parcel);
                ArrayList extensions = null;
                Account account = null;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                ArrayList scopes = null;
                int intValue = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                // Ten fields at ids 1 to 10. The int defaults to 0, the flags to false, and the
                // lists, account and strings to null.
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            intValue = IntMath.readInt(readInt, parcel);
                            break;
                        case 2:
                            scopes = IntMath.createTypedList(parcel, readInt, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) IntMath.createParcelable(parcel, readInt, Account.CREATOR);
                            break;
                        case 4:
                            firstFlag = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 5:
                            secondFlag = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 6:
                            thirdFlag = IntMath.readBoolean(readInt, parcel);
                            break;
                        case 7:
                            firstString = IntMath.createString(readInt, parcel);
                            break;
                        case 8:
                            secondString = IntMath.createString(readInt, parcel);
                            break;
                        case 9:
                            // Extensions at id 9 are decoded by
                            // GoogleSignInOptionsExtensionParcelable.CREATOR, the class that id 26
                            // of this creator builds.
                            extensions = IntMath.createTypedList(parcel, readInt, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            break;
                        case 10:
                            thirdString = IntMath.createString(readInt, parcel);
                            break;
                        default:
                            IntMath.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                // Same end check as the other branches, called before the constructor so a field
                // that overran the end is caught before the object is built.
                IntMath.ensureAtEnd(validateObjectHeader, parcel);
                // The extensions list is not passed directly. It goes through
                // GoogleSignInOptions.zam, and that call's result fills the ninth argument. The
                // list given to zam is null when id 9 was absent.
                return new GoogleSignInOptions(intValue, scopes, account, firstFlag, secondFlag, thirdFlag, firstString, secondString, GoogleSignInOptions.zam(extensions), thirdString);
            }
        }
    }
}
