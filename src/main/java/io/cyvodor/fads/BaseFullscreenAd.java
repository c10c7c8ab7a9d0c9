/*
 * An abstract base class with one public static flag, displayed, that all subclasses share.
 */
package io.cyvodor.fads;

public abstract class BaseFullscreenAd {

    public static boolean displayed;
}
