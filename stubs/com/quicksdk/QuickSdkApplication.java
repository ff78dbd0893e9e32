/* Stand-in for the channel sign-in and billing SDK com.quicksdk (not the real library): see README. */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
