/*
 * Lists font names, drawing each row in the typeface it names. Rows reuse convert views, keeping a
 * FontViewHolder in the view tag. Typefaces come from the FontRegistry cache, which is filled on
 * first use from the assets file mapped to that font name. An empty or null name falls back to
 * Typeface.DEFAULT.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class FontListAdapter extends ArrayAdapter<String> {
    public final FontRegistry fontLoader;
    public final LayoutInflater inflater;

    public static final class FontViewHolder {
        public final TextView label;

        public FontViewHolder(View view) {
            this.label = view.findViewById(android.R.id.text1);
        }
    }

    public FontListAdapter(Context context, ArrayList<String> items, FontRegistry fontLoader) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
        this.fontLoader = fontLoader;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        View convertView;
        FontViewHolder holder;
        if (view == null) {
            convertView = this.inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            holder = new FontViewHolder(convertView);
            // Keeping the holder in the tag lets recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) view.getTag();
            convertView = view;
        }
        String font = getItem(position);
        Typeface typeface;
        if (TextUtils.isEmpty(font)) {
            typeface = Typeface.DEFAULT;
        } else {
            // Typefaces are loaded from the assets once and then cached by font name.
            HashMap cache = this.fontLoader.cache;
            // For a name such as "Serif", the first bind loads "fonts/" plus
            // fontFiles.get("Serif") and stores the result; later binds reuse that cached object.
            if (cache.get(font) == null) {
                cache.put(font, Typeface.createFromAsset(this.fontLoader.resources.getAssets(),
                        "fonts/" + this.fontLoader.fontFiles.get(font)));
            }
            typeface = (Typeface) cache.get(font);
        }
        holder.label.setTypeface(typeface);
        // The row text is the font name itself.
        holder.label.setText(font);
        return convertView;
    }
}
