/*
 * Holds one typical question-and-answer record: the question, the answering teacher, where the
 * answer sits in the textbook catalogue, its review state, and its rating and click counters. It
 * is filled through the no-argument constructor plus setters, the id-only constructor, or the full
 * constructor, which assigns every field from its parameters. The getters return the stored
 * references as they are. Nothing is validated or derived, so any boxed field can be null, while
 * the two int fields, id and isNickName, start at 0.
 */
package com.brirevio.weixuetang.form;

import java.io.Serializable;

public class ViewQueTypical implements Serializable {

	/**
	 * 注解：ViewQueTypical 典型问答	
	 */
	
	//主键id
	private int id;
	
	//回答的老师的id
	private Long ansTeaId;
	
	//回答的老师
	private String ansTea;
	
	//提问标题
	private String queTitle;
	
	//提问内容
	private String queContent;
	
	//提问的年级
	private String queGrade;
	
	//提问年级的id
	private Long queGradeId;
	
	//科目
	private String queDisc;
	
	//科目的id
	private Long queDiscId;
	
	//提问的类型
	private String queType;
	
	//提问类型的id
	private Long queTypeId;
	
	//提问的价格
	private Integer quePrice;
	
	//保底价
	private Integer queLowestPrice;
	
	//解题思路
	private String ansThinking;
	
	//解题检验（检验方法）
	private String ansTesting;
	
	//解题过程
	private String ansContent;
	
	/**
	 * Stored as text, unlike queGrade, which is paired with a numeric queGradeId; there is no id
	 * field for the catalogue grade.
	 */
	private String cataGrade;
	
	/**
	 * Text only, with no matching id field; it is set by setCataSem or by the full constructor.
	 */
	private String cataSem;
	
	//章节
	private String cataChapter;
	
	//章节的内容
	private String cataContent;
	
	//章节的题目
	private String cataTitle;
	
	//回答的难度
	private String difficulty;
	
	//问答的状态
	private Integer ansIslegal;
	
	//创建时间
	private String createTime;
	
	// 需要进行评价的次数
	private Long count;

	/**
	 * Kept as a String, while every other rating field here is a Long, so callers must parse it
	 * themselves before doing any arithmetic.
	 */
	private String avgStart;
	
	// 点击数
	private Long click;

	/**
	 * The five star fields, oneStart through fiveStart, are boxed Longs like count and click, so
	 * an unset value reads as null rather than 0.
	 */
	private Long oneStart;

	private Long twoStart;

	private Long threeStart;

	private Long fourStart;

	private Long fiveStart;
	 // 需要进行评价老师的名字
    private String realName;
    
    //是否使用昵称的标志
    private int isNickName;
	
	/**
	 * Every object field starts null and both int fields start at 0, so callers must populate the
	 * bean with setters.
	 */
	public ViewQueTypical() {
	}
	
	/**
	 * Sets only id; every other field keeps its default value.
	 */
	public ViewQueTypical(int id){
		this.id = id;
	}

