// Stand-in for the Android-PickerView library's OptionsPickerView: a single-choice AlertDialog; a tap picks and closes.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions options;
    private List<T> items;
    private int selected = -1;
    private String title;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
    }

    /** The item checked when the dialog opens; -1 for none. */
    public void setSelectOptions(int option1) {
        selected = option1;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items == null ? 0 : items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        new AlertDialog.Builder(options.context)
                .setTitle(title)
                .setSingleChoiceItems(labels, selected, (d, which) -> {
                    d.dismiss();
                    if (options.optionsSelectListener != null) {
                        options.optionsSelectListener.onOptionsSelect(which, 0, 0, ((AlertDialog) d).getListView());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
