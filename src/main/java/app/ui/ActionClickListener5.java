package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SplashLayout;
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.AdCountdownTimer;
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity;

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
        switch (this.action) {
            case 0:
                CamActivity camActivity = (CamActivity) this.host;
                // Without permissions, only the request is made and the picker stays closed, so
                // the user has to tap again after granting.
                if (!camActivity.hasPermissions()) {
                    camActivity.requestPermissions();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // The picked image comes back under request code 1.
                camActivity.startActivityForResult(intent, 1);
                break;

            case 1:
                this.host.findViewById(R.id.main1).setVisibility(View.GONE);

                // Erase becomes the highlighted tool and the other three lose their background.
                this.host.findViewById(R.id.erase).setBackgroundResource(R.drawable.splashstickers);
                this.host.findViewById(R.id.zoom).setBackgroundResource(0);
                this.host.findViewById(R.id.magic).setBackgroundResource(0);
                this.host.findViewById(R.id.repair).setBackgroundResource(0);
                this.host.findViewById(R.id.main1).setVisibility(View.VISIBLE);
                // Restart from originalBitmap: the result is rebuilt, the view returns to scale 1
                // and the history is emptied, so no earlier edit survives.
                SplashLayout.resultBitmap = ((SplashLayout) this.host).prepareBitmap(SplashLayout.originalBitmap);
                SplashLayout.splashView.resetState();
                SplashLayout.splashView.scaleFactor = 1.0f;
                SplashLayout.splashView.applyScaleFactor();
                SplashLayout.splashView.resetView();
                SplashLayout.splashView.refreshView();
                SplashLayout.history.clear();
                break;

            case 2:
                SuitEraseActivity eraseActivity = (SuitEraseActivity) this.host;
                // Both reads hit the same field, so a visible container stays VISIBLE and any
                // other state becomes INVISIBLE. A GONE container therefore starts taking layout
                // space.
                eraseActivity.widthContainer.setVisibility(eraseActivity.widthContainer.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
                eraseActivity.thresholdContainer.setVisibility(eraseActivity.thresholdContainer.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
                eraseActivity.smoothContainer.setVisibility(eraseActivity.smoothContainer.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
                eraseActivity.bgButtons.setVisibility(eraseActivity.bgButtons.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
                // Undo runs only while touchState is 0. An empty paths list leaves everything
                // unchanged.
                if (eraseActivity.touchState == 0) {
                    eraseActivity.pixelHit = false;
                    int size = eraseActivity.paths.size();
                    if (size != 0) {
                        // With one stroke left, this undo empties the list, so the undo button is
                        // disabled and dimmed.
                        if (size == 1) {
                            eraseActivity.undoButton.setEnabled(false);
                            eraseActivity.undoButton.setAlpha(0.5f);
                        }
                        // The last stroke is undone and the counter shows what remains; for
                        // example, 3 strokes show 2. paths, pixelLists, toolModes and strokeWidths
                        // must stay the same length, because each loses the entry at index.
                        int index = size - 1;
                        eraseActivity.undoCountText.setText(Integer.toString(index));
                        eraseActivity.redoPixelLists.add(eraseActivity.pixelLists.remove(index));
                        eraseActivity.redoPaths.add(eraseActivity.paths.remove(index));
                        eraseActivity.redoCountText.setText(Integer.toString(eraseActivity.redoPaths.size()));
                        eraseActivity.redoModes.add(eraseActivity.toolModes.remove(index));
                        eraseActivity.redoWidths.add(eraseActivity.strokeWidths.remove(index));
                        // Redo is enabled and made opaque only if it was still disabled.
                        if (!eraseActivity.redoButton.isEnabled()) {
                            eraseActivity.redoButton.setEnabled(true);
                            eraseActivity.redoButton.setAlpha(1.0f);
                        }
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
                ViewUtils.setWindowBackground(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
                CountDownTimer previous = origin.adTimer;
                // Any earlier countdown is cancelled so only one timer drives this dialog.
                if (previous != null) {
                    previous.cancel();
                }

                origin.adTimer = new AdCountdownTimer(origin, origin.adTimerDuration, dialog);
                origin.adTimer.start();
                dialog.show();
                break;

            default:
                this.host.onBackPressed();

                break;
        }
    }
}
