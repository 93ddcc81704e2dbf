// Stand-in for the Android-PickerView library's OptionsPickerView: a dialog of rows, the current one checked; a tap on a row picks and closes.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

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
        // One tap on a row picks it, where the library uses wheels and a confirm button; options2
        // and options3 are always 0 here.
        show(options.context, title, labels, selected, (which, row) -> {
            if (options.optionsSelectListener != null) options.optionsSelectListener.onOptionsSelect(which, 0, 0, row);
        });
    }

    public interface OnRow {
        void picked(int which, View row);
    }

    /** A dialog of clickable rows (checked the one at checked); a tap closes it and reports the row. */
    public static void show(Context context, String title, CharSequence[] labels, int checked, OnRow onRow) {
        AlertDialog[] dialog = new AlertDialog[1];
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < labels.length; i++) {
            CheckedTextView row = new CheckedTextView(context);
            row.setText(labels[i]);
            row.setChecked(i == checked);
            row.setPadding(48, 24, 48, 24);
            int which = i;
            row.setOnClickListener(v -> {
                dialog[0].dismiss();
                onRow.picked(which, v);
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        dialog[0] = new AlertDialog.Builder(context).setTitle(title).setView(scroll)
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
