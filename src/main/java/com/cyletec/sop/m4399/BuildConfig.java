package com.cyletec.sop.m4399;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
