/*
 * Holds the reply to a shake-to-win request: BaseResp supplies the common reply fields, and this
 * class adds one Data payload. Data carries the podium's title, sponsor, two image URLs, a prize
 * rule, an isWin flag and a list of Win entries, each with a win id, a date and winners. Every
 * value, the flag included, is kept as a String exactly as set, and no accessor converts or checks
 * anything.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

import java.util.List;

public class ShakeWinResp extends BaseResp {

	/**
	 * Null until setData is called; getData returns whatever was last set.
	 */
	private Data data;
	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * This is a non-static inner class, so each Data instance belongs to an enclosing ShakeWinResp
	 * instance.
	 */
	public class Data{
		private String isWin;
		private String podiumId;
		private String title;
		private String sponsor;
		private String upImageUrl;
		private String downImageUrl;
		private String prizeRule;
		private String info;
		private String receiveTime;
		/**
		 * The list is kept by reference: setWinList stores the caller's list and getWinList
		 * returns that same list, so a change made through either caller shows up in both.
		 */
		private List<Win> winList;
		
		public String getIsWin() {
			return isWin;
		}
		public void setIsWin(String isWin) {
			this.isWin = isWin;
		}
		public String getPodiumId() {
			return podiumId;
		}
		public void setPodiumId(String podiumId) {
			this.podiumId = podiumId;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getSponsor() {
			return sponsor;
		}
		public void setSponsor(String sponsor) {
			this.sponsor = sponsor;
		}
		public String getUpImageUrl() {
			return upImageUrl;
		}
		public void setUpImageUrl(String upImageUrl) {
			this.upImageUrl = upImageUrl;
		}
		public String getDownImageUrl() {
			return downImageUrl;
		}
		public void setDownImageUrl(String downImageUrl) {
			this.downImageUrl = downImageUrl;
		}
		public String getPrizeRule() {
			return prizeRule;
		}
		public void setPrizeRule(String prizeRule) {
			this.prizeRule = prizeRule;
		}
		public String getInfo() {
			return info;
		}
		public void setInfo(String info) {
			this.info = info;
		}
		public String getReceiveTime() {
			return receiveTime;
		}
		public void setReceiveTime(String receiveTime) {
			this.receiveTime = receiveTime;
		}
		public List<Win> getWinList() {
			return winList;
		}
		public void setWinList(List<Win> winList) {
			this.winList = winList;
		}
		
	}
	/**
	 * Holds one past win record. Like Data, it is a non-static inner class, and winners is a
	 * single String rather than a list.
	 */
	public class Win{
		private String winId;
		private String winningDate;
		private String winners;
		
		public String getWinId() {
			return winId;
		}

		public void setWinId(String winId) {
			this.winId = winId;
		}

		public String getWinningDate() {
			return winningDate;
		}

		public void setWinningDate(String winningDate) {
			this.winningDate = winningDate;
		}

		public String getWinners() {
			return winners;
		}

		public void setWinners(String winners) {
			this.winners = winners;
		}

	}
}
