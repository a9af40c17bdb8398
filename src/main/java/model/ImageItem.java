package model;

/** One image of the device's media store: its file path and the name of its bucket (folder). */
public final class ImageItem {
    public String path;
    public String bucketName;
}
