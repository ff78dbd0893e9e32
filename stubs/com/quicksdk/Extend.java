/* Stand-in for the channel sign-in and billing SDK com.quicksdk (not the real library): see README. */
package com.quicksdk;

import android.app.Activity;

/**
 * The channel's extended functions: this stand-in supports none.
 */
public class Extend {

    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return 0;
    }

    public boolean isFunctionSupported(int functionType) {
        return false;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
        callBack.onFailed("function " + functionType + " not supported");
    }
}
