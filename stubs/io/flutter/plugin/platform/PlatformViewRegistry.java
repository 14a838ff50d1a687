// Stand-in for io.flutter.plugin.platform.PlatformViewRegistry (Flutter embedding).
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    /** Returns false when the view type is already taken. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
