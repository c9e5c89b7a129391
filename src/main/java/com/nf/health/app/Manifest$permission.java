package com.nf.health.app;

/**
 * Has no members; it is kept as an empty final class.
 */
public final class Manifest$permission {
}
