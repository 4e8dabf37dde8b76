// Stand-in for the UC game SDK's screen orientations (sign-in and billing service, not rebuilt).
package cn.uc.gamesdk.open;

public enum UCOrientation {
    PORTRAIT
}
