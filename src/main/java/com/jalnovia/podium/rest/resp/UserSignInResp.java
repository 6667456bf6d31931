/*
 * Holds the reply to a daily sign-in. BaseResp supplies the common reply fields, and Data adds
 * counts of consecutive days and of gold earned.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

public class UserSignInResp extends BaseResp{
	/**
	 * Null until setData is called, so callers must check it before reading the counts.
	 */
	private Data data;
	/**
	 * This is a non-static inner class. The day and gold counts are ints that stay 0 if never set,
	 * while signDays and isContinuous are Strings that stay null.
	 */
	public class Data {
		private int continuousDays;
		private int dayGolds;
		private String signDays;
		private int continuousGolds;
		private int continuousTotalDays;
		private String isContinuous;
		public int getContinuousDays() {
			return continuousDays;
		}
		public void setContinuousDays(int continuousDays) {
			this.continuousDays = continuousDays;
		}
		public int getDayGolds() {
			return dayGolds;
		}
		public void setDayGolds(int dayGolds) {
			this.dayGolds = dayGolds;
		}
		public String getSignDays() {
			return signDays;
		}
		public void setSignDays(String signDays) {
			this.signDays = signDays;
		}
		public int getContinuousGolds() {
			return continuousGolds;
		}
		public void setContinuousGolds(int continuousGolds) {
			this.continuousGolds = continuousGolds;
		}
		public int getContinuousTotalDays() {
			return continuousTotalDays;
		}
		public void setContinuousTotalDays(int continuousTotalDays) {
			this.continuousTotalDays = continuousTotalDays;
		}
		public String getIsContinuous() {
			return isContinuous;
		}
		public void setIsContinuous(String isContinuous) {
			this.isContinuous = isContinuous;
		}
	}
	public Data getData() {
		return data;
	}
	public void setData(Data data) {
		this.data = data;
	}
	
}
