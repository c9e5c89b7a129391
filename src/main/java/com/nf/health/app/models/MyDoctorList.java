/*
 * Wraps a list of MyDoctor records. The list stays null until setList is called, and toString
 * prints it through each element's own toString.
 */
package com.nf.health.app.models;

import java.util.List;

public class MyDoctorList {

	private List<MyDoctor> list ;

	public List<MyDoctor> getList() {
		return list;
	}

	public void setList(List<MyDoctor> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "MyDoctorList [list=" + list + "]";
	}
	
	
	
}
