// Stand-in for the native ad SDK's Ad type: the common type the ad listeners receive.
package com.facebook.ads;

public interface Ad {
}
