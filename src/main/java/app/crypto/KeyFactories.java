package app.crypto;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;

import app.ads.AdEventListener;
import app.base.Handler;
import app.bridge.BridgeHolder;
import app.fips.FipsPolicy;
import app.keys.CryptoKey;
import app.params.ParametersBuilder;

import com.google.android.gms.internal.ads.a2_2;
import com.google.android.gms.internal.ads.b12;
import com.google.android.gms.internal.ads.c32;
import com.google.android.gms.internal.ads.c62;
import com.google.android.gms.internal.ads.d32;
import com.google.android.gms.internal.ads.d62;
import com.google.android.gms.internal.ads.d70;
import com.google.android.gms.internal.ads.e2_2;
import com.google.android.gms.internal.ads.e32;
import com.google.android.gms.internal.ads.e70;
import com.google.android.gms.internal.ads.e92;
import com.google.android.gms.internal.ads.f32;
import com.google.android.gms.internal.ads.f70;
import com.google.android.gms.internal.ads.fa_2;
import com.google.android.gms.internal.ads.gy;
import com.google.android.gms.internal.ads.h40;
import com.google.android.gms.internal.ads.h7_2;
import com.google.android.gms.internal.ads.ia2;
import com.google.android.gms.internal.ads.ji1;
import com.google.android.gms.internal.ads.jm0;
import com.google.android.gms.internal.ads.jv0;
import com.google.android.gms.internal.ads.mb2;
import com.google.android.gms.internal.ads.n22;
import com.google.android.gms.internal.ads.n42;
import com.google.android.gms.internal.ads.n52;
import com.google.android.gms.internal.ads.nm0;
import com.google.android.gms.internal.ads.no0;
import com.google.android.gms.internal.ads.p52;
import com.google.android.gms.internal.ads.pc2;
import com.google.android.gms.internal.ads.q91;
import com.google.android.gms.internal.ads.rd2;
import com.google.android.gms.internal.ads.t1_2;
import com.google.android.gms.internal.ads.t40;
import com.google.android.gms.internal.ads.t42;
import com.google.android.gms.internal.ads.t52;
import com.google.android.gms.internal.ads.ut1;
import com.google.android.gms.internal.ads.v32;
import com.google.android.gms.internal.ads.v92;
import com.google.android.gms.internal.ads.wt1;
import com.google.android.gms.internal.ads.y12;
import com.google.android.gms.internal.ads.ya2;
import com.google.android.gms.internal.ads.yd;
import com.google.android.gms.internal.ads.yn0;
import com.google.android.gms.internal.ads.zk;
import com.google.android.gms.internal.ads.zt1;

import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each interface method serves its own caller. Methods that switch on mode pick their behavior
 * from it, and the others ignore it.
 */
public class KeyFactories implements Handler, zt1, t1_2, e2_2, no0, yn0, gy, ji1, wt1, t52, t42, n52 {

    public final int mode;

    public KeyFactories(int mode) {
        // Whatever is passed, mode is 25 here; the two-argument constructor is the one that sets a
        // chosen mode.
        this.mode = 25;
    }

    public KeyFactories(int mode, int ignored) {
        this.mode = mode;
    }

    @Override
    public final Object g_5(CryptoKey key) throws GeneralSecurityException {
        switch (this.mode) {
            case 26:
                y12 eaxKey = (y12) key;
                yd eaxConstants = ya2.f;
                // The FIPS check comes before construction, so no AES-EAX object is ever built
                // when the policy forbids it.
                if (!FipsPolicy.isCompatible(1)) {
                    throw new GeneralSecurityException("Can not use AES-EAX in FIPS-mode.");
                }
                return new ya2(((mb2) eaxKey.l.k).b(), eaxKey.k.b, eaxKey.m.b());
            default:
                // Every mode other than 26 must receive an n22 key, or the cast throws
                // ClassCastException.
                n22 otherKey = (n22) key;
                return new n42(((mb2) otherKey.l.k).b(), otherKey.m.b());
        }
    }

    @Override
    public final Object b(JSONObject json) {
        return new h40(json);
    }

