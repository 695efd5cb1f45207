/*
 * Present-value optional: zzb reports true, zza returns the held object, equality and hashing
 * follow that object, and it prints as Optional.of(value).
 */
package com.google.android.gms.internal.auth;

final class zzdi extends zzdh {
  private final Object zza;

  /**
   * The value needs to be non-null, since equals, hashCode and toString all call methods on it.
   */
  public zzdi(Object value) {
    this.zza = value;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof zzdi)) {
      return false;
    }
    return this.zza.equals(((zzdi) obj).zza);
  }

  @Override
  public final int hashCode() {
    return this.zza.hashCode() + 1502476572;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Optional.of(");
    sb.append(this.zza.toString());
    sb.append(")");
    return sb.toString();
  }

  @Override
  public final Object zza() {
    return this.zza;
  }

  @Override
  public final boolean zzb() {
    return true;
  }
}
