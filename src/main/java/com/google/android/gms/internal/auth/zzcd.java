/*
 * Immutable value pairing a Context with a zzdj of hermetic file overrides; equality, hashing and
 * text are all built from both parts.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt$$ExternalSyntheticLambda0;

final class zzcd extends zzda {
  private final Context zza;
  private final zzdj zzb;

  public zzcd(Context context, zzdj hermeticFileOverrides) {
    this.zza = context;
    this.zzb = hermeticFileOverrides;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Accepts any zzda, not only zzcd, and compares through its accessors, so another
    // implementation holding equal parts is equal.
    if (obj instanceof zzda) {
      zzda flagsContext = (zzda) obj;
      return this.zza.equals(flagsContext.zza())
          && this.zzb.equals(flagsContext.zzb());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes both hashes with the multiplier 1000003 so that hashing uses the same two parts as
    // equals.
    return ((this.zza.hashCode() ^ 1000003) * 1000003) ^ this.zzb.hashCode();
  }

  @Override
  public final String toString() {
    String contextString = this.zza.toString();
    String overridesString = this.zzb.toString();
    // Produces FlagsContext{context=..., hermeticFileOverrides=...} from each part's own toString.
    return CoroutineAdapterKt$$ExternalSyntheticLambda0.m(
        "FlagsContext{context=", contextString, ", hermeticFileOverrides=", overridesString, "}");
  }

  @Override
  public final Context zza() {
    return this.zza;
  }

  @Override
  public final zzdj zzb() {
    return this.zzb;
  }
}
