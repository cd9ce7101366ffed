/*
 * Holds one file record: its id, name, path, source, note, type and upload time. Each field has a
 * getter and setter that store or return the value unchanged. Every field except the id is text,
 * so the type and the time are not parsed or checked.
 */
package com.brirevio.weixuetang.pojo;

/**
 * 文件信息表
 *
 */
public class YbkFile {
    private int file_id;
    private String file_name;
    /**
     * The path is stored as given; the object never joins it with a host or folder, so the caller
     * decides how to resolve it.
     */
    private String file_path;
    private String file_from;
    private String file_note;
    private String file_type;
    /**
     * The time is text, so ordering files by upload time means parsing it first.
     */
    private String file_uploadtime;

    public int getFile_id() {
        return file_id;
    }

    public void setFile_id(int File_id) {
        this.file_id = File_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String File_name) {
        this.file_name = File_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String File_path) {
        this.file_path = File_path;
    }

    public String getFile_from() {
        return file_from;
    }

    public void setFile_from(String File_from) {
        this.file_from = File_from;
    }

    public String getFile_note() {
        return file_note;
    }

    public void setFile_note(String File_note) {
        this.file_note = File_note;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String File_type) {
        this.file_type = File_type;
    }

    public String getFile_uploadtime() {
        return file_uploadtime;
    }

    public void setFile_uploadtime(String File_uploadtime) {
        this.file_uploadtime = File_uploadtime;
    }
}
