package com.cytaren.utils.logger;

/**
 * Logging front end. Message methods treat args as format arguments applied to message. t returns
 * a Printer so a tag can be chained into the next call, e.g. t("Net", 2).d("code %d", 404). The
 * e(Throwable) overloads log the exception, optionally with a formatted message.
 */
public interface Printer {
    
    /**
     * Provides a tag for each log work,用于日志输出开始打印和结束打印的标识.
     */
    Printer t(String tag, int methodLength);
    
    /**
     * 可以通过它获取和设置每个logger的设置.
     */
    Settings getSettings();
    
    /**
     * Log a verbose message with optional format args.
     */
    void v(String message, Object... args);
    
    /**
     * Log a debug message with optional format args.
     */
    void d(String message, Object... args);
    
    /**
     * Log an info message with optional format args.
     */
    void i(String message, Object... args);
    
    /**
     * Log a warning message with optional format args.
     */
    void w(String message, Object... args);
    
    /**
     * Log an error message with optional format args.
     */
    void e(String message, Object... args);
    
    /**
     * Log an assert message with optional format args.
     */
    void wtf(String message, Object... args);
    
    /**
     * Formats the given json content and print it.
     */
    void json(String json);
    
    /**
     * Formats the given xml content and print it.
     */
    void xml(String xml);
    
    /**
     * Log an exception.
     *
     * @param throwable 被打印的异常对象
     */
    void e(Throwable throwable);
    
    /**
     * Log an exception with an info message and optional format args.
     */
    void e(Throwable throwable, String message, Object... args);
    
    /**
     * 清除当前Tag.
     */
    void clear();
}
