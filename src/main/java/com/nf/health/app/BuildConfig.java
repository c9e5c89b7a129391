package com.nf.health.app;

public final class BuildConfig {
}
