/*
 * Turns a pick from the sticker picker into an action on its landView editor: the getpic id sets
 * SharedState.stickerCount and undoCount to 4 and opens GalleryActivity for a result with request
 * code 9000, while every other id is shown as a new StickerView on the editor's canvas.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.RelativeLayout;

import app.crop.StickerView;
import app.ui.SharedState;

/**
 * Handles picks from PickerGalleryAdapter on a landView editor.
 */
public final class LandViewStickerPickListener implements PickerGalleryAdapter.OnStickerClickListener {
   public final landView editorView;

   public LandViewStickerPickListener(landView editorView) {
      this.editorView = editorView;
   }

   @Override
   public final void onItemClick(int cat) {
      Log.d("Sticker catagiry:" + cat, "Sticker catagiry: " + cat);
      // The getpic entry does not become a sticker; it opens the gallery instead.
      if (cat == R.drawable.getpic) {
         SharedState.stickerCount = 4;
         SharedState.undoCount = 4;
         editorView.startActivityForResult((new Intent(editorView, GalleryActivity.class)), 9000);
      } else {
         // Any other cat is a drawable id. The sticker fills the canvas, is
         // tracked and selected, the opacity bar resets to 0 and the picker dialog closes.
         StickerView stickerView = new StickerView(editorView);

         BitmapFactory.decodeResource(editorView.getResources(), cat);
         stickerView.setImageResource(cat);
         Log.d("mViews: " + landView.stickerViews,  "StickerView2: " +landView.stickerViews);

         stickerView.setOperationListener( (new StickerMenuCallback(editorView, stickerView)));
         RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

         editorView.canvasLayout.addView(stickerView, layoutParams);
         // stickerViews is a static list on landView, so it is shared by every landView editor;
         // the sticker joins it before selectSticker is called on it.
         landView.stickerViews.add(stickerView);
         landView.selectSticker(stickerView);
         editorView.opacitySeekBar.setProgress(0);
         editorView.stickerDialog.cancel();


      }

   }
}
