// Stand-in for the Facebook Audience Network SDK (not served here): the banner listener under the
// minified name the app uses (a = loaded, b = closed, which the app answers with a reload,
// onError = failed).
package com.facebook.ads;

public interface a_2 {
    void a(Ad ad);

    void b(Ad ad);

    void onError(Ad ad, AdError error);
}
