/*
 * Declares an empty public class with no fields or methods.
 */
package com.jalnovia.podium.view.webview;

public class SmoothScrollTimerTask {
}
