package text;

import android.content.Context;

import b4.a4_2;
import b4.b4_2;
import b4.c5;
import b4.j4_2;
import b4.k5_2;
import b4.k7_2;
import b4.w4_2;

import com.google.android.gms.internal.measurement.b5_2;

import java.util.concurrent.atomic.AtomicReference;

import x3.z_2;

public abstract class BaseDelegate implements k5_2 {
    /**
     * Holds a c5, an AtomicReference or a k3.l_2, depending on the constructor. Accessors cast to
     * c5 and throw ClassCastException for the other kinds.
     */
    public final Object delegate;

    public BaseDelegate(c5 service) {
        z_2.p(service);
        this.delegate = service;
    }

    public BaseDelegate() {
        this.delegate = new AtomicReference();
    }

    public BaseDelegate(k3.l_2 algorithm) {
        this.delegate = algorithm;
    }

    public abstract void onAttach(androidx.lifecycle.j_2 owner);

    @Override
    public final o3.a_2 b() {
        return ((c5) this.delegate).A;
    }

    @Override
    public final b5_2 d() {
        return ((c5) this.delegate).s;
    }

    @Override
    public final b4_2 e() {
        b4_2 value = ((c5) this.delegate).v;
        c5.h(value);
        return value;
    }

    @Override
    public final w4_2 f() {
        w4_2 value = ((c5) this.delegate).w;
        c5.h(value);
        return value;
    }

    public abstract boolean isEnabled();

    public final boolean dispatch(CharSequence charSequence, int i) {
        // i may equal the length; null text, negative i or i past the end throws.
        if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
            throw new IllegalArgumentException();
        }
        g_2 algorithm = (g_2) this.delegate;
        // Delegates built with a null algorithm always answer isEnabled().
        if (algorithm == null) {
            return isEnabled();
        }
        int result = algorithm.f(charSequence, i);
        // Result 0 means true and 1 means false; any other result falls back to isEnabled().
        return result != 0 ? result != 1 ? isEnabled() : false : true;
    }

    public abstract void onDetach(androidx.lifecycle.j_2 owner);

    public final b4.f_2 getConfigStore() {
        return ((c5) this.delegate).t;
    }

    public final a4_2 getListener() {
        return ((c5) this.delegate).z;
    }

    public final j4_2 getSession() {
        j4_2 value = ((c5) this.delegate).u;
        c5.g(value);
        return value;
    }

    public final k7_2 getStorage() {
        k7_2 value = ((c5) this.delegate).y;
        c5.g(value);
        return value;
    }

    @Override
    public final Context zza() {
        return ((c5) this.delegate).n_2;
    }

    public void release() {
        w4_2 value = ((c5) this.delegate).w;
        c5.h(value);
        value.n();
    }
}
