// Stand-in for com.hjq.bar.OnTitleBarListener.
package com.hjq.bar;

/**
 * There is no onTitleClick here, unlike the library's listener.
 */
public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {}

    default void onRightClick(TitleBar titleBar) {}
}
