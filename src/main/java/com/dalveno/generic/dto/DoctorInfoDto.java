/*
 * Models a doctor as a smaller tree than DoctorDTO: a few scalar fields, the designation and
 * specialities as shared top-level DTOs, and chambers, brands, markets and sub-segments as static
 * nested types declared inside this class. Those nested types keep only ids, names and a few
 * attributes, and none of them carries a deleted flag. This class and all its nested types
 * implement Serializable and are filled through plain setters and read through getters, with no
 * checks or derived values. A value is reached by walking the tree, e.g. doctorMarketList element
 * → market → marketLevel → levelRank.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A doctor as the full doctor sync streams it, one JSON object a line.
 */
public class DoctorInfoDto implements Serializable {
    /**
     * Numeric id only; unlike DoctorDTO, there is no guid field.
     */
    private Long id;
    private String code;
    private String name;
    private String image;
    /**
     * Boxed, so null is possible; its accessors are getIsApproved and setIsApproved, matching
     * DoctorDTO.
     */
    private Boolean isApproved;
    private DoctorDesignationDTO doctorDesignation;
    /**
     * The designation and this list reuse top-level types; the four lists after it use the nested
     * types declared below, so values must be converted, not assigned, between this class and
     * DoctorDTO.
     */
    private List<DoctorSpecialityDTO> doctorSpecialityList;
    /**
     * Every list starts null until set, and the setters keep the caller's reference without
     * copying, so edits to the passed list show here.
     */
    private List<ChamberDto> chamberList;
    private List<DoctorBrandDto> doctorBrandList;
    private List<DoctorMarketDto> doctorMarketList;
    private List<DoctorSubSegmentDto> doctorSubSegmentList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public DoctorDesignationDTO getDoctorDesignation() {
        return doctorDesignation;
    }

    public void setDoctorDesignation(DoctorDesignationDTO doctorDesignation) {
        this.doctorDesignation = doctorDesignation;
    }

    public List<DoctorSpecialityDTO> getDoctorSpecialityList() {
        return doctorSpecialityList;
    }

    public void setDoctorSpecialityList(List<DoctorSpecialityDTO> doctorSpecialityList) {
        this.doctorSpecialityList = doctorSpecialityList;
    }

    public List<ChamberDto> getChamberList() {
        return chamberList;
    }

    public void setChamberList(List<ChamberDto> chamberList) {
        this.chamberList = chamberList;
    }

    public List<DoctorBrandDto> getDoctorBrandList() {
        return doctorBrandList;
    }

    public void setDoctorBrandList(List<DoctorBrandDto> doctorBrandList) {
        this.doctorBrandList = doctorBrandList;
    }

    public List<DoctorMarketDto> getDoctorMarketList() {
        return doctorMarketList;
    }

    public void setDoctorMarketList(List<DoctorMarketDto> doctorMarketList) {
        this.doctorMarketList = doctorMarketList;
    }

    public List<DoctorSubSegmentDto> getDoctorSubSegmentList() {
        return doctorSubSegmentList;
    }

    public void setDoctorSubSegmentList(List<DoctorSubSegmentDto> doctorSubSegmentList) {
        this.doctorSubSegmentList = doctorSubSegmentList;
    }

    /**
     * One chamber of the doctor, with contact details, coordinates and a nested type, all filled
     * by setters without validation.
     */
    public static class ChamberDto implements Serializable {
        private Long id;
        private String name;
        private String address;
        private String phone;
        /**
         * Boxed Integer; nothing here bounds it, so negative, large or null values pass through
         * unchanged.
         */
        private Integer practiceDayCount;
        private String remarks;
        /**
         * Latitude and longitude are separate boxed Doubles; a chamber may have one set and the
         * other null, so a location check needs both.
         */
        private Double latitude;
        private Double longitude;
        private String image;
        /**
         * Typed as the nested ChamberTypeDto, so an object of any other type class cannot be
         * assigned here directly.
         */
        private ChamberTypeDto chamberType;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Integer getPracticeDayCount() {
            return practiceDayCount;
        }

