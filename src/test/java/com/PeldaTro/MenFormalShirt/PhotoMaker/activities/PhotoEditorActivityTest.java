package com.PeldaTro.MenFormalShirt.PhotoMaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.TestSupport;
import app.ui.SharedState;
import holder.SharedBitmapHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetSharedState();
    }

    @After
    public void tearDown() {
        TestSupport.resetSharedState();
    }

    private PhotoEditorActivity open(Bitmap photo, int cardId) {
        SharedState.stickerBitmap = photo;
        SharedState.pendingStickerId = cardId;
        return Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
    }

    @Test
    public void opensWithTheHandedPhotoAndClearsTheCardId() {
        Bitmap photo = TestSupport.bitmap(40, 30, Color.BLUE);
        PhotoEditorActivity activity = open(photo, 0);

        assertSame(photo, activity.photoEditorView.getCurrentBitmap());
        assertEquals(0, SharedState.pendingStickerId);
    }

    @Test
    public void showsTheBitmapASubScreenReturns() {
        PhotoEditorActivity activity = open(TestSupport.bitmap(40, 30, Color.BLUE), 0);
        Bitmap edited = TestSupport.bitmap(40, 30, Color.GREEN);
        SharedBitmapHolder.bitmap = edited;

        activity.onActivityResult(900, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", "done"));

        assertSame(edited, activity.photoEditorView.getCurrentBitmap());
    }
}
