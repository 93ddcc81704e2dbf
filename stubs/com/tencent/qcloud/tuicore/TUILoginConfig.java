// Stand-in for TUICore's TUILoginConfig: the login options TUIUtils.getLoginConfig() hands to TUILogin.
package com.tencent.qcloud.tuicore;

/**
 * Empty here; the library's config carries options such as the log level.
 */
public class TUILoginConfig {
}
