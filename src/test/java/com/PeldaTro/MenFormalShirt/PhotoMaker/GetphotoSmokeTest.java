package com.PeldaTro.MenFormalShirt.PhotoMaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GetphotoSmokeTest {
    @Before public void setUp() { TestSupport.resetSharedState(); }
    @After public void tearDown() { TestSupport.resetSharedState(); }

    @Test
    public void opens2() { opens(); }

    @Test
    public void opens() {
        final Thread main = Thread.currentThread();
        Thread d = new Thread(() -> { try { for (int i=0;i<20;i++) { Thread.sleep(500); StackTraceElement[] st = main.getStackTrace(); StringBuilder b=new StringBuilder("STACK"); for (int k=0;k<Math.min(25,st.length);k++) b.append("\n  ").append(st[k]); System.out.println(b); } } catch (InterruptedException e) {} });
        d.setDaemon(true); d.start();
        long t=System.currentTimeMillis();
        Getphoto a = Robolectric.buildActivity(Getphoto.class).setup().get();
        System.out.println("setup ms " + (System.currentTimeMillis()-t)); t=System.currentTimeMillis();
        TestSupport.pump(1000);
        System.out.println("pump ms " + (System.currentTimeMillis()-t));
        ViewPager p = a.findViewById(R.id.pager);
        System.out.println("pager children " + p.getChildCount());
        RecyclerView rv = p.findViewById(R.id.onrecycler_view3);
        System.out.println("rv " + rv + " children " + (rv == null ? -1 : rv.getChildCount()));
        System.out.println("bads " + ((ViewGroup) a.findViewById(R.id.bads)).getChildCount() + " init " + a.initStarted.get() + " ia " + a.interstitialAd + " ra " + a.rewardedAd);
        if (rv != null && rv.getChildCount() > 1) System.out.println("tag " + rv.getChildAt(1).getTag() + " id " + rv.getChildAt(1).getId());
    }
}