        public void setPracticeDayCount(Integer practiceDayCount) {
            this.practiceDayCount = practiceDayCount;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public ChamberTypeDto getChamberType() {
            return chamberType;
        }

        public void setChamberType(ChamberTypeDto chamberType) {
            this.chamberType = chamberType;
        }

        /**
         * Only an id and a name; a chamber with no type leaves chamberType null rather than
         * holding an empty object.
         */
        public static class ChamberTypeDto implements Serializable {
            private Long id;
            private String name;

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
        }
    }
    /**
     * A brand link trimmed to id, brand and priority; unlike DoctorBrandDTO, the brand is a plain
     * BaseEntityDTO and there is no deleted flag.
     */
    public static class DoctorBrandDto implements Serializable {
        private Long id;
        /**
         * Held as a plain BaseEntityDTO, so only the fields that base type declares are available
         * through it.
         */
        private BaseEntityDTO brand;
        /**
         * Boxed Integer stored as given; this class neither sorts by it nor checks for gaps or
         * duplicates between entries.
         */
        private Integer priority;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public BaseEntityDTO getBrand() {
            return brand;
        }

        public void setBrand(BaseEntityDTO brand) {
            this.brand = brand;
        }

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }
    }
    /**
     * A market link of the doctor, carrying the market, a category, a top-doctor flag and an
     * average prescription count.
     */
    public static class DoctorMarketDto implements Serializable {
        private Long id;
        /**
         * market and category are separate nested objects; either may be null independently of the
         * other.
         */
        private MarketDto market;
        private DoctorCategoryDto category;
        /**
         * Primitive boolean, unlike the boxed flags elsewhere: it defaults to false, so a missing
         * value cannot be told apart from an explicit false.
         */
        private boolean topDoctor;
        /**
         * Boxed Integer, so it is null until set, unlike topDoctor beside it.
         */
        private Integer averagePrescriptionCount;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public MarketDto getMarket() {
            return market;
        }

        public void setMarket(MarketDto market) {
            this.market = market;
        }

        public DoctorCategoryDto getCategory() {
            return category;
        }

        public void setCategory(DoctorCategoryDto category) {
            this.category = category;
        }

        /**
         * Named isTopDoctor rather than getTopDoctor, the usual JavaBeans form for a primitive
         * boolean getter.
         */
        public boolean isTopDoctor() {
            return topDoctor;
        }

        public void setTopDoctor(boolean topDoctor) {
            this.topDoctor = topDoctor;
        }

        public Integer getAveragePrescriptionCount() {
            return averagePrescriptionCount;
        }

        public void setAveragePrescriptionCount(Integer averagePrescriptionCount) {
            this.averagePrescriptionCount = averagePrescriptionCount;
        }

        /**
         * Market trimmed to id, code, name and a nested level; declared inside DoctorMarketDto, so
         * outside code names it DoctorInfoDto.DoctorMarketDto.MarketDto.
         */
        public static class MarketDto implements Serializable {
            private Long id;
            private String code;
            private String name;
            private MarketLevelDto marketLevel;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public MarketLevelDto getMarketLevel() {
                return marketLevel;
            }

            public void setMarketLevel(MarketLevelDto marketLevel) {
                this.marketLevel = marketLevel;
            }

            /**
             * Level of a market with a rank; levelRank is a boxed Integer stored as given, so this
             * class defines no ordering between levels.
             */
            public static class MarketLevelDto implements Serializable {
                private Long id;
                private String name;
                private Integer levelRank;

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

                public Integer getLevelRank() {
                    return levelRank;
                }

                public void setLevelRank(Integer levelRank) {
                    this.levelRank = levelRank;
                }
            }
        }
        /**
         * Category holding just an id and a field named mName, read and written through getmName
         * and setmName.
         */
        public static class DoctorCategoryDto implements Serializable {
            private Long id;
            private String mName;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getmName() {
                return mName;
            }

            public void setmName(String mName) {
                this.mName = mName;
            }
        }
    }
    /**
     * Sub-segment link trimmed to an id and a nested sub-segment, with no deleted flag.
     */
    public static class DoctorSubSegmentDto implements Serializable {
        private Long id;
        private SubSegmentDto subSegment;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public SubSegmentDto getSubSegment() {
            return subSegment;
        }

        public void setSubSegment(SubSegmentDto subSegment) {
            this.subSegment = subSegment;
        }

        /**
         * Sub-segment with its parent segment nested one level deeper, so a segment name is read
         * as getSubSegment().getSegment().getName(), where each step may return null.
         */
        public static class SubSegmentDto implements Serializable {
            private Long id;
            private String name;
            private SegmentDto segment;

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

            public SegmentDto getSegment() {
                return segment;
            }

            public void setSegment(SegmentDto segment) {
                this.segment = segment;
            }

            /**
             * Innermost level of the sub-segment chain, holding only an id and a name.
             */
            public static class SegmentDto implements Serializable {
                private Long id;
                private String name;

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
            }
        }
    }
}
