/*
 * Stand-in for the Facebook Audience Network SDK, which cannot run here: no ad ever fills.
 */
package com.facebook.ads;

public class AdError {
}
