/* Stand-in for the channel sign-in and billing SDK com.quicksdk (not the real library): see README. */
package com.quicksdk;

public interface BaseCallBack {

    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
