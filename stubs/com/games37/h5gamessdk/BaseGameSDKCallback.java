/* Stand-in for the channel sign-in and billing SDK com.games37.h5gamessdk (not the real library): see README. */
package com.games37.h5gamessdk;

import android.os.Bundle;

public interface BaseGameSDKCallback {

    void onSuccess(int code, Bundle data);

    void onFailure(int code, String msg);
}
