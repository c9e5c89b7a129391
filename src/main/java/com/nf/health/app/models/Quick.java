package com.nf.health.app.models;

import java.io.Serializable;

/**
 * Element of Data.quick / Data.sos; Serializable because Data is.
 */
public class Quick implements Serializable {
	private static final long serialVersionUID = 1L;
}
