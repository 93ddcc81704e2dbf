/*
 * An empty Serializable base that beans such as LoginBean extend.
 */
package com.chen.apilibrary.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
