/*
 * Turns an xUtils string callback into a typed one. The constructor reads T from the subclass's
 * generic superclass, and onSuccess parses the response with fastjson into T before calling the
 * abstract typed onSuccess.
 */
package com.didichuxing.updatelib;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class RequestCallBackForJson<T> extends RequestCallBack<String> {
    private final Class<T> entityClass;

    protected RequestCallBackForJson() {
        // Requires a direct subclass naming a concrete class, such as new
        // RequestCallBackForJson<Update>(){...}; otherwise one of the casts throws.
        Type superclass = getClass().getGenericSuperclass();

        // 获取ParameterizedType的参数类型复数组
        Type actualTypeArgument = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        entityClass = (Class<T>) actualTypeArgument;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        String result = info.result;
        System.out.println("result=" + result);
        T t;
        try {
            t = JSON.parseObject(result, entityClass);
        }
        catch (Exception e) {
            e.printStackTrace();
            // A parse failure is printed and passed on as null, so onSuccess(T) must accept null.
            t = null;
        }

        this.onSuccess(t);
    }

    /**
     * 方法：请求成功
     *
     * @param t 请求成功后的返回结果
     *
     */
    public abstract void onSuccess(T t);
}
