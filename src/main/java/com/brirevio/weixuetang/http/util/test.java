/*
 * Declares an entry point whose main method does nothing.
 */
package com.brirevio.weixuetang.http.util;

public class test {
   public static void main(String[] args) {
   }
}
