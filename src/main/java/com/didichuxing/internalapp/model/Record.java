/*
 * Balance-detail row; every field, including totalFee, is a string.
 */
package com.didichuxing.internalapp.model;

public class Record {

    /**
     * 余额明细
     */
    public String comleteDt;
    public String comleteTime;
    public String imageUrl;
    public String totalFee;
    public String tradeDesc;
}
