// Stand-in for the Audience Network SDK (an ad service that no registry here serves): the called members only.
package com.facebook.ads;

/**
 * Has no getErrorCode or getErrorMessage, unlike the Audience Network class.
 */
public class AdError {

    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "AdError " + errorCode + ": " + errorMessage;
    }
}
