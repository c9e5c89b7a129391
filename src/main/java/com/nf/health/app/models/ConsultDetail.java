/*
 * Groups a list of ConsultDetails with a doctor block and a main note. doctor_info and mainnote
 * have getters only, so nothing in this class sets them.
 */
package com.nf.health.app.models;

import java.util.List;

public class ConsultDetail {
	private List<ConsultDetails> data;
	private DoctorInfo doctor_info;
	private MainNote mainnote;

	public List<ConsultDetails> getData() {
		return data;
	}

	public void setData(List<ConsultDetails> data) {
		this.data = data;
	}

	public DoctorInfo getDoctor_info() {
		return doctor_info;
	}

	public MainNote getMainnote() {
		return mainnote;
	}

	/**
	 * Doctor fields. givedesc can only be read, and status is a boolean that stays false until
	 * set.
	 */
	public static class DoctorInfo {
		private String givedesc;
		private String professional;
		private String userid;
		private String usernick;
		private boolean status;

		public String getGivedesc() {
			return givedesc;
		}

		public String getProfessional() {
			return professional;
		}

		public void setProfessional(String professional) {
			this.professional = professional;
		}

		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public String getUsernick() {
			return usernick;
		}

		public void setUsernick(String usernick) {
			this.usernick = usernick;
		}

		public boolean isStatus() {
			return status;
		}

		public void setStatus(boolean status) {
			this.status = status;
		}
	}

	/**
	 * Main note fields. id is an int that reads 0 until set, and is_mark is a String with only a
	 * getter.
	 */
	public static class MainNote {
		private String content;
		private String createtime;
		private int id;
		private String is_mark;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getIs_mark() {
			return is_mark;
		}
	}
}
