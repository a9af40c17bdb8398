/*
 * Star-rating dialog that changes its emoji, title, text and submit label to match the chosen
 * rating, then acts on submit by that rating. Ratings of 4 or 5 open the app's store page and
 * record in shared preferences that the app was rated. Ratings of 1 to 3 open an email chooser for
 * feedback, and with no rating the stars shake and the dialog stays open. All clicks, stars and
 * submit alike, go through onClick, which keeps rating and calls updateStars to redraw.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;
import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

public final class RateDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;
    /**
     * Always false with the only constructor, so a low-rating submit dismisses the dialog rather
     * than finishing the activity.
     */
    public final boolean finishOnSubmit;
    public TextView submitText;
    public final ImageView[] starViews = new ImageView[5];
    /**
     * 0 until a star is tapped, then 1 to 5; it decides what submit does.
     */
    public int rating;
    public ImageView emojiView;
    public TextView titleText;
    public TextView ratingText;
    public ViewGroup starLayout;

    public RateDialog(Getphoto activity) {
        super(activity);
        this.activity = activity;
        this.finishOnSubmit = false;

        setContentView(R.layout.dialog_rate);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Views are looked up after setContentView, since findViewById searches the dialog's
        // content.
        this.submitText = findViewById(R.id.text_view_submit);
        this.starLayout = findViewById(R.id.linear_layout_RatingBar);
        submitText.setOnClickListener(this);

        this.emojiView = findViewById(R.id.lottie);
        this.titleText = findViewById(R.id.textViewRateTitle);
        this.ratingText = findViewById(R.id.textViewRate);

        // The title stays hidden until the first star tap sets its text and shows it.
        titleText.setVisibility(View.GONE);

        ImageView star1 = findViewById(R.id.image_view_star_1);
        ImageView star2 = findViewById(R.id.image_view_star_2);
        ImageView star3 = findViewById(R.id.image_view_star_3);
        ImageView star4 = findViewById(R.id.image_view_star_4);
        ImageView star5 = findViewById(R.id.image_view_star_5);

        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);

        // starViews runs from the first star to the fifth, which updateStars relies on to light
        // the first rating entries.
        starViews[0] = star1;
        starViews[1] = star2;
        starViews[2] = star3;
        starViews[3] = star4;
        starViews[4] = star5;

        // The star row shakes once when the dialog is built and again on any submit with no
        // rating.
        starLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));

        this.rating = 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.text_view_submit) {
            // Ratings of 4 and 5 send the user to the store page; the dialog is then dismissed
            // below.
            if (this.rating >= 4) {
                Activity activity = this.activity;
                String storeUrl = "https://play.google.com/store/apps/details?id=" +
                        activity.getPackageName();

                activity.startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(storeUrl)
                ));

                // Remember that the app has been rated
                SharedPreferences prefs = activity.getSharedPreferences("Veevshot", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // is_rated_2 in the Veevshot preferences is the flag written here; apply saves it
                // asynchronously.
                editor.putBoolean("is_rated_2", true);
                editor.apply();
            } else {
                // Zero means no star was chosen: shake and return without dismissing, so the user
                // can still pick one.
                if (this.rating <= 0) {
                    this.starLayout.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.shake));
                    return;
                }

                // Ratings 1 to 3 open a chooser for an email addressed to the mail string, with
                // the app name as subject; the message/rfc822 type marks it as an email message.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                        activity.getResources().getString(R.string.mail)
                });
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                activity.startActivity(Intent.createChooser(emailIntent, "Send Email"));

                if (this.finishOnSubmit) {
                    this.activity.finish();
                    return;
                }
            }

            dismiss();
        } else {
            switch (id) {
                // Each star case sets rating, emoji, title and text, then redraws; stars 1 to 3
                // share rating_text_1 and stars 4 and 5 share rating_text_4, matching the submit
                // threshold of 4.
                case R.id.image_view_star_1:
                    this.rating = 1;
                    this.emojiView.setImageResource(R.drawable.rate_1);
                    this.titleText.setText(this.getContext().getResources().getString(R.string.rating_title_1));
                    this.titleText.setVisibility(View.VISIBLE);
                    this.ratingText.setText(this.getContext().getResources().getString(R.string.rating_text_1));
                    updateStars();
                    return;
                case R.id.image_view_star_2:
                    this.rating = 2;
                    this.emojiView.setImageResource(R.drawable.rate_2);
                    this.titleText.setText(this.getContext().getResources().getString(R.string.rating_title_2));
                    this.titleText.setVisibility(View.VISIBLE);
                    this.ratingText.setText(this.getContext().getResources().getString(R.string.rating_text_1));
                    updateStars();
                    return;
                case R.id.image_view_star_3:
                    this.rating = 3;
                    this.emojiView.setImageResource(R.drawable.rate_3);
                    this.titleText.setText(this.getContext().getResources().getString(R.string.rating_title_3));
                    this.titleText.setVisibility(View.VISIBLE);
                    this.ratingText.setText(this.getContext().getResources().getString(R.string.rating_text_1));
                    updateStars();
                    return;
                case R.id.image_view_star_4:
                    this.rating = 4;
                    this.emojiView.setImageResource(R.drawable.rate_4);
                    this.titleText.setText(this.getContext().getResources().getString(R.string.rating_title_4));
                    this.titleText.setVisibility(View.VISIBLE);
                    this.ratingText.setText(this.getContext().getResources().getString(R.string.rating_text_4));
                    updateStars();
                    return;
                case R.id.image_view_star_5:
                    this.rating = 5;
                    this.emojiView.setImageResource(R.drawable.rate_5);
                    this.titleText.setText(this.getContext().getResources().getString(R.string.rating_title_5));
                    this.titleText.setVisibility(View.VISIBLE);
                    this.ratingText.setText(this.getContext().getResources().getString(R.string.rating_text_4));
                    updateStars();
                    return;
                default:
            }
        }
    }

    /**
     * Lights the stars at indexes below rating and dims the rest, then picks the submit label by
     * the same threshold as onClick. Example: rating 3 lights indexes 0 to 2, dims 3 and 4, and
     * shows the feedback label.
     */
    public final void updateStars() {
        for (int i = 0; i < this.starViews.length; i++) {
            if (i < this.rating) {
                this.starViews[i].setImageResource(R.drawable.ic_round_star_on);
            } else {
                this.starViews[i].setImageResource(R.drawable.ic_round_star);
            }
        }

        if (this.rating < 4) {
            this.submitText.setText(R.string.rating_dialog_feedback_title);
        } else {
            this.submitText.setText(R.string.rating_dialog_submit);
        }
    }

}