    @Override
    public final Object c_5(Object obj) {
        int unused = e70.j;
        if (obj == null) {
            return null;
        }
        // Inside the same process the Binder hands back its local object directly. Otherwise the
        // raw binder is wrapped in the d70 proxy.
        IInterface queryLocalInterface = ((IBinder) obj).queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
        return queryLocalInterface instanceof f70 ? (f70) queryLocalInterface : new d70((IBinder) obj);
    }

    @Override
    public final Object a_7() {
        Object factory;
        try {
            Class<?> cls = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
            Object builder = cls.getConstructor(new Class[0]).newInstance(new Object[0]);
            factory = cls.getMethod("build", new Class[0]).invoke(builder, new Object[0]);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Throws NullPointerException if build() returned null, before the cast.
        factory.getClass();
        try {
            // A factory of the wrong type fails here with ClassCastException, which is rethrown as
            // IllegalStateException.
            return (jv0) factory;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void c_4(Object obj) {
        // Modes without their own case reach the default, so obj must then be a t40.
        switch (this.mode) {
            case 12:
                ((nm0) obj).s();
                return;
            case 13:
                ((jm0) obj).s();
                return;
            case 14:
                q91 target = (q91) obj;
                return;
            case 15:
                ((q91) obj).a();
                return;
            case 18:
                ((AdEventListener) obj).onEvent();
                return;
            case 19:
                ((zk) obj).c();
                return;
            default:
                ((t40) obj).k();
                return;
        }
    }

    @Override
    public final CryptoKey i(c62 serialization) throws GeneralSecurityException {
        p52 serializer = f32.a;
        // A wrong type URL raises IllegalArgumentException, not GeneralSecurityException, so
        // callers see a programming error rather than bad key material.
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
        }
        try {
            // the parse call throws rd2 without declaring it
            if (false) {
                throw (rd2) null;
            }
            ia2 kmsKey = ia2.I(serialization.c, pc2.c);
            // Only version 0 keys are accepted.
            if (kmsKey.F() != 0) {
                throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got "
                        .concat(String.valueOf(kmsKey)));
            }
            String keyUri = kmsKey.J().J();
            d32 variant = f32.a(serialization.e);
            // The result combines the KMS key URI, the variant taken from the output prefix, and
            // the id from the serialization.
            return c32.n(new e32(keyUri, variant), serialization.f);
        } catch (rd2 e) {
            throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
        }
    }

    @Override
    public final b12 l(d62 serialization) throws GeneralSecurityException {
        e92 gcmSivParams;
        p52 serializer = v32.a;
        v92 keyData = serialization.b;
        String typeUrl = keyData.M();
        if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivProtoSerialization.parseParameters: ".concat(String.valueOf(typeUrl)));
        }
        try {
            // the parse call throws rd2 without declaring it
            if (false) {
                throw (rd2) null;
            }
            gcmSivParams = e92.J(keyData.L(), pc2.c);
        } catch (rd2 e) {
            throw new GeneralSecurityException("Parsing AesGcmSivParameters failed: ", e);
        }
        // The version is checked after parsing, so malformed bytes and an unsupported version fail
        // with different messages.
        if (gcmSivParams.G() != 0) {
            throw new GeneralSecurityException("Only version 0 parameters are accepted");
        }
        ParametersBuilder builder = new ParametersBuilder();
        builder.setKeySize(gcmSivParams.F());
        builder.variant = v32.a(keyData.K());
        return builder.build();
    }

    @Override
    public final a2_2[] j(Uri uri, Map map) {
        // The uri and map are ignored. Mode 4 returns h7_2 and every other mode returns fa_2.
        switch (this.mode) {
            case 4:
                return new a2_2[]{new h7_2()};
            default:
                return new a2_2[]{new fa_2()};
        }
    }

    @Override
    public final Constructor a_5() throws ClassNotFoundException, NoSuchMethodException {
        // Throws ClassNotFoundException when the MIDI module is not on the classpath, and
        // ClassCastException when the class does not extend a2_2.
        Class extractorClass = Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(a2_2.class);
        return extractorClass.getConstructor(new Class[0]);
    }

    @Override
    public final Iterator d(BridgeHolder bridgeHolder, CharSequence charSequence) {
        return new ut1(bridgeHolder, charSequence);
    }

}
