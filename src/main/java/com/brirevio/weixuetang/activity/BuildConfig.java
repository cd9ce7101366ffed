package com.brirevio.weixuetang.activity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
