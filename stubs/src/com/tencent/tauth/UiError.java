package com.tencent.tauth;

/*
 * Stand-in for the Tencent QQ open SDK: the error a sign-in reports to IUiListener.onError (the
 * stand-in never reports one).
 */
public class UiError
{
}