	/**
	 * Takes all 34 values by position. Many neighbouring parameters share a type (for example
	 * queGrade and cataGrade are both String, and count and click are both Long), so a caller that
	 * swaps two of them still compiles but stores values in the wrong fields.
	 */
	public ViewQueTypical(int id, Long ansTeaId, String ansTea,
			String queTitle, String queContent, String queGrade,
			Long queGradeId, String queDisc, Long queDiscId, String queType, Long queTypeId,
			Integer quePrice, Integer queLowestPrice, String ansThinking,
			String ansTesting, String ansContent, String cataGrade,
			String cataSem, String cataChapter, String cataContent,
			String cataTitle, String difficulty, Integer ansIslegal,
			String createTime, Long count, String avgStart, Long click,
			Long oneStart, Long twoStart, Long threeStart, Long fourStart,
			Long fiveStart, String realName,int isNickName) {
		super();
		this.id = id;
		this.ansTeaId = ansTeaId;
		this.ansTea = ansTea;
		this.queTitle = queTitle;
		this.queContent = queContent;
		this.queGrade = queGrade;
		this.queGradeId = queGradeId;
		this.queDisc = queDisc;
		this.queDiscId = queDiscId;
		this.queType = queType;
		this.queTypeId = queTypeId;
		this.quePrice = quePrice;
		this.queLowestPrice = queLowestPrice;
		this.ansThinking = ansThinking;
		this.ansTesting = ansTesting;
		this.ansContent = ansContent;
		this.cataGrade = cataGrade;
		this.cataSem = cataSem;
		this.cataChapter = cataChapter;
		this.cataContent = cataContent;
		this.cataTitle = cataTitle;
		this.difficulty = difficulty;
		this.ansIslegal = ansIslegal;
		this.createTime = createTime;
		this.count = count;
		this.avgStart = avgStart;
		this.click = click;
		this.oneStart = oneStart;
		this.twoStart = twoStart;
		this.threeStart = threeStart;
		this.fourStart = fourStart;
		this.fiveStart = fiveStart;
		this.realName = realName;
		this.isNickName = isNickName;
	}


	//主键id
	public int getId() {
		return this.id;
	}

	//主键id
	public void setId(int id) {
		this.id = id;
	}

	//老师的id
	public Long getAnsTeaId() {
		return this.ansTeaId;
	}
	
	//老师的id
	public void setAnsTeaId(Long ansTeaId) {
		this.ansTeaId = ansTeaId;
	}
	
	//回答的老师
	public String getAnsTea() {
		return this.ansTea;
	}
 
	//回答的老师
	public void setAnsTea(String ansTea) {
		this.ansTea = ansTea;

	}
	//提问标题
	public String getQueTitle() {
		return this.queTitle;
	}
	
	//提问标题
	public void setQueTitle(String queTitle) {
		this.queTitle = queTitle;
	}

	//提问内容
	public String getQueContent() {
		return this.queContent;
	}

	//提问 内容
	public void setQueContent(String queContent) {
		this.queContent = queContent;

	}
	//提问年级
	public String getQueGrade() {
		return queGrade;
	}

	//提问年级
	public void setQueGrade(String queGrade) {
		this.queGrade = queGrade;

	}
	
	//提问的年级号
	public Long getQueGradeId() {
		return queGradeId;
	}

	//提问的年级号
	public void setQueGradeId(Long queGradeId) {
		this.queGradeId = queGradeId;

	}
	
	//提问科目
	public String getQueDisc() {
		return this.queDisc;
	}

	//提问科目
	public void setQueDisc(String queDisc) {
		this.queDisc = queDisc;
	}
	
	//科目的id
	public Long getQueDiscId() {
		return queDiscId;
	}

	//科目的id
	public void setQueDiscId(Long queDiscId) {
		this.queDiscId = queDiscId;

	}
	
	//提问的类型
	public String getQueType() {
		return this.queType;
	}

	//提问的类型
	public void setQueType(String queType) {
		this.queType = queType;
	}
	
	//提问类型的id
	public Long getQueTypeId() {
		return queTypeId;
	}

	//提问类型的id
	public void setQueTypeId(Long queTypeId) {
		this.queTypeId = queTypeId;

	}
	
	//提问或者回答的价格
	public Integer getQuePrice() {
		return this.quePrice;
	}

	// 提问或者回答的价格
	public void setQuePrice(Integer quePrice) {
		this.quePrice = quePrice;
	}

	//最低价格
	public Integer getQueLowestPrice() {
		return this.queLowestPrice;
	}

	//最低价格
	public void setQueLowestPrice(Integer queLowestPrice) {
		this.queLowestPrice = queLowestPrice;
	}
	//解题思路
	public String getAnsThinking() {
		return this.ansThinking;
	}
 
	//解题思路
	public void setAnsThinking(String ansThinking) {
		this.ansThinking = ansThinking;
	}
	//解题检验
	public String getAnsTesting() {
		return this.ansTesting;
	}
 
