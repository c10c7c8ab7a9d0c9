/*
 * The host app implements these to hear that an ad was shown, that none could be shown, or that
 * one was clicked.
 */
package io.cyvodor.ads;

/** Told by an ad what became of it. */
public interface AdListener {

    void onShow();

    /** No ad could be shown. */
    void onFalse();

    void onClick();
}
