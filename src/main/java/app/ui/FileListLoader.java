/*
 * Fills a PhotoListFragment with the images in the app's save folder. It lists the folder, sorts
 * the files newest first, and records each file's path and name both in parallel arrays and as
 * id/path pairs. It then attaches a single-row horizontal sticker gallery. When the folder cannot
 * be listed, it shows the empty-state text instead.
 */
package app.ui;

import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

public final class FileListLoader implements Runnable {

	public final PhotoListFragment owner;

	public FileListLoader(PhotoListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		File externalStorage = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

		// From Android 10 the folder sits under public DCIM; earlier versions use the external
		// storage root.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			owner.selectedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + SharedState.SAVE_FOLDER);
		} else {
			owner.selectedFile = new File(externalStorage, SharedState.SAVE_FOLDER);
		}

		// listFiles returns null when the folder is missing or unreadable, which selects the
		// empty-state branch; an existing empty folder gives a zero-length array and still builds
		// an empty gallery.
		owner.files = owner.selectedFile.listFiles();
		if (owner.files != null) {
			owner.noRecordsText.setVisibility(View.GONE);
			int count = owner.files.length;
			owner.paths = new String[count];
			owner.names = new String[count];
			Log.d("this.listFile.length " + owner.files.length, "i: " + owner.files.length);
			// Sorting before the loop makes index i, the pair id, the path and the name all refer
			// to the same file in newest-first order.
			Arrays.sort(owner.files, new NewestFirstComparator());
			for (int i = 0, len = owner.files.length; i < len; i++) {
				Log.d("FilePathStrings[i]: " + i, "i: " + i);
				long lastModDate = owner.files[i].lastModified();
				Date date = new Date(lastModDate);
				Log.i("Pre sorted", "File last modified @ : " + date.toString());
				String path = owner.files[i].getAbsolutePath();
				owner.selectedItems.add(new IdLabelPair(i, path));
				owner.paths[i] = owner.files[i].getAbsolutePath();
				owner.names[i] = owner.files[i].getName();
			}
			// One span with horizontal orientation gives a single scrolling row.
			StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
			owner.recyclerView.setLayoutManager(layoutManager);
			owner.recyclerView.setItemAnimator(null);
			System.out.println("frames" + owner.pendingItems.size());
			owner.getActivity();
			owner.adapter = new StickerGalleryAdapter(owner.selectedItems);
			owner.recyclerView.setAdapter(owner.adapter);
			owner.adapter.listener = new AdapterCallback(owner);
		} else {
			owner.noRecordsText.setVisibility(View.VISIBLE);
		}
	}
}
