// Stand-in for the Google Mobile Ads SDK (not served here): an ad request.
package com.google.android.gms.ads;

public class AdRequest {
    /** The one plain ad every successful load answers with. */
    public static final String HEADLINE = "Sample ad";
    public static final String BODY = "A plain stand-in ad with no image.";

    /** Test hook: how many of the next loads fail (loads answer with the plain ad otherwise). */
    public static int failNextLoads;

    public static boolean takeFailure() {
        if (failNextLoads > 0) {
            failNextLoads--;
            return true;
        }
        return false;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
