/*
 * Lets the user enter a recharge amount, pick one of two payment channels and submit a payment
 * request. onClick keeps the chosen channel in payType and swaps the two indicator images; on
 * confirm it checks the amount before requestPay sends it. requestPay posts a JSON request off the
 * main thread and hands the reply to ChargeOrderSubscriber, while showPayDialog starts the payment
 * flow from pay info. initViews must run first, since it attaches this class as click listener to
 * the confirm button and both channel rows.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.WalletService;
import com.didichuxing.internalapp.callback.PayHelper;
import com.didichuxing.internalapp.model.RechargeWayRequest;
import com.didichuxing.internalapp.utils.AppHelper;
import com.didichuxing.internalapp.utils.ToastUtils;
import com.google.gson.GsonBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeWayActivity extends BaseActivity implements View.OnClickListener {
    PayHelper payDialog;
    @Bind(R.id.btn_sure)
    TextView btn_sure;
    @Bind(R.id.lin_zhifubao)
    LinearLayout lin_zhifubao;
    @Bind(R.id.lin_weixin)
    LinearLayout lin_weixin;
    @Bind(R.id.tvMaxRech)
    TextView tvMaxRech;
    @Bind(R.id.edMoney)
    EditText edMoney;
    @Bind(R.id.img_zhifubao)
    ImageView img_zhifubao;
    @Bind(R.id.img_weixin)
    ImageView img_weixin;
    /**
     * Starts as "zhifubao", so confirming without tapping a row uses that channel; onClick sets it
     * to "zhifubao" or "weixin".
     */
    private String payType = "zhifubao";

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_recharge_way;
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void initViews() {
        setToolbarNavigationIcon(R.drawable.ic_close_white_24dp);
        setNavigationClickListener(new RechargeWayCloseListener(this));
        btn_sure.setOnClickListener(this);
        lin_zhifubao.setOnClickListener(this);
        lin_weixin.setOnClickListener(this);
        AppHelper.watchTextChanges(edMoney);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_zhifubao:
                img_zhifubao.setImageResource(R.mipmap.shape_oval);
                img_weixin.setImageResource(R.mipmap.shape_oval2);
                payType = "zhifubao";
                break;

            case R.id.lin_weixin:
                img_zhifubao.setImageResource(R.mipmap.shape_oval2);
                img_weixin.setImageResource(R.mipmap.shape_oval);
                payType = "weixin";
                break;
            case R.id.btn_sure:
                String chargeAmount = edMoney.getText().toString();
                // Accepts only unsigned digits with an optional fraction: "12" and "12.50" pass,
                // while "-1", ".5", "5." and an empty field fail and show the invalid-amount
                // toast.
                Pattern pattern = Pattern.compile("^\\d+(\\.\\d+)?$");
                Matcher matcher = pattern.matcher(chargeAmount);
                if (matcher.matches()) {
                    // Any amount below the 0.01 minimum, zero in any spelling too, is refused here.
                    if (Double.parseDouble(chargeAmount) < 0.01) {
                        ToastUtils.showToast(this, "付款金额不能小于0.01元，请重新输入");
                    } else if (Float.parseFloat(chargeAmount) > 100000000) {
                        // Above the upper bound the input is also cleared; for example "200000000"
                        // shows the range toast and empties the field.
                        ToastUtils.showToast(this, "允许输入的金额范围0.01～100000000.00");
                        edMoney.setText("");
                    } else if (payType.equals("zhifubao")) {
                        // The channel becomes the numeric code sent to the server: 1 for
                        // "zhifubao", 2 for "weixin".
                        requestPay(1, chargeAmount);
                    } else if (payType.equals("weixin")) {
                        requestPay(2, chargeAmount);
                    } else {
                        ToastUtils.showToast(this, "请选择支付方式");
                    }
                } else {
                    ToastUtils.showToast(this, "请输入正确金额");
                }
                break;
        }
    }

    private void requestPay(int type, String amount) {

        // The request carries the current user's employee number, the channel code as text, the
        // amount string exactly as typed, and a fixed action path.
        RechargeWayRequest mRequest
                = new RechargeWayRequest(App.getCurrentUser().empNum,
                type + "",
                amount,
                "charge/requestRecharge");

        String json = new GsonBuilder().create().toJson(mRequest);
        // The call runs on an I/O thread and the result is observed on the main thread, so
        // ChargeOrderSubscriber can update views; addSubscription hands the subscription to the
        // base activity.
        addSubscription(ApiService.INSTANCE.getApiService(WalletService.class)
                .getPayResult("/Zhifu/myWallet", json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChargeOrderSubscriber(this, type)));
    }

    // Starts the payment flow with the given pay info
    void showPayDialog(String payInfo) {
        // A new helper is created on each call and replaces the one held in payDialog.
        payDialog = new PayHelper(this);
        payDialog.pay(payInfo);
        payDialog.setPayResultListener(new RechargeWayBackListener(this));
    }

}
