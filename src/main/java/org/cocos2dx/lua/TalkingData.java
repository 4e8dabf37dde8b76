/*
 * Holds one app id in a public static field, which stays null until something assigns it.
 */
package org.cocos2dx.lua;

public class TalkingData {
    public static String APP_ID;
}
