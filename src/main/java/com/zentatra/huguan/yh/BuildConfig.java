package com.zentatra.huguan.yh;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
