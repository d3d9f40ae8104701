/*
 * Declares a bean type that adds no fields or methods to BaseBean.
 */
package com.calnolor.peoplevideo.usercenter.bean;

import com.calnolor.peoplevideo.beans.BaseBean;

public class UserOrderBean extends BaseBean {
}
