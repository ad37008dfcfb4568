/*
 * Carries one row of the order list: id, status, creation time, net payable, and short references
 * to the user and chemist. The nested UserDto and ChemistDto each hold an id, a name and a code.
 * OrderDto uses the same nested classes, so both order shapes share these references.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/** One order in the distributor order list. */
public class OrderListDto implements Serializable {
  private Long id;
  private String status;
  /**
   * Kept as a string; this class does no date parsing or format check.
   */
  private String createdAt;
  /**
   * Boxed, so null stands for a missing amount rather than zero.
   */
  private Double netPayable;
  private UserDto user;
  private ChemistDto chemist;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public Double getNetPayable() {
    return netPayable;
  }

  public void setNetPayable(Double netPayable) {
    this.netPayable = netPayable;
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
     * All three fields are reference types, so each stays null until its setter runs.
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
     * PaymentDto.ChemistDto has the same fields, but the two are separate types. A value of one
     * cannot be assigned to the other without copying field by field.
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
