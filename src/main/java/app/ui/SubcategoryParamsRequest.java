package app.ui;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class SubcategoryParamsRequest extends e4.i_2 {

    public SubcategoryParamsRequest(String str, SlideviewCallback callback, NoOpCallback callback2) {
        super(str, callback, callback2);
    }

    /**
     * Form parameters sent with the request; the subcategory id is always 32.
     */
    @Override
    public final Map<String, String> n() {
        HashMap hashMap = new HashMap();
        hashMap.put("subcat_id", "32");
        Log.d("params: " + hashMap, "params: " + hashMap);
        return hashMap;
    }
}
