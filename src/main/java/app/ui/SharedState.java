package app.ui;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Process-wide static state shared by all screens. Bitmaps stay referenced until they are
 * reassigned or nulled. The lists are plain ArrayLists holding boxed positions, and contains and
 * remove compare them by equals.
 */
public final class SharedState {
    public static Bitmap cutoutBitmap;
    public static Bitmap maskBitmap;
    public static Bitmap resultBitmap;
    public static Bitmap eraseBitmap;
    public static Bitmap overlayBitmap;

    public static Bitmap tempBitmap;
    public static Bitmap backgroundBitmap;
    public static Bitmap previewBitmap;

    public static Bitmap stickerBitmap;
    public static Bitmap cropBitmap;

    // The camera's snapshots of the photo layer and the suit layer, for the suit eraser.
    public static Bitmap picsBitmap;
    public static Bitmap designBitmap;

    /**
     * Only increases here. It is never reset, so the ad cadence continues across screens.
     */
    public static int adCounter;
    public static int pendingStickerId;

    public static final ArrayList<Integer> unlockedIds;
    public static final ArrayList<Integer> rewardedIds;
    public static final ArrayList<Integer> lockedIds;

    public static final ArrayList<Integer> selectedIds;
    public static final ArrayList<Integer> favoriteIds;
    public static final ArrayList<Integer> recentIds;

    public static boolean isLoaded;
    public static int stickerCount;
    public static int brushSize;
    public static int eraseCount;
    public static int undoCount;
    public static int zoomLevel;
    public static int offsetX;
    public static boolean adShown;
    public static int maxStickers;
    public static int minStickers;
    public static int scaleFactor;
    public static boolean isErasing;
    // 1 while the suit overlay's drag is locked.
    public static int lockState;

    public static int tabIndex;
    public static int photoCount;

    // The app's one save folder: every screen saves its pictures in DCIM/<SAVE_FOLDER> (before
    // API 29, <external storage>/<SAVE_FOLDER>), and the home screen's strip lists that folder.
    public static final String SAVE_FOLDER = "Lumora";

    static {
        adCounter = 0;
        photoCount = 0;
        unlockedIds = new ArrayList<>();
        rewardedIds = new ArrayList<>();
        lockedIds = new ArrayList<>();
        selectedIds = new ArrayList<>();
        favoriteIds = new ArrayList<>();
        recentIds = new ArrayList<>();
        isLoaded = false;
        stickerCount = 0;
        brushSize = 0;
        eraseCount = 0;
        undoCount = 0;
        zoomLevel = 0;
        offsetX = 0;
        adShown = false;
        maxStickers = 0;
        minStickers = 0;
        // scaleFactor starts at 1, unlike the other counters, which start at 0.
        scaleFactor = 1;
        isErasing = false;
        tabIndex = 0;
    }
}
