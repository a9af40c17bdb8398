package app.ui;

import android.content.IntentSender;

import androidx.cardview.widget.CardView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;

public final class GetphotoResultListener implements l7.e_2 {
    public final Getphoto activity;

    public GetphotoResultListener(Getphoto activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object result) {
        p8.a_2 r = (p8.a_2) result;
        CardView badgeCardView = Getphoto.ssqCard;
        Getphoto a = activity;

        a.getClass();
        // Returns early unless r.a is 2 and the lookup is non-null. On SendIntentException, the
        // task listener is never attached.
        if (r.a != 2) {
            return;
        }

        if (r.a(p8.c_2.c()) == null) {
            return;
        }
        try {
            a.consentInfo.a(r, a, 17326);
            a.consentInfo.c().l(new GetphotoTaskListener(a));
        } catch (IntentSender.SendIntentException ex) {
            ex.printStackTrace();
        }
    }
}
