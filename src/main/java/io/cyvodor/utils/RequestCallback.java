/*
 * Takes a request's response text, or a failure without its exception.
 */
package io.cyvodor.utils;

public interface RequestCallback {

    void onCompleted(String response);

    void onFailed();
}
