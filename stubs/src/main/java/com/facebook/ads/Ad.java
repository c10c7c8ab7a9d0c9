// Stand-in for the Audience Network SDK (an ad service that no registry here serves): the called members only.
package com.facebook.ads;

/**
 * Declares no members, unlike the Audience Network interface, which has getPlacementId and
 * destroy.
 */
public interface Ad {
}
