/*
 * Two outcomes of the SDK start; onError receives the exception that stopped it.
 */
package io.cyvodor;

/** Told by SDKWrapper.init() whether the SDK server accepted the start. */
public interface OnWrapperListener {

    void onSuccess();

    void onError(Exception error);
}
