package filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the GL filter view of gpuimage-plus (its ImageGLSurfaceView), a library that is not
 * served here. It is a plain image view: it shows the photo it is given and keeps the filter rule
 * string (CGE syntax, e.g. "@adjust brightness 0.1") it is set to, without rendering that rule.
 */
public class FilterSurfaceView extends ImageView {
    /** The last rule string set; empty means no filter. */
    public String filterConfig = "";

    public FilterSurfaceView(Context context) {
        super(context);
    }

    public FilterSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilterWithConfig(String config) {
        this.filterConfig = config;
    }
}
