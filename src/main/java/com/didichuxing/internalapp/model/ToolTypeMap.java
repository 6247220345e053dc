package com.didichuxing.internalapp.model;

import java.util.ArrayList;

/**
 * One tool category with its tools.
 */
public class ToolTypeMap {
    public ToolType toolType;
    public ArrayList<Tool> toolInfosl;
}
