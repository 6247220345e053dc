/*
 * Plain public-field holder of a user's profile: names, job, contact details, manager, photos, and
 * department and location lists.
 */
package com.didichuxing.internalapp.model;

import java.util.List;

public class UserInformation {
    public String photo;
    public String nickName;
    public String cnName;
    public String job;
    public String empNum;
    public String mobile;
    public String mail;
    public String managerName;
    public String managerMail;
    public String cardPhoto;
    public List<String> departmentInfo;
    public List<String> localtionInfo;
}
