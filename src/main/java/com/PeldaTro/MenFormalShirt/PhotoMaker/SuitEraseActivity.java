package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ActionClickListener;
import app.ui.ActionClickListener3;
import app.ui.ActionClickListener4;
import app.ui.ActionClickListener5;
import app.ui.ActivityClickListener;
import app.ui.SuitEraseDiscardClickListener;
import app.ui.EraseClickListener;
import app.ui.ModeClickListener;
import app.ui.ModeClickListener2;
import app.ui.SaveBitmapClickListener;
import app.ui.SharedState;
import app.ui.SuitEraseClickListener;
import app.ui.SuitEraseToolClickListener;
import app.ui.SuitNavigationClickListener;
import app.ui.ToolClickListener;

/**
 * After the camera: the user erases the photo's background around the suit, then hands the
 * picture to the home screen. Opens with the camera's two snapshots, the photo
 * (SharedState.picsBitmap) under the suit (SharedState.designBitmap).
 */
public class SuitEraseActivity extends EraserActivity {

    /** The erased photo, kept by buildMask() for the save that follows. */
    public static Bitmap maskBitmap;

    public ImageView overlayImage, lockButton, visibilityButton;
    public Bitmap saveBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suit_erase);
        setupEraser(SharedState.picsBitmap);
        overlayImage = findViewById(R.id.overlayImage);
        lockButton = findViewById(R.id.lockButton);
        visibilityButton = findViewById(R.id.visibilityButton);
        overlayImage.setImageBitmap(SharedState.designBitmap);
        // The suit can be dragged into place unless its drag is locked.
        if (SharedState.lockState == 1) {
            lockButton.setImageResource(R.drawable.ic_lock_white_24dp);
        } else {
            overlayImage.setOnTouchListener(new DragTouchListener());
        }
        findViewById(R.id.erase).setOnClickListener(new SuitEraseToolClickListener(this, 1));
        findViewById(R.id.auto).setOnClickListener(new SuitNavigationClickListener(this, 1));
        findViewById(R.id.repair).setOnClickListener(new ActionClickListener4(0, this));
        softEdgeButton.setOnClickListener(new ModeClickListener(this, 1));
        findViewById(R.id.reset).setOnClickListener(new ActionClickListener(this, 1));
        undoButton.setOnClickListener(new ActionClickListener5(this, 2));
        redoButton.setOnClickListener(new ActivityClickListener(this, 1));
        findViewById(R.id.zoom).setOnClickListener(new ModeClickListener2(this, 0));
        visibilityButton.setOnClickListener(new ToolClickListener(this, 1));
        lockButton.setOnClickListener(new ActionClickListener3(this, 1));
        findViewById(R.id.blackButton).setOnClickListener(new SuitEraseToolClickListener(this, 0));
        findViewById(R.id.patternButton).setOnClickListener(new EraseClickListener(this, 0));
        findViewById(R.id.done).setOnClickListener(new EraseClickListener(this, 1));
        findViewById(R.id.whiteButton).setOnClickListener(new SuitEraseClickListener(this, 0));
        findViewById(R.id.showButton).setOnClickListener(new SuitEraseClickListener(this, 1));
    }

    /** Marks the overlay option in use: 8 show/hide, 9 lock. */
    public void selectOption(int option) {
        visibilityButton.setBackgroundColor(option == 8 ? getResources().getColor(R.color.mcolor) : Color.TRANSPARENT);
        lockButton.setBackgroundColor(option == 9 ? getResources().getColor(R.color.mcolor) : Color.TRANSPARENT);
    }

    /** Keeps the erased photo as it stands now. */
    public void buildMask() {
        maskBitmap = editBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Lays the kept photo on the screen without the repair tint, before Done captures it. */
    public class SaveTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            displayBitmap.eraseColor(Color.TRANSPARENT);
            editCanvas.drawBitmap(maskBitmap, 0, 0, null);
            imageView.invalidate();
        }

        @Override
        protected Void doInBackground(String... params) {
            return null;
        }
    }

    /** Back asks whether to save the picture to the gallery or leave it. */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = dialog.findViewById(R.id.textView);
        text.setText("Save this image?");
        text.setGravity(Gravity.CENTER);
        TextView save = dialog.findViewById(R.id.button);
        TextView discard = dialog.findViewById(R.id.button1);
        save.setText("Save");
        discard.setText("Discard");
        save.setOnClickListener(new SaveBitmapClickListener(dialog, this));
        discard.setOnClickListener(new SuitEraseDiscardClickListener(dialog, this));
        dialog.show();
    }
}
