/*
 * Stand-in for AndPermission's PermissionListener (com.yanzhenjie.permission.PermissionListener).
 */
package com.yanzhenjie.permission;

public interface PermissionListener {

    void onSucceed(int requestCode);

    void onFailed();
}
