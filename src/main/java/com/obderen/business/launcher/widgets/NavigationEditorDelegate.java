/*
 * Empty class with no fields or methods.
 */
package com.obderen.business.launcher.widgets;

public class NavigationEditorDelegate {
}
