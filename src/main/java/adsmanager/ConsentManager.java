/*
 * Wraps the User Messaging Platform consent state for the app. getInstance lazily builds one
 * shared instance bound to the application context, and canRequestAds and isPrivacyOptionsRequired
 * read its state. requestConsent refreshes that state and then lets the library show the consent
 * form when it decides one is required. The ad managers in this package check canRequestAds before
 * loading, so requestConsent should have run before ads are expected.
 */
package adsmanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentManager {
    public static ConsentManager instance;
    public final ConsentInformation consentInformation;

    public ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * The first call creates the shared instance and later calls ignore their context argument.
     * The application context is stored, not the caller's, so an Activity passed here is not kept
     * by the singleton.
     */
    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public void requestConsent(
            final Activity activity,
            final ConsentFormCallback callback) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();

        // The success path and the error path both end in the same callback. On success the form
        // step runs only after the info update. The callback is skipped while the activity is
        // finishing, so a caller may receive no result at all.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, consentForm -> {
                    if (!activity.isFinishing()) {
                        callback.onResult(consentForm);
                    }
                }),
                formError -> {
                    if (!activity.isFinishing()) {
                        callback.onResult(formError);
                    }
                });
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyOptionsForm(
            Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }

    /**
     * Receives the FormError from whichever path finished; on the success path the value comes
     * from the form step.
     */
    public interface ConsentFormCallback {
        void onResult(FormError consentForm);
    }
}
