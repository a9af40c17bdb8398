/*
 * Runs after the consent form closes. It logs any form error as a warning and then starts ads
 * through the activity only when the consent state allows ad requests.
 */
package app.ui;

import android.util.Log;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class GetphotoLoadCallback implements ConsentForm.OnConsentFormDismissedListener {

    public final Getphoto activity;

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // A dismiss error does not skip the ads check, so consent stored earlier can still start
        // ads.
        if (formError != null) {
            Log.w("ContentValues", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }
        if (this.activity.consentInformation.canRequestAds()) {
            this.activity.initMobileAds();
        }
    }

    public GetphotoLoadCallback(Getphoto activity) {
        this.activity = activity;
    }
}
