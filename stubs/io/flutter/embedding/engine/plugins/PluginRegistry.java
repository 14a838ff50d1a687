// Stand-in for io.flutter.embedding.engine.plugins.PluginRegistry (Flutter embedding).
package io.flutter.embedding.engine.plugins;

import java.util.Set;

public interface PluginRegistry {
    void add(FlutterPlugin plugin);

    void add(Set<FlutterPlugin> plugins);

    boolean has(Class<? extends FlutterPlugin> pluginClass);

    FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass);

    void remove(Class<? extends FlutterPlugin> pluginClass);

    void removeAll();
}
