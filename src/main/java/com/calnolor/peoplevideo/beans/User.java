/*
 * Declares no members of its own, so it behaves exactly as BmobUser.
 */
package com.calnolor.peoplevideo.beans;

import cn.bmob.v3.BmobUser;

public class User extends BmobUser {
}
