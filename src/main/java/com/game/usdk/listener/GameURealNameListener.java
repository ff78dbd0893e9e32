/*
 * Callback for the anti-addiction query: real-name state and age, or a failure.
 */
package com.game.usdk.listener;

public interface GameURealNameListener {

    void queryResult(boolean isRealName, int age);

    void queryFail(int code, String msg);
}
