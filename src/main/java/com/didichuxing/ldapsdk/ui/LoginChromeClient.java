package com.didichuxing.ldapsdk.ui;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Every override defers to WebChromeClient, so JavaScript dialogs, progress and titles keep the
 * platform defaults.
 */
final class LoginChromeClient extends WebChromeClient {

    private SDKWebview webView;

    LoginChromeClient(SDKWebview webView) {
        super();
        this.webView = webView;
    }

    /**
     * 当Javascript 调用了alert()，confirm() or prompt() 以后，该方法就被回调。
     * 它能使你激活自己的JavaScript dialog box，坏处就是你必须处理 dialog box 点击后的返回结果。
     * 如果你没有重写该方法，那么Android WebView 将创建标准的 default dialogs。
     * 如果你重写了，该参数返回False，那么WebView 就会在该方法内部调用result.confirm()。
     */
    @Override
    public final boolean onJsAlert(WebView view, String url, String message,
                                   final JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    /**
     * 当Javascript 调用了confirm()，就回调该方法，它能使你激活自己的JavaScript dialog
     * box，坏处就是你必须处理dialog box 点击后的返回结果。 如果你没有重写该方法，那么WebView 将创建一个标准的default
     * dialogs。 如果你重写了，该方法返回False，那么WebView 就会在该方法内部调用result.confirm()。 如果你重写了，
     * 该方法返回True，那么WebView 就不会处理弹出对话框。为了使原生的应该有的功能得以保留（例如当用户长按按钮时，提供按钮功能选择的上下文对话框），
     * JsResult 参数是必不可少的。
     */
    @Override
    public final boolean onJsConfirm(WebView view, String url,
                                     String message, final JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    /**
     * 当Javascript 调用了prompt() 后回调该方法，它能使你激活自己的JavaScript dialog
     * box，坏处就是你必须处理dialog box 点击后的返回结果。 如果你没有重写该方法，那么WebView 将创建一个标准的default
     * dialogs。 如果你重写了，该方法返回False，那么WebView 就会在该方法内部调用result.confirm()。 如果你重写了，
     * 该方法返回True，那么WebView 就不会处理弹出对话框。为了使原生的应该有的功能得以保留（例如当用户长按按钮时，提供按钮功能选择的上下文对话框），
     * JsResult 参数是必不可少的。
     *
     * @param view          WebView对象
     * @param url           发起回调的WebView所加载的URL
     * @param message       该对象包含警告消息.
     * @param defaultValue  默认预输入的值
     * @param result        JsPromptResult的结果
     */
    @Override
    public final boolean onJsPrompt(WebView view, String url,
                                    String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * 该方法可以获得页面加载的当前进度，当newProgress==100 就表示加载完成了。 该方法至少会调用一次来表明加载的根布局被创建了。
     */
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Progress is not used here; LoginWebViewClient reads getProgress() itself when a load
        // fails.
        super.onProgressChanged(view, newProgress);

        webView.getProgress();

    }

    /**
     * 当页面标题改变时，回调该方法。
     */
    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

}
