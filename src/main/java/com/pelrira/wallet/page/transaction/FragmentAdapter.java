/*
 * Serves a caller-supplied list of fragments to a ViewPager2 through FragmentStateAdapter.
 * setFragmentList stores the list as given and signals no change, so the pager only sees the list
 * if it is set before attaching or if the adapter is notified afterwards. Item ids are the
 * fragments' hash codes, and containsItem checks the same values, so a fragment keeps its saved
 * state when it moves within the list.
 */
package com.pelrira.wallet.page.transaction;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStateAdapter {

    private static final String TAG = "FragmentAdapter";
    /**
     * 放页面的数组
     */
    private List<Fragment> fragmentList;

    /**
     * 父类构造器
     */
    public FragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * 父类构造器
     */
    public FragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    /**
     * 父类构造器
     */
    public FragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * 设置页面数据
     */
    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // 根据位置创建对应位置的 Fragment
        if (fragmentList != null && fragmentList.size() > position) {
            // Returns the supplied instance itself. A missing list or an out-of-range position
            // yields an empty placeholder Fragment.
            return fragmentList.get(position);
        } else {
            return new Fragment();
        }
    }

    @Override
    public int getItemCount() {
        // 获取总共的页面数量
        return (fragmentList == null) ? 0 : fragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        // No null check is made here; getItemCount reports 0 while the list is null, so the pager
        // has no positions to ask ids for.
        Fragment fragment = fragmentList.get(position);
        return fragment.hashCode(); // 使用hashCode作为唯一标识
    }

    @Override
    public boolean containsItem(long itemId) {
        // The IDs are the list's hash codes (getItemId), not positions.
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment.hashCode() == itemId) {
                    return true;
                }
            }
        }
        return false;
    }


}
