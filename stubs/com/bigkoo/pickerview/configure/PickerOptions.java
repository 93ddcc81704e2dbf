// Stand-in for the Android-PickerView library's PickerOptions (the fields the callers set).
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public final int type;
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;

    public PickerOptions(int type) {
        this.type = type;
    }
}
