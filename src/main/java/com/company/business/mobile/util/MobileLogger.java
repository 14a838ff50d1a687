/*
 * Static logging facade that forwards messages under one fixed tag to android.util.Log at debug,
 * info, warn and error levels. It logs only after setDebugMode(true), so by default every call is
 * dropped.
 */
package com.company.business.mobile.util;

import android.util.Log;

public class MobileLogger {

  private static String tag = "### MobileLogger ###";
  private static boolean sDebugMode = false;

  public static void setDebugMode(boolean t) {
    sDebugMode = t;
  }

  public static void d(String msg) {
    if (sDebugMode) {
      Log.d(tag, msg);
    }
  }

  public static void d(String format, Object... args) {
    // String.format runs only inside the check, so formatting is skipped while logging is off, and
    // a malformed format throws IllegalFormatException only with debug mode on.
    if (sDebugMode) Log.d(tag, String.format(format, args));
  }

  public static void i(String msg) {
    if (sDebugMode) {
      Log.i(tag, msg);
    }
  }

  public static void i(String format, Object... args) {
    if (sDebugMode) Log.i(tag, String.format(format, args));
  }

  public static void w(String msg) {
    if (sDebugMode) {
      Log.w(tag, msg);
    }
  }

  public static void w(String format, Object... args) {
    if (sDebugMode) Log.w(tag, String.format(format, args));
  }

  public static void e(String msg) {
    if (sDebugMode) {
      Log.e(tag, msg);
    }
  }

  public static void e(String format, Object... args) {
    if (sDebugMode) Log.e(tag, String.format(format, args));
  }
}
