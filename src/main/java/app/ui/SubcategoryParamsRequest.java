/*
 * A Volley string request that sends the fixed form parameter subcat_id=32, with responses going
 * to a SlideviewCallback and errors to a NoOpCallback.
 */
package app.ui;

import android.util.Log;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class SubcategoryParamsRequest extends StringRequest {

    public SubcategoryParamsRequest(String url, SlideviewCallback listener, NoOpCallback errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected final Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("subcat_id", "32");
        Log.d("params: " + hashMap, "params: " + hashMap);
        return hashMap;
    }
}
