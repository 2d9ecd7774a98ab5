// Stand-in written for this project for the Firebase Realtime Database SDK (com.google.firebase:firebase-database),
// which is not available here: an in-memory replacement. Placeholders that are worked out when the write is
// applied: TIMESTAMP becomes the time of the write, increment(n) adds n to the number stored there.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    static final String SV = ".sv";

    /** The time at which the write being applied is applied. */
    static long writeTime;

    /** Written anywhere in a value, stands for the time (ms since the epoch) at which the write is applied. */
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(SV, "timestamp");

    private ServerValue() {}

    /** Adds delta to the number stored at the written place; a missing or non-numeric value counts as 0. */
    public static Object increment(long delta) {
        return Collections.singletonMap(SV, Collections.singletonMap("increment", delta));
    }

    public static Object increment(double delta) {
        return Collections.singletonMap(SV, Collections.singletonMap("increment", delta));
    }

    /** The node a placeholder stands for, given the node currently stored at its place. */
    static Object resolve(Object spec, Object current) {
        if ("timestamp".equals(spec)) return writeTime;
        if (spec instanceof Map && ((Map<?, ?>) spec).get("increment") instanceof Number) {
            Number delta = (Number) ((Map<?, ?>) spec).get("increment");
            if (!(current instanceof Number)) return Nodes.number(delta);
            if (current instanceof Long && (delta instanceof Long || delta instanceof Integer)) {
                long a = (Long) current, b = delta.longValue(), sum = a + b;
                if (((a ^ sum) & (b ^ sum)) >= 0) return sum; // no overflow
            }
            return Nodes.number(((Number) current).doubleValue() + delta.doubleValue());
        }
        throw new DatabaseException("Unknown server value: " + spec);
    }
}
