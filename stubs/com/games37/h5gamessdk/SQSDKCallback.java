/* Stand-in for the channel sign-in and billing SDK com.games37.h5gamessdk (not the real library): see README. */
package com.games37.h5gamessdk;

public interface SQSDKCallback extends BaseGameSDKCallback {
}
