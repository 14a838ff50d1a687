package com.cytaren.utils.logger;

/**
 * Settings of one {@link Printer}. The project configures none, so it holds nothing yet.
 */
public final class Settings {
}
