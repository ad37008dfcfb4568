/*
 * Pairs a market with two counts, the users it has and how many of them attended; only the counts
 * have setters, while market is only read here.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** Attendance of one market: how many users it has and how many of them attended. */
public class AttendanceSummaryByMarketDTO implements Serializable {
  private MarketDTO market;
  /**
   * Both counts are boxed and unchecked, so null, or an attended count above the user count, is
   * stored as given.
   */
  private Integer userCount;
  private Integer attendedCount;

  public MarketDTO getMarket() {
    return market;
  }

  public Integer getUserCount() {
    return userCount;
  }

  public void setUserCount(Integer userCount) {
    this.userCount = userCount;
  }

  public Integer getAttendedCount() {
    return attendedCount;
  }

  public void setAttendedCount(Integer attendedCount) {
    this.attendedCount = attendedCount;
  }
}
