/*
 * Flag whose stored string is Base64 text: zza decodes it and passes the bytes to zzhs.zzp,
 * returning that result, or null after logging when either step fails.
 */
package com.google.android.gms.internal.auth;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;

final class zzcy extends zzdc {
  final zzhy zza;

  public zzcy(
      zzcz flagsConfig, String str, Object obj, boolean z, zzhy schema) {
    super(flagsConfig, "getTokenRefactor__blocked_packages", obj, true, null);
    this.zza = schema;
  }

  @Override
  public final Object zza(Object obj) {
    try {
      return zzhs.zzp(Base64.decode((String) obj, 3));
    } catch (IOException | IllegalArgumentException unused) {
      String str = this.zzc;
      StringBuilder sb = new StringBuilder();
      sb.append("Invalid byte[] value for ");
      sb.append(str);
      sb.append(": ");
      sb.append((String) obj);
      Log.e("PhenotypeFlag", sb.toString());
      return null;
    }
  }
}
