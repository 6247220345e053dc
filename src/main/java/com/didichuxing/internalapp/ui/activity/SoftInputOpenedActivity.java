/*
 * Behaves exactly as CommonActivity, adding no members of its own.
 */
package com.didichuxing.internalapp.ui.activity;

public class SoftInputOpenedActivity extends CommonActivity{

}
