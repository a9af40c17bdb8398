/*
 * Routes one click to one of five behaviours chosen at construction: opening the image picker once
 * the host reports its permissions, resetting the splash editor to its original bitmap, undoing
 * the last erase stroke, showing a loading dialog driven by a countdown timer, or going back. The
 * listener itself keeps only the host and the action. Each branch reads and writes state on the
 * host screen, partly static, so that screen must have set up its views and lists before the click
 * arrives.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SplashLayout;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.SaveAdGateTimer;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

import java.util.ArrayList;

/**
 * One click handler shared by several screens. The action value picks the branch and fixes the
 * host type: 0 CamActivity, 1 SplashLayout, 2 SuitEraseActivity, 3 PhotoEditorActivity, any other
 * value the activity it is given, which goes back. If host and action don't match, the cast throws
 * ClassCastException.
 */
public final class ActionClickListener5 implements View.OnClickListener {
    public final int action;
    public final Activity host;

    public ActionClickListener5(Activity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        final CamActivity camActivity;
        switch (this.action) {
            case 0:
                camActivity = (CamActivity) this.host;
                Activity instance = CamActivity.activity;
                java.util.Objects.requireNonNull(camActivity, "this$0");
                // Without the permissions the click only asks for them and returns; the picker
                // opens on a later click once hasPermissions reports true.
                if (!camActivity.hasPermissions()) {
                    camActivity.requestPermissions();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                camActivity.startActivityForResult(intent, 1);
                break;

            case 1:
                // main1 is hidden here and set VISIBLE again a few lines down, so after the click
                // it is visible.
                View mainView = this.host.findViewById(R.id.main1);
                mainView.setVisibility(View.GONE);

                // Only the erase button keeps a highlight drawable; resource 0 removes the
                // backgrounds of zoom, magic and repair.
                this.host.findViewById(R.id.erase).setBackgroundResource(R.drawable.splashstickers);
                this.host.findViewById(R.id.zoom).setBackgroundResource(0);
                this.host.findViewById(R.id.magic).setBackgroundResource(0);
                this.host.findViewById(R.id.repair).setBackgroundResource(0);
                this.host.findViewById(R.id.main1).setVisibility(View.VISIBLE);
                // resultBitmap is rebuilt from originalBitmap, which drops all edits made on the
                // splash screen.
                SplashLayout.resultBitmap = ((SplashLayout) this.host).prepareBitmap(SplashLayout.originalBitmap);
                SplashLayout.splashView.resetState();
                // scaleFactor is written before applyScaleFactor runs, so the view is back at 1.0
                // zoom before it is reset and refreshed.
                SplashLayout.splashView.scaleFactor = 1.0f;
                SplashLayout.splashView.applyScaleFactor();
                SplashLayout.splashView.resetView();
                SplashLayout.splashView.refreshView();
                // history is cleared after the reset, so undo cannot step back past it.
                SplashLayout.history.clear();
                break;

            case 2:
                SuitEraseActivity eraseActivity = (SuitEraseActivity) this.host;
                Bitmap bitmap = SuitEraseActivity.maskBitmap;
                java.util.Objects.requireNonNull(eraseActivity, "this$0");
                View view = eraseActivity.widthContainer;
                java.util.Objects.requireNonNull(view);
                View view2 = eraseActivity.widthContainer;
                java.util.Objects.requireNonNull(view2);
                // Both reads hit the same field, so a visible container stays VISIBLE and any
                // other state becomes INVISIBLE. A GONE container therefore starts taking
                // layout space.
                view.setVisibility(view2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
                view = eraseActivity.thresholdContainer;
                java.util.Objects.requireNonNull(view);
                View view3 = eraseActivity.thresholdContainer;
                java.util.Objects.requireNonNull(view3);
                view.setVisibility(view3.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
                view = eraseActivity.smoothContainer;
                java.util.Objects.requireNonNull(view);
                view2 = eraseActivity.smoothContainer;
                java.util.Objects.requireNonNull(view2);
                view.setVisibility(view2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
                view2 = eraseActivity.bgButtons;
                java.util.Objects.requireNonNull(view2);
                view = eraseActivity.bgButtons;
                java.util.Objects.requireNonNull(view);
                view2.setVisibility(view.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
                // Undo runs only while touchState is 0; in any other touch state the click only
                // changes the container visibilities above.
                if (eraseActivity.touchState == 0) {
                    // pixelHit is cleared whenever touchState is 0, even when there is nothing to
                    // undo.
                    eraseActivity.pixelHit = false;
                    // paths, pixelLists, toolModes and strokeWidths are used as parallel lists:
                    // the entry at the same index leaves each one and goes to redoPaths,
                    // redoPixelLists, redoModes and redoWidths, so the other three must hold at
                    // least as many entries as paths.
                    ArrayList pointsList = eraseActivity.paths;
                    int size = pointsList.size();
                    // An empty paths list leaves everything unchanged.
                    if (size != 0) {
                        // With one stroke left, this undo empties the list, so the undo button is
                        // disabled and dimmed to half alpha.
                        if (size == 1) {
                            View undo = eraseActivity.undoButton;
                            java.util.Objects.requireNonNull(undo);
                            undo.setEnabled(false);
                            undo = eraseActivity.undoButton;
                            java.util.Objects.requireNonNull(undo);
                            undo.setAlpha(0.5f);
                        }
                        int index = size - 1;
                        TextView undoText = eraseActivity.undoCountText;
                        java.util.Objects.requireNonNull(undoText);
                        // The undo label shows the count after removal: with 3 strokes, index is
                        // 2, the label reads 2, and the stroke at position 2 moves to the redo
                        // lists.
                        undoText.setText(Integer.toString(index));
                        eraseActivity.redoPixelLists.add(eraseActivity.pixelLists.remove(index));
                        ArrayList arrayList = eraseActivity.redoPaths;
                        Object removed = pointsList.remove(index);
                        arrayList.add(removed);
                        TextView redoText = eraseActivity.redoCountText;
                        java.util.Objects.requireNonNull(redoText);
                        redoText.setText(Integer.toString(eraseActivity.redoPaths.size()));
                        eraseActivity.redoModes.add(eraseActivity.toolModes.remove(index));
                        eraseActivity.redoWidths.add(eraseActivity.strokeWidths.remove(index));
                        View rb = eraseActivity.redoButton;
                        java.util.Objects.requireNonNull(rb);
                        // Redo is enabled and set to full alpha only if it was disabled; an
                        // enabled button is left as it is.
                        if (rb.isEnabled()) {
                        } else {
                            rb = eraseActivity.redoButton;
                            java.util.Objects.requireNonNull(rb);
                            rb.setEnabled(true);
                            rb = eraseActivity.redoButton;
                            java.util.Objects.requireNonNull(rb);
                            rb.setAlpha(1.0f);
                        }
                        // redrawAll(false) repaints from the remaining strokes, so the undone
                        // stroke disappears.
                        eraseActivity.redrawAll(false);
                    }
                }
                break;

            case 3:
                PhotoEditorActivity origin = (PhotoEditorActivity) this.host;
                Dialog dialog = new Dialog(origin);
                // The title feature must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.adsloading);
                // The dialog window background is set to Color.TRANSPARENT, so only the adsloading
                // layout shows.
                ViewUtils.setWindowBackground(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
                // A timer left from an earlier click is cancelled first, so only the newest timer
                // keeps running.
                CountDownTimer previous = origin.adTimer;
                if (previous != null) {
                    previous.cancel();
                }

                // SaveAdGateTimer gets the activity, adTimerDuration and this dialog; the timer
                // starts before the dialog is shown.
                origin.adTimer = new SaveAdGateTimer(origin, origin.adTimerDuration, dialog);
                CountDownTimer timer = origin.adTimer;
                timer.start();
                dialog.show();
                break;

            default:
                Activity screen = this.host;

                // Any action other than 0 to 3 behaves like the system back button on the host.
                screen.onBackPressed();

                break;
        }
    }
}
