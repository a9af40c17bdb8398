package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;

public final class GetphotoDialogClickListener implements View.OnClickListener {

    public final Getphoto activity;

    @Override
    public final void onClick(View view) {
        // Every click installs the downloaded update; the clicked view is ignored.
        this.activity.appUpdateManager.completeUpdate();
    }

    public GetphotoDialogClickListener(Getphoto getphoto) {
        this.activity = getphoto;
    }
}
