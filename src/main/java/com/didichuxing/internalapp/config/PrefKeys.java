/*
 * Keeps five shared static string keys in one place, so the code that writes a value and the code
 * that reads it use the same name.
 */
package com.didichuxing.internalapp.config;

public final class PrefKeys {
  public static String userKey = "sp_key_user";
  public static String userJsonKey = "sp_key_user_json";
  public static String pushToggleKey = "sp_key_push_toggle";
  public static String hotWordKey = "sp_key_hot_word";
  public static String isEmployeeKey = "sp_key_is_employee";
}
