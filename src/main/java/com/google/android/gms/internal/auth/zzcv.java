/*
 * Flag value parser for Long: zza turns "42" into 42, while a malformed string such as "4x" is
 * logged under PhenotypeFlag with the flag name and yields null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcv extends zzdc {
  public zzcv(zzcz flagsConfig, String str, Long l, boolean z) {
    super(flagsConfig, str, l, true, null);
  }

  @Override
  public final Object zza(Object obj) {
    try {
      return Long.parseLong((String) obj);
    } catch (NumberFormatException unused) {
      String str = this.zzc;
      StringBuilder sb = new StringBuilder();
      sb.append("Invalid long value for ");
      sb.append(str);
      sb.append(": ");
      sb.append((String) obj);
      Log.e("PhenotypeFlag", sb.toString());
      return null;
    }
  }
}
