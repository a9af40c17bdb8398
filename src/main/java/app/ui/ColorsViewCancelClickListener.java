package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView;

public final class ColorsViewCancelClickListener implements View.OnClickListener {
    public final ColorsView view;

    public ColorsViewCancelClickListener(ColorsView colorsView) {
        this.view = colorsView;
    }

    /**
     * Closes the ColorsView color dialog; cancel() also runs any cancel listener before
     * dismissing.
     */
    @Override
    public void onClick(View view2) {
        this.view.stickDialog.cancel();
    }
}
