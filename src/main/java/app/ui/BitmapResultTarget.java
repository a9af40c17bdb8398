package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.ColorsView1;
import com.PeldaTro.MenFormalShirt.PhotoMaker.GalleryActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.landView;
import com.PeldaTro.MenFormalShirt.PhotoMaker.landframes;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.crop.BitmapCropDialog;
import app.crop.FreeCropDialog;

/**
 * Routes a picked bitmap by SharedState.stickerCount: 1 goes to ColorsView, 2 to ColorsView1, 3 to
 * landframes and 4 to landView. Any other value opens PhotoEditorActivity.
 */
public final class BitmapResultTarget extends CustomTarget<Bitmap> {
    public final GalleryActivity activity;

    public BitmapResultTarget(GalleryActivity activity) {
        super();
        this.activity = activity;
    }

    // Hands the picked image to the screen that requested it
    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // cutoutBitmap is set first because every branch reads from it.
        SharedState.cutoutBitmap = resource;
        int mode = SharedState.stickerCount;
        // When undoCount equals stickerCount, the bitmap goes to the dialog instead of the screen's
        // photo view.
        if (mode == 1) {
            if (SharedState.undoCount != 1) {
                // Both mode flags return to 0 so a later pick starts unrouted. The
                // PhotoEditorActivity branch leaves stickerCount unchanged.
                SharedState.stickerCount = 0;
                SharedState.stickerBitmap = SharedState.cutoutBitmap;
                // The static photoImage and cameraPhotoLayout must already be set by that screen.
                ColorsView.photoImage.setImageBitmap(SharedState.stickerBitmap);
                ColorsView.cameraPhotoLayout.setVisibility(View.GONE);
            } else {
                Bitmap loaded = SharedState.cutoutBitmap;
                SharedState.cropBitmap = loaded;
                FreeCropDialog dialog = ColorsView.cropDialog;
                dialog.bitmap = loaded;
                dialog.setupViews();
                ColorsView.cropDialog.show();
                SharedState.undoCount = 0;
                SharedState.stickerCount = 0;
            }
        } else if (mode == 2) {
            if (SharedState.undoCount != 2) {
                SharedState.stickerCount = 0;
                SharedState.stickerBitmap = SharedState.cutoutBitmap;
                ColorsView1.backImageView.setImageBitmap(SharedState.stickerBitmap);
                ColorsView1.cameraPhotoLayout.setVisibility(View.GONE);
            } else {
                Bitmap loaded = SharedState.cutoutBitmap;
                SharedState.cropBitmap = loaded;
                BitmapCropDialog.sourceBitmap = loaded;
                ColorsView1.cropDialog.setupViews();
                ColorsView1.cropDialog.show();
                SharedState.undoCount = 0;
                SharedState.stickerCount = 0;
            }
        } else {
            Intent intent;
            if (mode == 3) {
                if (SharedState.undoCount != 3) {
                    SharedState.stickerBitmap = SharedState.cutoutBitmap;
                    SharedState.stickerCount = 0;
                    landframes.cameraPhotoLayout.setVisibility(View.GONE);
                    landframes.backImage.setImageBitmap(SharedState.stickerBitmap);
                    activity.finish();
                    activity.finish();
                    return;
                }
                // With a matching undoCount, modes 3 and 4 return a result instead of setting the
                // view directly.
                intent = new Intent(activity, landframes.class);
            } else {
                if (mode != 4) {
                    SharedState.stickerBitmap = SharedState.cutoutBitmap;
                    activity.startActivity(new Intent(activity.getApplicationContext(), PhotoEditorActivity.class));
                    activity.finish();
                    return;
                }
                if (SharedState.undoCount != 4) {
                    SharedState.stickerCount = 0;
                    SharedState.stickerBitmap = SharedState.cutoutBitmap;
                    landView.backImageView.setImageBitmap(SharedState.stickerBitmap);
                    landView.cameraPhotoLayout.setVisibility(View.GONE);
                    activity.finish();
                    activity.finish();
                    return;
                }
                intent = new Intent(activity, landView.class);
            }
            intent.putExtra("MESSAGE", "done");
            // The intent carries MESSAGE="done".
            activity.setResult(Activity.RESULT_OK, intent);
            SharedState.undoCount = 0;
            SharedState.stickerCount = 0;
        }
        activity.finish();
        activity.finish();
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }
}
