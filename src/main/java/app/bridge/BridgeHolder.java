package app.bridge;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.ak0;
import com.google.android.gms.internal.ads.ak2;
import com.google.android.gms.internal.ads.b80;
import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.dk2;
import com.google.android.gms.internal.ads.es;
import com.google.android.gms.internal.ads.hb_2;
import com.google.android.gms.internal.ads.ht1;
import com.google.android.gms.internal.ads.ib_2;
import com.google.android.gms.internal.ads.is0;
import com.google.android.gms.internal.ads.jm1;
import com.google.android.gms.internal.ads.jt1;
import com.google.android.gms.internal.ads.jz0;
import com.google.android.gms.internal.ads.li1;
import com.google.android.gms.internal.ads.lr1;
import com.google.android.gms.internal.ads.nb_2;
import com.google.android.gms.internal.ads.o;
import com.google.android.gms.internal.ads.ob;
import com.google.android.gms.internal.ads.oy0;
import com.google.android.gms.internal.ads.qn2;
import com.google.android.gms.internal.ads.rb;
import com.google.android.gms.internal.ads.rz1;
import com.google.android.gms.internal.ads.sz1;
import com.google.android.gms.internal.ads.uq0;
import com.google.android.gms.internal.ads.vn2;
import com.google.android.gms.internal.ads.vv1;
import com.google.android.gms.internal.ads.ws0;
import com.google.android.gms.internal.ads.wt1;
import com.google.android.gms.internal.ads.xj0;
import com.google.android.gms.internal.ads.yj0;
import com.google.android.gms.internal.ads.zj0;
import com.google.android.gms.internal.ads.zw1;

import app.db.ProgramBinder;
import futures.ChainedFuture;
import tasks.ResultRunnable;
import values.ValueBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Which objects `first` and `second` hold depends on `state`, set by each constructor. The casts
 * in every method hold only for instances built with the matching constructor.
 */
public final class BridgeHolder implements Bindable, hb_2, rz1, es, li1 {
    public int state;
    public Object first;
    public Object second;

    public BridgeHolder() {
        state = 1;
    }

    @Override
    public final void f(Object data) {
        // In state 4, `data` is an xj0, `first` is the rz1 callback and `second` is an ak0 whose
        // `a` runs every step.
        switch (state) {
            case 4: {
                List param = ((xj0) data).a;
                rz1 org = (rz1) first;
                ak0 coll = (ak0) second;
                // A null or empty list builds no chain. ResultRunnable(4, org) is simply posted on
                // `coll.a`.
                if (param != null && !param.isEmpty()) {
                    ChainedFuture defaultFuture = sz1.t(null);
                    // Each element adds a link on top of the previous chain value: a Throwable
                    // handler (yj0), then zj0 with that element. Links therefore follow list
                    // order.
                    for (ChainedFuture future : (List<ChainedFuture>) param) {
                        ChainedFuture add = sz1.w(sz1.s(defaultFuture, Throwable.class, new yj0(org), coll.a), new zj0(coll, org, future), coll.a);
                        defaultFuture = add;
                    }
                    // uq0 is attached only to the last link, so it runs after the whole chain.
                    sz1.A(defaultFuture, new uq0(coll, org, 2), coll.a);
                } else {
                    coll.a.execute(new ResultRunnable(4, org));
                }
                return;
            }
            // Every other state treats `data` as an oy0, `second` as a jz0 and `first` as a
            // String.
            default: {
                ((oy0) data).v = true;
                ((jz0) second).m.b((String) first);
                return;
            }
        }
    }

    /**
     * State 0 with `first` as the SQL text and `second` null, so bindParams binds nothing.
     */
    public BridgeHolder(String tableName) {
        this(0, tableName, null);
        state = 0;
    }

    public static BridgeHolder wrap(ht1 source) {
        return new BridgeHolder(new qn2(8, source));
    }

    @Override
    public final JSONObject a() {
        return ((ws0) first).o();
    }

    @Override
    public final void b(vv1 event, c2_2 decoder, rb tracker) {
    }

    @Override
    public final void j(Throwable error) {
        // Only state 4 reacts to errors. The error goes to the rz1 callback first, then o(6,
        // executor) is posted on b80.e.
        switch (state) {
            case 4: {
                ((rz1) first).j(error);
                ak0 executor = (ak0) second;
                b80.e.execute(new o(6, executor));
                return;
            }
            default: {
            }
        }
    }

    @Override
    public final void c_4(Object sample) {
        vn2 parser = (vn2) sample;
    }

    @Override
    public final void d(MotionEvent event) {
        ((ws0) first).onTouch(null, event);
    }

