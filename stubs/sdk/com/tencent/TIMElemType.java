// Stand-in for the Tencent IM SDK's com.tencent.TIMElemType (what TIMElem.getType() returns).
package com.tencent;

public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, Face, Location
}
