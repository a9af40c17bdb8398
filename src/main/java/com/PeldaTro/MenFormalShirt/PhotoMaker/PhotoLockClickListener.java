/*
 * Tapping the photo switches the shared lock and opacity controls to the photo. Both labels are
 * renamed, only the photo opacity row stays shown, and the lock icon follows
 * SharedState.minStickers, where 1 means locked.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.view.View;

import app.ui.SharedState;

public final class PhotoLockClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

        // photoLockButton and photoOpacityButton test this label text, so the rename sends their
        // next clicks to the photo branch.
        ColorsView.lockNameText.setText("Photo Lock");


        ColorsView.opacityNameText.setText("Foto Opacity");

        ColorsView.photoOpacityScroll.setVisibility(View.VISIBLE);
        ColorsView.stickerOpacityScroll.setVisibility(View.GONE);
        ColorsView.blurScroll.setVisibility(View.GONE);
        if (SharedState.minStickers == 1) {
            ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_white_24dp);
        } else {
            ColorsView.photoLockIcon.setImageResource(R.drawable.ic_lock_open_white_24dp);
        }
    }
}
