/*
 * Builds each value in a single constructor call that sets all three fields, and the setters allow
 * later changes. toString prints the fields in brackets: id 3, name tea and type 1 give "SQLite_Vo
 * [id=3, name=tea, type=1]", and a null name prints as null.
 */
package com.nf.health.app.models;

/**
 * 搜索历史表的一行（SearchHistoryDb）：id、关键字、类型。
 */
public class SQLite_Vo {
	private int id;
	private String name;
	private String type;

	public SQLite_Vo(int id, String name, String type) {
		this.id = id;
		this.name = name;
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "SQLite_Vo [id=" + id + ", name=" + name + ", type=" + type + "]";
	}
}
