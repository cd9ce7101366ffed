package com.tencent.open;

/*
 * Stand-in for the Tencent QQ open SDK: a request answered with a bad HTTP status
 * (IRequestListener.onHttpStatusException; the stand-in never raises it).
 */
public class HttpStatusException extends Exception
{
}
