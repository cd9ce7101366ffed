/*
 * Serializable holder for one file record: a link id and link type tying the file to some other
 * record, the file's own id, name, type code, path, upload time, source and note. It stores and
 * returns values only; nothing checks the path or type, and the upload time is kept as text rather
 * than parsed. Boxed fields read as null until set, while the primitive id reads as 0. No
 * serialVersionUID is declared, so the JVM derives one from the class shape.
 */
package com.brirevio.weixuetang.form;

import java.io.Serializable;

/**
 * 文件展示对象
 * 
 */
@SuppressWarnings("serial")
public class ViewFile implements Serializable {

	// Fields
	private int id;

	/**
	 * filequeansId and filequeansType describe the link record, kept apart from fileId and
	 * fileType, which describe the file itself.
	 */
	private Long filequeansId;
	private Long fileId;
	/**
	 * Both type codes are Integer, so they can be null; compare them with equals or unbox them
	 * only after a null check.
	 */
	private Integer filequeansType;
	private String fileName;
	private Integer fileType;
	private String filePath;
	/**
	 * The upload time is a String; any ordering or date arithmetic needs parsing by the caller.
	 */
	private String fileUploadtime;
	private String fileFrom;
	private String fileNote;

	// Constructors

	/** default constructor */
	public ViewFile() {
	}

	/** minimal constructor */
	public ViewFile(int id) {
		// Every field other than id stays null.
		this.id = id;
	}

	/**
	 * Arguments go in field order; fileName, filePath, fileUploadtime, fileFrom and fileNote are
	 * all Strings, so a swap among them compiles silently.
	 */
	public ViewFile(int id, Long filequeansId, Long fileId, Integer filequeansType, String fileName, Integer fileType, String filePath, String fileUploadtime, String fileFrom, String fileNote) {
		this.id = id;
		this.filequeansId = filequeansId;
		this.fileId = fileId;
		this.filequeansType = filequeansType;
		this.fileName = fileName;
		this.fileType = fileType;
		this.filePath = filePath;
		this.fileUploadtime = fileUploadtime;
		this.fileFrom = fileFrom;
		this.fileNote = fileNote;
	}

	// Property accessors

	public int getId() {
		return this.id;
	}
	public void setId(int id) {
		this.id = id;
	}

	public Long getFilequeansId() {
		return filequeansId;
	}
	public void setFilequeansId(Long filequeansId) {
		this.filequeansId = filequeansId;
	}

	public Long getFileId() {
		return fileId;
	}
	public void setFileId(Long fileId) {
		this.fileId = fileId;
	}

	public Integer getFilequeansType() {
		return filequeansType;
	}
	public void setFilequeansType(Integer filequeansType) {
		this.filequeansType = filequeansType;
	}

	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * May return null when the file type was never set.
	 */
	public Integer getFileType() {
		return fileType;
	}
	public void setFileType(Integer fileType) {
		this.fileType = fileType;
	}

	public String getFilePath() {
		return this.filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileUploadtime() {
		return this.fileUploadtime;
	}
	public void setFileUploadtime(String fileUploadtime) {
		this.fileUploadtime = fileUploadtime;
	}

	public String getFileFrom() {
		return this.fileFrom;
	}
	public void setFileFrom(String fileFrom) {
		this.fileFrom = fileFrom;
	}

	public String getFileNote() {
		return this.fileNote;
	}
	public void setFileNote(String fileNote) {
		this.fileNote = fileNote;
	}
}
