package com.cytaren.utils.logger;

/**
 * <p>Description: [ Log日志打印级别设置]</p>
 */
public enum LogLevel {

    /**
     * Prints all logs.
     */

    FULL,



    /**
     * No log will be printed.
     */
    NONE
}
