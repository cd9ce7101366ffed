/*
 * Holds one flat record in mutable fields so it can be passed between layers and written with Java
 * serialization, which needs no extra code because every field is a String, a boxed Long or
 * Integer, or the primitive int id. An instance is built empty, with only id, or with every field
 * through the full constructor. It is then read or changed through plain getters and setters that
 * do no checking, copying or conversion. No state is shared between instances and no call order is
 * required, but any field left unset stays null, except id, which stays 0.
 */
package com.brirevio.weixuetang.form;

import java.io.Serializable;

/**
 * ViewQuePayEval entity.
 */

public class ViewQuePayEval  implements Serializable {


    // Fields    

     private int id;
     /**
      * Boxed Long and Integer fields start as null and their getters return that null, so unboxing
      * a result into a primitive long or int throws NullPointerException when the field was never
      * set.
      */
     private Long typicalId;
     private Long stuId;
     private String stuName;
     private String stuFacePic;
     private Integer payPrice;
     /**
      * Times are kept as Strings, so nothing here parses or checks their format; each getter
      * returns exactly the text that was stored.
      */
     private String payTime;
     private String queTitle;
     private String queContent;
     private String queGrade;
     private Long queGradeId;
     private String queDisc;
     private Long queDiscId;
     private String queType;
     private Long queTypeId;
     private String createTime;
     private Long count;
     /**
      * avgStart is a String rather than a number, so any averaging or rounding happens before it
      * is stored; this class only carries the text.
      */
     private String avgStart;
     private Long click;
     private Long evaId;
     private Long timestarts;
     private Long qualitystars;

     /**
      * time is filled only by the full constructor or setTime and is independent of payTime and
      * createTime; no method here relates the three.
      */
     private String time;
     private String evaRemark;

    // Constructors

    /** default constructor */
    public ViewQuePayEval() {
    }
    
    /** minimal constructor */
    public ViewQuePayEval(int id){
    	// Every other field keeps its default, which is null for all the String and boxed fields.
    	this.id = id;
    }
    
    /** full constructor */
    public ViewQuePayEval(int id, Long typicalId, Long stuId, String stuName, String stuFacePic, Integer payPrice, 
    		String payTime, String queTitle, String queContent, String queGrade,Long queGradeId, String queDisc,
    		Long queDiscId, String queType, Long queTypeId, String createTime, Long count,  String avgStart, 
    		Long click, Long evaId, Long timestarts, Long qualitystars, String time, String evaRemark) {
    	// Arguments are assigned in parameter-list order. Many neighbouring parameters share a
    	// type (String or Long), so swapping two at a call site still compiles and silently stores
    	// values in the wrong fields.
    	this.id = id;
    	this.typicalId = typicalId;
    	this.stuId = stuId;
    	this.stuName = stuName;
    	this.stuFacePic = stuFacePic;
    	this.payPrice = payPrice;
    	this.payTime = payTime;
    	this.queTitle = queTitle;
    	this.queContent = queContent;
    	this.queGrade = queGrade;
    	this.queGradeId = queGradeId;
    	this.queDisc = queDisc;
    	this.queDiscId = queDiscId;
    	this.queType = queType;
    	this.queTypeId = queTypeId;
    	this.createTime = createTime;
    	this.count = count;
    	this.avgStart = avgStart;
    	this.click =click;
    	this.evaId = evaId;
    	this.timestarts= timestarts;
    	this.qualitystars= qualitystars;
    	this.time = time;
    	this.evaRemark=evaRemark;
    }
    

    // Property accessors

    public int getId() {
        // Returns 0 rather than null when id was never set, because id is a primitive int.
        return this.id;
    }
    
    public void setId(int id) {
        this.id = id;
    }

    public Long getTypicalId() {
        return this.typicalId;
    }
    
    public void setTypicalId(Long typicalId) {
        this.typicalId = typicalId;
    }

    public Long getStuId() {
        return this.stuId;
    }
    
    public void setStuId(Long stuId) {
        this.stuId = stuId;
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

    public Integer getPayPrice() {
        return this.payPrice;
    }
    
    public void setPayPrice(Integer payPrice) {
        this.payPrice = payPrice;
    }

    public String getQueTitle() {
        return this.queTitle;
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

    public String getQueGrade() {
        return this.queGrade;
    }
    
    public void setQueGrade(String queGrade) {
        this.queGrade = queGrade;
    }

    
    public Long getQueGradeId() {
		return queGradeId;
	}

	public void setQueGradeId(Long queGradeId) {
		// queGradeId and queGrade are separate fields with separate setters, so changing one never
		// updates the other.
		this.queGradeId = queGradeId;
	}

	public String getQueDisc() {
        return this.queDisc;
    }
    
    public void setQueDisc(String queDisc) {
        this.queDisc = queDisc;
    }
    
    public Long getQueDiscId() {
		return queDiscId;
	}

	public void setQueDiscId(Long queDiscId) {
		this.queDiscId = queDiscId;
	}

    public String getQueType() {
        return this.queType;
    }
    
    public void setQueType(String queType) {
        this.queType = queType;
    }
    
    public Long getQueTypeId() {
		return queTypeId;
	}

	public void setQueTypeId(Long queTypeId) {
		this.queTypeId = queTypeId;
	}

    public Long getCount() {
        return this.count;
    }
    
    public void setCount(Long count) {
        this.count = count;
    }

    public String getAvgStart() {
        return this.avgStart;
    }
    
    public void setAvgStart(String avgStart) {
        this.avgStart = avgStart;
    }
	
	public Long getClick() {
		return click;
	}

	public void setClick(Long click) {
		this.click = click;
	}
	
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

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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
}
