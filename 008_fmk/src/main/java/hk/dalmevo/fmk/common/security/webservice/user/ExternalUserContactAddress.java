/*
 * Groups the parts of one address as Strings: an address type, the lines addressLine1 to
 * addressLine3, the lines addressLineChi1 to addressLineChi3, a district and a region. The bean
 * applies no format, length or order rule. Every field is null until its setter runs, and each
 * getter returns exactly what was set.
 */
package hk.dalmevo.fmk.common.security.webservice.user;

import java.io.Serializable;

/**
 * One contact address of an external user.
 */
public class ExternalUserContactAddress implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Free text: no set of allowed address types is enforced here.
	 */
	private String addressType;

	private String addressLine1;

	private String addressLine2;

	private String addressLine3;

	/**
	 * This set of lines is stored apart from addressLine1 to addressLine3, and nothing copies
	 * values between the two sets.
	 */
	private String addressLineChi1;

	private String addressLineChi2;

	private String addressLineChi3;

	/**
	 * district and region are independent strings, and nothing checks that they fit together.
	 */
	private String district;

	private String region;

	public String getAddressType() {
		return addressType;
	}

	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getAddressLine3() {
		return addressLine3;
	}

	public void setAddressLine3(String addressLine3) {
		this.addressLine3 = addressLine3;
	}

	public String getAddressLineChi1() {
		return addressLineChi1;
	}

	public void setAddressLineChi1(String addressLineChi1) {
		this.addressLineChi1 = addressLineChi1;
	}

	public String getAddressLineChi2() {
		return addressLineChi2;
	}

	public void setAddressLineChi2(String addressLineChi2) {
		this.addressLineChi2 = addressLineChi2;
	}

	public String getAddressLineChi3() {
		return addressLineChi3;
	}

	public void setAddressLineChi3(String addressLineChi3) {
		this.addressLineChi3 = addressLineChi3;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
