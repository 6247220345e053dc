/*
 * Response wrapper; data holds the Update passed to UpdateDialog.parseUpdate.
 */
package com.didichuxing.updatelib;

public class UpdateVersionResult {

    public Update data;
}
