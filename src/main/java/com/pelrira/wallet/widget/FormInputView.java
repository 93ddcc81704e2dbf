/*
 * Provides a labeled form row that is either a free-text field or a tap-to-pick list, chosen by
 * the isSelect XML attribute. The constructor inflates the row, reads the XML attributes into
 * fields and then copies them to the views. Title and hint together decide the placeholder text,
 * which checkRequired later reuses as its warning. In select mode a tap hides the keyboard and
 * opens an options picker over selectDataList, and the picked position is kept in selectedIndex,
 * which is also what checkRequired tests.
 */
package com.pelrira.wallet.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pelrira.wallet.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FormInputView extends LinearLayout {

    private View mView;
    private String title = "";
    private TextView tvTitle, tvDescribe, tvRequired;
    private EditText edInput;
    private String hint = "", describe = "";
    private String required = "*";
    private boolean showRequired = false;
    private boolean isSelect = false;  //是否选择框
    private LinearLayout llSelect;
    private TextView tvSelectContent;
    List<String> selectDataList = new ArrayList<>();
    /**
     * -1 means nothing picked; checkRequired treats -1 as empty in select mode, and the picker
     * listener sets it to an index into selectDataList.
     */
    private int selectedIndex = -1;

    public FormInputView(Context context) {
        this(context, null);
    }

    public FormInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView has to come first because the lines below write into the views it looks up.
        initView(context);
        getCustomStyle(context, attrs);
        tvTitle.setText(title);
        tvDescribe.setText(describe);
        tvDescribe.setVisibility(TextUtils.isEmpty(describe) ? GONE : VISIBLE);
        tvRequired.setText(TextUtils.isEmpty(required) ? "*" : required);

        tvRequired.setVisibility(showRequired ? VISIBLE : GONE);

        // With title "Amount" and no hint, the text field shows "请输入Amount" and the picker row
        // "请选择Amount"; an explicit hint replaces both.
        edInput.setHint(TextUtils.isEmpty(hint) ? "请输入" + title : hint);
        tvSelectContent.setHint(TextUtils.isEmpty(hint) ? "请选择" + title : hint);
        if (isSelect) {
            llSelect.setVisibility(VISIBLE);
            edInput.setVisibility(GONE);
        } else {
            llSelect.setVisibility(GONE);
            edInput.setVisibility(VISIBLE);
        }
    }

    private void initView(Context context) {
        mView = View.inflate(context, R.layout.view_form_input, this);
        tvTitle = mView.findViewById(R.id.tvTitle);
        tvRequired = mView.findViewById(R.id.tvRequired);
        tvDescribe = mView.findViewById(R.id.tvDescribe);
        edInput = mView.findViewById(R.id.edInput);
        llSelect = mView.findViewById(R.id.llSelect);
        tvSelectContent = mView.findViewById(R.id.tvSelectContent);
        llSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvSelectContent != null) {
                    // Closes any open soft keyboard before the picker is shown.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(tvSelectContent.getWindowToken(), 0);
                }
                showSelect();
            }
        });
    }

    private void getCustomStyle(Context context, AttributeSet attrs) {
        @SuppressLint("Recycle")
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormInputView);
        // getString returns null for attributes not set in XML. A missing title stays "", so the
        // derived hints read "请输入" alone; the isEmpty checks in the constructor and in setHint
        // handle the others.
        title = Objects.toString(typedArray.getString(R.styleable.FormInputView_title), "");
        hint = typedArray.getString(R.styleable.FormInputView_hint);
        describe = typedArray.getString(R.styleable.FormInputView_describe);
        required = typedArray.getString(R.styleable.FormInputView_required);
        showRequired = typedArray.getBoolean(R.styleable.FormInputView_showRequired, false);
        isSelect = typedArray.getBoolean(R.styleable.FormInputView_isSelect, false);
        typedArray.recycle();
    }

    private void showSelect() {
        PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        options.context = getContext();
        options.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is a position in selectDataList, so the list must not shrink between
                // showing the picker and the selection. The chosen text is copied to
                // tvSelectContent, where getInput reads it.
                selectedIndex = options1;
                tvSelectContent.setText(selectDataList.get(selectedIndex));
            }
        };
        OptionsPickerView<String> pickerView = new OptionsPickerView(options);
        // Preselects the last chosen position so that reopening the picker starts on the current
        // value.
        pickerView.setSelectOptions(selectedIndex);
        pickerView.setPicker(selectDataList);
        pickerView.setTitleText(title);
        pickerView.show();
    }

    public String getInput() {
        // Select mode returns the shown text as is, and text mode trims it; both give "" when
        // nothing was entered or picked.
        return isSelect ? tvSelectContent.getText().toString() : edInput.getText().toString().trim();
    }

    public boolean checkRequired(boolean showDialog) {
        // In select mode emptiness comes from selectedIndex, so an index set through
        // setSelectedIndex counts as filled even if no text is shown.
        boolean isEmpty = isSelect ? (selectedIndex == -1) : TextUtils.isEmpty(edInput.getText().toString().trim());
        String hint = isSelect ? tvSelectContent.getHint().toString() : edInput.getHint().toString();
        // A field without showRequired always passes. A required empty field fails and, when
        // showDialog is true, toasts its current hint, for example "请选择Amount".
        if (showRequired && isEmpty) {
            if (showDialog) {
                Toast.makeText(getContext(), hint, Toast.LENGTH_SHORT).show();
            }
            return false;
        } else {
            return true;
        }
    }

    public boolean checkRequired() {
        return checkRequired(true);
    }

    public void setSelectDataList(List<String> selectDataList) {
        // Stores the caller's list itself, so later changes to it appear the next time the picker
        // opens.
        this.selectDataList = selectDataList;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
        // Rebuilds both derived hints, since they embed the old title when no hint is set.
        setHint(hint);
    }

    public void setHint(String hint) {
        this.hint = hint;
        edInput.setHint(TextUtils.isEmpty(hint) ? "请输入" + title : hint);
        tvSelectContent.setHint(TextUtils.isEmpty(hint) ? "请选择" + title : hint);

    }
}
