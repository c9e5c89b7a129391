/*
 * Lets a model be serialized and requires it to supply a parse method that takes string content.
 */
package com.nf.health.app.models;

import java.io.Serializable;

public interface BaseModel extends Serializable {
	void parse(String content);
}