    /**
     * `second` must be an Object[] or null. Positions are 1-based: {null, "a", true} binds null at
     * 1, "a" at 2 and 1 at 3. An unsupported type throws after earlier positions are already
     * bound.
     */
    @Override
    public final void bindParams(ProgramBinder binder) {
        Object[] records = (Object[]) second;
        if (records != null) {
            int pos = 0;
            int len = records.length;
            for (int idx = 0; idx < len; idx++) {
                Object value = records[idx];
                pos++;
                if (value == null) {
                    binder.bindNull(pos);
                } else if (value instanceof byte[]) {
                    binder.bindBlob(pos, (byte[]) value);
                } else if (value instanceof Float) {
                    // bindDouble takes the value first and the position second, unlike the other
                    // bind calls.
                    binder.bindDouble(((Float) value).floatValue(), pos);
                } else if (value instanceof Double) {
                    binder.bindDouble(((Double) value).doubleValue(), pos);
                } else if (value instanceof Long) {
                    binder.bindLong(pos, ((Long) value).longValue());
                } else if (value instanceof Integer) {
                    binder.bindLong(pos, ((Integer) value).intValue());
                } else if (value instanceof Short) {
                    binder.bindLong(pos, ((Short) value).shortValue());
                } else if (value instanceof Byte) {
                    binder.bindLong(pos, ((Byte) value).byteValue());
                } else if (value instanceof String) {
                    binder.bindString(pos, (String) value);
                } else if (value instanceof Boolean) {
                    // Booleans are stored as 1 or 0.
                    binder.bindLong(pos, ((Boolean) value).booleanValue() ? 1 : 0);
                } else {
                    throw new IllegalArgumentException("Cannot bind " + value + " at index " + pos + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }

    @Override
    public final String getSql() {
        return (String) first;
    }

    @Override
    public final JSONObject e() {
        return ((ws0) first).r();
    }

    @Override
    public final void m() {
        // Fires onClick at most once, and only when the map has a non-null value for one of the
        // first `hints.m` keys. A null map does nothing.
        zw1 hints = is0.y;
        Map params = ((ws0) first).q();
        if (params != null) {
            int len = hints.m;
            for (int j = 0; j < len; j++) {
                Object keyName = params.get((String) hints.get(j));
                if (keyName != null) {
                    ((ws0) first).onClick((ViewGroup) second);
                    return;
                }
            }
        }
    }

    /**
     * State 8 stores both sizes boxed through ValueBox.
     */
    public BridgeHolder(int width, int height) {
        this.state = 8;
        this.first = ValueBox.box(width);
        this.second = ValueBox.box(height);
    }

    /**
     * Arguments go to (state, first, second) in that order.
     */
    public BridgeHolder(int height, Object width, Object version) {
        this.state = height;
        this.first = width;
        this.second = version;
    }

    /**
     * State 2. `first` wraps one 4-byte buffer that g() refills for every entry.
     */
    public BridgeHolder(ob source) {
        this.state = 2;
        this.second = source;
        this.first = new jm1(4, new byte[4]);
    }

    /**
     * State 7. `second` is the wt1 used by splitIterator.
     */
    public BridgeHolder(wt1 unit) {
        this.state = 7;
        jt1 source = jt1.j;
        this.second = unit;
        this.first = source;
    }

    /**
     * Argument order differs from the (int, Object, Object) constructor: `tag` becomes `second`,
     * `version` becomes `first`.
     */
    public BridgeHolder(Object tag, Object version, int count) {
        this.state = count;
        this.first = version;
        this.second = tag;
    }

    /**
     * Valid only when `first` and `second` are Lists, which buildSnapshot hands to dk2 as they
     * are.
     */
    public final void addSecondary(ak2 item) {
        ((List) second).add(item);
    }

    public final void addPrimary(ak2 item) {
        ((List) first).add(item);
    }

    public final dk2 buildSnapshot() {
        return new dk2((List) first, (List) second);
    }

    public final List splitToList(CharSequence input) {
        // A null input throws NullPointerException here, before any splitting.
        input.getClass();
        Iterator groupIt = splitIterator(input);
        ArrayList mr = new ArrayList<>();
        while (groupIt.hasNext()) {
            String rawToken = (String) groupIt.next();
            mr.add(rawToken);
        }
        // Tokens keep iterator order; the returned list cannot be modified.
        return Collections.unmodifiableList(mr);
    }

    @Override
    public final void g(lr1 source) {
        boolean flag = true;
        // u() is called twice. Work proceeds only if the first result is 0 and the second has bit
        // 0x80 set.
        if (source.u() == 0) {
            if ((source.u() & 0x80) == 0) {
                flag = false;
            }
            if (flag) {
                source.j(6);
                // Entries are 4 bytes each: 12 remaining bytes give 3 entries, and a 1–3 byte tail
                // is not read.
                int len = (source.c - source.b) / 4;
                for (int idx = 0; idx < len; idx++) {
                    source.e((byte[]) ((jm1) first).d, 0, 4);
                    ((jm1) first).h(0);
                    // Each entry splits 16 + 3 + 13 = 32 bits. A code of 0 skips the last 13 bits
                    // instead of reading them.
                    int code = ((jm1) first).d(16);
                    ((jm1) first).j(3);
                    if (code == 0) {
                        ((jm1) first).j(13);
                    } else {
                        int reg = ((jm1) first).d(13);
                        // An entry is added only when absent, so a repeated `reg` keeps its first
                        // entry.
                        if (((ob) second).e.get(reg) == null) {
                            ((ob) second).e.put(reg, new ib_2(new nb_2((ob) second, reg)));
                            ((ob) second).getClass();
                        }
                    }
                }
                ((ob) second).e.remove(0);
            }
        }
    }

    /**
     * Works only on state-7 instances, where `second` is a wt1.
     */
    public final Iterator splitIterator(CharSequence input) {
        return ((wt1) second).d(this, input);
    }
}
