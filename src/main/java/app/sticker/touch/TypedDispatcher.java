package app.sticker.touch;

import android.graphics.PointF;
import android.util.Base64;
import android.view.MotionEvent;

import com.google.android.gms.internal.ads.a82;
import com.google.android.gms.internal.ads.ad2;
import com.google.android.gms.internal.ads.c62;
import com.google.android.gms.internal.ads.cc2;
import com.google.android.gms.internal.ads.d62;
import com.google.android.gms.internal.ads.e22;
import com.google.android.gms.internal.ads.e32;
import com.google.android.gms.internal.ads.f32;
import com.google.android.gms.internal.ads.f82;
import com.google.android.gms.internal.ads.go2;
import com.google.android.gms.internal.ads.gs2;
import com.google.android.gms.internal.ads.i50;
import com.google.android.gms.internal.ads.is2;
import com.google.android.gms.internal.ads.ji1;
import com.google.android.gms.internal.ads.jp0;
import com.google.android.gms.internal.ads.ka2;
import com.google.android.gms.internal.ads.l12;
import com.google.android.gms.internal.ads.lx1;
import com.google.android.gms.internal.ads.m62;
import com.google.android.gms.internal.ads.no0;
import com.google.android.gms.internal.ads.o72;
import com.google.android.gms.internal.ads.p52;
import com.google.android.gms.internal.ads.q52;
import com.google.android.gms.internal.ads.q91;
import com.google.android.gms.internal.ads.r62;
import com.google.android.gms.internal.ads.r92;
import com.google.android.gms.internal.ads.rh1;
import com.google.android.gms.internal.ads.rr2;
import com.google.android.gms.internal.ads.rz1;
import com.google.android.gms.internal.ads.t12;
import com.google.android.gms.internal.ads.t32;
import com.google.android.gms.internal.ads.tj0;
import com.google.android.gms.internal.ads.u12;
import com.google.android.gms.internal.ads.u92;
import com.google.android.gms.internal.ads.v12;
import com.google.android.gms.internal.ads.v92;
import com.google.android.gms.internal.ads.w42;
import com.google.android.gms.internal.ads.w62;
import com.google.android.gms.internal.ads.y82;
import com.google.android.gms.internal.ads.yn0;
import com.google.android.gms.internal.ads.zt1;

import editor.StickerView;

import imaging.ImageState;
import imaging.ImageTouchListener;

import java.security.GeneralSecurityException;
import java.util.regex.Pattern;

import ma.a0_2;

import x5.a1_2;
import x5.z_2;

import z5.t_2;

/**
 * One class serves many callback interfaces, and `kind` picks the branch in the methods that
 * switch on it. Each instance must be built with the kind its caller expects.
 */
public final class TypedDispatcher implements StickerTouchListener, w4.h_2, rz1, yn0, no0, ji1, q52, m62, w42, zt1, gs2, ImageTouchListener {
    public final int kind;

    public TypedDispatcher() {
        this.kind = 0;
    }

    public TypedDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Any object argument gives kind 8, and the argument is not stored.
     */
    public TypedDispatcher(Object obj) {
        this.kind = 8;
    }

    // Software decoders rank first; before API 26 the raw MTK audio decoder ranks last.
    @Override
    public int c(Object obj) {
        boolean isRawMtkDecoder;
        rr2 codecInfo = (rr2) obj;
        Pattern pattern = is2.a;
        String name = codecInfo.a;
        // Names starting with "OMX.google" or "c2.android" score 1 at every API level.
        if (!name.startsWith("OMX.google")) {
            if (!name.startsWith("c2.android")) {
                int sdkInt = lx1.a;
                // The MTK exclusion applies only while lx1.a is below 26. From 26 on, that decoder
                // scores 0 like other codecs that are not software codecs.
                if (sdkInt < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                    isRawMtkDecoder = true;
                } else {
                    isRawMtkDecoder = false;
                }
                return isRawMtkDecoder ? -1 : 0;
            }
        }
        return 1;
    }

    @Override
    public void e(w4.i_2 listener) {
    }

    @Override
    public void f(Object obj) {
        ((tj0) obj).u();
    }

    @Override
    public void i(w4.i_2 listener) {
        listener.onStart();
    }

    @Override
    public Object a_7() {
        // Every kind except 22 and 26 returns a new ImageState.
        switch (this.kind) {
            case 22:
                t12 builder = new t12();
                builder.a(32);
                builder.b(32);
                builder.d(32);
                builder.c(16);
                builder.e = u12.d;
                builder.f = v12.b;
                return builder.e();
            case 26:
                // 12 random bytes encode to 16 Base64 characters with no padding. Flags 10 are
                // URL_SAFE | NO_WRAP, so the result has no line break and no '+' or '/'.
                byte[] bytes = new byte[12];
                go2.h.nextBytes(bytes);
                return Base64.encodeToString(bytes, 10);
            default:
                return new ImageState();
        }
    }

