package com.cytaren.mobile.utils;

/**
 * Declares no members. The token logic is in com.cytaren.mobile.token.MobTokenHelper.
 */
public class MobTokenHelper {
}
