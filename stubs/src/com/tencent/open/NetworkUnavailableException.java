package com.tencent.open;

/*
 * Stand-in for the Tencent QQ open SDK: a request made without a network
 * (IRequestListener.onNetworkUnavailableException; the stand-in never raises it).
 */
public class NetworkUnavailableException extends Exception
{
}
