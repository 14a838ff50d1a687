/*
 * Keeps a lazily created, process-wide map from a task key to the FetchEngineCallback objects
 * registered under it. Callbacks add themselves when constructed and remove themselves when their
 * result is delivered. A callback whose key has no entry skips delivery.
 */
package com.cytaren.fetch.engine.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @describe：过滤任务uuid
 */

public class HttpTaskHandler {
    private static HttpTaskHandler httpTaskHandler;
    private static Map<String, List<FetchEngineCallback>> httpTaskMap;

    private HttpTaskHandler() {
        httpTaskMap = new ConcurrentHashMap<>();
    }

    public static HttpTaskHandler getInstance() {
        if (httpTaskHandler == null) {
            httpTaskHandler = new HttpTaskHandler();
        }
        return httpTaskHandler;
    }

    /**
     * Drops the key with all its tasks at once, so none of their results is delivered.
     */
    public void removeTask(String uuid) {
        if (httpTaskMap.containsKey(uuid)) {
            httpTaskMap.remove(uuid);
        }
    }

    /**
     * Drops one finished task; its key goes once no task under it is left.
     */
    void removeTask(String uuid, FetchEngineCallback task) {
        List<FetchEngineCallback> taskList = httpTaskMap.get(uuid);
        if (taskList != null && taskList.remove(task) && taskList.isEmpty()) {
            httpTaskMap.remove(uuid);
        }
    }

    /**
     * Several requests may share one key, such as the default key, and each is appended to the
     * same list.
     */
    void addTask(String uuid, FetchEngineCallback task) {
        List<FetchEngineCallback> taskList = null;
        if (httpTaskMap.containsKey(uuid)) {
            taskList = httpTaskMap.get(uuid);
        }
        if (taskList == null) {
            taskList = new ArrayList<>();
        }
        taskList.add(task);
        httpTaskMap.put(uuid, taskList);
    }

    boolean contains(String key) {
        return httpTaskMap.containsKey(key);
    }
}
