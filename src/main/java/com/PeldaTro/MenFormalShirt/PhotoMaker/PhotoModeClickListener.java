/*
 * Click handler that switches the shared landView controls to photo mode. It sets the labels to
 * Photo and Foto Opacity and shows only the photo scroll row. The lock icon shows closed when
 * SharedState.minStickers is 1 and open otherwise.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.View;

import app.ui.SharedState;

public final class PhotoModeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        landView.lockNameText.setText("Photo");
        landView.opacityNameText.setText("Foto Opacity");
        landView.opacityScroll.setVisibility(View.GONE);
        landView.photoScroll.setVisibility(View.VISIBLE);
        landView.stickerScroll.setVisibility(View.GONE);
        if (SharedState.minStickers == 1)
            landView.bgLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
        else
            landView.bgLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);

    }
}
