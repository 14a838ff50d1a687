package com.cytaren.utils.logger;

/**
 * Settings of one {@link Printer}: how many stack methods and whether the thread are shown, the
 * log level, and the {@link LogTool} that writes the lines.
 */
public final class Settings {

    private int methodCount = 2;
    private int methodOffset = 0;
    private boolean showThreadInfo = true;
    private LogLevel logLevel = LogLevel.FULL;
    private LogTool logTool;

    public int getMethodCount() {
        return methodCount;
    }

    public Settings methodCount(int methodCount) {
        this.methodCount = Math.max(0, methodCount);
        return this;
    }

    public int getMethodOffset() {
        return methodOffset;
    }

    public Settings methodOffset(int offset) {
        this.methodOffset = offset;
        return this;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public Settings hideThreadInfo() {
        this.showThreadInfo = false;
        return this;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public Settings logLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public LogTool getLogTool() {
        return logTool;
    }

    public Settings logTool(LogTool logTool) {
        this.logTool = logTool;
        return this;
    }
}
