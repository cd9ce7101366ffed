/*
 * Holds one method that takes no input and always returns null.
 */
package com.brirevio.weixuetang.http.util;

public class GetFileNameFromUrl {

    public String getFileNameFromUrl(){
        return null;
    }
}