    @Override
    public d62 d(l12 params) throws GeneralSecurityException {
        e32 kmsParams = (e32) params;
        p52 factory = f32.a;
        u92 keyDataBuilder = v92.F();
        // The key data uses the KMS AEAD type URL. Its key URI comes from kmsParams.a and its last
        // field comes from f32.b(kmsParams.b).
        keyDataBuilder.p("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        ad2 keyBuilder = ka2.F();
        String keyUri = kmsParams.a;
        // Each field write is preceded by n() on its builder, and l() builds the message. The
        // other branches keep the same order.
        keyBuilder.n();
        ka2.K((ka2) keyBuilder.k, keyUri);
        keyDataBuilder.q(((ka2) keyBuilder.l()).a());
        keyDataBuilder.o(f32.b(kmsParams.b));
        return d62.a((v92) keyDataBuilder.l());
    }

    @Override
    public c62 g(a0_2 parameters) throws GeneralSecurityException {
        // Kind 23 builds an AES-GCM key. Every other kind casts to r62 and builds an AES-CMAC key,
        // so the wrong kind throws ClassCastException.
        switch (this.kind) {
            case 23:
                e22 gcmParams = (e22) parameters;
                p52 gcmFactory = t32.a;
                ad2 gcmKeyBuilder = y82.G();
                // The whole key byte array, from offset 0 to its length, goes into the key
                // message.
                byte[] gcmKeyBytes = gcmParams.l.h();
                gcmKeyBuilder.n();
                y82.L((y82) gcmKeyBuilder.k, cc2.B(gcmKeyBytes, 0, gcmKeyBytes.length));
                return c62.a("type.googleapis.com/google.crypto.tink.AesGcmKey", ((y82) gcmKeyBuilder.l()).a(), r92.SYMMETRIC, t32.b(gcmParams.k.b), gcmParams.n);
            default:
                r62 cmacParams = (r62) parameters;
                p52 cmacFactory = o72.a;
                ad2 cmacKeyBuilder = a82.G();
                w62 cmacFormat = cmacParams.k;
                ad2 cmacParamsBuilder = f82.G();
                int cmacSize = cmacFormat.b;
                cmacParamsBuilder.n();
                // The CMAC size is set on a nested params message, which is built before it is set
                // on the key.
                f82.J((f82) cmacParamsBuilder.k, cmacSize);
                f82 cmacKeyParams = (f82) cmacParamsBuilder.l();
                cmacKeyBuilder.n();
                a82.N((a82) cmacKeyBuilder.k, cmacKeyParams);
                byte[] cmacKeyBytes = cmacParams.l.h();
                cmacKeyBuilder.n();
                a82.M((a82) cmacKeyBuilder.k, cc2.B(cmacKeyBytes, 0, cmacKeyBytes.length));
                return c62.a("type.googleapis.com/google.crypto.tink.AesCmacKey", ((a82) cmacKeyBuilder.l()).a(), r92.SYMMETRIC, o72.b(cmacParams.k.c), cmacParams.n);
        }
    }

    @Override // app.sticker.touch.StickerTouchListener
    public void onTouchDown(StickerView view, MotionEvent event) {
    }

    @Override // app.sticker.touch.StickerTouchListener
    public void onTouchMove(StickerView view, MotionEvent event) {
    }

    // Flips the current sticker horizontally around its center.
    @Override // app.sticker.touch.StickerTouchListener
    public void onTouchUp(StickerView view, MotionEvent event) {
        sticker.CanvasElement canvasElement = view.currentSticker;
        if (canvasElement != null) {
            // The center is written into view.midPoint first so the mirror pivots on the sticker's
            // current center. The flag toggles, so a second flip restores the original state.
            canvasElement.mapCenterPoint(view.midPoint);
            PointF midPoint = view.midPoint;
            canvasElement.matrix.preScale(-1.0f, 1.0f, midPoint.x, midPoint.y);
            canvasElement.flippedHorizontally = !canvasElement.flippedHorizontally;
            view.invalidate();
        }
    }

    @Override
    public void c_4(Object obj) {
        // Kind 9 only casts, so an object of another type throws. Any kind not listed calls
        // i50.b().
        switch (this.kind) {
            case 9:
                q91 ignored = (q91) obj;
                break;
            case 10:
                ((rh1) obj).m0();
                break;
            case 11:
                ((rh1) obj).A();
                break;
            case 12:
                ((jp0) obj).s();
                break;
            case 13:
                ((z_2) obj).f();
                break;
            case 14:
                ((a1_2) obj).c();
                break;
            case 15:
                ((t_2) obj).a4();
                break;
            default:
                ((i50) obj).b();
                break;
        }
    }

    @Override
    public void j(Throwable error) {
    }
}
