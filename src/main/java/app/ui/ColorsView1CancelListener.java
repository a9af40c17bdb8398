/*
 * Click handler that cancels the stickerDialog of the ColorsView1 screen it was built with;
 * nothing else changes.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView1;

public final class ColorsView1CancelListener implements View.OnClickListener {
    public final ColorsView1 view;

    public ColorsView1CancelListener(ColorsView1 view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.stickerDialog.cancel();
    }
}
