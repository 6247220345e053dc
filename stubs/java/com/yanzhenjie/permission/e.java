/*
 * Stand-in for AndPermission's PermissionListener (written name com.yanzhenjie.permission.e).
 */
package com.yanzhenjie.permission;

public interface e {

    /** granted */
    void b(int requestCode);

    /** denied */
    void l();
}