	//解题检验
	public void setAnsTesting(String ansTesting) {
		this.ansTesting = ansTesting;

	}
	//解题过程
	public String getAnsContent() {
		return this.ansContent;
	}
 
	//解题过程
	public void setAnsContent(String ansContent) {
		this.ansContent = ansContent;
	}
	
	//回答的所属年级
	public String getCataGrade() {
		return this.cataGrade;
	}

	
	//回答的所属年级
	public void setCataGrade(String cataGrade) {
		this.cataGrade = cataGrade;
	}

	//回答的学期
	public String getCataSem() {
		return cataSem;
	}

	//回答的学期
	public void setCataSem(String cataSem) {
		this.cataSem = cataSem;

	}
	
	//回答的所属章节
	public String  getCataChapter() {
		return this.cataChapter;
	}

	//回答的所属章节
	public void setCataChapter(String cataChapter) {
		this.cataChapter = cataChapter;
	}
	
	/**
	 * 以上信息是回答章节
	 */
	//教材的内容
	public String getCataContent() {
		return  cataContent;
	}

	//教材的内容
	public void setCataContent(String cataContent) {
		this.cataContent = cataContent;
	}
	
	//教材的标题
	public String getCataTitle() {
		return cataTitle;
	}

	//教材的标题
	public void setCataTitle(String cataTitle) {
		this.cataTitle = cataTitle;
	}

	
	//问答的难度
	public String getDifficulty() {
		return this.difficulty;
	}
 
	//问答的难度
	public void setDifficulty(String anDifficulty) {
		this.difficulty = anDifficulty;
	}
	
	//问答的状态 0为待审 1为审核通过 2为审核未通过
	public Integer getAnsIslegal() {
		return ansIslegal;
	}

	//问答的状态 0为待审 1为审核通过 2为审核未通过
	public void setAnsIslegal(Integer ansIslegal) {
		this.ansIslegal = ansIslegal;

	}
	
	//问答的创建时间
	public String getCreateTime() {
		return createTime;
	}

	//问答的创建时间
	public void setCreateTime(String createTime) {
		this.createTime = createTime;

	}
	
	/**
	 * Returns null, not 0, when neither the full constructor nor setCount has run.
	 */
	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}
	
	/**
	 * Returns the raw text exactly as it was set; no averaging is done from the star fields.
	 */
	public String getAvgStart() {
		return avgStart;
	}

	public void setAvgStart(String avgStart) {
		this.avgStart = avgStart;
	}

	/**
	 * Boxed like count, so a bean with no click count set returns null here.
	 */
	public Long getClick() {
		return click;
	}

	public void setClick(Long click) {
		this.click = click;
	}


	/**
	 * This getter and the four after it return the per-star counters exactly as they were stored,
	 * with no totals computed.
	 */
	public Long getOneStart() {
		return oneStart;
	}

	public void setOneStart(Long oneStart) {
		this.oneStart = oneStart;
	}

	public Long getTwoStart() {
		return twoStart;
	}

	public void setTwoStart(Long twoStart) {
		this.twoStart = twoStart;
	}

	public Long getThreeStart() {
		return threeStart;
	}

	public void setThreeStart(Long threeStart) {
		this.threeStart = threeStart;
	}

	public Long getFourStart() {
		return fourStart;
	}

	public void setFourStart(Long fourStart) {
		this.fourStart = fourStart;
	}

	public Long getFiveStart() {
		return fiveStart;
	}

	public void setFiveStart(Long fiveStart) {
		this.fiveStart = fiveStart;
	}
	
	/**
	 * Filled only by setRealName or the full constructor.
	 */
	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}


	/**
	 * A primitive int, so a bean where this was never set reports 0 rather than null.
	 */
	public int getIsNickName() {
		return isNickName;
	}


	public void setIsNickName(int isNickName) {
		this.isNickName = isNickName;
	}

}
