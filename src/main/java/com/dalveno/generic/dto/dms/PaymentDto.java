/*
 * Carries one row of the payment list: its id, the payment time as a string, and references to the
 * user and chemist. Its nested UserDto and ChemistDto repeat the fields of OrderListDto's nested
 * classes but are separate types, so values cannot pass between them without copying.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/** One payment in the distributor payment list. */
public class PaymentDto implements Serializable {
  private Long id;
  /**
   * Kept as a string; this class does no parsing.
   */
  private String paidAt;
  private UserDto user;
  private ChemistDto chemist;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getPaidAt() {
    return paidAt;
  }

  public void setPaidAt(String paidAt) {
    this.paidAt = paidAt;
  }

  public UserDto getUser() {
    return user;
  }

  public void setUser(UserDto user) {
    this.user = user;
  }

  public ChemistDto getChemist() {
    return chemist;
  }

  public void setChemist(ChemistDto chemist) {
    this.chemist = chemist;
  }

  /** A reference to a user by id, name and code. */
  public static class UserDto implements Serializable {
    /**
     * Id, name and code all stay null until their setters run.
     */
    private Long id;
    private String name;
    private String code;

    public Long getId() {
      return id;
    }

    public void setId(Long id) {
      this.id = id;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getCode() {
      return code;
    }

    public void setCode(String code) {
      this.code = code;
    }
  }

  /** A reference to a chemist by id, name and code. */
  public static class ChemistDto implements Serializable {
    /**
     * Like the user reference, this holds three fields, each null until set.
     */
    private Long id;
    private String name;
    private String code;

    public Long getId() {
      return id;
    }

    public void setId(Long id) {
      this.id = id;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getCode() {
      return code;
    }

    public void setCode(String code) {
      this.code = code;
    }
  }
}
