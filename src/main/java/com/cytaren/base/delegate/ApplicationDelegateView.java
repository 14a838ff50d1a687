/*
 * A single callback, onAppPrivacyGranted, for an application-level host to implement.
 */
package com.cytaren.base.delegate;

public interface ApplicationDelegateView {
    void onAppPrivacyGranted();
}
