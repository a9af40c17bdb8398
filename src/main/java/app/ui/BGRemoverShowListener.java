/*
 * Restores the background remover's editing controls on tap: the bottom bar becomes visible, the
 * soft-edge button is clickable again, and the activity's tools are reset.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

public final class BGRemoverShowListener implements View.OnClickListener {

        public final BGRemoverActivity activity;

        public BGRemoverShowListener(BGRemoverActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.softEdgeButton.setClickable(true);
            activity.resetTools();
        }
    }
