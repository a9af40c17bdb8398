package fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;

/**
 * A full-screen tool dialog over the editor: it edits bitmap, and Done hands the result to
 * listener; Cancel leaves the photo as it was.
 */
public abstract class PhotoToolFragment extends DialogFragment {
    public Bitmap bitmap;
    public BitmapEditListener listener;
    /**
     * The photo blurred off the main thread by the opening task, for the dialogs that offer it as
     * the background.
     */
    public Bitmap blurBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.tool_dialog);
    }

    /** Wires the layout's cancel and done buttons. */
    protected void setupButtons(View view) {
        view.findViewById(R.id.tool_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tool_done).setOnClickListener(v -> {
            listener.onBitmapEdited(result());
            dismiss();
        });
    }

    /** The edited picture, at the photo's resolution. */
    protected abstract Bitmap result();
}
