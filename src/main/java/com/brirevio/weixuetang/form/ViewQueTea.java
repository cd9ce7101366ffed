/*
 * Holds one flat record in mutable fields for passing between layers and for Java serialization,
 * which needs no extra code because every field is an int, a boxed Long or a String. An instance
 * is created empty, with only id, or with all twenty fields. It is then read or changed through
 * getters and setters that store and return values unchanged. Fields not supplied stay null, while
 * id and type stay 0.
 */
package com.brirevio.weixuetang.form;

import java.io.Serializable;

public class ViewQueTea implements Serializable{

// Fields    

   
    private int id;
    private String queTitle;
    private String queContent;
    private String stuName;
    private String stuFacePic;
    private String stuAddress;
    /**
     * queStuId is a String although queGradeId, queDiscId, queTypeId and ansTeaId are Longs, so a
     * caller holding a numeric value must convert it to text before calling setQueStuId.
     */
    private String queStuId;
    /**
     * queGradeId and queGrade, like the other id and text fields beside them, are stored
     * separately; setting one never changes the other, so keeping them consistent is left to the
     * caller.
     */
    private Long queGradeId;
    private String queGrade;
    private Long queDiscId;
    private String queDisc;
    private Long queTypeId;
    private String queType;
    private Long ansTeaId;
    private String time;
    private String queZtId;
    private String queZt;
    private String avgStart;
    /**
     * avgStart and click are Strings, so numbers are formatted before they are stored and nothing
     * here parses them back.
     */
    private String click;
    /**
     * type is a primitive int, so getType returns 0 when it was never set.
     */
    private int type;
    
   // Constructors

   /** default constructor */
   public ViewQueTea() {
   }
   
   /** minimal constructor */
   public ViewQueTea(int id){
	   // All other fields remain null, and type remains 0.
	   this.id = id;
   }
   
   /** full constructor */
   public ViewQueTea(int id, String queTitle, String queContent, String stuName, String stuFacePic, 
   		String stuAddress, String queStuId, Long queGradeId, String queGrade, Long queDiscId, String queDisc,
   		Long queTypeId, String queType, Long ansTeaId, String time,String queZtId, String queZt, String avgStart, String click, int type) {
	   // Assignments follow the parameter order exactly. With runs of adjacent String parameters
	   // such as queTitle, queContent, stuName, stuFacePic, stuAddress and queStuId, a misordered
	   // call compiles and stores values in the wrong fields.
	   this.id = id;
	   this.queTitle = queTitle;
	   this.queContent = queContent;
	   this.stuName = stuName;
	   this.stuFacePic = stuFacePic;
	   this.stuAddress = stuAddress;
	   this.queStuId = queStuId;
	   this.queGradeId = queGradeId;
	   this.queGrade = queGrade;
	   this.queDiscId = queDiscId;
	   this.queDisc = queDisc;
	   this.queTypeId = queTypeId;
	   this.queType = queType;
	   this.ansTeaId = ansTeaId;
	   this.time = time;
	   this.queZtId = queZtId;
	   this.queZt = queZt;
	   this.avgStart = avgStart;
	   this.click =click;
	   this.type = type;
   }
   
   public int getId() {
       return this.id;
   }
   
   public void setId(int id) {
       this.id = id;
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

   public String getQueStuId() {
       return this.queStuId;
   }
   
   public void setQueStuId(String queStuId) {
       this.queStuId = queStuId;
   }

   
   public Long getQueGradeId() {
		return queGradeId;
	}

	public void setQueGradeId(Long queGradeId) {
		this.queGradeId = queGradeId;
	}

	public String getQueGrade() {
       return this.queGrade;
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
       return this.queDisc;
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
       return this.queType;
   }
   
   public void setQueType(String queType) {
       this.queType = queType;
   }

   public Long getAnsTeaId() {
		return ansTeaId;
	}

	public void setAnsTeaId(Long ansTeaId) {
		this.ansTeaId = ansTeaId;
	}

	public String getTime() {
       return this.time;
   }
   
   public void setTime(String time) {
       this.time = time;
   }
   
   public String getQueZtId() {
		return queZtId;
	}

	public void setQueZtId(String queZtId) {
		this.queZtId = queZtId;
	}

	public String getQueZt() {
		return queZt;
	}

	public void setQueZt(String queZt) {
		this.queZt = queZt;
	}


	public String getAvgStart() {
		return avgStart;
	}

	public void setAvgStart(String avgStart) {
		this.avgStart = avgStart;
	}

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
