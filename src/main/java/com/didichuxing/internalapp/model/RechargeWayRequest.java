/*
 * Holds wallet recharge parameters and a path constant, and prints them through toString.
 */
package com.didichuxing.internalapp.model;

public class RechargeWayRequest
{

    public static final String URL="/Zhifu/myWallet";
    private String userName;
    private String methodName;
    private String payType;
    private String rechargeAmount;

    /**
     * Argument order differs from field order: payType comes second and methodName comes last.
     */
    public RechargeWayRequest(String userName, String payType, String rechargeAmount, String methodName) {
        this.userName = userName;
        this.rechargeAmount = rechargeAmount;
        this.payType = payType;
        this.methodName = methodName;
    }

    @Override
    public String toString() {
        // Prints under the label MyWalletInfoRequest, e.g.
        // userName='a',methodName='b',payType='c',rechargeAmount='1' inside braces.
        return "MyWalletInfoRequest{"
                + "userName='" + userName + '\''
                + ",methodName='" + methodName + '\''
                + ",payType='" + payType + '\''
                + ",rechargeAmount='" + rechargeAmount + '\'' + '}';
    }
}
