// Stand-in for the UC game SDK's log levels (sign-in and billing service, not rebuilt).
package cn.uc.gamesdk.open;

public enum UCLogLevel {
    ERROR
}
