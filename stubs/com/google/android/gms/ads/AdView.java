// Stand-in for Google's ad SDK, which is not served here: only used as a field type.
package com.google.android.gms.ads;

/**
 * This is a plain object; the SDK's AdView is a ViewGroup.
 */
public class AdView {
}
