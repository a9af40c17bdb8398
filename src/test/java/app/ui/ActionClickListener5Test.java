package app.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionClickListener5Test {

    @Test
    public void anyOtherActionGoesBackOnTheActivityItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View button = new View(activity);
        button.setOnClickListener(new ActionClickListener5(activity, 4));
        button.performClick();
        assertTrue(activity.isFinishing());
    }
}
