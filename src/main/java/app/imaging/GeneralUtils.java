package app.imaging;

import app.common.ObjectUtils;
import app.keys.CryptoKey;
import app.module.ContextModule;
import app.parser.Parsers;
import app.parser.ValueParser;
import app.provider.ValueProvider;
import app.ranges.IntSpan;
import app.reader.DataReader;
import app.reader.ReadException;
import app.shared.SharedManager;
import app.shared.SharedManagerHolder;
import app.sticker.touch.TypedDispatcher;
import app.system.SystemProps;
import app.variant.Variant;
import app.variants.EighthVariant;
import app.variants.EleventhVariant;
import app.variants.FifteenthVariant;
import app.variants.FifthVariant;
import app.variants.FirstVariant;
import app.variants.FourteenthVariant;
import app.variants.FourthVariant;
import app.variants.NinthVariant;
import app.variants.SecondVariant;
import app.variants.SeventhVariant;
import app.variants.SixthVariant;
import app.variants.TenthVariant;
import app.variants.ThirdVariant;
import app.variants.ThirteenthVariant;
import app.variants.TwelfthVariant;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.n_2;

import com.PeldaTro.MenFormalShirt.PhotoMaker.R;
import com.google.android.gms.internal.ads.ao0;
import com.google.android.gms.internal.ads.d62;
import com.google.android.gms.internal.ads.k42;
import com.google.android.gms.internal.ads.l12;
import com.google.android.gms.internal.ads.lw0;
import com.google.android.gms.internal.ads.nv;
import com.google.android.gms.internal.ads.od0;
import com.google.android.gms.internal.ads.pj;
import com.google.android.gms.internal.ads.q32;
import com.google.android.gms.internal.ads.q52;
import com.google.android.gms.internal.ads.q72;
import com.google.android.gms.internal.ads.r62;
import com.google.android.gms.internal.ads.rd0;
import com.google.android.gms.internal.ads.s62;
import com.google.android.gms.internal.ads.t52;
import com.google.android.gms.internal.ads.t62;
import com.google.android.gms.internal.ads.u92;
import com.google.android.gms.internal.ads.ua2;
import com.google.android.gms.internal.ads.v92;
import com.google.android.gms.internal.ads.wh0;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.security.GeneralSecurityException;

/**
 * Static helpers and constants, plus key-handling and value-parsing entry points.
 */
public class GeneralUtils implements q52, t52, ValueParser {
    public static Toast toast;

