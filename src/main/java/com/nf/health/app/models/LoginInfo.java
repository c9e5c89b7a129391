package com.nf.health.app.models;

import java.io.Serializable;

/**
 * Stored login (UserManager.saveLogin/loadLoginInfo); AJAXLogin and OrderLogin extend it.
 */
public class LoginInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
