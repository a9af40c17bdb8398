package app.ui;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.ad2;
import com.google.android.gms.internal.ads.c32;
import com.google.android.gms.internal.ads.c62;
import com.google.android.gms.internal.ads.d62;
import com.google.android.gms.internal.ads.e92;
import com.google.android.gms.internal.ads.f32;
import com.google.android.gms.internal.ads.f80;
import com.google.android.gms.internal.ads.ia2;
import com.google.android.gms.internal.ads.j41;
import com.google.android.gms.internal.ads.j42;
import com.google.android.gms.internal.ads.ji1;
import com.google.android.gms.internal.ads.jm0;
import com.google.android.gms.internal.ads.ka2;
import com.google.android.gms.internal.ads.l12;
import com.google.android.gms.internal.ads.lb2;
import com.google.android.gms.internal.ads.ld2;
import com.google.android.gms.internal.ads.m32;
import com.google.android.gms.internal.ads.mb2;
import com.google.android.gms.internal.ads.mp0;
import com.google.android.gms.internal.ads.no0;
import com.google.android.gms.internal.ads.o32;
import com.google.android.gms.internal.ads.p52;
import com.google.android.gms.internal.ads.q52;
import com.google.android.gms.internal.ads.r22;
import com.google.android.gms.internal.ads.r92;
import com.google.android.gms.internal.ads.s52;
import com.google.android.gms.internal.ads.s91;
import com.google.android.gms.internal.ads.t52;
import com.google.android.gms.internal.ads.u92;
import com.google.android.gms.internal.ads.v32;
import com.google.android.gms.internal.ads.v92;
import com.google.android.gms.internal.ads.w42;
import com.google.android.gms.internal.ads.x32;
import com.google.android.gms.internal.ads.yn0;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * The behaviour of c_4 depends on kind. Each other override does one fixed job, whatever kind
 * holds.
 */
public final class MultiTypeHandler implements
        w4.m_2,
        b6.k_2,
        com.google.android.gms.internal.ads.t1_2,
        com.google.android.gms.internal.ads.e2_2,
        com.google.android.gms.internal.ads.u2_2,
        f80,
        no0,
        yn0,
        j41,
        ji1,
        ld2,
        l7.a_2,
        w42,
        t52,
        q52
{

    /**
     * Set once at construction. Only c_4 reads it.
     */
    public final int kind;

    public MultiTypeHandler(int i) { this.kind = i; }

    /**
     * With kind 6, c_4 takes its default branch.
     */
    public MultiTypeHandler() { this.kind = 6; }

    @Override
    public final void c_4(Object o) {
        // Each kind casts o to a different type, so o must match kind or a ClassCastException is
        // thrown. Every kind other than 12 to 15 and 17 falls to default.
        switch (kind) {
            case 17:
                ((x5.a1_2) o).m();
                return;
            case 12:
                ((jm0) o).a();
                return;
            case 13:
                ((z5.t_2) o).q4();
                return;
            case 15:
                ((mp0) o).z();
                return;
            case 14:
                ((s91) o).V();
                return;
            default:
                ((x5.z_2) o).m();
        }
    }

    @Override
    public final d62 d(l12 parameters) throws GeneralSecurityException {
        r22 sivParameters = (r22) parameters;
        p52 serialization = v32.a;
        u92 templateBuilder = v92.F();
        templateBuilder.p("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        ad2 formatBuilder = e92.H();
        int keySize = sivParameters.a;
        formatBuilder.n();
        e92.K((e92) formatBuilder.k, keySize);
        templateBuilder.q(((e92) formatBuilder.l()).a());
        templateBuilder.o(v32.b(sivParameters.b));
        return d62.a((v92) templateBuilder.l());
    }

    @Override
    public final c62 g(ma.a0_2 key) throws GeneralSecurityException {
        c32 kmsKey = (c32) key;
        p52 serialization = f32.a;
        ad2 keyBuilder = ia2.G();
        ad2 paramsBuilder = ka2.F();
        String keyUri = kmsKey.k.a;
        paramsBuilder.n();
        ka2.K((ka2) paramsBuilder.k, keyUri);
        ka2 keyParams = (ka2) paramsBuilder.l();
        keyBuilder.n();
        ia2.L((ia2) keyBuilder.k, keyParams);
        return c62.a("type.googleapis.com/google.crypto.tink.KmsAeadKey", ((ia2) keyBuilder.l()).a(), r92.REMOTE,
                f32.b(kmsKey.k.b), kmsKey.m);
    }

    @Override
    public final Object g_5(ma.a0_2 key) throws GeneralSecurityException {
        m32 gcmKey = (m32) key;
        s52 serialization = o32.a;
        return (Cipher) x32.f.get() != null ? new j42(((mb2) gcmKey.l.k).b(), gcmKey.m.b())
                : new lb2(((mb2) gcmKey.l.k).b(), gcmKey.m.b());
    }

    @Override
    public final Object a_7() {
        return "a.1.4.10-google_20240110";
    }

    @Override
    public final Constructor a_5() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> flacLibrary = Class.forName("androidx.media3.decoder.flac.FlacLibrary");
        Object available = flacLibrary.getMethod("isAvailable").invoke(null);
        if (!Boolean.TRUE.equals(available)) {
            return null;
        }
        Class extractorClass = Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(com.google.android.gms.internal.ads.a2_2.class);
        return extractorClass.getConstructor(Integer.TYPE);
    }

    @Override
    public final void a() {
    }

    @Override
    public final com.google.android.gms.internal.ads.a2_2[] j(Uri uri, Map map) {
        return new com.google.android.gms.internal.ads.a2_2[]{new com.google.android.gms.internal.ads.h6_2(0)};
    }

    @Override
    public final Object b(l7.g_2 g_) {
        return g_.k();
    }

    @Override
    public final Object c_5(Object obj) {
        x5.z1_2 creator;
        if (obj == null) {
            creator = null;
        } else {
            IInterface queryLocalInterface = ((IBinder) obj).queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
            if (queryLocalInterface instanceof x5.z1_2) {
                creator = (x5.z1_2) queryLocalInterface;
            } else {
                creator = new x5.z1_2((IBinder) obj);
            }
        }
        return creator;
    }
}
