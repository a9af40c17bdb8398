/*
 * Fragment that inflates the list layout. Once its view exists, it finds the empty-state text and
 * the RecyclerView, resets the selection list and schedules FileListLoader to run five seconds
 * later.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoListFragment extends Fragment {
    public TextView noRecordsText;
    public RecyclerView recyclerView;
    public StickerGalleryAdapter adapter;
    public ArrayList selectedItems;
    public final ArrayList pendingItems = new ArrayList<>();

    public String[] names, paths;

    public File[] files;
    public File selectedFile;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        noRecordsText = view.findViewById(R.id.nocre);
        recyclerView = view.findViewById(R.id.recycler_view);
        Context context = requireActivity();
        new ProgressDialog(context);
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // selectedItems is reset to a new empty list each time the view is created.
        this.selectedItems = new ArrayList<>();
        // The Handler binds to this thread's looper, so the loader runs on the UI thread after
        // 5000 ms with this fragment as its argument.
        new Handler().postDelayed(new FileListLoader(this), 5000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list, container, false);
    }

}
