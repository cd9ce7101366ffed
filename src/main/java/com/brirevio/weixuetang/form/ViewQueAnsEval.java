/*
 * Serializable, flattened record that joins one question with its answer and that answer's
 * evaluation, so a screen can show all three from a single object. Question fields (title,
 * content, asker, grade, subject, type, topic, check flag), answer fields (reasoning, testing,
 * content, catalogue position, difficulty, teacher, school, price) and evaluation fields (star
 * ratings, time, remark, traded amount, reason) sit side by side with no nesting. It has no logic;
 * each getter returns exactly what the matching setter or the full constructor stored. Boxed
 * fields read as null until set, while the int fields id and isNickName read as 0. No
 * serialVersionUID is declared, so the JVM derives one from the class shape.
 */
package com.brirevio.weixuetang.form;

import java.io.Serializable;

/**
 * 问题、解答、评价对象
 * 
 */
@SuppressWarnings("serial")
public class ViewQueAnsEval implements Serializable {

	// Fields
	private int id;
	/**
	 * Question part: what the asker wrote and who asked it.
	 */
	private String queTitle;
	private String queContent;
	private String stuName;
	private String stuFacePic;
	private String stuAddress;
	/**
	 * queStuId is the asker's id, separate from the display fields stuName, stuFacePic and
	 * stuAddress.
	 */
	private Long queStuId;
	private String queSubmittime;
	private Long queGradeId;
	private String queGrade;
	private Long queDiscId;
	private String queDisc;
	private Long queTypeId;
	private String queType;
	/**
	 * The topic id is a Long here, unlike the String topic id in the collection view.
	 */
	private Long queZtId;
	private String queZt;
	/**
	 * isChecked is an Integer, so it can be null; unboxing it unchecked throws
	 * NullPointerException.
	 */
	private Integer isChecked;
	/**
	 * Answer part starts here and runs to school; ansId stays null when the object holds no
	 * answer.
	 */
	private Long ansId;
	private String ansThinking;
	private String ansTesting;
	private String ansContent;
	/**
	 * The five catalogue fields are independent Strings; none is built from another.
	 */
	private String cataGrade;
	private String cataSem;
	private String cataChapter;
	private String cataContent;
	private String cataTitle;
	private String difficulty;
	/**
	 * ansTeaId is the answering teacher's id, while ansTea and facePic are display values stored
	 * separately.
	 */
	private Long ansTeaId;
	private Long times;
	private String ansSubmittime;
	private String ansTea;
	private String facePic;
	private String school;
	/**
	 * quePrice is an Integer and may be null.
	 */
	private Integer quePrice;
	/**
	 * Evaluation part starts here; evaId stays null when no evaluation is held.
	 */
	private Long evaId;
	/**
	 * The star ratings are Long and unchecked, so any value, including null, is kept.
	 */
	private Long timestarts;
	private Long qualitystars;
	private String time;
	private String evaRemark;
	/**
	 * tradAmount is an Integer and may be null.
	 */
	private Integer tradAmount;
	private String reason;
	/**
	 * isNickName is a primitive int, so it reads as 0 when never set and cannot be null, unlike
	 * isChecked.
	 */
	private int isNickName;
	/**
	 * realName and name are stored independently of stuName and ansTea; nothing here chooses
	 * between them.
	 */
	private String realName;
	private String name;

	// Constructors
	/** default constructor */
	public ViewQueAnsEval() {
	}

