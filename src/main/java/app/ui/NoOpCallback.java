/*
 * Volley error listener that ignores every failed request, including its error details.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpCallback implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
