// Stand-in for the Android-PickerView library's TimePickerBuilder: picks a year, then a month, from dialogs of rows (OptionsPickerView's).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date = Calendar.getInstance(), start, end;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Only the year and month columns the callers ask for are offered. */
    public TimePickerBuilder setType(boolean[] type) {
        // The columns asked for are ignored, and show always offers a year and then a month; the
        // library shows the wheels that type switches on.
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePickerBuilder build() {
        // Returns the builder itself, where the library's build gives a TimePickerView that show
        // is then called on.
        return this;
    }

    public void show() {
        int firstYear = start != null ? start.get(Calendar.YEAR) : date.get(Calendar.YEAR) - 10;
        int lastYear = end != null ? end.get(Calendar.YEAR) : date.get(Calendar.YEAR) + 10;
        String[] years = new String[lastYear - firstYear + 1];
        for (int i = 0; i < years.length; i++) years[i] = (firstYear + i) + "年";
        OptionsPickerView.show(context, null, years, date.get(Calendar.YEAR) - firstYear, (which, row) -> showMonths(firstYear + which));
    }

    private void showMonths(int year) {
        int first = start != null && start.get(Calendar.YEAR) == year ? start.get(Calendar.MONTH) : 0;
        int last = end != null && end.get(Calendar.YEAR) == year ? end.get(Calendar.MONTH) : 11;
        String[] months = new String[last - first + 1];
        for (int i = 0; i < months.length; i++) months[i] = (first + i + 1) + "月";
        int checked = date.get(Calendar.YEAR) == year ? date.get(Calendar.MONTH) - first : -1;
        OptionsPickerView.show(context, year + "年", months, checked, (which, row) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, first + which, 1);
            listener.onTimeSelect(picked.getTime(), row);
        });
    }
}
