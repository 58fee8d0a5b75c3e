/*
 * Immutable rule set for one city of the violation query. The getters pair a flag with a length
 * for each of three fields: engine, carriage and certificate.
 */
package cn.com.telsalor.anywheresubscribe.modu;

/**
 * City of the violation query; the flags are "1" when the field is asked, the lengths "0" for the
 * whole field.
 */
public class City {
	private String cityName;
	private String cityCode;
	private String engine;
	private String engineNo;
	private String classa;
	private String classFlag;
	private String classNo;
	private String regist;
	private String registNo;

	/**
	 * abbr is accepted but not stored. Every other argument maps to one field.
	 */
	public City(String cityName, String cityCode, String abbr, String engine,
			String engineNo, String classa, String classFlag, String classNo,
			String regist, String registNo) {
		this.cityName = cityName;
		this.cityCode = cityCode;
		this.engine = engine;
		this.engineNo = engineNo;
		this.classa = classa;
		this.classFlag = classFlag;
		this.classNo = classNo;
		this.regist = regist;
		this.registNo = registNo;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	/**
	 * The getter names differ from the field names: engine is returned as the engine flag,
	 * engineNo as its length, classa as the carriage flag, classNo as the carriage length, regist
	 * and registNo as the certificate flag and length.
	 */
	public String getEngineFlag() {
		return engine;
	}

	public String getEngineLength() {
		return engineNo;
	}

	public String getCarriageFlag() {
		return classa;
	}

	/**
	 * classFlag is returned as passed in, separate from the carriage flag returned by
	 * getCarriageFlag.
	 */
	public String getClassFlag() {
		return classFlag;
	}

	public String getCarriageLength() {
		return classNo;
	}

	public String getCertificateFlag() {
		return regist;
	}

	public String getCertificateLength() {
		return registNo;
	}
}
