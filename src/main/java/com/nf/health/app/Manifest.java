package com.nf.health.app;

/**
 * Has no members but the empty nested class permission; both are kept as empty final classes.
 */
public final class Manifest {

    /**
     * Has no members; it is kept as an empty final class.
     */
    public static final class permission {
    }
}
