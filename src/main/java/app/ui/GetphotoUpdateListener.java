package app.ui;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

public final class GetphotoUpdateListener implements l7.e_2 {

    public final Getphoto activity;

    @Override
    public final void b(Object obj) {
        p8.a_2 installState = (p8.a_2) obj;
        CardView cardView = Getphoto.ssqCard;
        Getphoto getphoto = this.activity;
        getphoto.getClass();
        // Only code 11 shows the prompt; any other state changes nothing.
        if (installState.b == 11) {
            // The anchor must exist in the current layout, since findViewById returns null
            // otherwise.
            View messageView = getphoto.findViewById(R.id.message);
            Snackbar snackbar = Snackbar.h(messageView, "An update has just been downloaded.", -2);
            // Install is handled by GetphotoDialogClickListener, which forwards the click to
            // consentInfo.
            snackbar.i("Install", new GetphotoDialogClickListener(getphoto));
            int color = getphoto.getResources().getColor(com.PeldaTro.MenFormalShirt.PhotoMaker.R.color.mcolor);
            ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView().setTextColor(color);
            snackbar.j();
        }
    }

    public GetphotoUpdateListener(Getphoto getphoto) {
        this.activity = getphoto;
    }
}
