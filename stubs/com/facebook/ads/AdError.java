// Stand-in for the native ad SDK's AdError: the app only names the type (the stand-in never fails a load).
package com.facebook.ads;

public class AdError {
}
