package com.facebook.ads;

/**
 * Stand-in for the native ad network's ad type.
 */
public interface Ad {
}
