package com.chen.apilibrary.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {
}
