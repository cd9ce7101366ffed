/*
 * Declares an empty class with no fields or methods.
 */
package com.brirevio.weixuetang.http.get;

public class GetYbkQuestionById {

}
