package app.sticker.touch;

import android.graphics.PointF;
import android.view.MotionEvent;

import b0.j_2;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.google.android.gms.internal.ads.b2_2;
import com.google.android.gms.internal.ads.lr1;
import com.google.android.gms.internal.ads.lw0;
import com.google.android.gms.internal.ads.nv;
import com.google.android.gms.internal.ads.od0;
import com.google.android.gms.internal.ads.s7_2;
import com.google.android.gms.internal.ads.u2_2;
import com.google.android.gms.internal.ads.wh0;

import j8.l_2;

import java.util.Locale;

import ma.e0_2;

import sticker.StickerBoardView;

/**
 * Static helpers for codec strings and file-type sniffing, plus a gesture listener that flips the
 * current sticker.
 */
public class Mp4CodecUtil implements StickerGestureListener, w4.g_2 {
    public static final byte[] annexBStartCode = {0, 0, 0, 1};
    public static final int[] codecTags = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793,
            1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462,
            862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808,
            1297305174, 1684175153, 1769172332, 1885955686};
    /**
     * Indexed by profileSpace in hevcCodecString, so only 0 to 3 are valid. Index 0 adds no
     * letter.
     */
    public static final String[] chromaFormatNames = {"", "A", "B", "C"};
    public static final od0 mediaPool = new od0(5);
    public static final lw0 bufferPool = new lw0(0);
    public static final nv infoPool = new nv(5);
    public static final byte[] emptyBytes = new byte[0];
    public static final int[] stickerAttrs = {R.attr.siArrowPosition, R.attr.siBorderAlpha, R.attr.siBorderColor, R.attr.siBorderType, R.attr.siBorderWidth, R.attr.siForeground, R.attr.siRadius, R.attr.siShape, R.attr.siSquare, R.attr.siStrokeCap, R.attr.siStrokeJoin, R.attr.siStrokeMiter, R.attr.siTriangleHeight};
    public static final wh0 noDecision = new wh0(15, "NO_DECISION");

    public Mp4CodecUtil() {
    }

    public Mp4CodecUtil(int i) {
    }

    /**
     * Each value prints as two uppercase hex digits. For example, 100, 0 and 40 give
     * "avc1.640028".
     */
    public static String avcCodecString(int profile, int constraints, int level) {
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(profile), Integer.valueOf(constraints), Integer.valueOf(level));
    }

    /**
     * Completion of deferred is forwarded to the returned future through d1.b_2. If registering
     * that callback throws, the future completes with that exception instead.
     */
    public static r.d_2 asListenableFuture(e0_2 deferred) {
        r.b_2 completer = new r.b_2();
        r.d_2 future = new r.d_2(completer);
        completer.b = future;
        completer.a = d1.a_2.class;
        try {
            deferred.E(new d1.b_2(completer, deferred));
            completer.a = "Deferred.asListenableFuture";
        } catch (Exception e) {
            r.a_2 delegate = future.k;
            if (r.a_2.o.b(delegate, null, new r.a_2.c_2(e))) {
                r.a_2.b(delegate);
            }
        }
        return future;
    }

    /**
     * profileSpace must be 0 to 3, and constraintBytes needs at least 6 entries. For example,
     * space 0, low tier, profile 1, flags 6, level 93 and constraints {0xB0,0,0,0,0,0} give
     * "hvc1.1.6.L93.B0".
     */
    public static String hevcCodecString(int profileSpace, boolean highTier, int profileIdc, int compatibilityFlags, int[] constraintBytes, int levelIdc) {
        Object[] args = new Object[5];
        args[0] = chromaFormatNames[profileSpace];
        args[1] = Integer.valueOf(profileIdc);
        args[2] = Integer.valueOf(compatibilityFlags);
        args[3] = highTier ? 'H' : 'L';
        args[4] = Integer.valueOf(levelIdc);
        StringBuilder builder = new StringBuilder(String.format(Locale.US, "hvc1.%s%d.%X.%c%d", args));
        // Trailing zero constraint bytes are omitted.
        int count = 6;
        while (count > 0 && constraintBytes[count - 1] == 0) {
            count--;
        }
        for (int index = 0; index < count; index++) {
            builder.append(String.format(".%02X", Integer.valueOf(constraintBytes[index])));
        }
        return builder.toString();
    }

    /**
     * acceptHeic only affects the single tag checked first. Every other tag, and that tag when
     * acceptHeic is false, is looked up in codecTags.
     */
    public static boolean isKnownCodecTag(int tag, boolean acceptHeic) {
        // 3gp brands
        if (tag >>> 8 == 3368816) {
            return true;
        }
        if (tag == 1751476579) {
            if (acceptHeic) {
                return true;
            }
            tag = 1751476579;
        }
        for (int knownTag : codecTags) {
            if (knownTag == tag) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans boxes from the start of input. It returns o2.d_2 for a bad box size, s7_2 for unknown
     * brands and j_2.q when no good type is seen. If the fragmentation state differs from
     * `fragmented` it returns a3.b_2.l or a3.b_2.m, and otherwise null.
     */
    public static u2_2 parseSampleBoxes(b2_2 input, boolean fragmented, boolean acceptHeic) {
        int headerSize;
        long inputLength = input.j();
        // An unknown length (-1) or a longer input caps the search window at 4096 bytes.
        int bytesToSearch = (int) (inputLength != -1L && inputLength <= 4096L ? inputLength : 4096L);
        lr1 scratch = new lr1(64);
        boolean isFragmented = false;
        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        while (bytesSearched < bytesToSearch) {
            scratch.f(8);
            if (!input.C(scratch.a, 0, 8, true)) {
                break;
            }
            long atomSize = scratch.B();
            int atomType = scratch.p();
            // A size of 1 means a 64-bit size follows the type, so the header is 16 bytes.
            if (atomSize == 1) {
                input.E(scratch.a, 8, 8);
                scratch.h(16);
                headerSize = 16;
                atomSize = scratch.A();
            } else {
                // A size of 0 means the box runs to the end of input. If the length is unknown it
                // stays 0 and fails the check below.
                if (atomSize == 0) {
                    long length = input.j();
                    if (length != -1L) {
                        atomSize = 8 + (length - input.b());
                    }
                }
                headerSize = 8;
            }
            if (atomSize < headerSize) {
                return new o2.d_2();
            }
            bytesSearched += headerSize;
            // moov
            if (atomType == 1836019574) {
                // The moov size widens the window, but never past a known input length.
                bytesToSearch += (int) atomSize;
                if (inputLength != -1L && bytesToSearch > inputLength) {
                    bytesToSearch = (int) inputLength;
                }
                isFragmented = false;
            } else {
                // moof, mvex
                if (atomType != 1836019558 && atomType != 1836475768) {
                    // mdat
                    foundGoodFileType |= atomType == 1835295092;
                    // Stops before skipping a box that would reach or cross the end of the window.
                    if ((bytesSearched + atomSize) - headerSize >= bytesToSearch) {
                        break;
                    }
                    int atomDataSize = (int) (atomSize - headerSize);
                    bytesSearched += atomDataSize;
                    // ftyp
                    if (atomType != 1718909296) {
                        if (atomDataSize != 0) {
                            input.y(atomDataSize);
                        }
                    } else {
                        // ftyp needs 8 bytes: the first brand plus the 4 bytes skipped after it.
                        if (atomDataSize < 8) {
                            return new o2.d_2();
                        }
                        scratch.f(atomDataSize);
                        input.E(scratch.a, 0, atomDataSize);
                        boolean brandFound = isKnownCodecTag(scratch.p(), acceptHeic) | foundGoodFileType;
                        scratch.j(4);
                        int brandsCount = (scratch.c - scratch.b) / 4;
                        int[] compatibleBrands = null;
                        // Compatible brands are read only when no match was found yet. The array
                        // is filled up to the first match and is handed to s7_2 when nothing
                        // matches.
                        if (!brandFound && brandsCount > 0) {
                            compatibleBrands = new int[brandsCount];
                            for (int index = 0; index < brandsCount && !brandFound; index++) {
                                compatibleBrands[index] = scratch.p();
                                brandFound = isKnownCodecTag(compatibleBrands[index], acceptHeic);
                            }
                        }
                        if (!brandFound) {
                            return new s7_2(compatibleBrands);
                        }
                        foundGoodFileType = brandFound;
                    }
                } else {
                    // moof or mvex marks the input as fragmented and ends the scan.
                    isFragmented = true;
                    break;
                }
            }
        }
        return !foundGoodFileType ? j_2.q : fragmented != isFragmented ? isFragmented ? a3.b_2.l : a3.b_2.m : null;
    }

    public void onSetPosition(float x, float y, l_2 value) {
        throw null;
    }

    @Override // app.sticker.touch.StickerGestureListener
    public void onStickerDown(StickerBoardView view, MotionEvent event) {
    }

    @Override // app.sticker.touch.StickerGestureListener
    public void onStickerMove(StickerBoardView view, MotionEvent event) {
    }

    // Flips the current sticker horizontally around its center.
    @Override // app.sticker.touch.StickerGestureListener
    public void onStickerUp(StickerBoardView view, MotionEvent event) {
        sticker.CanvasElement canvasElement = view.currentSticker;
        if (canvasElement != null) {
            canvasElement.mapCenterPoint(view.midPoint);
            PointF midPoint = view.midPoint;
            canvasElement.matrix.preScale(-1.0f, 1.0f, midPoint.x, midPoint.y);
            canvasElement.flippedHorizontally = !canvasElement.flippedHorizontally;
            StickerBoardView.OnStickerOperationListener listener = view.onStickerOperationListener;
            // Unlike the StickerView flip, this also reports onStickerFlipped before redrawing.
            if (listener != null) {
                listener.onStickerFlipped();
            }
            view.invalidate();
        }
    }

    @Override // w4.g_2
    public void b() {
    }
}
