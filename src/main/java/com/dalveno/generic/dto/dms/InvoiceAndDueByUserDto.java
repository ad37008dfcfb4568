/*
 * Wraps one user in a nested UserDto holding id, name, code, a UserRoleDTO from the parent package
 * and a list of MarketDto. That MarketDto names the type in this dms package, not the nested
 * InvoiceDto.MarketDto, which would need a qualifier.
 */
package com.dalveno.generic.dto.dms;

import com.dalveno.generic.dto.UserRoleDTO;
import java.util.List;

/** The invoices and dues of one user. */
public class InvoiceAndDueByUserDto {
    private UserDto user;

    public UserDto getUser() {
        return user;
    }

    public void setUser(UserDto user) {
        this.user = user;
    }

    /** The user, with role and markets. */
    public static class UserDto {
        private Long id;
        private String name;
        private String code;
        private UserRoleDTO userRole;
        /**
         * The markets list is held by reference and may be null.
         */
        private List<MarketDto> markets;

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

        public UserRoleDTO getUserRole() {
            return userRole;
        }

        public void setUserRole(UserRoleDTO userRole) {
            this.userRole = userRole;
        }

        public List<MarketDto> getMarkets() {
            return markets;
        }

        public void setMarkets(List<MarketDto> markets) {
            this.markets = markets;
        }
    }
}
