package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import scope.Scope;

/**
 * A script value. a() is its text, c() its number, d() its truth and f() its for-in keys, as in
 * JavaScript.
 */
public interface n {
    n a = new t_2();
    n b = new n() {
        @Override
        public String a() {
            return "null";
        }

        @Override
        public Double c() {
            return 0.0;
        }

        @Override
        public Boolean d() {
            return Boolean.FALSE;
        }
    };
    n c = new h_2("continue", null);
    n d = new h_2("break", null);
    n e = new h_2("return", null);
    n f = new f_2(Boolean.TRUE);
    n g = new f_2(Boolean.FALSE);

    String a();

    default Double c() {
        return Double.NaN;
    }

    default Boolean d() {
        return Boolean.TRUE;
    }

    default Iterator<n> f() {
        return Collections.emptyIterator();
    }

    // Calls the method name of this value with already evaluated arguments.
    default n m(String name, Scope scope, List<n> args) {
        throw new IllegalArgumentException(String.format("%s is not a function", name));
    }
}
