/*
 * Holds one proposal row as a Serializable bean: an id, nested snapshots of the user, market,
 * doctor and chamber, a month range, payment terms, forwarding and approval state, and a
 * canApprove flag. The outer class and MarketDto have getters and setters. The other nested types
 * hold only package-private fields, so classes outside this package cannot reach them except
 * through reflection, which is how Gson fills them. Every wrapper-typed field stays null when its
 * key is absent.
 */
package com.dalveno.generic.dto.doctorDonation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.time.YearMonth;
import java.util.List;

import app.model.enums.PaymentFrequency;

public class QualaDexListDto implements Serializable {

	@SerializedName("id")
	Long id;
	@SerializedName("user")
	UserDto user;
	@SerializedName("market")
	MarketDto market;
	DoctorDto doctor;
	ChamberDto chamber;
	/**
	 * This resolves to the nested QualaDexTypeDto below, which holds only id and
	 * name, not the top-level class of the same name in this package.
	 */
	QualaDexTypeDto proposalType;
	/**
	 * Nothing here checks that endingYearMonth is on or after startingYearMonth.
	 */
	YearMonth startingYearMonth;
	YearMonth endingYearMonth;
	PaymentFrequency paymentFrequency;
	/**
	 * Boxed Double is null when the amount is absent, so unboxing it into a double throws
	 * NullPointerException.
	 */
	Double paymentAmount;
	Double expectedBusiness;

	/**
	 * The accessors drop the "is" prefix (getForwarded/setForwarded), so bean tools see a
	 * "forwarded" property while Gson still uses the key isForwarded.
	 */
	Boolean isForwarded;
	/**
	 * Kept as received text and never parsed here; the sender decides its format.
	 */
	String forwardedAt;
	UserDto forwardedBy;

	/**
	 * Paired with approvedAt and approvedBy the same way isForwarded pairs with forwardedAt and
	 * forwardedBy; none of these fields is checked against the others.
	 */
	Boolean isApproved;
	String approvedAt;
	UserDto approvedBy;

	@SerializedName("createdAt")
	String createdAt;

	/**
	 * Nullable Boolean: `if (dto.getCanApprove())` throws NullPointerException when the key was
	 * missing.
	 */
	Boolean canApprove;

	/**
	 * Returns the boxed value, which may be null, as with getForwarded.
	 */
	public Boolean getApproved() {
		return isApproved;
	}

	public String getApprovedAt() {
		return approvedAt;
	}

	public UserDto getApprovedBy() {
		return approvedBy;
	}

	public Boolean getCanApprove() {
		return canApprove;
	}

