package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Slideview1;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the promo list reply (a JSON array of objects with title, imageUrl and linkUrl) into
 * Slideview1.imageList and shows it in the recycler view.
 */
public final class SlideviewCallback implements Response.Listener<String> {

        public final Slideview1 slideview;

        public SlideviewCallback(Slideview1 slideview) {
            this.slideview = slideview;
        }

        @Override
        public void onResponse(String response) {
            try {
                JSONArray items = new JSONArray(response);
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    slideview.imageList.add(new PromoItem(item.getString("title"), item.getString("imageUrl"), item.getString("linkUrl")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            slideview.recyclerView.setAdapter(new SlideAdapter(slideview, slideview.imageList));
        }

    }
