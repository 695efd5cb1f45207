/*
 * Boolean flag parser: zza returns TRUE when the whole string matches zzcb.zzc and FALSE when it
 * matches zzcb.zzd; otherwise it logs the value and returns null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcw extends zzdc {
  public zzcw(zzcz flagsConfig, String str, Boolean bool, boolean z) {
    super(flagsConfig, str, bool, true, null);
  }

  @Override
  public final Object zza(Object obj) {
    if (zzcb.zzc.matcher((CharSequence) obj).matches()) {
      return Boolean.TRUE;
    }
    // Checked only after the true pattern fails, so a string matching both patterns reads as TRUE.
    if (zzcb.zzd.matcher((CharSequence) obj).matches()) {
      return Boolean.FALSE;
    }
    String str = this.zzc;
    StringBuilder sb = new StringBuilder();
    sb.append("Invalid boolean value for ");
    sb.append(str);
    sb.append(": ");
    sb.append((String) obj);
    Log.e("PhenotypeFlag", sb.toString());
    return null;
  }
}
