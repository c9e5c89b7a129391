/*
 * Carries a content string, a type string and a list of string maps between Android components by
 * implementing Parcelable. writeToParcel writes content, the list and then type, and the Parcel
 * constructor reads them back in that same order. The platform uses CREATOR to invoke that
 * constructor.
 */
package com.nf.health.app.models;

import java.util.List;
import java.util.Map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 天人合一推荐项；作为 Parcelable 传给 SkyAndManActivity。
 */
public class ReContent implements Parcelable {
	private String content;
	private List<Map<String, String>> recontent;
	private String type;

	public ReContent() {
	}

	@SuppressWarnings("unchecked")
	protected ReContent(Parcel in) {
		content = in.readString();
		// The maps come back untyped, which is why the unchecked warning is suppressed; a null
		// list written by writeList reads back as null.
		recontent = in.readArrayList(ReContent.class.getClassLoader());
		type = in.readString();
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<Map<String, String>> getRecontent() {
		return recontent;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written to the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
		// Must stay between the two strings to match the read order in the Parcel constructor;
		// swapping them shifts every later read.
		dest.writeList(recontent);
		dest.writeString(type);
	}

	public static final Creator<ReContent> CREATOR = new Creator<ReContent>() {
		@Override
		public ReContent createFromParcel(Parcel in) {
			return new ReContent(in);
		}

		@Override
		public ReContent[] newArray(int size) {
			return new ReContent[size];
		}
	};
}
