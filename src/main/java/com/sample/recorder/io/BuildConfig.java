package com.sample.recorder.io;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String APPLICATION_ID = "audio.voice.recorder.screen.recorder.best";

  public static final int VERSION_CODE = 14;

  public static final String VERSION_NAME = "4.0.5";
}
