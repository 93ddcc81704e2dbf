package com.calviro.im.main;

/**
 * The main page of the minimalist UI style: the same entries as MainActivity.
 */
public class MainMinimalistActivity extends MainActivity {
}
