/*
 * Converts a wallet balance between USDT and CNY in either direction, chosen by the isCny2Usdt
 * flag. setData fills the balance, rate, limit and fee labels from WalletCache.balanceInfo for the
 * current direction, and it enables only the source amount field. Watchers on the two amount
 * fields write the converted value into the other field. Tapping the switch animates the two rows
 * past each other; when the animation ends, the rows swap their order and weights in llMain, the
 * flag flips and setData runs again. Submitting asks for the payment password and posts the
 * exchange, then reloads the balance, whose observer stores it in WalletCache and refreshes the
 * labels.
 */
package com.pelrira.wallet.page.transaction;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.chen.apilibrary.util.DoubleUtils;
import com.chen.apilibrary.util.StringUtils;
import com.pelrira.wallet.common.WalletCache;
import com.pelrira.wallet.common.emun.ResultStatus;
import com.pelrira.wallet.databinding.FragmentExchangeBinding;
import com.pelrira.wallet.viewmodel.WalletViewModel;
import com.pelrira.wallet.widget.paypassword.PayPasswordDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public class ExchangeFragment extends Fragment {

    private FragmentExchangeBinding binding;
    /**
     * False means USDT is the source and CNY the target, and true means the reverse. It flips only
     * at the end of the swap animation, after the rows have been reordered.
     */
    private boolean isCny2Usdt = false;
    /**
     * The vertical gap between the tops of llTop and llBottom, measured once after the first
     * layout. During the swap animation each row is translated by up to this much.
     */
    private int swappedDistance;
    /**
     * The child indices of the two rows in llMain, captured after the first layout.
     * swapLayoutOrder re-adds the rows at exactly these slots.
     */
    private int topViewIndex;
    private int bottomViewIndex;
    /**
     * The rotation of the switch button when the next animation starts: 0 in the USDT-to-CNY
     * direction and 180 after one swap.
     */
    private float currentRotation = 0;
    private WalletViewModel viewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentExchangeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        // Only a successful result with data replaces the cache. A failure leaves the labels
        // showing the previous balance.
        viewModel.walletInfoLiveData.observe(getViewLifecycleOwner(), res -> {
            if(res.status == ResultStatus.Success && res.data != null) {
                WalletCache.balanceInfo = res.data;
                setData();
            }
        });
        // The tops and child indices are only valid once llMain has been laid out, so they are
        // read in the first global layout pass. The listener then removes itself, so a later
        // layout of the already swapped rows cannot overwrite them.
        binding.llMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取顶部 View 和底部 View 的顶部位置
                int topViewTop = binding.llTop.getTop();
                int bottomViewTop = binding.llBottom.getTop();

                // 计算交换的距离
                swappedDistance = bottomViewTop - topViewTop;
                // 确定初始层级顺序
                topViewIndex = binding.llMain.indexOfChild(binding.llTop);
                bottomViewIndex = binding.llMain.indexOfChild(binding.llBottom);

                // 移除监听器以避免重复触发
                binding.llMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        binding.rlSwitch.setOnClickListener(v -> {
            swapLayouts();
        });
        binding.etUsdtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit, including the programmatic clear after a successful
                // exchange.
                double amount = StringUtils.string2Double(s.toString());
                // Only the enabled source field drives the other one. Setting the target's text
                // also fires the target's watcher, but that watcher's direction check fails, so
                // the two watchers never feed each other in a loop.
                if(!isCny2Usdt) {
                    // %f always prints six decimals, so a product of 72.0 (for example 10 USDT at
                    // a rate of 7.2) shows as 72.000000.
                    binding.etCnyCount.setText(String.format("%f", DoubleUtils.mul(amount, WalletCache.balanceInfo.getUsdtCnyRate())));
                }
            }
        });
        binding.etCnyCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double amount = StringUtils.string2Double(s.toString());
                // Mirrors the USDT watcher: it writes the USDT field only when CNY is the source.
                if(isCny2Usdt) {
                    binding.etUsdtCount.setText(String.format("%f", DoubleUtils.mul(amount, WalletCache.balanceInfo.getCnyUsdtRate())));
                }
            }
        });
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPasswordView();
            }
        });
        // Fills the labels from whatever balance is already cached, before the observer delivers a
        // fresh one.
        setData();
    }

    private void setData() {
        // Each branch formats the same five labels from the source currency's balance, rate and
        // fee rate. The upper limit is a fixed 2000000.00 in both branches.
        if(!isCny2Usdt) {
            binding.tvAmount.setText(String.format("可用 %s USDT", DoubleUtils.double2String(WalletCache.balanceInfo.getUsdtAmount())));
            binding.tvRate.setText(String.format("参考汇率 %s USDT ≈ %s CNB", "1", DoubleUtils.double2String(WalletCache.balanceInfo.getUsdtCnyRate())));
            binding.tvExchangeLimit.setText(String.format("限额： %s-%s USDT", DoubleUtils.double2String(WalletCache.balanceInfo.getMinExchangeAmount()), "2000000.00"));
            // Only the source field accepts input. The target field is filled by the source
            // field's watcher.
            binding.etUsdtCount.setEnabled(true);
            binding.etCnyCount.setEnabled(false);
            // Hints are set only while the source field is empty. The target hint is the rate
            // times the minimum, so a minimum of 10 at a rate of 7.2 gives the target a hint of 72
            // as formatted by double2String.
            if(TextUtils.isEmpty(binding.etUsdtCount.getText().toString())) {
                binding.etUsdtCount.setHint(DoubleUtils.double2String(WalletCache.balanceInfo.getMinExchangeAmount()) + "起");
                binding.etCnyCount.setHint(String.format("%s", DoubleUtils.double2String(DoubleUtils.mul(WalletCache.balanceInfo.getUsdtCnyRate(), WalletCache.balanceInfo.getMinExchangeAmount()))));
            }
            // The %% in the format string prints a literal percent sign after the fee rate.
            binding.tvFee.setText(String.format("手续费 %s%%", DoubleUtils.double2String(WalletCache.balanceInfo.getUsdtCnyFeeRate())));
        } else {
            binding.tvAmount.setText(String.format("可用 %s CNB", DoubleUtils.double2String(WalletCache.balanceInfo.getCnyAmount())));
            binding.tvRate.setText(String.format("参考汇率 %s CNB ≈ %s USDT", "1", DoubleUtils.double2String(WalletCache.balanceInfo.getCnyUsdtRate())));
            binding.tvExchangeLimit.setText(String.format("限额： %s-%s CNB", DoubleUtils.double2String(WalletCache.balanceInfo.getMinExchangeAmount()), "2000000.00"));
            binding.etUsdtCount.setEnabled(false);
            binding.etCnyCount.setEnabled(true);
            if(TextUtils.isEmpty(binding.etCnyCount.getText().toString())) {
                binding.etCnyCount.setHint(DoubleUtils.double2String(WalletCache.balanceInfo.getMinExchangeAmount()) + "起");
                binding.etUsdtCount.setHint(String.format("%s", DoubleUtils.double2String(DoubleUtils.mul(WalletCache.balanceInfo.getCnyUsdtRate(), WalletCache.balanceInfo.getMinExchangeAmount()))));
            }
            binding.tvFee.setText(String.format("手续费 %s%%", DoubleUtils.double2String(WalletCache.balanceInfo.getCnyUsdtFeeRate())));
        }
    }

    private void showPasswordView() {
        // The amount is read from whichever field is the source in the current direction and
        // captured here. The value shown in the dialog title is therefore the one later submitted.
        double amount = StringUtils.string2Double((isCny2Usdt ? binding.etCnyCount : binding.etUsdtCount).getText().toString());
        // Zero and negative amounts are rejected before the password dialog opens.
        if(amount <= 0) {
            ToastUtil.toastLongMessage("请输入正确的兑换数量");
            return;
        }
        PayPasswordDialog noteDialog = new PayPasswordDialog(getContext());
        noteDialog.init("兑换 " + amount + (isCny2Usdt ? "CNB" : "USDT") , true, false, new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String pwd) {
                // The dialog closes first, then submit sends the captured amount with the entered
                // password.
                noteDialog.dismiss();
                submit(amount, pwd);
            }

            @Override
            public void onInputChange(boolean isFinish) {

            }
        });
        noteDialog.show();
    }

    private void submit(final double balance, String pwd) {
        DialogMaker.showProgressDialog(getContext(), "");
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // from and to are always opposite currency codes taken from the same flag, for example
        // USDT to CNY while isCny2Usdt is false.
        baseRequestBean.addParams("from", isCny2Usdt ? "CNY" : "USDT");
        baseRequestBean.addParams("to", isCny2Usdt ? "USDT" : "CNY");
        // balance carries the amount to exchange, in the source currency.
        baseRequestBean.addParams("balance", balance);
        baseRequestBean.addParams("password", pwd);
        HttpClient.exchangeBalance(baseRequestBean, new HttpInterface() {
            @Override
            public void onSuccess(int code, BaseResponseData result) {
                // Only the source field is cleared, while the view is still there. Reloading the
                // balance then refreshes the cache and the labels through the observer.
                if(binding != null) {
                    if(isCny2Usdt) {
                        binding.etCnyCount.setText("");
                    } else {
                        binding.etUsdtCount.setText("");
                    }
                }
                // The observer is bound to the view's lifecycle, so if the view is already gone
                // the reloaded balance is neither stored nor shown.
                viewModel.getBalanceInfo();
                ToastUtil.toastShortMessage(result.getMsg());
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only shows the server message. The entered amount is kept, so the user
                // can submit again.
                ToastUtil.toastShortMessage(msg);
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }

    private void swapLayouts() {
        // With four values the animator gives each pair an equal share of the animated fraction.
        // The rows cover only a tenth of the distance in the first third, half of it in the second
        // third and the rest in the last third, which makes the move start slowly.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 0.1f, 0.6f, 1f); // 动画关键帧
        animator.setDuration(500);
        // Each frame moves both rows by the same amount in opposite directions. For example, at a
        // value of 0.6 on the first swap, llTop is 0.6 of swappedDistance below its slot and
        // llBottom is the same distance above its slot.
        animator.addUpdateListener(animation -> {
            // The animation can outlive the view; after onDestroyView, binding is null and the
            // remaining frames are skipped.
            if(binding == null) return;
            float value = (float) animation.getAnimatedValue();

            // 动画过程中平移两个视图以交换位置
            if(isCny2Usdt) {
                // After one swap llTop sits in the lower slot, so the signs are reversed to move
                // it back up.
                binding.llTop.setTranslationY(-swappedDistance * value);
                binding.llBottom.setTranslationY(swappedDistance * value);
            } else {
                binding.llTop.setTranslationY(swappedDistance * value);
                binding.llBottom.setTranslationY(-swappedDistance * value);
            }

            // The button turns from currentRotation toward this target. On the first swap it goes
            // from 0 toward 180 and is at 108 degrees when the value is 0.6.
            float rotationAngle = isCny2Usdt ? 0 : 180; // 旋转180度
            binding.rlSwitch.setRotation(currentRotation + (rotationAngle - currentRotation) * value);
        });
        animator.start();

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(binding == null) return;
                // 动画结束后更新视图的顺序和权重
                binding.llTop.setTranslationY(0);
                binding.llBottom.setTranslationY(0);

                // The translations were cleared first; otherwise the re-added rows would be drawn
                // a full swappedDistance away from their new slots. swapLayoutOrder and
                // currentRotation both read isCny2Usdt before it is flipped below, so this order
                // of steps must be kept.
                swapLayoutOrder();
                swapWeightValues();
                currentRotation = isCny2Usdt ? 0 : 180;
                binding.rlSwitch.setRotation(currentRotation); // 确保按钮最终位置正确
                // Flipped last, so setData formats the labels for the new source currency.
                isCny2Usdt = !isCny2Usdt;
                setData();
            }
        });
    }

    private void swapLayoutOrder() {
        // 将llTop和llBottom的位置在llMain中交换
        binding.llMain.removeView(binding.llTop);
        // Both rows are removed before either is re-added, so the saved indices refer to llMain
        // without them. For example, with llTop at 0, a switch at 1 and llBottom at 2, removing
        // both leaves only the switch; the first add then goes to index 0 and the second to index
        // 2.
        binding.llMain.removeView(binding.llBottom);

        // True means the rows are currently swapped, so each goes back to its original slot.
        // Otherwise llBottom takes the top slot and llTop takes the bottom one.
        if(isCny2Usdt) {
            binding.llMain.addView(binding.llTop, topViewIndex);
            binding.llMain.addView(binding.llBottom, bottomViewIndex);
        } else {
            binding.llMain.addView(binding.llBottom, topViewIndex);
            binding.llMain.addView(binding.llTop, bottomViewIndex);
        }
    }

    private void swapWeightValues() {
        // 获取LayoutParams
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) binding.llTop.getLayoutParams();
        // The rows keep their own LayoutParams when they are moved, so swapping the weights lets
        // each row take on the size of the slot it now fills.
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) binding.llBottom.getLayoutParams();

        // 交换weight值
        float tempWeight = topParams.weight;
        topParams.weight = bottomParams.weight;
        bottomParams.weight = tempWeight;

        // 更新布局参数
        binding.llTop.setLayoutParams(topParams);
        binding.llBottom.setLayoutParams(bottomParams);
    }

    @Override
    public void onDestroyView() {
        // The animator and exchange-request callbacks check binding for null because it is cleared
        // here while they may still be pending.
        super.onDestroyView();
        binding = null; // 解除binding对象的引用，避免内存泄露
    }
}
