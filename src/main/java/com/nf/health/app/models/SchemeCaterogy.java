/*
 * Holds a categoryname and a category string, both readable only through this class.
 */
package com.nf.health.app.models;

public class SchemeCaterogy {
	private String categoryname;
	private String category;

	public String getCategoryname() {
		return categoryname;
	}

	public String getCategory() {
		return category;
	}
}
