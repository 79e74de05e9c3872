// Stand-in for the mobile ads SDK's LoadAdError: carries nothing that a caller reads.
package com.google.android.gms.ads;

public class LoadAdError {
}
