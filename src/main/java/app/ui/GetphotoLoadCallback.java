package app.ui;

import android.util.Log;

import androidx.cardview.widget.CardView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;

public final class GetphotoLoadCallback implements t8.a_2 {

    public final Getphoto activity;

    @Override
    public final void a(t8.e_2 formError) {
        // An error is only logged. Consent status is checked whether or not an error came back.
        if (formError != null) {
            CardView cardView = Getphoto.ssqCard;
            this.activity.getClass();
            Log.w("ContentValues", String.format("%s: %s", new Object[]{Integer.valueOf(formError.a), formError.b}));
        }
        if (this.activity.consentInformation.a()) {
            this.activity.initMobileAds();
        }
    }

    public GetphotoLoadCallback(Getphoto activity) {
        this.activity = activity;
    }
}
