/*
 * A tool category with a settable order value and description text; ToolTypeMap pairs one with its
 * tools.
 */
package com.didichuxing.internalapp.model;

public class ToolType {

    private int order;
    private String descript;

    public int getOrder() {
        return order;
    }

    public String getDescript() {
        return descript;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }
}