	/** minimal constructor */
	public ViewQueAnsEval(int queId) {
		// The parameter is named queId but is stored in id; there is no separate question-id
		// field.
		this.id = queId;
	}
	/** full constructor */
	public ViewQueAnsEval(int queId,
			String queTitle, String queContent, String stuName, String stuFacePic,
			String stuAddress, Long queStuId, String queSubmittime, Long queGradeId, String queGrade, Long queDiscId, String queDisc, Long queTypeId,
			String queType, Long queZtId, String queZt, Integer isChecked,
			Long ansId, String ansThinking, String ansTesting, String ansContent, String cataGrade, String cataSem,
			String cataChapter, String cataContent, String cataTitle, String difficulty, Long ansTeaId, Long times,
			String ansSubmittime, String ansTea, String facePic, String school,
			Integer quePrice, Long evaId, Long timestarts, Long qualitystars,
			String time, String evaRemark,Integer tradAmount,String reason,int isNickName,String realName,String name) {
		// The first argument again goes into id. All 44 arguments are positional and long runs
		// share one type (String or Long), so a swapped pair compiles and fills the wrong fields.
		this.id = queId;
		this.queTitle = queTitle;
		this.queContent = queContent;
		this.stuName = stuName;
		this.stuFacePic = stuFacePic;
		this.stuAddress = stuAddress;
		this.queStuId = queStuId;
		this.queSubmittime = queSubmittime;
		this.queGradeId = queGradeId;
		this.queGrade = queGrade;
		this.queDiscId = queDiscId;
		this.queDisc = queDisc;
		this.queTypeId = queTypeId;
		this.queType = queType;
		this.queZtId = queZtId;
		this.queZt = queZt;
		this.isChecked = isChecked;
		this.ansId = ansId;
		this.ansThinking = ansThinking;
		this.ansTesting = ansTesting;
		this.ansContent = ansContent;
		this.cataGrade = cataGrade;
		this.cataSem = cataSem;
		this.cataChapter = cataChapter;
		this.cataContent = cataContent;
		this.cataTitle = cataTitle;
		this.difficulty = difficulty;
		this.ansTeaId = ansTeaId;
		this.times = times;
		this.ansSubmittime = ansSubmittime;
		this.ansTea = ansTea;
		this.facePic = facePic;
		this.school = school;
		this.quePrice = quePrice;
		this.evaId = evaId;
		this.timestarts = timestarts;
		this.qualitystars = qualitystars;
		this.time = time;
		this.evaRemark = evaRemark;
		this.tradAmount = tradAmount;
		this.reason = reason;
		this.isNickName=isNickName;
		this.realName=realName;
		this.name=name;
	}
	

	/**
	 * Returns the value passed as queId to either constructor, or set through setId.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getQueTitle() {
		return this.queTitle;
	}
	
	/**
	 * Returns name only; it does not fall back to realName or stuName.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQueTitle(String queTitle) {
		this.queTitle = queTitle;
	}

	public String getQueContent() {
		return this.queContent;
	}
	
	public void setQueContent(String queContent) {
		this.queContent = queContent;
	}

	public String getStuName() {
		return this.stuName;
	}
	
	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public String getStuFacePic() {
		return this.stuFacePic;
	}
	
	public void setStuFacePic(String stuFacePic) {
		this.stuFacePic = stuFacePic;
	}

	public String getStuAddress() {
		return this.stuAddress;
	}

	public void setStuAddress(String stuAddress) {
		this.stuAddress = stuAddress;
	}

	public Long getQueStuId() {
		return this.queStuId;
	}

	public void setQueStuId(Long queStuId) {
		this.queStuId = queStuId;
	}

	public Long getQueGradeId() {
		return queGradeId;
	}

	public void setQueGradeId(Long queGradeId) {
		this.queGradeId = queGradeId;
	}

	public String getQueGrade() {
		return queGrade;
	}

	public void setQueGrade(String queGrade) {
		this.queGrade = queGrade;
	}

	public Long getQueDiscId() {
		return queDiscId;
	}

	public void setQueDiscId(Long queDiscId) {
		this.queDiscId = queDiscId;
	}

	public String getQueDisc() {
		return queDisc;
	}

	public void setQueDisc(String queDisc) {
		this.queDisc = queDisc;
	}

	public Long getQueTypeId() {
		return queTypeId;
	}

	public void setQueTypeId(Long queTypeId) {
		this.queTypeId = queTypeId;
	}

	public String getQueType() {
		return queType;
	}

	public void setQueType(String queType) {
		this.queType = queType;
	}

	public Long getQueZtId() {
		return queZtId;
	}

	public void setQueZtId(Long queZtId) {
		this.queZtId = queZtId;
	}

	public String getQueZt() {
		return queZt;
	}

	public void setQueZt(String queZt) {
		this.queZt = queZt;
	}

	/**
	 * May return null when isChecked was never set.
	 */
	public Integer getIsChecked() {
		return this.isChecked;
	}

