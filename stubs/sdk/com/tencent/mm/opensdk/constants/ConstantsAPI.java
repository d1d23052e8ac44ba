// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.constants.ConstantsAPI (the command type
// the pay request and response carry).
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
