/*
 * Singleton for the signed-in user. saveUser sets App's current user and stores it as JSON.
 * clearUserData and logout remove stored user state. The request methods send error logs, the
 * sign-in and a user-info refresh, each handled on the main thread by its own subscriber.
 * UserRefreshSubscriber feeds refreshed data back through saveUser.
 */
package com.didichuxing.internalapp.utils.background;

import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.api.UserService;
import com.didichuxing.internalapp.config.PrefKeys;
import com.didichuxing.internalapp.model.User;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.ldapsdk.UrlLoader;
import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class UserManager {
    private static final UserManager instance = new UserManager();
    private Gson gson = new Gson();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * Clears the current user, all preferences and the UrlLoader state, which goes wider than
     * clearUserData's three keys.
     */
    public static void logout() {
        App.setCurrentUser(null);

        AppUtils.clearPreferences();
        UrlLoader.clear();
    }

    /**
     * Drops the stored user, so the next start finds no one logged in.
     */
    public static void clearUserData() {
        AppUtils.put(PrefKeys.userJsonKey, (Object) null);
        AppUtils.put(PrefKeys.userKey, (Object) null);
        AppUtils.put(PrefKeys.isEmployeeKey, (Object) null);
    }

    /**
     * Sets App's current user first, then stores the Gson JSON under userJsonKey; userKey and
     * isEmployeeKey are left as they were.
     */
    public final void saveUser(User user) {
        App.setCurrentUser(user);

        String userJson = gson.toJson(user);
        AppUtils.putString(PrefKeys.userJsonKey, userJson);
    }

    public final void reportErrorLog(final String errorString, final String errorTrace) {
        final ApiService apiService = ApiService.INSTANCE;

        apiService.getApiService(UserService.class)
                .commitErrorLog(errorString, errorTrace)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber(this));
    }

    /**
     * Runs once as the main screen starts: the daily sign-in, when a user is logged in.
     */
    public final void init() {
        if (App.getCurrentUser() != null) {
            signIn();
        }
    }

    /**
     * Requires a current user: init checks for one, but a direct call with none throws on empNum.
     */
    public final void signIn() {
        final ApiService apiService = ApiService.INSTANCE;

        apiService.getApiService(UserService.class)
                .sign(App.getCurrentUser().empNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SignSubscriber(this));
    }

    /**
     * UserRefreshSubscriber saves the result through saveUser and updates isEmployeeKey.
     */
    public final void refreshUserInfo() {
        final ApiService apiService = ApiService.INSTANCE;
        apiService
                .getApiService(UserService.class)
                .refreshUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new UserRefreshSubscriber(this));
    }
}