	public void setIsChecked(Integer isChecked) {
		this.isChecked = isChecked;
	}
	
	public Long getAnsId() {
		return ansId;
	}

	public void setAnsId(Long ansId) {
		this.ansId = ansId;
	}

	public String getAnsThinking() {
		return ansThinking;
	}

	public void setAnsThinking(String ansThinking) {
		this.ansThinking = ansThinking;
	}

	public String getAnsTesting() {
		return ansTesting;
	}

	public void setAnsTesting(String ansTesting) {
		this.ansTesting = ansTesting;
	}

	public String getAnsContent() {
		return ansContent;
	}

	public void setAnsContent(String ansContent) {
		this.ansContent = ansContent;
	}

	public String getCataGrade() {
		return cataGrade;
	}

	public void setCataGrade(String cataGrade) {
		this.cataGrade = cataGrade;
	}

	public String getCataSem() {
		return cataSem;
	}

	public void setCataSem(String cataSem) {
		this.cataSem = cataSem;
	}

	public String getCataChapter() {
		return cataChapter;
	}

	public void setCataChapter(String cataChapter) {
		this.cataChapter = cataChapter;
	}

	public String getCataContent() {
		return cataContent;
	}

	public void setCataContent(String cataContent) {
		this.cataContent = cataContent;
	}
	
	public String getCataTitle() {
		return cataTitle;
	}

	public void setCataTitle(String cataTitle) {
		this.cataTitle = cataTitle;
	}

	public String getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
	}

	public Long getAnsTeaId() {
		return this.ansTeaId;
	}
	
	public void setAnsTeaId(Long ansTeaId) {
		this.ansTeaId = ansTeaId;
	}

	/**
	 * Returns times as stored; it may be null.
	 */
	public Long getTimes() {
		return times;
	}

	public void setTimes(Long times) {
		this.times = times;
	}

	/**
	 * 获取解答老师的名字
	 * @return
	 */
	public String getAnsTea() {
		return this.ansTea;
	}
	
	/**
	 * 设置解答老师的名字
	 * @param ansTea
	 */
	public void setAnsTea(String ansTea) {
		this.ansTea = ansTea;
	}

	public String getFacePic() {
		return facePic;
	}

	public void setFacePic(String facePic) {
		this.facePic = facePic;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	/**
	 * May return null when the price was never set.
	 */
	public Integer getQuePrice() {
		return quePrice;
	}

	public void setQuePrice(Integer quePrice) {
		this.quePrice = quePrice;
	}

	/**
	 * May return null when no evaluation was loaded.
	 */
	public Long getTimestarts() {
		return timestarts;
	}

	public void setTimestarts(Long timestarts) {
		this.timestarts = timestarts;
	}

	public Long getQualitystars() {
		return qualitystars;
	}

	public void setQualitystars(Long qualitystars) {
		this.qualitystars = qualitystars;
	}

	public String getQueSubmittime() {
		return queSubmittime;
	}

	public void setQueSubmittime(String queSubmittime) {
		this.queSubmittime = queSubmittime;
	}

	public String getAnsSubmittime() {
		return ansSubmittime;
	}

	public void setAnsSubmittime(String ansSubmittime) {
		this.ansSubmittime = ansSubmittime;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
	public Long getEvaId() {
		return evaId;
	}

	public void setEvaId(Long evaId) {
		this.evaId = evaId;
	}

	public String getEvaRemark() {
		return evaRemark;
	}

	public void setEvaRemark(String evaRemark) {
		this.evaRemark = evaRemark;
	}

	/**
	 * May return null when tradAmount was never set.
	 */
	public Integer getTradAmount() {
		return tradAmount;
	}

	public void setTradAmount(Integer tradAmount) {
		this.tradAmount = tradAmount;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * Returns 0 when never set, same as an explicit 0.
	 */
	public int getIsNickName() {
		return isNickName;
	}

	public void setIsNickName(int isNickName) {
		this.isNickName = isNickName;
	}

	/**
	 * Returns realName as stored; it is not filled from name.
	 */
	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
