/*
 * Holds a global debug switch that is off unless code sets isDebug to true.
 */
package com.game.usdk;

public class GameUSDKCheckList {

    /**
     * 调试模式开关
     */
    public static boolean isDebug = false;
}
