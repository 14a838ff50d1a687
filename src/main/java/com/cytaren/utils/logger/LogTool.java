/*
 * Contract for a logging back end that takes a tag and a message at each of six priority levels.
 */
package com.cytaren.utils.logger;

/**
 * <p>Description: [ Log日志工具接口]</p>
 */
public interface LogTool {
     void v(String tag, String msg);
     void d(String tag, String msg);
     void i(String tag, String msg);
     void w(String tag, String msg);
     void e(String tag, String msg);
     void wtf(String tag, String msg);
}
