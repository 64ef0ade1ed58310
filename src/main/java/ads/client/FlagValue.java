/*
 * Reads one typed setting from the SharedPreferences of the current FlagSession, falling back to
 * the stored default. The type code chooses which preferences getter is used and which boxed class
 * the default is cast to. If no session is registered, the read throws.
 */
package ads.client;

import flags.FlagSource;

public final class FlagValue {
    public final String key;
    public final Object defaultValue;
    public final int type;

    public FlagValue(int type,
                     Object fallback,
                     String flagKey) {
        key = flagKey;
        defaultValue = fallback;
        this.type = type;
    }

    public FlagValue(FlagSource source,
                     String flagKey,
                     int flagType) {
        defaultValue = source;
        key = flagKey;
        type = flagType;
    }

    public final Object getValue() {
        FlagSession flagSession
                = (FlagSession) FlagRegistry.current.get();
        // FlagRegistry.current must be set before any flag is read, or this throws
        // IllegalStateException.
        if (flagSession == null) {
            throw new IllegalStateException("Flag is not initialized.");
        }
        // type is 1-based: 1 boolean, 2 long, 3 double, anything else string
        int index = type - 1;
        FlagPreferences preferences = flagSession.preferences;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    return preferences.sharedPreferences
                            .getString(key, (String) defaultValue);
                }
                // Doubles go through float storage, so a default of 0.1 comes back as
                // 0.10000000149011612.
                double defaultDouble = (Double) defaultValue;
                return (double) preferences.sharedPreferences
                        .getFloat(key, (float) defaultDouble);
            }
            // The default must be a Long; this cast sits outside the try, so an Integer default
            // throws ClassCastException here.
            long defaultLong = (Long) defaultValue;
            try {
                return preferences.sharedPreferences
                        .getLong(key, defaultLong);
            } catch (ClassCastException e) {
                // value may have been stored as an int
                return (long) preferences.sharedPreferences
                        .getInt(key, (int) defaultLong);
            }
        }
        // The default must be a Boolean, or this cast throws.
        boolean defaultBoolean = (Boolean) defaultValue;
        return preferences.sharedPreferences
                .getBoolean(key, defaultBoolean);
    }
}
