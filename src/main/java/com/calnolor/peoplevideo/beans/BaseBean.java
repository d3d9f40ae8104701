/*
 * Common Serializable parent for the beans, with a fixed version id and no fields.
 */
package com.calnolor.peoplevideo.beans;

import java.io.Serializable;

/**
 * Description:所有的bean的父類，只實現實現了Serializable接口用於實現傳遞數據 <br>
 */
public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1728L;

}
