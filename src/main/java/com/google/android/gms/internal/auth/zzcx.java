/*
 * Flag value parser for Double: zza turns "1.5" into 1.5, while an unparsable string is logged
 * under PhenotypeFlag with the flag name and yields null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcx extends zzdc {
  public zzcx(zzcz flagsConfig, String str, Double d, boolean z) {
    super(flagsConfig, str, d, true, null);
  }

  @Override
  public final Object zza(Object obj) {
    try {
      return Double.parseDouble((String) obj);
    } catch (NumberFormatException unused) {
      String str = this.zzc;
      StringBuilder sb = new StringBuilder();
      sb.append("Invalid double value for ");
      sb.append(str);
      sb.append(": ");
      sb.append((String) obj);
      Log.e("PhenotypeFlag", sb.toString());
      return null;
    }
  }
}
