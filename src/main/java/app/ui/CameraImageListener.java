/*
 * Turns each camera frame into a displayed photo and unlocks the next step of the camera screen.
 * The frame's first plane is decoded into a bitmap. Front-camera shots are mirrored, and landscape
 * frames are rotated by display rotation. The bitmap is then cropped to the box of its
 * non-transparent pixels. The result is put in CamActivity's static photo view, which replaces the
 * camera view, the next and flip buttons are enabled, and the progress dialog is cancelled.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;

import java.util.Objects;

import java.nio.ByteBuffer;

public final class CameraImageListener implements ImageReader.OnImageAvailableListener {
    public final Dialog dialog;
    public final CamActivity activity;
    public final CameraCharacteristics characteristics;

    public CameraImageListener(CamActivity activity, CameraCharacteristics characteristics, Dialog dialog) {
        this.activity = activity;
        this.characteristics = characteristics;
        this.dialog = dialog;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Objects.requireNonNull(reader, "reader");
        ImageReader imageReader = this.activity.imageReader;
        Objects.requireNonNull(imageReader);
        // acquireLatestImage skips older queued frames and returns null when none is ready, in
        // which case nothing happens.
        Image image = imageReader.acquireLatestImage();
        if (image != null) {
            try {
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                // decodeByteArray returns null for bytes it cannot decode. The getWidth call below
                // then throws, and the catch handles it.
                Bitmap photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Matrix matrix = new Matrix();
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // Front-camera shots are mirrored horizontally, before any rotation is
                // added.
                if (facing != null && facing == CameraMetadata.LENS_FACING_FRONT) {
                    matrix.postScale(-1.0F, 1.0F);
                }

                // Only wider-than-tall frames are rotated: ROTATION_0 adds 90°, ROTATION_270 adds
                // 180°, and other rotations keep just the mirror. For example, a 4000x3000 frame
                // at ROTATION_0 comes out 3000x4000.
                if (photo.getWidth() > photo.getHeight()) {
                    int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                    switch (rotation) {
                        case Surface.ROTATION_0:
                            matrix.postRotate(90.0F);
                            break;
                        case Surface.ROTATION_270:
                            matrix.postRotate(180.0F);
                            break;
                    }
                }

                Bitmap rotatedBitmap = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
                Objects.requireNonNull(rotatedBitmap, "createBitmap(\n          \u2026                        )");

                // Bounding box of the non-transparent pixels
                int minX = rotatedBitmap.getWidth();
                int minY = rotatedBitmap.getHeight();
                int maxX = -1;
                int maxY = -1;
                int i = 0;

                for(int rowCount = rotatedBitmap.getHeight(); i < rowCount; ++i) {
                    int j = 0;

                    for(int columnCount = rotatedBitmap.getWidth(); j < columnCount; ++j) {
                        // getPixel is called once per pixel, so a 3000x4000 bitmap costs 12
                        // million calls.
                        int pixel = rotatedBitmap.getPixel(j, i);
                        // Alpha is the top byte of the ARGB int, so 0x80FF0000 yields 128.
                        int alpha = pixel >> 24 & 255;
                        if (alpha > 0) {
                            if (j < minX) minX = j;
                            if (j > maxX) maxX = j;
                            if (i < minY) minY = i;
                            if (i > maxY) maxY = i;
                        }
                    }
                }

                // Both bounds are inclusive, hence the +1: minX 2 and maxX 5 give a width of 4.
                Bitmap croppedBitmap = maxX >= minX && maxY >= minY ? Bitmap.createBitmap(rotatedBitmap, minX, minY, maxX - minX + 1, maxY - minY + 1) : null;
                Objects.requireNonNull(croppedBitmap);
                // The views are static fields on CamActivity and are checked for null before each
                // use.
                ImageView photoImage = CamActivity.photoImage;
                Objects.requireNonNull(photoImage);
                photoImage.setVisibility(View.VISIBLE);
                View cameraView = CamActivity.cameraView;
                Objects.requireNonNull(cameraView);
                cameraView.setVisibility(View.GONE);
                photoImage = CamActivity.photoImage;
                Objects.requireNonNull(photoImage);
                photoImage.setImageBitmap(croppedBitmap);
                View nextButton = CamActivity.nextButton;
                Objects.requireNonNull(nextButton);
                nextButton.setEnabled(true);
                nextButton = CamActivity.nextButton;
                Objects.requireNonNull(nextButton);
                nextButton.setAlpha(1.0F);
                View flipButton = CamActivity.bgFlipButton;
                Objects.requireNonNull(flipButton);
                flipButton.setEnabled(true);
                flipButton = CamActivity.bgFlipButton;
                Objects.requireNonNull(flipButton);
                flipButton.setAlpha(1.0F);
                this.dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally returns the image to the reader even after a failure, since
                // the reader can hold only a limited number of open images.
                image.close();
            }
        }

    }
}
