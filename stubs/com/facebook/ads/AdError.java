package com.facebook.ads;

/**
 * Stand-in for the native ad network's load error; the stand-in ads never fail.
 */
public class AdError {
}
