package com.tencent.tmgp.com.coco.wlsswz;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
