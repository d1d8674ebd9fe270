// Stand-in for the Google User Messaging Platform (consent, not served here): request parameters
// (Builder.a = build).
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters a() {
            return new ConsentRequestParameters();
        }
    }
}
