// Stand-in for an internal class of the mobile ads library, which is not served here: only the type is needed.
package com.google.android.gms.internal.ads;

public final class zzbbx {
}
