package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;

public final class GetphotoDialogClickListener implements View.OnClickListener {

    public final Getphoto activity;

    @Override
    public final void onClick(View view) {
        // Every click is forwarded to consentInfo; the clicked view is ignored.
        this.activity.consentInfo.b();
    }

    public GetphotoDialogClickListener(Getphoto getphoto) {
        this.activity = getphoto;
    }
}
