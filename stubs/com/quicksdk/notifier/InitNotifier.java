/* Stand-in for the channel sign-in and billing SDK com.quicksdk (not the real library): see README. */
package com.quicksdk.notifier;

public interface InitNotifier {

    void onSuccess();

    void onFailed(String code, String msg);
}
