/*
 * Bounded view of a byte array that maps index i to position offset + i of the inherited zza
 * array, with one range-checked read and one unchecked read.
 */
package com.google.android.gms.internal.auth;

final class zzdz extends zzec {
  private final int zzb;
  private final int zzc;

  public zzdz(byte[] bytes, int offset, int length) {
    super(bytes);
    zzef.zzi(offset, offset + length, bytes.length);
    this.zzb = offset;
    this.zzc = length;
  }

  @Override
  public final byte zza(int i) {
    int length = this.zzc;
    // One sign test covers both bounds: length - (i + 1) goes negative when i >= length, and i
    // itself when i < 0; for example, length 4 and i = 4 give -1 and the "Index > length: 4, 4"
    // error.
    if (((length - (i + 1)) | i) < 0) {
      if (i < 0) {
        StringBuilder sb = new StringBuilder(22);
        sb.append("Index < 0: ");
        sb.append(i);
        throw new ArrayIndexOutOfBoundsException(sb.toString());
      }
      StringBuilder sb2 = new StringBuilder(40);
      sb2.append("Index > length: ");
      sb2.append(i);
      sb2.append(", ");
      sb2.append(length);
      throw new ArrayIndexOutOfBoundsException(sb2.toString());
    }
    return this.zza[this.zzb + i];
  }

  @Override
  public final byte zzb(int i) {
    // No range check here, so callers must already know that 0 <= i < length.
    return this.zza[this.zzb + i];
  }

  @Override
  public final int zzc() {
    // Data starts at this offset into the backing array.
    return this.zzb;
  }

  @Override
  public final int zzd() {
    return this.zzc;
  }
}
