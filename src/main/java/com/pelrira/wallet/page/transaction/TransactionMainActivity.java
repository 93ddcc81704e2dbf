/*
 * Hosts two fragment pages in a pager that cannot be swiped, so the only way to switch is the two
 * title tabs. Each tab click goes through topSwitch, which restyles both tabs and moves the pager,
 * keeping the highlighted tab and the visible page together. A separate button opens the user's
 * order list.
 */
package com.pelrira.wallet.page.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.databinding.ActivityTransactionMainBinding;

import java.util.ArrayList;
import java.util.List;

public class TransactionMainActivity extends AppCompatActivity {

    private ActivityTransactionMainBinding binding;
    /**
     * Holds the last tab index passed to topSwitch.
     */
    private int typeIndex = 0;

    private FragmentAdapter fragmentAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.theme_main)
                .init();
        binding = ActivityTransactionMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvTitle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topSwitch(0);
            }
        });

        binding.tvTitle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topSwitch(1);
            }
        });

        // Styles the first tab as selected before the adapter exists. The pager starts on page 0
        // once the adapter is attached, which matches that tab.
        binding.tvTitle1.performClick();

        // Adding order fixes the page indexes: 0 is OptionalFragment and 1 is ExchangeFragment,
        // the same values topSwitch receives.
        fragments.add(new OptionalFragment());
        fragments.add(new ExchangeFragment());
        fragmentAdapter = new FragmentAdapter(this);
        fragmentAdapter.setFragmentList(fragments);

        // With swiping off, every page change goes through topSwitch, so the tab styling cannot
        // fall out of sync.
        binding.viewPager.setUserInputEnabled(false);
        // A limit of 2 covers both pages, so both fragments are kept alive while the user switches
        // between them.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(fragmentAdapter);

        binding.tvMyOrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TransactionMainActivity.this, MyTransactionOrderListActivity.class));
            }
        });
    }


    /**
     * The chosen tab gets theme-colored text on a rounded white background, and the other tab gets
     * white text with no background. Only 0 and 1 are passed.
     */
    private void topSwitch(int type) {
        typeIndex = type;
        binding.tvTitle1.setTextColor(getResources().getColor(type == 0 ? R.color.theme_main :R.color.white));
        binding.tvTitle1.setBackground(type == 0 ? getResources().getDrawable(R.drawable.bg_white_round) : null);
        binding.tvTitle2.setTextColor(getResources().getColor(type == 1 ? R.color.theme_main :R.color.white));
        binding.tvTitle2.setBackground(type == 1 ? getResources().getDrawable(R.drawable.bg_white_round) : null);
        // false switches pages instantly, without a scroll animation.
        binding.viewPager.setCurrentItem(type, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
