// Stand-in for the Google User Messaging Platform (consent, not served here): the consent form's
// dismiss listener (a null error means no error).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