	public ChamberDto getChamber() {
		return chamber;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public DoctorDto getDoctor() {
		return doctor;
	}

	public YearMonth getEndingYearMonth() {
		return endingYearMonth;
	}

	public Double getExpectedBusiness() {
		return expectedBusiness;
	}

	public Boolean getForwarded() {
		return isForwarded;
	}

	public String getForwardedAt() {
		return forwardedAt;
	}

	public UserDto getForwardedBy() {
		return forwardedBy;
	}

	public Long getId() {
		return id;
	}

	public MarketDto getMarket() {
		return market;
	}

	public Double getPaymentAmount() {
		return paymentAmount;
	}

	public PaymentFrequency getPaymentFrequency() {
		return paymentFrequency;
	}

	public QualaDexTypeDto getProposalType() {
		return proposalType;
	}

	public YearMonth getStartingYearMonth() {
		return startingYearMonth;
	}

	public UserDto getUser() {
		return user;
	}

	public void setApproved(Boolean approved) {
		isApproved = approved;
	}

	public void setApprovedAt(String approvedAt) {
		this.approvedAt = approvedAt;
	}

	public void setApprovedBy(UserDto approvedBy) {
		this.approvedBy = approvedBy;
	}

	public void setCanApprove(Boolean canApprove) {
		this.canApprove = canApprove;
	}

	public void setChamber(ChamberDto chamber) {
		this.chamber = chamber;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setDoctor(DoctorDto doctor) {
		this.doctor = doctor;
	}

	public void setEndingYearMonth(YearMonth endingYearMonth) {
		this.endingYearMonth = endingYearMonth;
	}

	public void setExpectedBusiness(Double expectedBusiness) {
		this.expectedBusiness = expectedBusiness;
	}

	public void setForwarded(Boolean forwarded) {
		isForwarded = forwarded;
	}

	public void setForwardedAt(String forwardedAt) {
		this.forwardedAt = forwardedAt;
	}

	public void setForwardedBy(UserDto forwardedBy) {
		this.forwardedBy = forwardedBy;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMarket(MarketDto market) {
		this.market = market;
	}

	public void setPaymentAmount(Double paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public void setPaymentFrequency(PaymentFrequency paymentFrequency) {
		this.paymentFrequency = paymentFrequency;
	}

	public void setProposalType(QualaDexTypeDto proposalType) {
		this.proposalType = proposalType;
	}

	public void setStartingYearMonth(YearMonth startingYearMonth) {
		this.startingYearMonth = startingYearMonth;
	}

	public void setUser(UserDto user) {
		this.user = user;
	}

	/**
	 * The nested userRole holds just the role's id and name.
	 */
	public static class UserDto implements Serializable {
		Long id;
		String code;
		String name;
		UserRoleDto userRole;

		public static class UserRoleDto implements Serializable {
			Long id;
			String name;
		}
	}


	public static class ChamberDto implements Serializable {
		Long id;
		String name;
		String address;
	}


	/**
	 * Each list is null when its key is absent and empty when the JSON array is empty.
	 */
	public static class DoctorDto implements Serializable {
		Long id;
		String code;
		String name;
		List<DoctorDegreeDto> doctorDegreeList;
		List<DoctorSpecialityDto> doctorSpecialityList;

		public static class DoctorDegreeDto implements Serializable {
			Long id;
			AcademicDegreeDto degree;

			public static class AcademicDegreeDto implements Serializable {
				Long id;
				String name;
				/**
				 * A primitive boolean, so a missing "active" key leaves it false, not null.
				 */
				boolean active;
			}
		}

		public static class DoctorSpecialityDto implements Serializable {
			Long id;
			SpecialityDto speciality;

			public static class SpecialityDto implements Serializable {
				Long id;
				String name;
				boolean active;
			}
		}

	}

	/**
	 * The only nested type with accessors; its parents reuse its MarketLevelDto.
	 */
	public static class MarketDto implements Serializable {
		Long id;
		String code;
		String name;
		MarketLevelDto marketLevel;
		/**
		 * Entries keep the order of the received array; each carries its own level, so parents at
		 * different levels can be told apart by levelRank.
		 */
		List<ParentMarketDto> parentMarketList;

		public String getCode() {
			return code;
		}

		public Long getId() {
			return id;
		}

		public MarketLevelDto getMarketLevel() {
			return marketLevel;
		}

		public String getName() {
			return name;
		}

		public List<ParentMarketDto> getParentMarketList() {
			return parentMarketList;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public void setMarketLevel(MarketLevelDto marketLevel) {
			this.marketLevel = marketLevel;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setParentMarketList(List<ParentMarketDto> parentMarketList) {
			this.parentMarketList = parentMarketList;
		}

		public static class ParentMarketDto implements Serializable {
			Long id;
			String code;
			String name;
			MarketLevelDto marketLevel;

			public String getCode() {
				return code;
			}

			public Long getId() {
				return id;
			}

			public MarketLevelDto getMarketLevel() {
				return marketLevel;
			}

			public String getName() {
				return name;
			}

			public void setCode(String code) {
				this.code = code;
			}

			public void setId(Long id) {
				this.id = id;
			}

			public void setMarketLevel(MarketLevelDto marketLevel) {
				this.marketLevel = marketLevel;
			}

			public void setName(String name) {
				this.name = name;
			}
		}

		public static class MarketLevelDto implements Serializable {
			Long id;
			/**
			 * Boxed Integer, so it is null when no rank was sent.
			 */
			Integer levelRank;
			String name;

			public Long getId() {
				return id;
			}

			public Integer getLevelRank() {
				return levelRank;
			}

			public String getName() {
				return name;
			}

			public void setId(Long id) {
				this.id = id;
			}

			public void setLevelRank(Integer levelRank) {
				this.levelRank = levelRank;
			}

			public void setName(String name) {
				this.name = name;
			}
		}
	}

	/**
	 * Inside this file this nested class shadows the top-level class of the same name, so the full
	 * package-qualified name is needed to reach that one.
	 */
	public static class QualaDexTypeDto implements Serializable {
		Long id;
		String name;
	}
}
