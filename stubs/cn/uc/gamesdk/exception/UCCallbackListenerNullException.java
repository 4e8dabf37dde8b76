// Stand-in for the UC game SDK's exception of this name (sign-in and billing service, not rebuilt).
package cn.uc.gamesdk.exception;

public class UCCallbackListenerNullException extends Exception {
}