    /**
     * Standard Base64 alphabet, indexed by 6-bit value: 0 is 'A', 26 is 'a', 52 is '0', and 62 is
     * '+'.
     */
    public static final byte[] base64Alphabet = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
            'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
            'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
            'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
            'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
            'w', 'x', 'y', 'z', '0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', '+', '/'};
    public static final nv nvFactory = new nv(1);

    public static final od0 od0Factory = new od0(1);
    public static final ao0 ao0Factory = new ao0(0);
    public static final lw0 lw0Factory = new lw0(1);
    public static final pj pjFactory = new pj(7);
    public static final float[][] rgbToXyzMatrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    public static final float[][] xyzToRgbMatrix = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}
    };

    public static final float[] whitePoint = {95.047f, 100, 108.883f};        //D65
    /**
     * The middle row holds the luminance weights. Each row sums to the white point over 100
     * (0.41234 + 0.35762 + 0.18051 ≈ 0.95047), so linear white (1, 1, 1) maps onto whitePoint.
     */
    public static final float[][] xyzFromLinearRgb = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}
    };
    public static final TypedDispatcher d3Factory = new TypedDispatcher(28);
    public static final wh0 conditionFalse = new wh0(15, "CONDITION_FALSE");
    public static final int[] swipeRefreshAttrs = {R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor};
    /**
     * A styled-attribute lookup returns values in array order, so reordering these entries shifts
     * every index read from the result.
     */
    public static final int[] scvAttrs = {
            R.attr.scv_animation_duration, R.attr.scv_animation_enabled,
            R.attr.scv_background_color, R.attr.scv_crop_enabled,
            R.attr.scv_crop_mode, R.attr.scv_frame_color,
            R.attr.scv_frame_stroke_weight, R.attr.scv_guide_color,
            R.attr.scv_guide_show_mode, R.attr.scv_guide_stroke_weight,
            R.attr.scv_handle_color, R.attr.scv_handle_shadow_enabled,
            R.attr.scv_handle_show_mode, R.attr.scv_handle_size,
            R.attr.scv_img_src, R.attr.scv_initial_frame_scale,
            R.attr.scv_min_frame_size, R.attr.scv_overlay_color,
            R.attr.scv_touch_padding};
    public static final int[] coordinatorAttrs = {com.karumi.dexter.R.attr.keylines,
            com.karumi.dexter.R.attr.statusBarBackground};
    public static final int[] layoutParamAttrs = {
            android.R.attr.layout_gravity, com.karumi.dexter.R.attr.layout_anchor,
            com.karumi.dexter.R.attr.layout_anchorGravity, com.karumi.dexter.R.attr.layout_behavior,
            com.karumi.dexter.R.attr.layout_dodgeInsetEdges, com.karumi.dexter.R.attr.layout_insetEdge,
            com.karumi.dexter.R.attr.layout_keyline};

    public static WeakReference contextRef = null;
    public static final GeneralUtils INSTANCE = new GeneralUtils();

    public GeneralUtils() { }

    public GeneralUtils(int unused) { }

    @Override
    public d62 d(l12 keyFormat) throws GeneralSecurityException {
        q32 format = (q32) keyFormat;
        u92 keyBuilder = v92.F();
        // Produces key data with the XChaCha20Poly1305 type URL, the bytes from ua2.H(), and the
        // output prefix taken from the format.
        keyBuilder.p("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        keyBuilder.q(ua2.H().a());
        keyBuilder.o(k42.b(format.a));
        return d62.a((v92) keyBuilder.l());
    }

    public void setEdgeSnapEnabled(boolean isEdgeSnapEnabled) {

    }

    @Override
    public Object computeValue(DataReader reader, float scale) throws ReadException {
        return Parsers.parse(reader, scale);
    }

    public void setSnapEnabled(boolean enabled) {

    }

    @Override
    public Object g_5(CryptoKey key) throws GeneralSecurityException {
        r62 aesCmacKey = (r62) key;
        s62 wrapper = t62.a;
        // Only 32-byte keys are accepted; every other size throws.
        if (aesCmacKey.k.a != 32) {
            throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
        }
        return new q72();
    }

    public static boolean areBundlesEqual(Bundle bundle1, Bundle bundle2) {
        // Two null bundles are equal; one null bundle is never equal to a non-null one.
        if (bundle1 == null || bundle2 == null)
            return bundle1 == null && bundle2 == null;

        // With equal sizes, finding every key of bundle1 in bundle2 is enough to prove both have
        // the same keys.
        if (bundle1.size() != bundle2.size())
            return false;

        for (String key : bundle1.keySet()) {
            if (!bundle2.containsKey(key))
                return false;

            Object value1 = bundle1.get(key);
            Object value2 = bundle2.get(key);

            if (value1 == null || value2 == null)
                return value1 == null && value2 == null;

            // Nested bundles are compared recursively. Arrays are compared element by element by
            // position, and any other value uses equals.
            if (value1 instanceof Bundle) {
                if (!(value2 instanceof Bundle) || !areBundlesEqual((Bundle) value1, (Bundle) value2))
                    return false;
            } else if (value1.getClass().isArray()) {
                int length1 = Array.getLength(value1);
                if (!(value2.getClass().isArray()) || length1 != Array.getLength(value2))
                    return false;

                for (int i = 0; i < length1; i++) {
                    if (!ObjectUtils.equal(Array.get(value1, i), Array.get(value2, i)))
                        return false;
                }
            } else {
                if (!value1.equals(value2))
                    return false;
            }
        }
        return true;
    }


    public static SharedManager getSharedInstance(Context context) {
        rd0 component;
        // The component is built once per process under the holder's class lock. The application
        // context is preferred so the shared instance does not keep an Activity alive.
        synchronized (SharedManagerHolder.class) {
            if (SharedManagerHolder.instance == null) {
                Context applicationContext = context.getApplicationContext();
                ContextModule module = new ContextModule(12,
                        applicationContext != null ? applicationContext : context);
                SharedManagerHolder.instance = new rd0(module);
            }
            component = SharedManagerHolder.instance;
        }
        return (SharedManager) ((ValueProvider) component.g).get();
    }
    public static final void checkPositiveParallelism(int parallelism) {
        // Zero is rejected as well as negatives.
        if (parallelism < 1) {
            String message = n_2.b("Expected positive parallelism level, but got ", parallelism);
            throw new IllegalArgumentException(message.toString());
        }
    }
    public static final long getSystemPropertyLong(String name, long def, long minValue, long maxValue) {
        int parallelism = SystemProps.parallelism;
        String value = null;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
        }
        if (value != null) {
            if (!(10 <= new IntSpan(2, 36).last)) {
                throw new IllegalArgumentException("radix 10 was not in valid range " + new IntSpan(2, 36));
            }
            Long parsed = null;
            int length = value.length();
            parse:
            if (length != 0) {
                char first = value.charAt(0);
                int index;
                boolean negative;
                long limit;
                if (first < '0') {
                    // A lone "+" or "-" is not a number.
                    if (length == 1) {
                        break parse;
                    }
                    if (first == '-') {
                        negative = true;
                        limit = Long.MIN_VALUE;
                    } else if (first == '+') {
                        negative = false;
                        limit = -Long.MAX_VALUE;
                    } else {
                        break parse;
                    }
                    index = 1;
                } else {
                    negative = false;
                    limit = -Long.MAX_VALUE;
                    index = 0;
                }
                // digits are summed as a negative number so that Long.MIN_VALUE fits
                long result = 0L;
                // Starts as Long.MIN_VALUE / 36, a looser bound than base 10 needs. The first time
                // result falls below it, it is replaced by the exact limit / 10
                // (-922337203685477580 for a negative number), and only then does a further drop
                // mean overflow.
                long limitBeforeMul = -256204778801521550L;
                for (; index < length; index++) {
                    int digit = Character.digit((int) value.charAt(index), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    if (result < limitBeforeMul) {
                        if (limitBeforeMul != -256204778801521550L) {
                            break parse;
                        }
                        limitBeforeMul = limit / 10;
                        if (result < limitBeforeMul) {
                            break parse;
                        }
                    }
                    result *= 10;
                    // Checked before subtracting, so result never wraps. "9223372036854775807"
                    // parses, while "9223372036854775808" fails unless it starts with '-', where
                    // it gives Long.MIN_VALUE.
                    if (result < limit + digit) {
                        break parse;
                    }
                    result -= digit;
                }
                parsed = negative ? result : -result;
            }
            // Empty text, a lone sign, a non-digit or overflow all end here, so a set but
            // malformed property throws instead of falling back to def.
            if (parsed == null) {
                throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
            }
            def = parsed;
            if (!(minValue <= def && def <= maxValue)) {
                throw new IllegalStateException("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + def + "'");
            }
        }
        // When the property is absent or unreadable, def is returned without the range check.
        return def;
    }

    public static int getSystemPropertyInt(String name, int def, int minValue, int maxValue, int mask) {
        // Flag bit 4 overrides minValue with 1 and bit 8 overrides maxValue with
        // Integer.MAX_VALUE. Because both bounds stay int values, the range check keeps the cast
        // below from truncating.
        if ((mask & 4) != 0) minValue = 1;
        if ((mask & 8) != 0) maxValue = Integer.MAX_VALUE;
        return (int) getSystemPropertyLong(name, def, minValue, maxValue);
    }

    /**
     * Kinds 1 to 15 map in order to the fifteen variants. Any other nonzero value returns null.
     */
    public static Variant createVariant(int kind) {
        Variant variant = null;
        // 0 stands for no kind
        if (kind == 0) {
            // Kind 0 stands for no kind and is refused outright.
            throw new NullPointerException();
        }
        switch (kind - 1) {
            case 0:
                variant = new FirstVariant();
                break;
            case 1:
                variant = new SecondVariant();
                break;
            case 2:
                variant = new ThirdVariant();
                break;
            case 3:
                variant = new FourthVariant();
                break;
            case 4:
                variant = new FifthVariant();
                break;
            case 5:
                variant = new SixthVariant();
                break;
            case 6:
                variant = new SeventhVariant();
                break;
            case 7:
                variant = new EighthVariant();
                break;
            case 8:
                variant = new NinthVariant();
                break;
            case 9:
                variant = new TenthVariant();
                break;
            case 10:
                variant = new EleventhVariant();
                break;
            case 11:
                variant = new TwelfthVariant();
                break;
            case 12:
                variant = new ThirteenthVariant();
                break;
            case 13:
                variant = new FourteenthVariant();
                break;
            case 14:
                variant = new FifteenthVariant();
                break;
            default:
                break;
        }
        return variant;
    }

    /**
     * Corners run top-left, top-right, bottom-right, bottom-left as consecutive x,y pairs.
     */
    public static float[] toPointsArray(RectF rect) {
        float[] p = new float[8];
        float x1 = p[0] = rect.left;
        float y1 = p[1] = rect.top;
        float x2 = p[2] = rect.right;
        float y2 = p[3] = rect.top;
        float x3 = p[4] = rect.right;
        float y3 = p[5] = rect.bottom;
        float x4 = p[6] = rect.left;
        float y4 = p[7] = rect.bottom;
        return p;
    }

    /**
     * Matching is case-sensitive, so "post" gives false. A null method throws.
     */
    public static boolean hasRequestBody(String method) {
        return method.equals("POST")
                || method.equals("PATCH")
                || method.equals("PUT")
                || method.equals("DELETE")
                || method.equals("MOVE");
    }

    /**
     * Anything except GET and HEAD may carry a body, including OPTIONS and unknown methods.
     */
    public static boolean mayHaveRequestBody(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static RectF boundingRect(float[] points) {
        RectF r = new RectF(
                Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY,
                Float.NEGATIVE_INFINITY);
        // Reads x,y pairs and ignores a trailing odd element. Each coordinate is rounded to 0.1
        // (3.14159 becomes 3.1). With no pairs, sort() swaps the infinite start values, so the
        // result spans from -infinity to +infinity.
        for (int i = 1; i < points.length; i += 2) {
            float x = Math.round(points[i - 1] * 10) / 10f;
            float y = Math.round(points[i] * 10) / 10f;
            r.left = (x < r.left) ? x : r.left;
            r.top = (y < r.top) ? y : r.top;
            r.right = (x > r.right) ? x : r.right;
            r.bottom = (y > r.bottom) ? y : r.bottom;
        }
        r.sort();
        return r;
    }
    /**
     * Undoes the sRGB transfer curve and scales the result to 0..100 to match whitePoint's Y of
     * 100. For example, 255 gives 100, 128 gives about 21.6, and 10 takes the linear branch,
     * giving about 0.30.
     */
    public static float linearizeChannel(int channel) {
        float c = channel / 255f;
        return (c <= 0.04045f ?
                c / 12.92f :
                (float) Math.pow((c + 0.055f) / 1.055f, 2.4f)) * 100f;
    }
    /**
     * Gives about 18.42, the Y value on the 0..100 scale whose CIELAB lightness is 50, since ((50
     * + 16) / 116)^3 is about 0.1842.
     */
    public static float labEpsilon() {
        return (float) Math.pow((50.0f + 16.0) / 116.0, 3.0) * 100.0f;
    }
}
