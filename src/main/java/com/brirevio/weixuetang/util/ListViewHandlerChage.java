/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.brirevio.weixuetang.util;

public class ListViewHandlerChage {
}
