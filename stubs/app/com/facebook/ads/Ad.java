package com.facebook.ads;

/*
 * Stand-in for the Facebook Audience Network SDK, which cannot run here: no ad ever fills.
 */
public interface Ad {
}
