// Stand-in for the Facebook Audience Network SDK (not served here): a loaded ad.
package com.facebook.ads;

public interface Ad {
}
