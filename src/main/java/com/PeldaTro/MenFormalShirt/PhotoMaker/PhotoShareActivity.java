/*
 * Builds one ImageView from ShareHolder.shareBitmap in onCreate and gives it to a one-page
 * adapter, then posts ViewPagerSetup to the tab strip so it runs later on the main thread. The
 * share button reads ShareHolder.shareBitmap again when tapped. It writes the bitmap as a PNG into
 * the cache and sends a content URI through a chooser. If the bitmap is null, it only shows a
 * toast.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ui.ShareHolder;
import app.ui.ViewPagerSetup;

/**
 * Shows the picture handed over in ShareHolder in a one-page pager under its tab strip, and shares
 * it through the system share sheet.
 */
public class PhotoShareActivity extends AppCompatActivity {
    public CustomTabLayout tabLayout;
    public ViewPager pager;
    public ImageView shareImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_share);
        tabLayout = findViewById(R.id.tabLayout);
        pager = findViewById(R.id.pager);
        // The single page view is made once here, and instantiateItem adds this same instance,
        // which works because getCount is 1.
        shareImage = new ImageView(this);
        shareImage.setImageBitmap(ShareHolder.shareBitmap);
        pager.setAdapter(new PhotoPagerAdapter());
        tabLayout.post(new ViewPagerSetup(this));
        findViewById(R.id.btnShare).setOnClickListener(v -> sharePhoto());
    }

    /** Writes the picture to the cache and offers it to other apps. */
    public void sharePhoto() {
        Bitmap bitmap = ShareHolder.shareBitmap;
        if (bitmap == null) {
            Toast.makeText(this, "No photo to share", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is fixed, so each share overwrites the previous PNG in cache/share.
        File file = new File(new File(getCacheDir(), "share"), "photo.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Could not share the photo", Toast.LENGTH_SHORT).show();
            return;
        }
        // The provider authority is the package name, so the manifest's FileProvider must declare
        // that same authority.
        Uri uri = FileProvider.getUriForFile(this, getPackageName(), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Without this grant, the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    /** The one page: the picture. */
    public final class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Photo";
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(shareImage);
            return shareImage;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem, so the same ImageView can be added again
            // if the pager recreates the page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
