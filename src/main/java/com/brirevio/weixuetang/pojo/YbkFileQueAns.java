/*
 * Links a file to a question or answer record through two int ids and an int type, with plain
 * accessors. The type's values are not defined here.
 */
package com.brirevio.weixuetang.pojo;

/**
 * 问题与文件关系实体类
 *
 */
public class YbkFileQueAns {
    private int id;
    /**
     * Holds only an id, so nothing here shows which kind of record it points to unless type is
     * read as well.
     */
    private int filequeans_id;
    private int file_id;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int Id) {
        this.id = Id;
    }

    public int getFilequeans_id() {
        return filequeans_id;
    }

    public void setFilequeans_id(int Filequeans_id) {
        this.filequeans_id = Filequeans_id;
    }

    public int getFile_id() {
        return file_id;
    }

    public void setFile_id(int File_id) {
        this.file_id = File_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int Type) {
        this.type = Type;
    }
}
