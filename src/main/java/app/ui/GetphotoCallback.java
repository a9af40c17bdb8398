package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Consent information is up to date: shows the consent form when one is required; its dismissal
 * goes to GetphotoLoadCallback, which starts the ads when they may be requested.
 */
public final class GetphotoCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Getphoto photo;

    public GetphotoCallback(Getphoto photo) {
        this.photo = photo;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(photo, new GetphotoLoadCallback(photo));
    }
}
