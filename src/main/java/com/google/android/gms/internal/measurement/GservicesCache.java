/*
 * Holds process-wide mutable static state and has no methods, so every field is shared by all code
 * in the process. invalidated is an AtomicBoolean, so GservicesObserver can set it from any
 * thread. strings and version start as null, and PREFIXES is an empty array, so no prefixed keys
 * are listed here.
 */
package com.google.android.gms.internal.measurement;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Gservices string cache: CONTENT_URI is the key URI, PREFIX_URI the prefix URI, invalidated
 * set when the provider changed, strings the cached strings, g-j the typed caches, version the
 * cache version, prefixesLoaded whether the prefixed keys PREFIXES are loaded.
 */
public final class GservicesCache {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
    public static final Uri PREFIX_URI = Uri.parse("content://com.google.android.gsf.gservices/prefix");
    public static final AtomicBoolean invalidated = new AtomicBoolean();
    public static HashMap strings;
    public static final HashMap g = new HashMap();
    public static final HashMap h = new HashMap();
    public static final HashMap i = new HashMap();
    public static final HashMap j = new HashMap();
    public static Object version;
    public static boolean prefixesLoaded;
    public static final String[] PREFIXES = new String[0];
}
