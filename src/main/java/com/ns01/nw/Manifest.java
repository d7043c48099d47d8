/*
 * Holds permission names as compile-time constants, each prefixed with com.ns01.nw, so code can
 * refer to them without repeating the literals.
 */
package com.ns01.nw;

public final class Manifest {
    public static final class permission {
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION="com.ns01.nw.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        public static final String TT_PANGOLIN="com.ns01.nw.openadsdk.permission.TT_PANGOLIN";
    }
}
