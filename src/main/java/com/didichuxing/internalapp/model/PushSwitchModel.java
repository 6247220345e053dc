/*
 * Settings row for one push switch, with a name, an id and two flags.
 */
package com.didichuxing.internalapp.model;

public class PushSwitchModel {

    public String name;
    public int id;
    public int isAllow;
    public boolean initValue;
}
