/*
 * Runs Slideview1 against a local PromoServer whose list URL is passed in the promo.url system
 * property, so the activity loads its promo list from that host. The tests cover the permission
 * request on a first start, the list and image binding with a tap that opens the item's link, a
 * reply that is not a list, and the next button. Setup starts the server and sets the property
 * before any activity is built. Teardown stops Volley, then the server, then clears the property
 * and shared state, in that order.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.TestSupport;
import app.ui.PromoItem;
import app.ui.SlideviewCallback;
import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Slideview1Test {
    /**
     * A fresh server for each test, started in setup and stopped in teardown.
     */
    private PromoServer server;

    @Before
    public void startPromoHost() throws Exception {
        TestSupport.resetSharedState();
        server = PromoServer.start(PromoServer.DEFAULT_FOLDER);
        // The property must be set before buildActivity, which is why setup sets it rather than
        // each test.
        System.setProperty("promo.url", server.listUrl());
    }

    @After
    public void stopPromoHost() {
        TestSupport.stopVolley();
        server.stop();
        System.clearProperty("promo.url");
        TestSupport.resetSharedState();
    }

    /**
     * Polls the condition up to 200 times with TestSupport.pump(25) between checks. On timeout it
     * returns quietly and the assertion that follows reports the failure.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            TestSupport.pump(25);
        }
    }

    @Test
    public void asksForMediaAndCameraPermissionsUnlessGranted() {
        Slideview1 activity = Robolectric.buildActivity(Slideview1.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 1003 is the request code the activity asks with, and all four permissions come in one
        // request.
        assertEquals(1003, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));

        // Once the application holds all four permissions, a second activity requests nothing, so
        // its last request is null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        Slideview1 again = Robolectric.buildActivity(Slideview1.class).setup().get();
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void listsThePromoItemsAndATapOpensTheLink() {
        Slideview1 activity = Robolectric.buildActivity(Slideview1.class).setup().get();
        // The adapter appears only after the server's reply is handled, so the test waits for it.
        waitFor(() -> activity.recyclerView.getAdapter() != null);
        // The default folder served by PromoServer lists four items.
        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());
        PromoItem first = (PromoItem) activity.imageList.get(0);
        assertEquals("Blur", first.title);
        // The image URL is the server's base URL plus /Promo/images/ and the title with .png, here
        // Blur.png.
        assertEquals(server.baseUrl() + "/Promo/images/Blur.png", first.imageUrl);

        View row = activity.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("Blur", ((TextView) row.findViewById(R.id.moviename)).getText().toString());
        ImageView image = row.findViewById(R.id.image);
        // The image loads from the promo host after the row is bound, so the test waits for a
        // drawable.
        waitFor(() -> image.getDrawable() != null);
        assertNotNull("the image came from the promo host", image.getDrawable());
        // Once the image is shown, both the button and the progress view are hidden.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.btn1).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.progress).getVisibility());

        image.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://apps.example/Blur", link.getDataString());
    }

    @Test
    public void aReplyThatIsNoListShowsAnEmptyList() {
        Slideview1 activity = Robolectric.buildActivity(Slideview1.class).setup().get();
        // Clearing the list first keeps items already loaded from the server out of the count. The
        // callback is then fed an HTML page directly.
        activity.imageList.clear();
        new SlideviewCallback(activity).onResponse("<html>not found</html>");
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void nextOpensSlideview2() {
        Slideview1 activity = Robolectric.buildActivity(Slideview1.class).setup().get();
        activity.findViewById(R.id.next).performClick();
        assertEquals(Slideview2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
