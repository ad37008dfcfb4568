/*
 * Extends the inherited entity fields with a user's code, designation, image, role, organization,
 * market assignments, market-level hierarchy, product lines and the names of permissions and
 * roles. Markets appear twice: userMarketList holds UserMarketDTO link entries while marketList
 * holds MarketDTO objects directly, and the two are set separately, so nothing keeps them in step.
 * userProductLineList, permissions and roles have getters only, so they cannot be replaced through
 * this class.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A user with role and markets.
 */
public class UserDTO extends BaseEntityDTO {
    private String code;
    private String designation;
    private String image;
    /**
     * userRole is one UserRoleDTO, kept apart from the roles list of names; the two are not
     * reconciled here.
     */
    private UserRoleDTO userRole;
    private List<UserMarketDTO> userMarketList;
    private List<MarketDTO> marketList;
    /**
     * A list of MarketLevelDTO whose order is whatever the setter receives.
     */
    private List<MarketLevelDTO> marketLevelHierarchy;
    private OrganizationDTO organization;
    private List<UserProductLineDTO> userProductLineList;
    /** Names of the permissions the user holds. */
    private List<String> permissions;
    /** Names of the roles (UserRole) the user holds. */
    private List<String> roles;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public UserRoleDTO getUserRole() {
        return userRole;
    }

    public void setUserRole(UserRoleDTO userRole) {
        this.userRole = userRole;
    }

    public List<UserMarketDTO> getUserMarketList() {
        return userMarketList;
    }

    public void setUserMarketList(List<UserMarketDTO> userMarketList) {
        this.userMarketList = userMarketList;
    }

    public List<MarketDTO> getMarketList() {
        return marketList;
    }

    public void setMarketList(List<MarketDTO> marketList) {
        this.marketList = marketList;
    }

    public List<MarketLevelDTO> getMarketLevelHierarchy() {
        return marketLevelHierarchy;
    }

    public void setMarketLevelHierarchy(List<MarketLevelDTO> marketLevelHierarchy) {
        this.marketLevelHierarchy = marketLevelHierarchy;
    }

    public OrganizationDTO getOrganization() {
        return organization;
    }

    public void setOrganization(OrganizationDTO organization) {
        this.organization = organization;
    }

    public List<UserProductLineDTO> getUserProductLineList() {
        return userProductLineList;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public List<String> getRoles() {
        return roles;
    }
}
