/*
 * Shows a confirmation screen with no logic of its own: the title bar's back action and the submit
 * button both just finish it, returning to the activity beneath it in the stack.
 */
package com.pelrira.wallet.page;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.databinding.ActivityOperationSucceedBinding;

public class OperationSucceedActivity extends AppCompatActivity {

    private ActivityOperationSucceedBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityOperationSucceedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        // Submit does nothing beyond closing, the same as the back arrow.
        binding.tvSubmit.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
