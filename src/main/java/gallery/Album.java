package gallery;

import java.util.ArrayList;
import java.util.List;

/** One folder of device images: its name, the image paths (newest first) and the cover image. */
public final class Album {
    public String name;
    public final List<String> images = new ArrayList<>();
    public String coverPath;
}
