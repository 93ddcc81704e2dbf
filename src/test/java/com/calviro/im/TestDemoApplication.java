/*
 * Robolectric application for these tests: after the app's normal start-up it empties the stored
 * default line list, so only lines a test saves are offered.
 */
package com.calviro.im;

import com.chen.apilibrary.config.preference.ServerUrlPreferences;

import java.util.ArrayList;

/**
 * The app under every Robolectric run here (Robolectric takes "Test" + the manifest's application
 * class). The built-in default lines name fixed addresses, so a run starts without them; tests and
 * the console store lines of this machine.
 */
public class TestDemoApplication extends DemoApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        ServerUrlPreferences.saveCurrDefaultServerUrlList(new ArrayList<>());
    }
}
