/*
 * Serializable supplier that returns the one object it was built with, is equal to another zzdn
 * holding an equal object, and prints as Suppliers.ofInstance(value).
 */
package com.google.android.gms.internal.auth;

import java.io.Serializable;
import java.util.Arrays;

final class zzdn implements Serializable, zzdj {
  final Object zza;

  public zzdn(Object value) {
    this.zza = value;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof zzdn)) {
      return false;
    }
    zzdn other = (zzdn) obj;
    Object value = this.zza;
    Object otherValue = other.zza;
    // The identity test comes first, so the same object compares equal without calling equals.
    return value == otherValue || value.equals(otherValue);
  }

  @Override
  public final int hashCode() {
    // Hashes a one-element array, which comes to 31 plus the value's hash.
    return Arrays.hashCode(new Object[] {this.zza});
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Suppliers.ofInstance(");
    sb.append(this.zza.toString());
    sb.append(")");
    return sb.toString();
  }

  @Override
  public final Object zza() {
    return this.zza;
  }
}
