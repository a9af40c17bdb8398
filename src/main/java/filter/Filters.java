package filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's filter list: each item is a rule string in the CGE syntax the filter view reads.
 * The first item is the plain photo.
 */
public final class Filters {

    public static final class FilterItem {
        public final String config;

        public FilterItem(String config) {
            this.config = config;
        }
    }

    public static List<FilterItem> getFilters() {
        String[] configs = {
                "",
                "@adjust saturation 0",
                "@adjust saturation 0 @adjust contrast 1.4",
                "@curve R(0, 0)(117, 95)(155, 171)(179, 225)(255, 255)G(0, 0)(94, 66)(155, 176)(255, 255)B(0, 0)(48, 59)(141, 130)(255, 255)",
                "@adjust brightness 0.15 @adjust saturation 1.3",
                "@adjust contrast 1.5",
                "@adjust whitebalance 0.4 1",
                "@adjust whitebalance -0.4 1",
                "@adjust hue 1 1",
                "@vignette 0.1 0.7",
                "@adjust exposure 0.5",
                "@adjust sharpen 4 1 @adjust contrast 1.2",
        };
        List<FilterItem> filters = new ArrayList<>();
        for (String config : configs) {
            filters.add(new FilterItem(config));
        }
        return filters;
    }
}
