/*
 * Carries one flat record in mutable fields for passing between layers and for Java serialization,
 * which works by default since every field is an int, a boxed Long or a String. It can be built
 * empty, with only id, or fully through the fifteen-argument constructor. It is then read or
 * changed through getters and setters that store and return values as given.
 */
package com.brirevio.weixuetang.form;

import java.io.Serializable;

public class ViewQueRecommend implements Serializable{
	// Fields    
	   private int id; 
 
	   /**
	    * questionId, typicalId and ansTeaId are boxed Longs and stay null until set, while id is a
	    * primitive and defaults to 0.
	    */
	   private Long questionId;
	    private Long typicalId;
	    private Long ansTeaId;
	    private String name;
	    private String address;
	    private String school;
	    private String facePic;
	    private String queTitle;
	    private String queContent;
	    private String queGrade;
	
	private String queDisc;
	    private String queType;
	    private Long click;
	    /**
	     * avgStart is kept as text and click as a Long; this class does no conversion or range
	     * check on either.
	     */
	    private String avgStart;
	    
	 // Constructors

	    /** default constructor */
	    public ViewQueRecommend() { 
	    }
	    
	    /** minimal constructor */
	    public ViewQueRecommend(int id){
	    	// Leaves all other fields null.
	    	this.id = id;
	    }
	
	     public ViewQueRecommend(int id, Long questionId, Long typicalId,Long ansTeaId,
				String name, String address, String school, String facePic,
				String queTitle, String queContent, String queGrade,
				String queDisc, String queType, Long click, String avgStart) {
			// The super() call reaches Object's no-argument constructor, which Java would call
			// anyway. The assignments after it follow parameter order, so callers must pass the
			// Strings name, address, school, facePic, queTitle, queContent, queGrade, queDisc and
			// queType in exactly that sequence, since any swap still compiles.
			super();
			this.id = id;
			this.questionId = questionId;
			this.typicalId = typicalId;
			this.ansTeaId = ansTeaId;
			this.name = name;
			this.address = address;
			this.school = school;
			this.facePic = facePic;
			this.queTitle = queTitle;
			this.queContent = queContent;
			this.queGrade = queGrade;
			this.queDisc = queDisc;
			this.queType = queType;
			this.click = click;
			this.avgStart = avgStart;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public Long getQuestionId() {
			return questionId;
		}

		public void setQuestionId(Long questionId) {
			this.questionId = questionId;
		}

		public Long getTypicalId() {
			return typicalId;
		}

		public void setTypicalId(Long typicalId) {
			this.typicalId = typicalId;
		}

		public Long getAnsTeaId() {
			return ansTeaId;
		}

		public void setAnsTeaId(Long ansTeaId) {
			this.ansTeaId = ansTeaId;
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

		public String getSchool() {
			return school;
		}

		public void setSchool(String school) {
			this.school = school;
		}

		public String getFacePic() {
			return facePic;
		}

		public void setFacePic(String facePic) {
			this.facePic = facePic;
		}

		public String getQueTitle() {
			return queTitle;
		}

		public void setQueTitle(String queTitle) {
			this.queTitle = queTitle;
		}

		public String getQueContent() {
			return queContent;
		}

		public void setQueContent(String queContent) {
			this.queContent = queContent;
		}

		public String getQueGrade() {
			return queGrade;
		}

		public void setQueGrade(String queGrade) {
			this.queGrade = queGrade;
		}

		public String getQueDisc() {
			return queDisc;
		}

		public void setQueDisc(String queDisc) {
			this.queDisc = queDisc;
		}

		public String getQueType() {
			return queType;
		}

		public void setQueType(String queType) {
			this.queType = queType;
		}

		public Long getClick() {
			return click;
		}

		public void setClick(Long click) {
			this.click = click;
		}

		public String getAvgStart() {
			return avgStart;
		}

		public void setAvgStart(String avgStart) {
			this.avgStart = avgStart;
		}
		
		
}
