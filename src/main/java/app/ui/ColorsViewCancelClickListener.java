/*
 * Click handler that cancels the stickDialog owned by the given ColorsView screen, leaving the
 * screen itself open.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView;

public final class ColorsViewCancelClickListener implements View.OnClickListener {
    public final ColorsView view;

    public ColorsViewCancelClickListener(ColorsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.stickDialog.cancel();
    }
}
