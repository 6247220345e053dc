/*
 * Asks the server about a newer version and hands the answer to an UpdateDialog created in the
 * constructor. checkUpdate sends the project key, version name and version code in an xUtils POST.
 * A parsed UpdateVersionResult goes to parseUpdate, while failures are only logged. The listener
 * must be set before checkUpdate, because the dialog shows only when one is present.
 */
package com.didichuxing.updatelib;

import android.content.Context;
import android.util.Log;

import com.didichuxing.updatelib.api.UrlContainer;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.client.HttpRequest;

/** 升级管理类 */
public class UpdateManager {

    String mBizName;
    Context mContext;
    UpdateDialog dialog;

    public UpdateManager(Context context) {
        mContext = context;
        mBizName = CommonUtils.getProjectKey(context);
        init();
    }

    /** 加载数据 */
    private void excuteCheckUpdate(String project, String vName, String vCode) {
        final String url = UrlContainer.getCheckUpdateUrl(project, vName, vCode);
        HttpUtils client = new HttpUtils();
        client.send(
                HttpRequest.HttpMethod.POST,
                url,
                new RequestCallBackForJson<UpdateVersionResult>() {
                    @Override
                    public void onSuccess(UpdateVersionResult result) {
                        // A null result is ignored. A null data field reaches parseUpdate, which
                        // reports NOUPDATE.
                        if (null != result) {
                            dialog.parseUpdate(result.data);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // The listener gets no state on failure.
                        Log.d("sdk", msg);
                    }
                });
    }

    private void init() {
        dialog = new UpdateDialog(mContext, R$style.dialog_update);
    }

    /** 获取升级接口 */
    public void checkUpdate() {
        excuteCheckUpdate(
                mBizName + "",
                CommonUtils.getVersionName(mContext),
                String.valueOf(CommonUtils.getVersionCode(mContext)));
    }

    public void setUpdateStateListener(UpdateDialog.UpdateStateListener listener) {
        dialog.setUpdateStateListener(listener);
    }
}
