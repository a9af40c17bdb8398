/*
 * Forwards a tap to the background remover's onBackPressed, so a toolbar button behaves exactly
 * like the system back key.
 */
package app.ui;

import android.view.View;

import com.PeldaTro.MenFormalShirt.PhotoMaker.BGRemoverActivity;

public final class BackPressClickListener implements View.OnClickListener {

        public final BGRemoverActivity activity;

        public BackPressClickListener(BGRemoverActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onBackPressed();
        }
    }
